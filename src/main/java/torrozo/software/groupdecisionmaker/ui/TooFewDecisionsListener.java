/*
 * OK handler for PeopleSetupFragment's message that at least two options are needed; the click
 * does nothing, and the pager has already moved back.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class TooFewDecisionsListener implements DialogInterface.OnClickListener {
    final PeopleSetupFragment owner;

    TooFewDecisionsListener(PeopleSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
