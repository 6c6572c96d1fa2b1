/*
 * Routes the release of an Enter key in the channel field to the dialog, reporting the parsed
 * number without dismissing the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.View;

class ChannelNumberEnterListener implements View.OnKeyListener {
	final ChannelNumberDialog dialog;

	ChannelNumberEnterListener(ChannelNumberDialog d) {
		dialog = d;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the ACTION_UP of an uncanceled Enter is consumed. Every other key returns false, so
		// the field's normal key handling still runs.
		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP
				&& event.isCanceled() == false) {
			long channelNumber = dialog.getChannelNumber();
			dialog.onNumberEntered(channelNumber);
		} else
			return false;
		return true;
	}

}
