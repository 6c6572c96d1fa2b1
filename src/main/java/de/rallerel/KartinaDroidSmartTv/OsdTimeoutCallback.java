/*
 * Handler callback that completes an accumulated seek when message 2 arrives; all other messages
 * are left unhandled.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;
import android.os.Message;

class OsdTimeoutCallback implements Handler.Callback {

  final ChannelsActivity activity;

  OsdTimeoutCallback(ChannelsActivity activity) {
    this.activity = activity;
  }

  public boolean handleMessage(Message msg) {
    switch (msg.what) {
    default:
      break;
    // Clears seeking, resumes position updates after one second when an updater exists, and seeks
    // by the delta times 1000. For example, position 60000 with delta 30 seeks to 90000. Resetting
    // delta and step afterwards makes the next seek start from zero.
    case 2:
      ChannelsActivity.setSeeking(activity, false);
      if (ChannelsActivity.getPositionUpdater(activity) != null) {
        ChannelsActivity.getHandler(activity).postDelayed(ChannelsActivity.getPositionUpdater(activity), 1000L);
      }
      activity.seekTo(activity.getPlaybackPosition() + ChannelsActivity.getSeekDelta(activity) * 1000L);
      ChannelsActivity.setSeekDelta(activity, 0L);
      ChannelsActivity.setSeekStep(activity, 0);
      return true;
    }

    return false;
  }
}
