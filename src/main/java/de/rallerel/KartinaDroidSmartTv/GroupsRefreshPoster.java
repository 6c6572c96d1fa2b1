package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

/**
 * Runnable class to post a focus runnable to the
 * GroupsListView.
 *
 */
class GroupsRefreshPoster implements Runnable {

	final GroupsListView view;
	final Handler handler;
	
	GroupsRefreshPoster(GroupsListView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	/**
	 * Runs the poster to request focus for the group's list view.
	 * 
	 */
	@Override
	public void run() {
		this.handler.post(new FocusRunnable(this));
	}

}
