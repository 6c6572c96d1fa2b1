package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

/** Posts a {@link ChannelListFocusRunnable} to the handler. */
class ChannelsPostRunnable2 implements Runnable {
  /** Activity. */
  final ChannelsActivity activity;
  /** Handler to post to. */
  final Handler handler;
    
  /**
   * Constructor.
   * @param outer  Activity.
   * @param anObject  Handler.
   * @see ChannelListFocusRunnable
   */
  ChannelsPostRunnable2(ChannelsActivity outer, Handler anObject) {
    activity = outer;
    handler  = anObject;
  }
    
  @Override
  public void run() {
    handler.post(new ChannelListFocusRunnable(this));
  }
}
