/*
 * Each click calls the activity's ChangeVideoSize with a null argument, whichever view was
 * clicked.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

/** Video size click listener. */
class VideoSizeClickListener implements View.OnClickListener {
  private final ChannelsActivity activity;

  VideoSizeClickListener(ChannelsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.ChangeVideoSize(null);
  }
}
