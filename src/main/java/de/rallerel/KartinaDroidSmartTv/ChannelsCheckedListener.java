/*
 * Checked-state listener holding a ChannelsActivity; onCheckedChanged takes no action for any
 * change, so toggling the button does nothing here.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.CompoundButton;

class ChannelsCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ChannelsActivity activity;
	ChannelsCheckedListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}

}
