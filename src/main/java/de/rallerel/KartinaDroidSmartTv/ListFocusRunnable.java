/*
 * Runnable that focuses the refresher's channel list view and then notifies the owning activity
 * through onListFocused.
 */
package de.rallerel.KartinaDroidSmartTv;

class ListFocusRunnable implements Runnable {

	final ChannelsListRefresher holder;

	ListFocusRunnable(ChannelsListRefresher holder) {
		this.holder = holder;
	}

	public void run() {
		holder.view.requestFocus();
		(ChannelsListView.getActivity(holder.view)).onListFocused();
	}
}
