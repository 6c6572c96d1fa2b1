/*
 * Runnable that requests focus for the activity's focus target, reached through the stored
 * ChannelsPlaybackPoster.
 */
package de.rallerel.KartinaDroidSmartTv;

class ViewFocusRunnable implements Runnable {
	final ChannelsPlaybackPoster poster;

	ViewFocusRunnable(ChannelsPlaybackPoster poster) {
		this.poster = poster;
	}

	public void run() {
		(ChannelsActivity.getFocusTarget(this.poster.activity)).requestFocus();
	}
}
