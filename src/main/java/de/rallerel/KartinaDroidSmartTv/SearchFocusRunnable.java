package de.rallerel.KartinaDroidSmartTv;

import android.widget.EditText;

/**
 * A helper class to set the focus on the EditText view for the search
 * field.
 * 
 *
 */
class SearchFocusRunnable implements Runnable {

	final ChannelsActivity activity;
	final EditText editText;

	SearchFocusRunnable(ChannelsActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	/**
	 * Sets the focus on the text field when the dialog was shown.
	 */
	@Override
	public void run() {
		this.editText.requestFocus();
	}

}
