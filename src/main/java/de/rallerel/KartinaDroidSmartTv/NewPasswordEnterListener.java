package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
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
		return((null != event) && (0 == actionId) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()));
	}
}
