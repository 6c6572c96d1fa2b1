/*
 * A Runnable whose run shows the held AlertDialog, letting the show happen later from whatever
 * queue the task is posted to.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;

class DialogShowTask implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    DialogShowTask(ChannelsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
