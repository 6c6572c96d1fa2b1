/*
 * Runnable that, when run, posts a FocusChannelsRunnable built from itself to the stored handler,
 * so the focus change runs on the handler's thread.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class HandlerPostRunnable implements Runnable {
	final ChannelsActivity activity;
	final Handler handler;

	HandlerPostRunnable(ChannelsActivity a, Handler h){
		activity = a;
		handler = h;
	}

	public void run() {
		final Runnable focusChannels = new FocusChannelsRunnable(this);

		handler.post(focusChannels);
	}

}
