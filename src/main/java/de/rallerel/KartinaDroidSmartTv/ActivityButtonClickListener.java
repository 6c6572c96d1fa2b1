package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

/**
 * Listener class to handle clicks on the main activity's
 * visible control buttons.
 * 
 *
 */
class ActivityButtonClickListener implements View.OnClickListener {

	final ChannelsActivity activity;
	
	ActivityButtonClickListener(ChannelsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Passes the button click on to the "ChannelsActivity#buttonClick()"
	 * method.
	 * 
	 * @see ChannelsActivity#buttonClick()
	 */
	@Override
	public void onClick(View v) {
		this.activity.buttonClick();
	}

}
