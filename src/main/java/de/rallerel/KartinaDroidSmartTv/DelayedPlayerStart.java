/*
 * Runnable that, when run, creates a Handler and posts a MediaPlayerTask to it. The task carries
 * the activity, the player and the activity's current player source, and runs 300 ms later.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class DelayedPlayerStart implements Runnable
{
	final ChannelsActivity activity;
	final android.media.MediaPlayer mediaPlayer;

	DelayedPlayerStart(ChannelsActivity a, android.media.MediaPlayer p){
		activity = a;
		mediaPlayer = p;
	}

	public void run() {
		// new Handler() binds to the calling thread's Looper, so run must execute on a thread that
		// has one.
		final Handler h = new Handler();
		// The player source is read when run executes, not when this object is constructed.
		MediaPlayerTask task = new MediaPlayerTask(activity, 
				mediaPlayer, ChannelsActivity.getPlayerSource(activity));
		h.postDelayed(task, 300);
	}

}
