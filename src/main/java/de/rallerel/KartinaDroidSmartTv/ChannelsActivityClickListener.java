package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ChannelsActivityClickListener implements View.OnClickListener
{
	final ChannelsActivity activity;

	ChannelsActivityClickListener(ChannelsActivity ala)
	{
		activity = ala;
	}

	public void onClick(View v)
	{
		return;
	}
}
