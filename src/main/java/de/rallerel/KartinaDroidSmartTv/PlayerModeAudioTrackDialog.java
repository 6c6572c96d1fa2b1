/*
 * Audio-track dialog whose selection handling depends on the activity's playerMode. It schedules
 * its own dismissal 200 ms later. In mode 3 it resets the stored track. For any track other than
 * -1, it replays the archive URL with that track in modes 1 and 2, or stores the track in mode 3,
 * and then restarts playback of the current URL. Exceptions from these calls are printed and
 * otherwise swallowed.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import java.util.Timer;

import org.videolan.libvlc.LibVLC;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class PlayerModeAudioTrackDialog extends AudioTrackDialog
{
	PlayerModeAudioTrackDialog(ChannelsActivity a, Context c, 
			final android.media.MediaPlayer p,
			final LibVLC l, int e, DialogHolder h){
		super(c, p, l, e, h);
		activity = a;
	}

	final ChannelsActivity activity;

	@Override
	public void onTrackSelected(DialogHolder h, int trackId) {
		if (h != null) {
			final Timer timer = new Timer();
			final PlayerModeAudioTrackDismissTask dismisser = new PlayerModeAudioTrackDismissTask(this, h, timer);
			timer.schedule(dismisser, 200);
		}

		// Mode 3 first clears the track to -1, so choosing -1 in that mode leaves no track stored.
		switch (activity.playerMode) {
		case 3:
			ChannelsActivity.setAudioTrack(activity, -1);
			break;
		default:
			break;
		}

		// -1 means no track was chosen, so nothing is replayed or restarted.
		if (trackId != -1) {
			try {
				switch (activity.playerMode) {
				case 1:
				case 2:
					ChannelsActivity.playWithAudioTrack(activity, ChannelsActivity.getArchiveUrl(activity), trackId);
					break;
				case 3:
					ChannelsActivity.setAudioTrack(activity, trackId);
					if (AppSettings.debugFlag)
						ChannelsActivity.playWithAudioTrack(activity, ChannelsActivity.getArchiveUrl(activity), trackId);
					break;
				default:
					break;
				}

				// The restart runs for every chosen track in every mode, including modes with no
				// track-specific call above.
				ChannelsActivity.restartPlayback(activity, ChannelsActivity.getPlaybackUrl(activity));
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

}
