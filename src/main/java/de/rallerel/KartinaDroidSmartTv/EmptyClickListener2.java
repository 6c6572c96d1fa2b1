/*
 * A click listener that takes no action; the activity passed in is only stored.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

	final ChannelsActivity activity;
	
	EmptyClickListener2(ChannelsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Do nothing intentionally.
	 */
	@Override
	public void onClick(View v) {

	}

}
