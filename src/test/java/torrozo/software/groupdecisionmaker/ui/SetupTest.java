/*
 * Drives the two setup tabs and the settings screen. The tests add, rename and delete options and
 * people, save and load presets through dialogs, pick a person from contacts, reset lists and
 * delete presets. Each test checks both AppState.instance and the rows shown, so the model and the
 * RecyclerView are shown to agree. Contacts is registered as the contacts provider in the contacts
 * test.
 */
package torrozo.software.groupdecisionmaker.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.AppState;

public class SetupTest extends ScreenTest {

    /** The phone's contacts, which belong to the host: one contact, named by its id. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query returns one row whose only column is DISPLAY_NAME, named after the URI's
            // last segment. A picked URI ending in 7 gives "Contact 7".
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Contact " + uri.getLastPathSegment()});
            return cursor;
        }

        /**
         * The other provider methods are minimal bodies that ContentProvider requires.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void buildsTheOptionList() {
        // tab(0) shows the decision page, and rows(list, ...) reads the EditText in each row.
        View page = tab(0);
        RecyclerView list = page.findViewById(R.id.rvDecisionList);
        for (int i = 0; i < 3; i++)
            click(page.findViewById(R.id.bNewDecision));
        assertEquals(asList("Decision 1", "Decision 2", "Decision 3"), rows(list, R.id.etDecisionName));

        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.etDecisionName)).setText("Pizza");
        // Row 1 was renamed Pizza by setting its text, and the model check below expects that
        // change on the option itself. Deleting row 0 then removes Decision 1 from both the model
        // and the list.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibDelete));
        assertEquals(asList("Pizza", "Decision 3"), names(AppState.instance.options));
        assertEquals(asList("Pizza", "Decision 3"), rows(list, R.id.etDecisionName));

        // a freed number is given again
        click(page.findViewById(R.id.bNewDecision));
        // The new option is appended at index 2, the end of the list.
        assertEquals("Decision 1", AppState.instance.options.get(2).text);

        // Start on the decision tab does not begin a round. It moves the pager to the people tab.
        click(page.findViewById(R.id.bStart));
        assertEquals(1, pager().getCurrentItem());

        tab(0);
        // Reset on the decision tab empties the options, and the list shows no rows.
        menu(R.id.miReset);
        assertTrue(AppState.instance.options.isEmpty());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void savesAndLoadsDecisionPresets() {
        View page = tab(0);
        click(page.findViewById(R.id.bNewDecision));
        click(page.findViewById(R.id.bNewDecision));
        // An existing preset already has the name Preset 1, so the save dialog suggests Preset 2.
        AppState.instance.presets.put("Preset 1", Collections.emptyList());

        menu(R.id.miSave);
        EditText name = (EditText) shadowOf(dialog()).getView();
        assertEquals("Preset 2", name.getText().toString());
        // The positive button stores the two current texts under Preset 2.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // a copy: later edits do not reach the preset
        AppState.instance.options.get(0).text = "Changed";
        assertEquals(asList("Decision 1", "Decision 2"), names(AppState.instance.presets.get("Preset 2")));

        // saved again under a taken name, it replaces that preset
        menu(R.id.miSave);
        ((EditText) shadowOf(dialog()).getView()).setText("Preset 1");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Preset 1's empty list now holds "Changed", which shows the save copies the current list
        // as it stands at that moment.
        assertEquals(asList("Changed", "Decision 2"), names(AppState.instance.presets.get("Preset 1")));

        menu(R.id.miLoad);
        // Cancel leaves the options as they were.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(asList("Changed", "Decision 2"), names(AppState.instance.options));

        menu(R.id.miLoad);
        // The dialog's item order is not assumed, so the index of Preset 2 is looked up.
        pick(dialog(), asList(shadowOf(dialog()).getItems()).indexOf("Preset 2"));
        assertEquals(asList("Decision 1", "Decision 2"), names(AppState.instance.options));
        // The visible rows follow the loaded options, which shows the adapter was told of the
        // change.
        assertEquals(asList("Decision 1", "Decision 2"), rows((RecyclerView) page.findViewById(R.id.rvDecisionList), R.id.etDecisionName));
    }

    @Test
    public void buildsTheGroup() {
        View page = tab(1);
        // The people page's RecyclerView also has the id rvDecisionList.
        RecyclerView list = page.findViewById(R.id.rvDecisionList);
        click(page.findViewById(R.id.bNewPerson));
        click(page.findViewById(R.id.bNewPerson));
        assertEquals(asList("Person 1", "Person 2"), rows(list, R.id.etPersonName));

        ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etPersonName)).setText("Ann");
        // The third person takes the free name Person 1, since Person 1 was renamed Ann. Deleting
        // row 1, Person 2, leaves Ann and Person 1.
        click(page.findViewById(R.id.bNewPerson));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ibDelete));
        assertEquals(asList("Ann", "Person 1"), names(AppState.instance.people));
        assertEquals(asList("Ann", "Person 1"), rows(list, R.id.etPersonName));

        menu(R.id.miReset);
        assertTrue(AppState.instance.people.isEmpty());
        // the other tab's menu is not the one that shows
        assertTrue(AppState.instance.options.isEmpty());
    }

    @Test
    public void addsPeopleFromContacts() {
        // Registers Contacts under the contacts authority, so the app's lookup of the picked
        // contact reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        View page = tab(1);

        // The button starts the contact picker for a result instead of adding a person at once.
        click(page.findViewById(R.id.bNewContact));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());

        // Returns a picked contact URI ending in 7, which Contacts names Contact 7, and that name
        // becomes the new person.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        idle();
        assertEquals(asList("Contact 7"), names(AppState.instance.people));
        assertEquals(asList("Contact 7"), rows((RecyclerView) page.findViewById(R.id.rvDecisionList), R.id.etPersonName));

        // a picker that comes back with nothing adds nobody
        click(page.findViewById(R.id.bNewContact));
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result carries no data intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, AppState.instance.people.size());
    }

    @Test
    public void savesAndLoadsGroupPresets() {
        View page = tab(1);
        click(page.findViewById(R.id.bNewPerson));
        click(page.findViewById(R.id.bNewPerson));

        menu(R.id.miSave);
        // No group exists yet, so the suggested name is Preset 1.
        assertEquals("Preset 1", ((EditText) shadowOf(dialog()).getView()).getText().toString());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // The name change after saving does not reach the stored group, which holds copies.
        AppState.instance.people.get(0).name = "Changed";
        assertEquals(asList("Person 1", "Person 2"), names(AppState.instance.groups.get("Preset 1")));
        // The group went into groups, and presets stays empty.
        assertTrue(AppState.instance.presets.isEmpty());

        // Reset empties the people, and cancelling the load dialog adds nobody back.
        menu(R.id.miReset);
        menu(R.id.miLoad);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(AppState.instance.people.isEmpty());

        menu(R.id.miLoad);
        // The load dialog lists each stored group by name, here only Preset 1.
        assertEquals(asList("Preset 1"), asList(shadowOf(dialog()).getItems()));
        pick(dialog(), 0);
        assertEquals(asList("Person 1", "Person 2"), names(AppState.instance.people));
        assertEquals(asList("Person 1", "Person 2"), rows((RecyclerView) page.findViewById(R.id.rvDecisionList), R.id.etPersonName));
    }

    @Test
    public void changesTheSettings() {
        // One decision preset and two groups give the settings screen something to delete.
        AppState.instance.presets.put("Menu", Collections.emptyList());
        AppState.instance.groups.put("Friends", Collections.emptyList());
        AppState.instance.groups.put("Family", Collections.emptyList());
        tab(1);
        menu(R.id.miSettings);

        CheckBox vetoes = activity.findViewById(R.id.cbEnableVetoes);
        // Vetoes start off, and ticking the box sets AppState.instance.modified.
        assertFalse(vetoes.isChecked());
        click(vetoes);
        assertTrue(AppState.instance.modified);

        click(activity.findViewById(R.id.bDeleteDecisionPreset));
        // Deleting Menu, the only decision preset, empties presets. Family is then found by name,
        // because the dialog's order is not assumed.
        pick(dialog(), 0);
        assertTrue(AppState.instance.presets.isEmpty());
        click(activity.findViewById(R.id.bDeletePeoplePreset));
        pick(dialog(), asList(shadowOf(dialog()).getItems()).indexOf("Family"));
        assertEquals(Collections.singleton("Friends"), AppState.instance.groups.keySet());

        // Done closes the settings, so its checkbox is gone, and returns to the people tab it was
        // opened from.
        click(activity.findViewById(R.id.bDone));
        assertEquals(null, activity.findViewById(R.id.cbEnableVetoes));
        assertEquals(1, pager().getCurrentItem());

        // saved when the settings screen paused
        AppState.load(activity);
        // load reads back what was written, so these checks fail if the pause did not save the
        // modified flag and the deletions.
        assertTrue(AppState.instance.modified);
        assertEquals(Collections.singleton("Friends"), AppState.instance.groups.keySet());
        assertTrue(AppState.instance.presets.isEmpty());
    }

    @Test
    public void longPressShowsTheButtonsHint() {
        View button = tab(1).findViewById(R.id.bNewContact);
        // The long press is handled and returns true, and it shows the button's content
        // description as a toast.
        assertTrue(button.performLongClick());
        assertEquals(button.getContentDescription(), ShadowToast.getTextOfLatestToast());
        // The Start button's hint reads Start.
        tab(0).findViewById(R.id.bStart).performLongClick();
        assertEquals("Start", ShadowToast.getTextOfLatestToast());
    }
}
