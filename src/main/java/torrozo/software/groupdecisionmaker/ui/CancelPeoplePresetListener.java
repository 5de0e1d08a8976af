/*
 * Closes the dialog OptionsFragment opens for deleting a people preset when cancel is pressed,
 * leaving AppState.instance.groups untouched.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class CancelPeoplePresetListener implements DialogInterface.OnClickListener {
    final OptionsFragment owner;

    CancelPeoplePresetListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
