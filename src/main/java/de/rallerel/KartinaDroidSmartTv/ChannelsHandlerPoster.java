/*
 * Forwards a ChannelsFocusRunnable to the given Handler, so that runnable executes on the
 * handler's thread rather than on the thread that calls run.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsHandlerPoster implements Runnable
{
	final ChannelsActivity activity;
	final Handler handler;

	ChannelsHandlerPoster(ChannelsActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public void run()
	{
		handler.post(new ChannelsFocusRunnable(this));
	}
}
