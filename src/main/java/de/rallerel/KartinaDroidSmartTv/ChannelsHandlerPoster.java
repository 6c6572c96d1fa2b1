package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsHandlerPoster implements Runnable
{
	final ChannelsActivity activity;
	final Handler handler;

	ChannelsHandlerPoster(ChannelsActivity ala, Handler ale)
	{
		activity = ala;
		handler = ale;
	}

	public void run()
	{
		handler.post(new ChannelsFocusRunnable(this));
	}
}
