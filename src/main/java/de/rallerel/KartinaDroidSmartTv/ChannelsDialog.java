package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

class ChannelsDialog extends ExitDialogBuilder {
	final ChannelsActivity activity;

	ChannelsDialog(ChannelsActivity activity, Context context, int i) {
		super(context, i);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}

}
