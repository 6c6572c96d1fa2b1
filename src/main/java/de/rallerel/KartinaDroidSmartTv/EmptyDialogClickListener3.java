/*
 * Dialog button listener that keeps a ChannelsActivity reference and ignores clicks on any button.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
	final ChannelsActivity activity;

	EmptyDialogClickListener3(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
