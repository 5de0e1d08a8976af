/*
 * Handles a tap in the load-preset dialog. The tapped row is mapped to a preset name through the
 * string adapter, AppState.instance.options is emptied and refilled with that preset's options,
 * and owner.adapter is told of both changes so the setup list redraws.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import torrozo.software.groupdecisionmaker.model.AppState;

/**
 * Replaces the current options with the chosen preset.
 */
class LoadDecisionPresetListener implements DialogInterface.OnClickListener {

    final DecisionSetupFragment owner;
    private final ArrayAdapter<String> adapter;
    LoadDecisionPresetListener(DecisionSetupFragment owner, ArrayAdapter<String> adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row. The adapter holds the preset names in dialog order.
            String name = adapter.getItem(which);

            // This is read before clear, because afterwards size() is 0 and the removal notice
            // would cover no rows. For example, 3 current options and a 2-option preset give a
            // removal of (0, 3) and then an insertion of (0, 2).
            int oldCount = AppState.instance.options.size();
            AppState.instance.options.clear();
            // The removal is reported with the old count before the new items are added, so the
            // two notifications match the list's actual changes.
            owner.adapter.notifyItemRangeRemoved(0,oldCount);

            // The preset's own Option objects are added, not copies, so the current list and the
            // stored preset share them.
            AppState.instance.options.addAll(AppState.instance.presets.get(name));

            owner.adapter.notifyItemRangeInserted(0, AppState.instance.options.size());
    }
}
