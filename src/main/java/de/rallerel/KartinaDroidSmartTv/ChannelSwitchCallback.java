package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import java.util.Timer;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class ChannelSwitchCallback extends FontSizeDialog
{
	final ChannelsActivity activity;
	final String label;

	ChannelSwitchCallback(ChannelsActivity activity, Context context, DialogHolder service, String title)
	{
		super(context, service);
		this.activity = activity;
		label = title;
	}

	@Override
	public void onSizeSelected(DialogHolder service, String text)
	{
		if(null != service)
		{
			Timer dismissTimer = new Timer();
			dismissTimer.schedule(new RestartActivityTask(this, service, dismissTimer, text), 300);
		}
		AppSettings.setSearchString(activity, text);
	}
}
