/*
 * Timer task that RateFragment schedules 1000 ms after its view is made; it runs on the timer's
 * thread and hands the enabling to runOnUiThread.
 */
package torrozo.software.groupdecisionmaker.ui;

import java.util.TimerTask;

class EnableButtonTask extends TimerTask {
    final RateFragment fragment;

    EnableButtonTask(RateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new EnableButtonRunnable(this));
    }
}
