/*
 * Editor action listener for PasswordChangeDialog that consumes only an Enter key event whose
 * action id is IME_NULL; a null event returns false.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NewPasswordEnterListener implements TextView.OnEditorActionListener
{
	final PasswordChangeDialog owner;

	NewPasswordEnterListener(PasswordChangeDialog owner)
	{
		this.owner = owner;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		return((null != event) && (EditorInfo.IME_NULL == actionId) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()));
	}
}
