/*
 * Tab where the user builds the list of people for a decision and starts the rating round. People
 * come from the add button with a generated name, or from the system contact picker, whose result
 * comes back through MainFragment and is read as display names. The options menu clears the list,
 * saves or loads it as a named group in AppState.instance.groups, or opens OptionsFragment. Start
 * checks for at least two people and two options, resets every option's totals and every person's
 * ratings, saves AppState, and opens RateFragment for the first person. The RecyclerView adapter
 * wraps AppState.instance.people, so each change to that list is followed by a matching notify
 * call.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.adapters.PersonAdapter;
import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.groupdecisionmaker.model.Person;
import torrozo.software.utilities.naming.UniqueNames;

public class PeopleSetupFragment extends TitledFragment implements View.OnClickListener, View.OnLongClickListener
{

    /**
     * Request code for the contact picker; onActivityResult matches results against it.
     */
    private final static int ADD_CONTACT = 0;

    private ImageButton startButton, newPersonButton, newContactButton;
    private RecyclerView peopleList;
    PersonAdapter peopleAdapter;

    /**
     * The two colours are read back by MainTabColorizer for this tab's indicator and divider.
     */
    PeopleSetupFragment(CharSequence title, int indicatorColor, int dividerColor) {
        super(title,indicatorColor, dividerColor);
    }

    private void addPerson(String name)
    {
        // The new person is appended, so its index is size - 1; after the add, a list of 3
        // notifies and scrolls to position 2.
        AppState.instance.people.add(new Person(name));
        peopleAdapter.notifyItemInserted(AppState.instance.people.size() - 1);
        peopleList.smoothScrollToPosition(AppState.instance.people.size() - 1);
    }

    /**
     * The fragment that hosts the tabs. MainFragment.onActivityResult hands the results of what
     * it starts on to the tab that shows.
     */
    private Fragment getHostFragment()
    {
        return getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needed for onCreateOptionsMenu to be called, which adds the menu whose reset, save, load
        // and settings items are handled below.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_people_setup, container, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // check which request this result belongs to
        switch (requestCode)
        {
            // A cancelled pick delivers null data; the exception that follows lands in the empty
            // catch, so nobody is added.
            case ADD_CONTACT:
            {
                Cursor c = null;
                try
                {
                    Uri result = data.getData();
                    // Querying the picked contact's URI yields its row, and each row found is
                    // added under its display name.
                    c = getActivity().getContentResolver().query(result, null, null, null, null);
                    // An empty cursor adds nobody; moveToFirst comes before the do-while so that
                    // the first row is read.
                    if (c.getCount() > 0)
                    {
                        c.moveToFirst();
                        do
                        {
                            addPerson(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                        }
                        while (c.moveToNext());
                    }
                }
                catch (Exception e)
                {
                }
                finally
                {
                    // The cursor is closed whether the loop finished or threw; it stays null if
                    // the query was never reached or returned nothing.
                    if (c != null)
                    {
                        c.close();
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        newPersonButton = (ImageButton) view.findViewById(R.id.bNewPerson);
        newPersonButton.setOnClickListener(this);
        newPersonButton.setOnLongClickListener(this);
        newContactButton = (ImageButton) view.findViewById(R.id.bNewContact);
        newContactButton.setOnClickListener(this);
        newContactButton.setOnLongClickListener(this);
        startButton = (ImageButton) view.findViewById(R.id.bStart);
        startButton.setOnClickListener(this);
        startButton.setOnLongClickListener(this);
        peopleList = (RecyclerView) view.findViewById(R.id.rvDecisionList);
        peopleAdapter = new PersonAdapter(AppState.instance.people);
        peopleList.setAdapter(peopleAdapter);
        peopleList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.miReset:
                // The size is taken before clearing, because notifyItemRangeRemoved needs the
                // count of rows that were shown; with 4 people it removes rows 0 to 3.
                int sz = AppState.instance.people.size();
                AppState.instance.people.clear();
                peopleAdapter.notifyItemRangeRemoved(0, sz);
                break;
            case R.id.miSave:

                final EditText nameText = new EditText(getActivity());
                nameText.setSelectAllOnFocus(true);
                // The suggested name is built from "Preset" and the existing group names, and
                // selecting all on focus lets typing replace it.
                nameText.setText(UniqueNames.makeUnique("Preset", AppState.instance.groups.keySet()));

                AlertDialog.Builder presetNameDialog = new AlertDialog.Builder(getActivity());
                // SavePeoplePresetListener gets the text field itself rather than its text, so it
                // can read whatever was typed by the time Ok is pressed; Cancel has no listener
                // and only closes.
                presetNameDialog.setTitle("Save").setView(nameText).setPositiveButton("Ok",
                        new SavePeoplePresetListener(this,nameText)).
                        setNegativeButton("Cancel",null).show();
                break;
            case R.id.miLoad:

                AlertDialog.Builder loadDialog = new AlertDialog.Builder(getActivity());
                loadDialog.setTitle("Select Preset");
                final ArrayAdapter<String> presets = new ArrayAdapter<>(getActivity(),
                        android.R.layout.select_dialog_singlechoice);
                // Lists the saved group names; the same adapter goes to LoadPeoplePresetListener
                // so it can turn the tapped index back into a name.
                presets.addAll(AppState.instance.groups.keySet());
                loadDialog.setNegativeButton("cancel", new CancelLoadPresetListener(this));
                loadDialog.setAdapter(presets, new LoadPeoplePresetListener(this, presets));

                loadDialog.show();
                break;
            case R.id.miSettings:
                // Settings replaces the whole activity container, not only this tab, and is added
                // to the back stack so that OptionsFragment's done button or Back returns here.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_main, new OptionsFragment()).addToBackStack(null).commit();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onClick(View v) {
        // A new person gets a name built from "Person" and the current people list.
        if (v == newPersonButton) addPerson(UniqueNames.makeUnique("Person", AppState.instance.people));
        if (v == startButton)
        {
            // Checked in order: too few people first, then too few options; either one stops the
            // start.
            if (AppState.instance.people.size() < 2)
            {
                AlertDialog.Builder fewPeople = new AlertDialog.Builder(getActivity());
                fewPeople.setMessage("You must specify at least 2 people.");
                fewPeople.setPositiveButton("OK",new TooFewPeopleListener(this));
                fewPeople.show();
            }
            else if (AppState.instance.options.size() < 2)
            {
                AlertDialog.Builder fewDecisions = new AlertDialog.Builder(getActivity());
                fewDecisions.setMessage("You must specify at least 2 decisions.");
                fewDecisions.setPositiveButton("OK", new TooFewDecisionsListener(this));
                fewDecisions.show();
                // Moves the pager one tab left to Decision Setup, which comes before this tab in
                // MainFragment's list.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
            else
            {
                // Resets the totals RateFragment adds into: position counts the people who have
                // rated, weight sums their ratings, locked marks a vetoed option.
                for (Option op : AppState.instance.options)
                {
                    op.position = 0;
                    op.weight = 0;
                    op.locked = false;
                }
                for (Person pe : AppState.instance.people)
                {
                    // Each person gets a fresh list with one 0 per option, in the same index order
                    // as AppState.instance.options; with 3 options that is [0, 0, 0], and
                    // RateFragment reads it by the same index.
                    pe.veto = null;
                    pe.ratings = new ArrayList<>();
                    for (int i = 0; i < AppState.instance.options.size(); i++)
                    {
                        pe.ratings.add(new Float(0));
                    }
                }
                // Saved before leaving, so the reset values are stored before the round begins.
                AppState.save(getActivity());
                // The round starts with person 0; each RateFragment then opens the screen for the
                // next one.
                getActivity().getSupportFragmentManager().
                        beginTransaction().
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).
                        replace(R.id.activity_main, new RateFragment(AppState.instance.people.get(0))).
                        addToBackStack(null).commit();
            }
        }
        if (v == newContactButton)
        {
            Intent contactPicker = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Started from the parent so the result goes to MainFragment, which passes it to the
            // tab at the pager's current item.
            getHostFragment().startActivityForResult(contactPicker,ADD_CONTACT);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Shows the button's content description as a toast; returning true consumes the long
        // press so no click follows it.
        Toast.makeText(getActivity(), v.getContentDescription(),Toast.LENGTH_SHORT).show();
        return true;
    }
}
