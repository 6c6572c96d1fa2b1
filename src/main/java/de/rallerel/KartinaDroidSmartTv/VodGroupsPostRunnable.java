/*
 * When run, this defers a focus request by posting a FocusRequester, built around this object, to
 * the given handler.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

/** Posts a {@link FocusRequester} to the handler. */
class VodGroupsPostRunnable implements Runnable {
  final VODGroupsListView view;
  final Handler handler;

  VodGroupsPostRunnable(VODGroupsListView host, Handler handler) {
    view = host;
    this.handler = handler;
  }
    
  @Override
  public void run() {
    // Handler.post only queues the request, so it runs later on the handler's thread, not inside
    // this call.
    handler.post(new FocusRequester(this));
  }
}
