/*
 * Dialog button handler that only dismisses the dialog whose button was pressed.
 * DecisionSetupFragment uses it as the cancel button of its preset picker.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DecisionSetupFragment owner;

    DismissListener(DecisionSetupFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
