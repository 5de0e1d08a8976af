/*
 * Handles a tap in the load-group dialog. The tapped row's name selects a stored group, whose
 * people replace AppState.instance.people, and owner.peopleAdapter is told of the removal and the
 * insertion so the people list redraws.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import torrozo.software.groupdecisionmaker.model.AppState;

class LoadPeoplePresetListener implements DialogInterface.OnClickListener {
    final PeopleSetupFragment owner;
    private final ArrayAdapter<String> adapter;

    LoadPeoplePresetListener(PeopleSetupFragment owner, ArrayAdapter<String> presets) {
        this.owner = owner;
        this.adapter = presets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = adapter.getItem(which);
        // The removal is reported with the old size before inserting, so the adapter's row count
        // stays in step with the list.
        int sz = AppState.instance.people.size();
        AppState.instance.people.clear();
        owner.peopleAdapter.notifyItemRangeRemoved(0, sz);
        // addAll puts the group's own Person objects into the current list, so they are shared
        // with the stored group rather than copied.
        AppState.instance.people.addAll(AppState.instance.groups.get(name));
        owner.peopleAdapter.notifyItemRangeInserted(0, AppState.instance.people.size());
    }
}
