/*
 * Removes the people preset the user taps in OptionsFragment's dialog from
 * AppState.instance.groups. The tapped position indexes the adapter that filled the dialog, so it
 * leads back to the group's key.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import torrozo.software.groupdecisionmaker.model.AppState;

class DeletePeoplePresetListener implements DialogInterface.OnClickListener {
    final OptionsFragment owner;
    private final ArrayAdapter<String> adapter;

    DeletePeoplePresetListener(OptionsFragment owner, ArrayAdapter<String> presets) {
        this.owner = owner;
        this.adapter = presets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = adapter.getItem(which);
        // Removing a key that is no longer in the map leaves the map unchanged.
        AppState.instance.groups.remove(name);
    }
}
