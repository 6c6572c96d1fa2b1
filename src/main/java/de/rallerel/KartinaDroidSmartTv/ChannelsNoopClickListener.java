/*
 * Dialog click listener built with a ChannelsActivity whose onClick does nothing, whichever button
 * is pressed.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class ChannelsNoopClickListener implements DialogInterface.OnClickListener {
	
	final ChannelsActivity activity;
	ChannelsNoopClickListener(ChannelsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {}

}
