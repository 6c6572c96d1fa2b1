/*
 * Dialog click listener holding a ChannelsActivity; onClick takes no action for any button or id.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class ChannelsIgnoreClickListener implements DialogInterface.OnClickListener {
	
	final ChannelsActivity activity;
	ChannelsIgnoreClickListener(ChannelsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {}

}
