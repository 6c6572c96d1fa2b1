/*
 * Runnable that shows the stored alert dialog when run, so showing it can be queued like any other
 * Runnable.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;

class ShowDialogRunnable  implements Runnable {

  final ChannelsActivity activity;
  final AlertDialog dialog;

  ShowDialogRunnable(ChannelsActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void run() {
    this.dialog.show();
  }
}
