package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dismisses the aspect ratio dialog, stops the timer and applies the ratio on the UI thread.
 * 
 */
class AspectRatioDismissTask extends TimerTask
{
	final MenuAspectRatioDialog owner;
	final DialogHolder loader;
	final Timer timer;
	final int ratio;

	AspectRatioDismissTask(MenuAspectRatioDialog dialog, DialogHolder dialogHolder, Timer timer, int ratio)
	{
		owner = dialog;
		loader = dialogHolder;
		this.timer = timer;
		this.ratio = ratio;
	}

	@Override
	public void run()
	{
		// A holder with no dialog is skipped. The timer is still cancelled and the ratio still
		// applied.
		if(loader.getDialog() != null)
			loader.getDialog().dismiss();
		// Cancelling stops further runs of this timer. The current run still finishes the lines
		// below.
		timer.cancel();
		// A TimerTask runs on the timer's own thread, so the view work is handed to the UI thread.
		owner.activity.runOnUiThread(new AspectRatioApplyRunnable(this));
	}
}
