/*
 * Calls the channels activity's static onControlFocusLost whenever the watched view loses focus;
 * gaining focus does nothing.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ChannelsFocusListener implements View.OnFocusChangeListener
{

	final ChannelsActivity activity;

	ChannelsFocusListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus) {
			ChannelsActivity.onControlFocusLost(activity);
		}
	}
}
