/*
 * When the groups dialog is cancelled, acts on its result only if isInitialized reports true:
 * eChannels selects the chosen group by number, eStartChannels shows the channel list, and other
 * types do nothing.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

import de.rallerel.KartinaDroidSmartTv.service.ChannelList;

class PlaybackCancelListener implements DialogInterface.OnCancelListener
{
	final ChannelsActivity activity;

	PlaybackCancelListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog)
	{
		if(ChannelsActivity.getGroupsDialog(activity).isInitialized())
		{
			switch(ChannelsActivity.getGroupsDialog(activity).getGroupType())
			{
				case eChannels:
					ChannelList currentChannelList = ChannelsActivity.getGroupsDialog(activity).getSelectedGroup();
					// A null selected group skips selectGroup; with debugFlag off, the method
					// returns here.
					if(null != currentChannelList)
					{
						activity.selectGroup(currentChannelList.getNumber());
					}

					if (!AppSettings.debugFlag)
					{
						return;
					}

				case eStartChannels:
					activity.showChannels();
					break;
			}
		}

		return;
	}
}
