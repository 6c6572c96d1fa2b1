package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.widget.TextView;

class ChannelsEnterKeyListener implements TextView.OnEditorActionListener {

  final ChannelsActivity activity;

  ChannelsEnterKeyListener(ChannelsActivity activity) {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt,
                                KeyEvent paramKeyEvent) {
    return (paramKeyEvent != null) && (paramInt == 0)
        && (paramKeyEvent.getKeyCode() == 66);
  }
}
