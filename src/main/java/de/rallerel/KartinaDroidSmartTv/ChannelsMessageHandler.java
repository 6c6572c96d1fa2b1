/*
 * Handler callback for a ChannelsActivity that reacts only to message code 1, by restarting
 * playback from a fresh state. Other codes return false, so the Handler treats them as unhandled.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;
import android.os.Message;

class ChannelsMessageHandler implements Handler.Callback
{
	final ChannelsActivity activity;

	ChannelsMessageHandler(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public boolean handleMessage(Message msg)
	{
		boolean result = false;
		switch (msg.what)
		{
			case 1:
				ChannelsActivity.setBuffering(activity, false);

				// The refresh runnable may be null; it is posted 1000 ms later only when it is
				// set.
				if (null != ChannelsActivity.getRefreshRunnable(activity))
				{
					ChannelsActivity.getHandler(activity).postDelayed(ChannelsActivity.getRefreshRunnable(activity), 1000);
				}

				// Start time is restored from the last start, playback time and retry count are
				// reset to 0, and only then does playback start.
				ChannelsActivity.setStartTime(activity, ChannelsActivity.getLastStartTime(activity));
				ChannelsActivity.setPlaybackTime(activity, 0L);
				ChannelsActivity.setRetryCount(activity, 0);
				ChannelsActivity.startPlayback(activity);

				result = true;
				break;

			default:
				break;
		}

		return(result);
	}
}
