/*
 * Focuses the channel list, makes sure the current channel has an EPG date recorded, and then
 * refreshes the EPG.
 */
package de.rallerel.KartinaDroidSmartTv;

import java.util.Date;

class ChannelsUpdateTask implements Runnable
{
	final ChannelsPostRunnable owner;

	ChannelsUpdateTask(ChannelsPostRunnable owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		ChannelsActivity.getChannelListView(owner.activity).requestFocus();
		if(null != ChannelsActivity.getCurrentChannel(owner.activity))
		{
			// getProgramStart is scaled by 1000 into milliseconds for Date, so 1000 becomes
			// 1,000,000.
			long currentTimestamp = ChannelsActivity.getCurrentChannel(owner.activity).getProgramStart() * 1000L;

			// An existing entry is left alone. A missing entry falls back to the current time when
			// the start is 0 or negative, and is stored in seconds after
			// AppSettings.truncateToDay.
			if (!ChannelsActivity.getEpgDates(owner.activity).containsKey(ChannelsActivity.getCurrentChannel(owner.activity).getChannelIndex()))
			{
				if (0 >= currentTimestamp)
				{
					currentTimestamp = System.currentTimeMillis();
				}

				long currentTime = AppSettings.truncateToDay(new Date(currentTimestamp)).getTime() / 1000L;
				ChannelsActivity.getEpgDates(owner.activity).put(ChannelsActivity.getCurrentChannel(owner.activity).getChannelIndex(), currentTime);
			}
		}

		owner.activity.refreshEpg();
		return;
	}
}
