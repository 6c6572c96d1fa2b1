/*
 * Wraps an AlertDialog in a Runnable, so showing it can be handed to anything that runs Runnables;
 * run does nothing but call show.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;

class ShowDialogRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ShowDialogRunnable2(final ChannelsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public void run() {
        dialog.show();
    }
}
