package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dismisses the loading dialog, stops the timer and refreshes the channels on the UI thread.
 * 
 */
class ChannelSelectDismissTimerTask extends TimerTask
{
	final ChannelSelectTask owner;
	final DialogHolder loader;
	final Timer timer;
	final int requestId;

	ChannelSelectDismissTimerTask(ChannelSelectTask selectTask, DialogHolder dialogHolder, Timer timer, int i)
	{
		owner = selectTask;
		loader = dialogHolder;
		this.timer = timer;
		requestId = i;
	}

	@Override
	public void run()
	{
		if(loader.getDialog() != null)
			loader.getDialog().dismiss();
		timer.cancel();
		owner.activity.runOnUiThread(new ChannelsRefreshRunnable(this));
	}
}
