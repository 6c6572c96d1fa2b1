package de.rallerel.KartinaDroidSmartTv;

class ChannelsRefreshRunnable implements Runnable
{
	final DismissTimerTask4 task;

	ChannelsRefreshRunnable(DismissTimerTask4 timerTask)
	{
		task = timerTask;
	}

	@Override
	public void run()
	{
		ChannelsActivity.refreshChannels(task.owner.activity, task.requestId, true);
	}
}
