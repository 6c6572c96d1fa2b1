/*
 * Runnable that requests input focus for the EditText it was given, at whatever time it is run or
 * posted.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.EditText;

class FocusRequester2 implements Runnable {
	final ChannelsActivity activity;
	final EditText editText;

	FocusRequester2(ChannelsActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		this.editText.requestFocus();
	}
}
