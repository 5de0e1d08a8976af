/*
 * Closes the dialog that OptionsFragment opens for deleting a decision preset when cancel is
 * pressed, leaving AppState.instance.presets untouched.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class CancelDecisionPresetListener implements DialogInterface.OnClickListener {
    final OptionsFragment owner;

    CancelDecisionPresetListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
