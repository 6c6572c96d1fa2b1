/*
 * Click handler that opens the activity's content only when the activity reports it ready; a click
 * before then is ignored.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

/** Conditional callings class. */
class ConditionalClickListener implements View.OnClickListener {
  /** Activity. */
  final ChannelsActivity activity;
    
  /**
  * Constructor.
  * @param activity - Activity.
  */    
  ConditionalClickListener(ChannelsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    if (activity.isContentReady()) {
      ChannelsActivity.openContent(activity);
    }
  }
}
