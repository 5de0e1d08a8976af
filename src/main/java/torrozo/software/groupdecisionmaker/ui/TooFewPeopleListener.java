/*
 * OK handler for PeopleSetupFragment's message that at least two people are needed; the click does
 * nothing beyond closing the dialog.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class TooFewPeopleListener implements DialogInterface.OnClickListener {
    final PeopleSetupFragment owner;

    TooFewPeopleListener(PeopleSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
