/*
 * Handles the positive button of the save-preset dialog. It reads the typed name, builds a fresh
 * list of Option objects that hold only the current texts, stores that list in
 * AppState.instance.presets and writes the state to storage.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Option;

/**
 * Stores the current options under the typed name.
 */
class SaveDecisionPresetListener implements DialogInterface.OnClickListener {

    final DecisionSetupFragment owner;
    private final EditText input;

    SaveDecisionPresetListener(DecisionSetupFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The name is used exactly as typed, with no trimming, so names that differ only by spaces
        // become separate presets.
        String name = input.getText().toString();

        List<Option> preset = new ArrayList<>();
        // Only the text is copied into new Option objects. Weight, position and locked start at
        // defaults, and later edits to the current list do not reach the preset.
        for (Option option : AppState.instance.options)
            preset.add(new Option(option.text));

        // put replaces any preset that already has this name.
        AppState.instance.presets.put(name, preset);
        // Saved right away instead of waiting for the next pause.
        AppState.save(owner.getActivity());
    }
}
