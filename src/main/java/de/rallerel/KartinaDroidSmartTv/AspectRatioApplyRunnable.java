/*
 * Runs on the UI thread once the aspect ratio timer fires, applying the ratio its task holds to
 * the task's activity.
 */
package de.rallerel.KartinaDroidSmartTv;

class AspectRatioApplyRunnable implements Runnable
{
	final AspectRatioDismissTask task;

	AspectRatioApplyRunnable(AspectRatioDismissTask timerTask)
	{
		task = timerTask;
	}

	@Override
	public void run()
	{
		ChannelsActivity.applyAspectRatio(task.owner.activity, task.ratio, true);
	}
}
