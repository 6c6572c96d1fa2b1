/*
 * Exit confirmation dialog for the channels screen; confirming finishes the ChannelsActivity it
 * was built with.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

class ChannelsExitDialog extends ExitDialogBuilder {
	final ChannelsActivity activity;

	ChannelsExitDialog(ChannelsActivity activity, Context context, int titleId) {
		super(context, titleId);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}

}
