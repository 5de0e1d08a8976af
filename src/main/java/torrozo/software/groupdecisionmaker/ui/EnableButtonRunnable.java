/*
 * Runs on the UI thread and enables RateFragment's done button, because Android views may only be
 * changed from that thread.
 */
package torrozo.software.groupdecisionmaker.ui;

class EnableButtonRunnable implements Runnable {
    final EnableButtonTask task;

    EnableButtonRunnable(EnableButtonTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.doneButton.setEnabled(true);
    }
}
