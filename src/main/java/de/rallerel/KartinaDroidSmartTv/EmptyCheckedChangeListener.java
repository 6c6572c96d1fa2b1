package de.rallerel.KartinaDroidSmartTv;

import android.widget.CompoundButton;

/** Checked change listener that does nothing. */
class EmptyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  /** Activity. */
  final ChannelsActivity activity;
        
  /**
   * Constructor.
   * @param activity - Activity.
   */
  EmptyCheckedChangeListener(ChannelsActivity activity) {
    this.activity = activity;
  }
  
  // Dummy
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}
}
