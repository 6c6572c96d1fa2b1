package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

/**
 * Swipes on the main screen: down refreshes, up updates, right shows the lists and left hides them.
 *
 */
abstract class ActivityDialogBase {

	final ChannelsActivity activity;
	final Context context;

	ActivityDialogBase(ChannelsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public abstract void onRefresh();

	public abstract void onShown();

	public abstract void onUpdate();

	public abstract void onHidden();

	void onSwipeDown() {
		onRefresh();
	}

	void onSwipeUp() {
		onUpdate();
	}

	/**
	 * The panels are shown and the channel list focused before onShown runs, so the hook sees the
	 * lists already on screen.
	 */
	void onSwipeRight() {
		activity.showChannels();
		onShown();
	}

	/**
	 * Fullscreen is entered and the panels hidden before onHidden runs.
	 */
	void onSwipeLeft() {
		ChannelsActivity.hidePanels(activity);
		onHidden();
	}
}
