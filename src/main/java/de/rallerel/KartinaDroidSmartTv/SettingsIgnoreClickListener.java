package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class SettingsIgnoreClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable host;
	SettingsIgnoreClickListener(UpdateDialogRunnable host) {
		this.host = host;
	}
	
	 public void onClick(DialogInterface dialog, int id) {
	 }

}
