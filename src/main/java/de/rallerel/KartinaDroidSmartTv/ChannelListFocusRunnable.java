package de.rallerel.KartinaDroidSmartTv;

class ChannelListFocusRunnable implements Runnable {
	final ChannelsPostRunnable2 holder;

	ChannelListFocusRunnable(ChannelsPostRunnable2 h) {
		holder = h;
	}

	public void run() {
		ChannelsActivity.getChannelListView(holder.activity).requestFocus();
	}
}
