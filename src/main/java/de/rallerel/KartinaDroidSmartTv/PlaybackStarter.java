package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Runnable class to start streaming after a short
 * delay.
 * 
 *
 */
class PlaybackStarter implements Runnable {

	final ChannelsActivity activity;
	final MediaPlayer player;
	final int playbackStartPosition;

	PlaybackStarter(ChannelsActivity activity, MediaPlayer player, int position) {
		this.activity = activity;
		this.player = player;
		this.playbackStartPosition = position;
	}

	/**
	 * Schedules the playback start 300 ms later.
	 * 
	 */
	@Override
	public void run() {
		Handler playbackHandler = new Handler();
		playbackHandler.postDelayed(new MediaPlayerTask(this.activity, this.player, this.playbackStartPosition), 300L);
	}

}
