/*
 * Editor action listener that consumes only a hardware Enter key delivered with action IME_NULL;
 * any other action returns false so the TextView handles it itself.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEnterListener implements TextView.OnEditorActionListener {

	final ChannelsActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	SearchEnterListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event can be null for editor actions, so the null check must come before the key
		// code is read.
		if(event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
			return true;
		}
		return false;
	}
}
