/*
 * Plays whole rounds through the UI. The setup tabs add options and people, Start opens one rating
 * screen per person, Done moves on to the next person, and after the last person the results
 * screen shows. Helpers find the current screen and the rating rows. done and waitFor poll with
 * short sleeps up to a fixed limit, because both wait on changes that arrive over time. The tests
 * also cover the start checks, vetoes, leaving a round, saving across restarts and a damaged save
 * file.
 */
package torrozo.software.groupdecisionmaker.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.groupdecisionmaker.model.Person;
import torrozo.software.utilities.android.views.TextBlurView;

public class RoundTest extends ScreenTest {

    /** Adds options and people on the setup tabs. */
    void add(int options, int people) {
        // Names follow the app's numbering, so add(3, 2) on an empty state gives Decision 1 to 3
        // and Person 1 and 2.
        for (int i = 0; i < options; i++)
            click(tab(0).findViewById(R.id.bNewDecision));
        for (int i = 0; i < people; i++)
            click(tab(1).findViewById(R.id.bNewPerson));
    }

    void startRound() {
        // Start is pressed on the people tab. SetupTest shows that the same button on the decision
        // tab only switches pages.
        click(tab(1).findViewById(R.id.bStart));
    }

    Fragment screen() {
        // The fragment in the activity_main container tells which screen shows: MainFragment for
        // setup, RateFragment while rating, and ResultsFragment at the end.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main);
    }

    View row(int position) {
        RecyclerView ratings = activity.findViewById(R.id.rvRatings);
        // A holder exists only for a laid-out row, so the row must be on screen, or this throws on
        // null.
        return ratings.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * ratesWithVetoes shows that a rating set this way reaches the person's ratings, just as a
     * drag would.
     */
    void rate(int position, float stars) {
        ((RatingBar) row(position).findViewById(R.id.rbRating)).setRating(stars);
    }

    /** Waits, as a person must, until Done is enabled, then taps it. */
    void done() throws InterruptedException {
        View done = activity.findViewById(R.id.bDone);
        // Tries at most 30 times at 100 ms each, about three seconds. The idle after each sleep
        // runs what the app posted meanwhile, and the assert fails the test if Done never enables.
        for (int i = 0; i < 30 && !done.isEnabled(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.isEnabled());
        click(done);
    }

    static void waitFor(TextBlurView view) throws InterruptedException {
        // Polls up to 50 times at 100 ms each, about five seconds, for the private maskFilter
        // field to clear. The field is read by name, so renaming it in TextBlurView breaks these
        // tests. No idle runs inside the loop; the single idle afterwards runs the view's posted
        // work.
        for (int i = 0; i < 50 && ReflectionHelpers.getField(view, "maskFilter") != null; i++)
            Thread.sleep(100);
        idle();
    }

    @Test
    public void startNeedsTwoPeopleAndTwoOptions() {
        // One option and one person: the people check runs first, so its message shows even though
        // the options are short as well.
        add(1, 1);
        startRound();
        assertEquals("You must specify at least 2 people.", shadowOf(dialog()).getMessage());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        // With two people only the options check fails. The pager is expected back on page 0, the
        // decision tab, even though add last left it on page 1.
        add(0, 1);
        startRound();
        assertEquals("You must specify at least 2 decisions.", shadowOf(dialog()).getMessage());
        assertEquals(0, pager().getCurrentItem());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        add(1, 0);
        // Stale round data is planted on an option and a person so the checks below can prove that
        // Start resets it.
        Option earlier = AppState.instance.options.get(0);
        earlier.weight = 7;
        earlier.position = 2;
        earlier.locked = true;
        AppState.instance.people.get(1).veto = earlier;
        startRound();

        // After Start, every option has weight and position 0 and no lock, and every person has no
        // veto and one 0 rating per option, here two.
        assertTrue(screen() instanceof RateFragment);
        assertEquals("Person 1", ((TextView) activity.findViewById(R.id.etPersonName)).getText().toString());
        for (Option option : AppState.instance.options) {
            assertEquals(0, option.weight, 0);
            assertEquals(0, option.position);
            assertFalse(option.locked);
        }
        for (Person person : AppState.instance.people) {
            assertNull(person.veto);
            assertEquals(asList(0f, 0f), person.ratings);
        }
    }

    @Test
    public void ratesWithVetoes() throws InterruptedException {
        // Vetoes are turned on through the settings screen's checkbox before the round starts.
        add(3, 2);
        menu(R.id.miSettings);
        click(activity.findViewById(R.id.cbEnableVetoes));
        click(activity.findViewById(R.id.bDone));
        startRound();

        // Done starts disabled, and the veto column label shows because vetoes are on.
        assertFalse(activity.findViewById(R.id.bDone).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvVeto).getVisibility());
        rate(0, 4);
        rate(1, 2);
        rate(2, 5);
        // Ticking a second veto moves it. A person holds one veto, so afterwards veto is option 2
        // and row 0's box is clear.
        click(row(0).findViewById(R.id.cbVeto));
        click(row(2).findViewById(R.id.cbVeto));
        Person first = AppState.instance.people.get(0);
        assertEquals(AppState.instance.options.get(2), first.veto);
        assertEquals(asList(4f, 2f, 5f), first.ratings);
        assertFalse(((CheckBox) row(0).findViewById(R.id.cbVeto)).isChecked());
        // The vetoed row's rating bar is disabled and its text struck through, while the other
        // rows stay as they were.
        assertTrue(row(0).findViewById(R.id.rbRating).isEnabled());
        assertFalse(row(2).findViewById(R.id.rbRating).isEnabled());
        assertTrue((((TextView) row(2).findViewById(R.id.tvDecision)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, ((TextView) row(0).findViewById(R.id.tvDecision)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // After one person, each weight equals that person's rating (4, 2, 5), option 2 is locked
        // and option 0's position is 1. The next screen is for Person 2, with every veto box
        // clear.
        done();
        assertEquals(asList(4f, 2f, 5f), asList(AppState.instance.options.get(0).weight,
                AppState.instance.options.get(1).weight, AppState.instance.options.get(2).weight));
        assertTrue(AppState.instance.options.get(2).locked);
        assertEquals(1, AppState.instance.options.get(0).position);
        assertEquals("Person 2", ((TextView) activity.findViewById(R.id.etPersonName)).getText().toString());
        assertFalse(((CheckBox) row(2).findViewById(R.id.cbVeto)).isChecked());
    }

    @Test
    public void backAsksBeforeLeavingARound() throws InterruptedException {
        // Person 1 finishes, so a round is under way when back is pressed.
        add(2, 3);
        startRound();
        done();

        activity.onBackPressed();
        idle();
        assertEquals("Are you sure you want to go back? All ratings will be lost. ", shadowOf(dialog()).getMessage());
        // The negative button keeps the round, so Person 2's screen stays.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Person 2", ((TextView) activity.findViewById(R.id.etPersonName)).getText().toString());

        // a rotation brings the same screen back
        controller.recreate();
        // recreate builds a new activity instance, and it must replace the field before any
        // lookup.
        activity = controller.get();
        idle();
        assertTrue(screen() instanceof RateFragment);
        assertEquals("Person 2", ((TextView) activity.findViewById(R.id.etPersonName)).getText().toString());

        activity.onBackPressed();
        idle();
        // Confirming leaves the round for the setup screen and clears
        // AppState.instance.backInterceptor.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen() instanceof MainFragment);
        assertNull(AppState.instance.backInterceptor);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // where a blur radius of zero is refused as on a phone
    public void showsTheResultsBestFirst() throws InterruptedException {
        add(3, 2);
        // changesTheSettings shows that ticking cbEnableVetoes sets modified. Here it is set
        // directly, so the veto box ticked below works without the settings screen.
        AppState.instance.modified = true;
        startRound();
        rate(0, 1);
        rate(1, 3);
        rate(2, 5);
        done();
        rate(0, 2);
        rate(1, 0);
        rate(2, 4);
        click(row(2).findViewById(R.id.cbVeto));
        done();

        assertTrue(screen() instanceof ResultsFragment);
        ListView results = activity.findViewById(R.id.lvResults);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++)
            rows.add(results.getAdapter().getItem(i));
        // Weights are sums over the people: 1+2=3, 3+0=3 and 5+4=9. Decision 3 has the highest
        // total but carries person 2's veto, so it lists last, and the 3.0 tie keeps Decision 1
        // before Decision 2.
        assertEquals(asList("Decision 1: 3.0", "Decision 2: 3.0", "Decision 3: 9.0 (vetoed)"), rows);
        // The ranking works on a copy, so the setup order of AppState.instance.options is
        // unchanged.
        assertEquals(asList("Decision 1", "Decision 2", "Decision 3"), names(AppState.instance.options));

        TextBlurView winner = activity.findViewById(R.id.tbvWinner);
        assertEquals("Decision 1", ReflectionHelpers.getField(winner, "text"));
        // The winner starts blurred, so a mask filter is set until waitFor lets it clear.
        assertNotNull(ReflectionHelpers.getField(winner, "maskFilter"));
        waitFor(winner);
        assertNull(ReflectionHelpers.getField(winner, "maskFilter"));
        // blurring in from sharp text
        winner.startBlur(1000, 0, 5);
        assertNull(ReflectionHelpers.getField(winner, "maskFilter"));

        // Pausing the activity makes the fragment pause the view, which leaves its thread field
        // null.
        controller.pause();
        assertNull(ReflectionHelpers.getField(winner, "thread"));
    }

    @Test
    public void keepsTheStateAcrossStarts() throws InterruptedException {
        add(2, 2);
        AppState.instance.modified = true;
        // The maps get new lists over the same Option and Person objects, so the reload must
        // rebuild them from the saved file.
        AppState.instance.presets.put("Lunch", new ArrayList<>(AppState.instance.options));
        AppState.instance.groups.put("Team", new ArrayList<>(AppState.instance.people));
        startRound();
        // saved on pause while a rating screen shows
        rate(1, 3);
        // Pausing on the rating screen saves, including Person 1's rating of 3 for option 1.
        controller.pause().stop().destroy();

        // A new activity loads the saved file, and the checks below read the restored values.
        start();
        assertTrue(AppState.instance.modified);
        assertEquals(asList("Decision 1", "Decision 2"), names(AppState.instance.options));
        assertEquals(asList("Person 1", "Person 2"), names(AppState.instance.groups.get("Team")));
        assertEquals(asList("Decision 1", "Decision 2"), names(AppState.instance.presets.get("Lunch")));
        // Person 1's ratings come back as 0 and 3: option 0 unrated, option 1 rated 3.
        assertEquals(asList(0f, 3f), AppState.instance.people.get(0).ratings);
    }

    @Test
    public void startsEmptyFromADamagedSaveFile() throws IOException {
        add(2, 0);
        controller.pause().stop().destroy();
        // APP_STATE in the app's files directory is the file the previous pause wrote. Appending
        // one byte leaves it failing validation.
        File save = new File(activity.getFilesDir(), "APP_STATE");
        try (FileOutputStream out = new FileOutputStream(save, true)) {
            out.write(1);
        }

        start();
        // Loading shows a validation toast and starts with no options instead of the saved two.
        assertEquals("Failed to validate file APP_STATE .", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.instance.options.isEmpty());
    }
}
