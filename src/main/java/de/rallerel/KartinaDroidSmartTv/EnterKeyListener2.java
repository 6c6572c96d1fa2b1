package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener2 implements TextView.OnEditorActionListener
{
	final PasswordChangeDialog owner;

	EnterKeyListener2(PasswordChangeDialog ala)
	{
		owner = ala;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		return((null != event) && (0 == actionId) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()));
	}
}
