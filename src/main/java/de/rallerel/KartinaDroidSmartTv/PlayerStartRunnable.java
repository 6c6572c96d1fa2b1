/*
 * When run, creates a Handler on the current thread's Looper and posts a MediaPlayerTask for the
 * given activity, player and channel index 300 ms later. It must therefore run on a thread that
 * has a Looper.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerStartRunnable implements Runnable {
	final ChannelsActivity activity;
	final MediaPlayer player;
	final int channelIndex;

	PlayerStartRunnable(ChannelsActivity activity, MediaPlayer player, int channelIndex)
	{
		this.activity = activity;
		this.player = player;
		this.channelIndex = channelIndex;
	}

	@Override
	public void run()
	{
		Handler mediaPlayerHandler = new Handler();

		mediaPlayerHandler.postDelayed(new MediaPlayerTask(activity, player, channelIndex), 300);
	}
}
