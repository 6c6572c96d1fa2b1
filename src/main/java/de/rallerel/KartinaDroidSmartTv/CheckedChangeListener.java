/*
 * Check-change listener bound to a ChannelsActivity. Its callback is empty, so toggling the box
 * does nothing through this listener.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ChannelsActivity activity;
	
	CheckedChangeListener(ChannelsActivity h){
		activity = h;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
