/*
 * Forwards a ViewFocusRunnable to the given Handler, so it runs on the handler's thread rather
 * than on the thread that calls run.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsPlaybackPoster implements Runnable
{
	final ChannelsActivity activity;
	final Handler handler;

	ChannelsPlaybackPoster(ChannelsActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public void run()
	{
		handler.post(new ViewFocusRunnable(this));
	}
}
