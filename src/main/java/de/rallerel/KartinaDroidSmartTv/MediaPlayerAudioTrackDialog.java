/*
 * Audio track dialog for a ChannelsActivity that, on a choice, schedules its own dismissal 200 ms
 * later and switches the activity's player to the selected track.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Timer;

import org.videolan.libvlc.LibVLC;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class MediaPlayerAudioTrackDialog extends AudioTrackDialog
{
	final ChannelsActivity activity;

	MediaPlayerAudioTrackDialog(ChannelsActivity activity,
						Context context, MediaPlayer player, LibVLC service,
						int dialogOption, DialogHolder holder)
	{
		super(context, player, service, dialogOption, holder);
		this.activity = activity;
	}

	@Override public void onTrackSelected(DialogHolder holder, int selectedTrack)
	{
		if(null != holder)
		{
			Timer dismissTimer = new Timer();
			dismissTimer.schedule(new MediaPlayerAudioTrackDismissTask(this, holder, dismissTimer), 200);
		}

		// -1 stands for no track and skips the switch. After a switch, playback time is applied
		// again with its current value.
		if (-1 != selectedTrack)
		{
			try
			{
				ChannelsActivity.selectAudioTrack(activity, ChannelsActivity.getMediaPlayer(activity), selectedTrack);
				ChannelsActivity.setPlaybackTime(activity, ChannelsActivity.getPlaybackTime(activity));
			}
			catch (Exception ex)
			{
				// A failure in either call is logged by its message only and goes no further.
				DebugLog.error(ex.getMessage());
			}
		}

		return;
	}
}
