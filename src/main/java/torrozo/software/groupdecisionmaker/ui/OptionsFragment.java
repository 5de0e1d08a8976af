/*
 * Settings screen opened from the people-setup menu: a checkbox switches vetoes on or off, and two
 * buttons open dialogs for deleting a saved decision preset or a saved people preset. The checkbox
 * reads and writes AppState.instance.modified, the flag RateFragment uses to show the veto label
 * and passes to its rating adapter. Each delete dialog lists the current keys of one AppState map
 * and hands the tapped row to a delete listener. The screen calls AppState.save only when it
 * pauses.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.AppState;

public class OptionsFragment extends Fragment implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    private CheckBox vetoCheckBox;
    private Button doneButton, deletePeoplePresetButton, deleteDecisionPresetButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        vetoCheckBox = (CheckBox) view.findViewById(R.id.cbEnableVetoes);
        // The stored flag is applied before the listener is attached, so this first setChecked
        // does not call onCheckedChanged.
        vetoCheckBox.setChecked(AppState.instance.modified);
        vetoCheckBox.setOnCheckedChangeListener(this);

        doneButton = (Button) view.findViewById(R.id.bDone);
        doneButton.setOnClickListener(this);

        deleteDecisionPresetButton = (Button) view.findViewById(R.id.bDeleteDecisionPreset);
        deleteDecisionPresetButton.setOnClickListener(this);

        deletePeoplePresetButton = (Button) view.findViewById(R.id.bDeletePeoplePreset);
        deletePeoplePresetButton.setOnClickListener(this);

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // This is the one place the screen calls AppState.save, so changes made here are saved
        // when it leaves the foreground.
        AppState.save(getActivity());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (buttonView == vetoCheckBox)
        {
            AppState.instance.modified = isChecked;
        }
    }

    @Override public void onClick(View v)
    {

        if (v == doneButton)
        {
            // Returns to the screen below by popping the transaction PeopleSetupFragment added to
            // open this one.
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (v == deleteDecisionPresetButton)
        {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
            deleteDialog.setTitle("Select Preset");
            final ArrayAdapter<String> presets = new ArrayAdapter<>(getActivity(),
                    android.R.layout.select_dialog_singlechoice);

            // The rows are the preset keys as they stand when the dialog opens, in the map's
            // key-set order.
            presets.addAll(AppState.instance.presets.keySet());
            deleteDialog.setNegativeButton("cancel", new CancelDecisionPresetListener(this));
            // setAdapter makes each row clickable, and the tapped row's index reaches the listener
            // as which.
            deleteDialog.setAdapter(presets, new DeleteDecisionPresetListener(this, presets));

            deleteDialog.show();
        }
        if (v == deletePeoplePresetButton)
        {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
            deleteDialog.setTitle("Select Preset");
            final ArrayAdapter<String> presets = new ArrayAdapter<>(getActivity(),
                    android.R.layout.select_dialog_singlechoice);
            // The same dialog as above, but listing AppState.instance.groups, the people presets
            // that PeopleSetupFragment saves and loads.
            presets.addAll(AppState.instance.groups.keySet());
            deleteDialog.setNegativeButton("cancel", new CancelPeoplePresetListener(this));
            deleteDialog.setAdapter(presets, new DeletePeoplePresetListener(this,presets));
            deleteDialog.show();
        }
    }
}
