/*
 * Runnable that moves focus to the EPG view held by the stored EpgRefreshRunnable.
 */
package de.rallerel.KartinaDroidSmartTv;

class FocusRequestRunnable implements Runnable {
  final EpgRefreshRunnable holder;

  FocusRequestRunnable(EpgRefreshRunnable holder) {
    this.holder = holder;
  }

  public void run() {
    holder.epgView.requestFocus();
  }
}
