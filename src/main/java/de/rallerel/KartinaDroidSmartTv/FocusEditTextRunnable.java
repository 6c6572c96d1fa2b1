package de.rallerel.KartinaDroidSmartTv;

import android.widget.EditText;

/** Focus EditText view posting class. */
class FocusEditTextRunnable implements Runnable {
  /** Activity. */
  final ChannelsActivity activity;
  /** EditText for focusing. */
  final EditText text;
    
  /**
   * Constructor.
   * @param activity  Activity.
   * @param text  View to focus.
   */
  FocusEditTextRunnable(ChannelsActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }
    
  @Override
  public void run() {
    text.requestFocus();
  }
}
