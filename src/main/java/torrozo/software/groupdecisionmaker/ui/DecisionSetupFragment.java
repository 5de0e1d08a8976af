/*
 * Setup screen where the user builds the list of decision options, edits them in a RecyclerView,
 * and loads or saves them as named presets. The list shown is AppState.instance.options itself, so
 * every add, clear or delete changes the state that MainActivity saves. Each change to that list
 * is followed by the matching adapter notification. Menu items reset the list, open an
 * OptionsFragment over the activity, or show dialogs that pass control to
 * LoadDecisionPresetListener and SaveDecisionPresetListener. The start button moves the pager
 * given through TitledFragment forward one page.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.app.AlertDialog;
import android.os.Bundle;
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

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.adapters.DecisionAdapter;
import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.utilities.naming.UniqueNames;

public class DecisionSetupFragment
        extends TitledFragment
        implements View.OnClickListener,
        View.OnLongClickListener {

    private ImageButton addButton;
    private ImageButton startButton;
    private RecyclerView decisionList;

    DecisionAdapter adapter;

    DecisionSetupFragment(CharSequence title, int indicatorColor, int dividerColor) {
        super(title, indicatorColor, dividerColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_decision_setup, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle inState){
        super.onViewCreated(view,inState);


        addButton = (ImageButton) view.findViewById(R.id.bNewDecision);
        addButton.setOnClickListener(this);
        addButton.setOnLongClickListener(this);

        startButton = (ImageButton) view.findViewById(R.id.bStart);
        startButton.setOnClickListener(this);
        startButton.setOnLongClickListener(this);

        decisionList = (RecyclerView)view.findViewById(R.id.rvDecisionList);

        // The adapter wraps AppState.instance.options rather than a copy. AppState.load must have
        // run before this point; MainActivity.onCreate does that before adding any screen.
        adapter = new DecisionAdapter(AppState.instance.options);
        decisionList.setAdapter(adapter);
        decisionList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch(item.getItemId()){
            case R.id.miReset:
                // The size is read before clear because the list is empty afterwards. For example,
                // with 4 options, positions 0 to 3 are reported as removed.
                int size = AppState.instance.options.size();
                AppState.instance.options.clear();
                adapter.notifyItemRangeRemoved(0, size);
                break;

            case R.id.miSettings:
                // Replaces the whole activity_main container with an OptionsFragment and adds the
                // transaction to the back stack, so pressing back returns to this screen.
                getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom)
                    .replace(R.id.activity_main, new OptionsFragment())
                    .addToBackStack(null)
                    .commit();
                break;

            case R.id.miLoad:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Preset");

                final ArrayAdapter<String> presets = new ArrayAdapter<>(getActivity(),
                        android.R.layout.select_dialog_singlechoice);

                // The dialog lists preset names only. LoadDecisionPresetListener maps the chosen
                // index back to a name through this adapter.
                presets.addAll(AppState.instance.presets.keySet());

                builder.setNegativeButton("cancel", new DismissListener(this));
                // Tapping a preset name calls LoadDecisionPresetListener with that row's index
                // into presets.
                builder.setAdapter(presets, new LoadDecisionPresetListener(this, presets));
                builder.show();
            break;

            case R.id.miSave:
                final EditText input = new EditText(getActivity());
                // Selecting all the prefilled text on focus means typing replaces the suggested
                // name instead of adding to it.
                input.setSelectAllOnFocus(true);
                // Prefills a name built by UniqueNames.makeUnique from "Preset" and the existing
                // preset names.
                input.setText(UniqueNames.makeUnique("Preset",AppState.instance.presets.keySet()));
                // The Ok button hands the text field to SaveDecisionPresetListener. Cancel has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Save")
                        .setView(input)
                        .setPositiveButton("Ok", new SaveDecisionPresetListener(this, input))
                        .setNegativeButton("Cancel", null)
                        .show();
            break;
        }
        // Every branch reaches this line, so the superclass result is returned even for items
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view){
        if (view == addButton){
            // The new option is appended at the end of the list, with a name from
            // UniqueNames.makeUnique based on "Decision" and the current options.
            AppState.instance.options.add(new Option(UniqueNames.makeUnique("Decision",AppState.instance.options)));
            // The new row sits at the last index, size minus 1. For example, adding to 2 options
            // gives position 2, which is also the position scrolled to.
            adapter.notifyItemInserted(AppState.instance.options.size()-1);
            decisionList.smoothScrollToPosition(AppState.instance.options.size()-1);
        }

        if (view == startButton){
            // pager is inherited from TitledFragment and stays null until setPager is called.
            // Until then, this line throws.
            pager.setCurrentItem(pager.getCurrentItem()+1);
        }
    }

    /* Show the view's content description as a toast.
     */
    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(getActivity(),view.getContentDescription(),Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
