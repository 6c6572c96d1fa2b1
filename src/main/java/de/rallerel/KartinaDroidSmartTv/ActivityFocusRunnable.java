/*
 * Runnable that moves input focus to the view that ChannelsActivity.getFocusView returns for the
 * holder's activity.
 */
package de.rallerel.KartinaDroidSmartTv;

class ActivityFocusRunnable implements Runnable {
	final PostingTask holder;

	ActivityFocusRunnable(PostingTask h) {
		holder = h;
	}

	public void run() {
		ChannelsActivity.getFocusView(holder.activity).requestFocus();
	}
}
