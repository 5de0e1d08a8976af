/*
 * One screen of the rating round for a single person: it shows the person's editable name and a
 * list for rating each option, with a veto label when AppState.instance.modified is set. Done adds
 * the person's ratings into each option's weight, counts the rating in position, and locks the
 * option the person vetoed, then replaces this screen with the next person's or, after the last
 * person, with ResultsFragment. The done button stays disabled for 1000 ms after the view is made,
 * through EnableButtonTask and the UI thread. While resumed, the fragment is AppState's back
 * interceptor, and Back asks for confirmation before dropping the whole round.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.adapters.RatingAdapter;
import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.BackInterceptor;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.groupdecisionmaker.model.Person;

public class RateFragment extends Fragment implements View.OnClickListener, BackInterceptor {

    /**
     * Looked up again from the argument index in onViewCreated, so it is the person in the current
     * AppState list.
     */
    private Person person;
    private RecyclerView ratingsList;
    private RatingAdapter ratingsAdapter;
    Button doneButton;
    private EditText nameText;
    /**
     * Cancelling this in onPause discards the task if it has not run yet.
     */
    private Timer enableTimer;

    /**
     * The system re-creates the fragment through this one after a rotation or a restore.
     */
    public RateFragment() {
    }

    @SuppressLint("UseValueOf")
	public RateFragment(Person person) {
        this.person = person;
        // The person is kept by index, so it is found again in the state loaded after a restore.
        Bundle arguments = new Bundle();
        // With people [A, B, C], the screen for B stores 1.
        arguments.putInt("person", AppState.instance.people.indexOf(person));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_rate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        doneButton = (Button) view.findViewById(R.id.bDone);
        doneButton.setOnClickListener(this);
        // Starts disabled; EnableButtonTask enables it after 1000 ms on the UI thread.
        doneButton.setEnabled(false);
        enableTimer = new Timer();

        enableTimer.schedule(new EnableButtonTask(this), 1000);

        nameText = (EditText) view.findViewById(R.id.etPersonName);
        // The person is read from the argument index each time the view is made, replacing the one
        // passed to the constructor.
        person = AppState.instance.people.get(getArguments().getInt("person"));
        nameText.setText(person.name);
        ((TextView) view.findViewById(R.id.tvVeto)).setVisibility(AppState.instance.modified ? View.VISIBLE : View.GONE);
        ratingsList = (RecyclerView) view.findViewById(R.id.rvRatings);
        ratingsAdapter = new RatingAdapter(AppState.instance.options, person, AppState.instance.modified);
        ratingsList.setAdapter(ratingsAdapter);
        ratingsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ratingsList.addItemDecoration(new DividerItemDecoration(getActivity(), null));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean interceptBack()
    {
        AlertDialog.Builder confirm = new AlertDialog.Builder(getActivity());
        confirm.setMessage("Are you sure you want to go back? All ratings will be lost. ");
        confirm.setPositiveButton("Yes", new ConfirmBackListener(this));
        confirm.setNegativeButton("No", new CancelBackListener(this));
        confirm.show();
        // Returns true after only showing the dialog; the screens are left only when Yes runs
        // ConfirmBackListener.
        return true;
    }

    @Override
    public void onResume()
    {
        // Registered here and cleared again in onStop.
        AppState.instance.backInterceptor = this;
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // A pause before the 1000 ms are up cancels the timer, so the button is enabled here
        // instead.
        if (enableTimer != null) enableTimer.cancel();
        doneButton.setEnabled(true);
        super.onPause();
    }

    @Override
    public void onStop()
    {
        AppState.instance.backInterceptor = null;
        super.onStop();
    }

    @Override
    public void onClick(View v)
    {
        if (v == doneButton)
        {
            // Disabled at once, so a second tap before the next screen shows adds nothing twice.
            doneButton.setEnabled(false);
            // Ratings share their indices with AppState.instance.options; with ratings [2, 0, 5],
            // the three weights grow by 2, 0 and 5, and each position grows by 1.
            for (int i = 0; i < person.ratings.size(); i++)
            {
                Option op = AppState.instance.options.get(i);
                op.weight += person.ratings.get(i);
                op.position++;
                // Compares by reference, so only the very option object held as the veto is
                // locked; a null veto locks nothing.
                if (op == person.veto)
                {
                    op.locked = true;
                }
            }
            // The next screen depends on this person's index: with 3 people, indices 0 and 1 open
            // the next person and index 2 opens ResultsFragment.
            int idx = AppState.instance.people.indexOf(person);
            if (idx < AppState.instance.people.size() - 1)
            {
                getActivity().getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).
                        replace(R.id.activity_main, new RateFragment(AppState.instance.people.get(idx + 1))
                        ).addToBackStack(null).commit();
            }
            else
            {
                getActivity().getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).
                        replace(R.id.activity_main, new ResultsFragment()).addToBackStack(null).
                        commit();
            }
        }
    }
}
