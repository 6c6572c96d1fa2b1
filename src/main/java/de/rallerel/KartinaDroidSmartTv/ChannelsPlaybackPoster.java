package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsPlaybackPoster implements Runnable
{
	final ChannelsActivity activity;
	final Handler handler;

	ChannelsPlaybackPoster(ChannelsActivity ala, Handler ale)
	{
		activity = ala;
		handler = ale;
	}

	public void run()
	{
		handler.post(new ViewFocusRunnable(this));
	}
}
