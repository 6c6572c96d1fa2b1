package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class ChannelsCancelListener2 implements DialogInterface.OnCancelListener {
	final ChannelsActivity channelsActivity;
	private ChannelsActivity owner;
	
	public ChannelsCancelListener2(final ChannelsActivity selfReference, final ChannelsActivity owner) {
		channelsActivity = selfReference;
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		owner.setDialogCancelled(true);
		final VideoFileDialog videoFileDialog = (VideoFileDialog) dialog;
		if (videoFileDialog.isLoading()) {
			if (videoFileDialog.getCurrentItem() != null) {
				ChannelsActivity.setCurrentName(channelsActivity, "");
				if(ChannelsActivity.getCurrentChannel(channelsActivity) != null)
					ChannelsActivity.setCurrentName(channelsActivity, ChannelsActivity.getCurrentChannel(channelsActivity).getName());
				ChannelsActivity.getController(channelsActivity).handle(videoFileDialog.getCurrentItem().getUrl());
			}
		}
	}

}
