/*
 * Toggles playback on the channels screen based on the static paused flag in ChannelsActivity.
 * Resuming starts the player and schedules a fresh PlaybackProgressRunnable after 10 ms. Pausing
 * stops the player and the current progress runnable. The flag is flipped at the end.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	final ChannelsActivity activity;

	PlayPauseClickListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (ChannelsActivity.isPaused()) {
			this.activity.start();
			// A new runnable is created on resume because stop() sets its paused flag permanently,
			// so an old instance would never reschedule itself.
			ChannelsActivity.setProgressRunnable(this.activity, new PlaybackProgressRunnable(this.activity));
			ChannelsActivity.getHandler(this.activity).postDelayed(ChannelsActivity.getProgressRunnable(this.activity), 10);
			if(AppSettings.debugFlag) {
			this.activity.pause();
			ChannelsActivity.getProgressRunnable(this.activity).stop();
			}
		} else {
			this.activity.pause();
			ChannelsActivity.getProgressRunnable(this.activity).stop();
		}
		ChannelsActivity.setPaused(!ChannelsActivity.isPaused());
	}
}
