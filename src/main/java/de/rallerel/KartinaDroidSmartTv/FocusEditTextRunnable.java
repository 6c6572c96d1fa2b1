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
   * @param activity2  Activity.
   * @param text2  View to focus.
   */
  FocusEditTextRunnable(ChannelsActivity activity2, EditText text2) {
    activity = activity2;
    text = text2;
  }
    
  @Override
  public void run() {
    text.requestFocus();
  }
}
