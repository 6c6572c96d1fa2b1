/*
 * Timer task that dismisses the dialog held by the DialogHolder, if one is present, and then
 * cancels its own Timer, so that timer runs no further tasks after this one.
 */
package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

import java.util.Timer;
import java.util.TimerTask;

class PlayerModeAudioTrackDismissTask extends TimerTask {
	final Timer timer;
	final PlayerModeAudioTrackDialog dialogHost;
	
	final de.rallerel.KartinaDroidSmartTv.service.DialogHolder dialogProvider;
	PlayerModeAudioTrackDismissTask(final PlayerModeAudioTrackDialog dialogHost, final DialogHolder dialogProvider, final Timer timer) {
		this.dialogHost = dialogHost;
		this.dialogProvider = dialogProvider;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		if(this.dialogProvider.getDialog() != null)
			this.dialogProvider.getDialog().dismiss();
		
		this.timer.cancel();
	}

}
