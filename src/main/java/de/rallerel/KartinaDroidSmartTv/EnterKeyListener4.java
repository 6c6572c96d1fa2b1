/*
 * Editor action listener that reports an action as handled only for an Enter key event delivered
 * with IME_NULL.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener4 implements TextView.OnEditorActionListener {
	final ChannelsActivity activity;

	EnterKeyListener4(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // A null event, any other action id or any other key returns false, which leaves the action
      // to the default handling.
      return ((event != null) && (actionId == EditorInfo.IME_NULL) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
	}
}
