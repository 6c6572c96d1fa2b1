/*
 * Audio-track dialog for the VLC path. It schedules dismissal 200 ms later through a
 * VlcAudioTrackDismissTask on a new Timer and always resets the activity's track to -1. For a
 * chosen track it then stores the track and restarts playback of the current URL, discarding any
 * exception from those two calls.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import java.util.Timer;

import org.videolan.libvlc.LibVLC;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class VlcAudioTrackDialog extends AudioTrackDialog
{
	VlcAudioTrackDialog(ChannelsActivity a, Context c, 
			final android.media.MediaPlayer p,
			final LibVLC l, int e, DialogHolder h){
		super(c, p, l, e, h);
		activity = a;
	}

	final ChannelsActivity activity;

	@Override
	public void onTrackSelected(DialogHolder h, int trackId) {
		// Without a holder there is no dialog to dismiss, so no timer is created.
		if (h != null) {
			final Timer timer = new Timer();
			final VlcAudioTrackDismissTask dismisser = new VlcAudioTrackDismissTask(this, h, timer);
			timer.schedule(dismisser, 200);
		}
		// The track is reset first, so choosing -1 leaves it at -1 and does not restart playback.
		ChannelsActivity.setAudioTrack(activity, -1);
		if (trackId != -1) {
			try {
				ChannelsActivity.setAudioTrack(activity, trackId);
				ChannelsActivity.restartPlayback(activity, ChannelsActivity.getPlaybackUrl(activity));
			} catch (Exception ee) {
			}
		}
	}

}
