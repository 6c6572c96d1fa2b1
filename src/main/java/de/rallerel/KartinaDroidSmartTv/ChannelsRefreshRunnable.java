package de.rallerel.KartinaDroidSmartTv;

class ChannelsRefreshRunnable implements Runnable
{
	final ChannelSelectDismissTimerTask task;

	ChannelsRefreshRunnable(ChannelSelectDismissTimerTask timerTask)
	{
		task = timerTask;
	}

	@Override
	public void run()
	{
		ChannelsActivity.refreshChannels(task.owner.activity, task.requestId, true);
	}
}
