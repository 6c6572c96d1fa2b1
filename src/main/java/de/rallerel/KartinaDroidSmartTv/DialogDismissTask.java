package de.rallerel.KartinaDroidSmartTv;

import java.util.Timer;
import java.util.TimerTask;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

/**
 * A TimerTask class that dismisses a dialog and cancels its timer.
 * 
 *
 */
class DialogDismissTask extends TimerTask {

	final ChannelRetryCallback owner;
	final DialogHolder holder;
	final Timer timer;
	
	DialogDismissTask (ChannelRetryCallback callback, DialogHolder dialogHolder, Timer timer) {
		this.owner = callback;
		this.holder = dialogHolder;
		this.timer = timer;
	}
	
	/**
	 * Dismisses the dialog, if any, and cancels the timer.
	 * 
	 */
	@Override
	public void run() {
		if (this.holder.getDialog() != null) {
			this.holder.getDialog().dismiss();
		}
		this.timer.cancel();
	}
	
}
