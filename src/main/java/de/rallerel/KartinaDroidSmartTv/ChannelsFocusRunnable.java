/*
 * Runnable that, when run, gives focus to the view ChannelsActivity.getFocusView returns for the
 * holder's activity.
 */
package de.rallerel.KartinaDroidSmartTv;

class ChannelsFocusRunnable implements Runnable {
	final ChannelsHandlerPoster holder;
	ChannelsFocusRunnable(final ChannelsHandlerPoster holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getFocusView(holder.activity).requestFocus();
		
	}

}
