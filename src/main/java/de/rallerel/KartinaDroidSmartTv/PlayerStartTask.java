/*
 * Schedules a MediaPlayerTask for the activity's video view 300 ms after run is called.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerStartTask implements Runnable
{
	final ChannelsActivity activity;
	final MediaPlayer player;

	PlayerStartTask(ChannelsActivity activity, MediaPlayer player)
	{
		this.activity = activity;
		this.player = player;
	}

	public void run()
	{
		// new Handler() binds to the Looper of the thread running run, so that thread needs a
		// Looper, and the task later runs on that thread.
		Handler videoViewHandler = new Handler();
		videoViewHandler.postDelayed(new MediaPlayerTask(activity, player, ChannelsActivity.getVideoView(activity)), 300);
	}
}
