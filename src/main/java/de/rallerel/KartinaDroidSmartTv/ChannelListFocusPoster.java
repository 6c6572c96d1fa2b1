package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

/** Posts a {@link ChannelListFocusRunnable} to the handler. */
class ChannelListFocusPoster implements Runnable {
  /** Activity. */
  final ChannelsActivity activity;
  /** Handler to post to. */
  final Handler handler;
    
  /**
   * Constructor.
   * @param activity  Activity.
   * @param handler  Handler.
   * @see ChannelListFocusRunnable
   */
  ChannelListFocusPoster(ChannelsActivity activity, Handler handler) {
    this.activity = activity;
    this.handler  = handler;
  }
    
  /**
   * This may run on any thread. The focus work is posted, so it runs on the handler's thread.
   */
  @Override
  public void run() {
    handler.post(new ChannelListFocusRunnable(this));
  }
}
