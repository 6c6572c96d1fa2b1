/*
 * View click listener tied to a ChannelsActivity; its onClick returns without acting on the view
 * or the activity.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ChannelsActivityClickListener implements View.OnClickListener
{
	final ChannelsActivity activity;

	ChannelsActivityClickListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		return;
	}
}
