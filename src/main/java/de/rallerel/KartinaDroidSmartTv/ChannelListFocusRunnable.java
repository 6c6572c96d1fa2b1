/*
 * Runnable that gives input focus to the channel list view of the activity held by the poster that
 * created it.
 */
package de.rallerel.KartinaDroidSmartTv;

class ChannelListFocusRunnable implements Runnable {
	final ChannelListFocusPoster holder;

	ChannelListFocusRunnable(ChannelListFocusPoster h) {
		holder = h;
	}

	public void run() {
		ChannelsActivity.getChannelListView(holder.activity).requestFocus();
	}
}
