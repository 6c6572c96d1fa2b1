/*
 * Posts a new ChannelsUpdateTask, built around this runnable, to the stored Handler each time run
 * is called, so the task runs on the thread that owns that Handler.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsPostRunnable implements Runnable {

	final ChannelsActivity activity;
	final Handler handler;

	/**
	 * Constructor
	 * @param activity
	 */
	ChannelsPostRunnable(ChannelsActivity activity, Handler h) {
		this.activity = activity;
		this.handler = h;
	}

	@Override
    public void run() {
        handler.post(new ChannelsUpdateTask(this));
    }
}
