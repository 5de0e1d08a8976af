/*
 * Handles the No button of the dialog RateFragment shows on Back; the click does nothing, so the
 * ratings stay and the dialog just closes.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;

class CancelBackListener implements DialogInterface.OnClickListener {
    final RateFragment fragment;

    CancelBackListener(RateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
