/*
 * Wraps an AlertDialog so that its show call can be deferred until this Runnable runs, for example
 * after being posted to a Handler.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;

class DialogShowRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    DialogShowRunnable(ChannelsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
