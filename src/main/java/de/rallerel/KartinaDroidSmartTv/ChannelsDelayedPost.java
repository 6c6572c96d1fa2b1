/*
 * Runnable that, when run, posts a FocusOnStartRunnable built from itself to the stored handler,
 * so that work runs on the handler's thread.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsDelayedPost implements Runnable {
	final ChannelsActivity activity;
	final Handler handler;

	ChannelsDelayedPost(ChannelsActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		handler.post(new FocusOnStartRunnable(this));
	}
}
