package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

/** Conditional callings class. */
class ConditionalClickListener implements View.OnClickListener {
  /** Activity. */
  final ChannelsActivity activity;
    
  /**
  * Constructor.
  * @param outer - Activity.
  */    
  ConditionalClickListener(ChannelsActivity outer) {
    activity = outer;
  }
  
  @Override
  public void onClick(View v) {
    if (activity.isContentReady()) {
      ChannelsActivity.openContent(activity);
    }
  }
}
