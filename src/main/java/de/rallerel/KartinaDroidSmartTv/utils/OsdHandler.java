package de.rallerel.KartinaDroidSmartTv.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the OSD text of an OsdMessage when its hide message comes due.
 */
class OsdHandler extends Handler {

	/**
	 * Only this message hides the text; any other what value is ignored.
	 */
	private static final int MSG_HIDE = 4;

	final OsdMessage owner;

	/**
	 * Bound to the looper of the creating thread, which must have one or construction throws.
	 */
	OsdHandler(OsdMessage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_HIDE) {
			// A static call, so it hides the overlay whichever OsdMessage owns this handler.
			OsdMessage.hideOverlayNow();
		}
	}
}
