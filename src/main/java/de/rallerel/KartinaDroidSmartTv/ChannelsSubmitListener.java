/*
 * Reports an editor action as handled only when it is IME_NULL with a non-null Enter key event,
 * which stops default processing of that key.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChannelsSubmitListener  implements TextView.OnEditorActionListener {

  final ChannelsActivity activity;

  ChannelsSubmitListener(ChannelsActivity activity) {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView view, int actionId,
                                KeyEvent event) {
    // The null check comes first because editor actions from a soft keyboard can arrive with no
    // KeyEvent.
    return (event != null) && (actionId == EditorInfo.IME_NULL)
        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
  }
}
