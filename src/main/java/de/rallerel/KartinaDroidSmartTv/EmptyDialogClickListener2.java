package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

	final ChannelsActivity activity;
	
	EmptyDialogClickListener2(ChannelsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Do nothing intentionally - just a hook to cancel the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

	}

}
