package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

	final ChannelsActivity activity;
	
	EmptyDialogListener(ChannelsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Do nothing intentionally - just a hook to cancel the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

	}

}
