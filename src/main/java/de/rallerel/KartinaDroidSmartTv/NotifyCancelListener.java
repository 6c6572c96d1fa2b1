/*
 * When the reminder dialog is cancelled, clears the activity's notifyDialogShown flag and, if the
 * dialog was confirmed, adds a reminder for the current channel through KartinaService.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

class NotifyCancelListener implements DialogInterface.OnCancelListener
{
	final ChannelsActivity activity;

	NotifyCancelListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog)
	{
		activity.notifyDialogShown = false;
		if (ChannelsActivity.getNotifyDialog(activity).isConfirmed())
		{
			// Uses the time at index 0. No reminder is added without a current channel; the
			// reminder gets the channel index, that time, the subtitle and an empty string.
			long currentStartTime = ChannelsActivity.getNotifyDialog(activity).getSelectedTime(0);
			if(null != ChannelsActivity.getCurrentChannel(activity))
			{
				KartinaService.getInstance().addReminder(ChannelsActivity.getCurrentChannel(activity).getChannelIndex(), currentStartTime, ChannelsActivity.getCurrentChannel(activity).getSubtitle(), "");
			}
		}

		return;
	}
}
