/*
 * Closes the dialog PeopleSetupFragment opens for loading a saved group when cancel is pressed, so
 * no group is loaded.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class CancelLoadPresetListener implements DialogInterface.OnClickListener {
    final PeopleSetupFragment owner;

    CancelLoadPresetListener(PeopleSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
