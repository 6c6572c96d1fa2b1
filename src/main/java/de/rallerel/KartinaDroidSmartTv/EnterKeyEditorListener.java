/*
 * Editor-action listener for the password change dialog. It consumes an Enter key event that
 * arrives with IME_NULL and reports every other action as unhandled.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyEditorListener implements TextView.OnEditorActionListener{
	final PasswordChangeDialog host;

	EnterKeyEditorListener(PasswordChangeDialog activity){
		host = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event is null when the action comes from an input method's action button rather than
		// a key, so that case returns false.
		if (event != null){
			if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				return true;
		}
		return false;
	}

}
