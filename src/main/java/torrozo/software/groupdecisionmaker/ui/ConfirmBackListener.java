/*
 * Handles the Yes button of RateFragment's leave dialog: popping with a null name and
 * POP_BACK_STACK_INCLUSIVE removes every back-stack entry at once, so all rating screens of the
 * round go away together.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

class ConfirmBackListener implements DialogInterface.OnClickListener {
    final RateFragment fragment;

    ConfirmBackListener(RateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
