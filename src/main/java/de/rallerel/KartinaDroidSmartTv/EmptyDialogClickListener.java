package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

/** Dialog click listener that does nothing. */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  /** Activity. */
  final ChannelsActivity activity;
    
  /**
   * Constructor.
   * @param outer - Activity.
   */
  EmptyDialogClickListener(ChannelsActivity outer) {
    activity = outer;
  }
  
  // Dummy
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
