package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

/** Dialog click listener that does nothing. */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  /** Activity. */
  final ChannelsActivity activity;
    
  /**
   * Constructor.
   * @param activity - Activity.
   */
  EmptyDialogClickListener(ChannelsActivity activity) {
    this.activity = activity;
  }
  
  // Dummy
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
