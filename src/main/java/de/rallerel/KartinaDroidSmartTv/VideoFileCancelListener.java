/*
 * Handles cancelling a VideoFileDialog by marking the owner's dialog as cancelled. If an item was
 * still loading, the current name is reset to the current channel's name, or left empty without a
 * channel, and the item's URL goes to the activity's controller.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class VideoFileCancelListener implements DialogInterface.OnCancelListener {
	final ChannelsActivity channelsActivity;
	private ChannelsActivity owner;
	
	public VideoFileCancelListener(final ChannelsActivity channelsActivity, final ChannelsActivity owner) {
		this.channelsActivity = channelsActivity;
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		owner.setDialogCancelled(true);
		// The cast throws ClassCastException if this listener is attached to any other dialog
		// type.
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
