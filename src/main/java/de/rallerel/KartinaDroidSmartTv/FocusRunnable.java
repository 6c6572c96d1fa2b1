package de.rallerel.KartinaDroidSmartTv;

/** Requests focus for the view of a {@link GroupsRefreshPoster}. */
class FocusRunnable implements Runnable {
  final GroupsRefreshPoster host;

  FocusRunnable(GroupsRefreshPoster host) {
    this.host = host;
  }
    
  @Override
  public void run() {
    host.view.requestFocus();
  }
}
