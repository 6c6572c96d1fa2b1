/*
 * A deferred audio-track switch. When run, it asks AudioTrackHelper to select the track at
 * position on the MediaPlayer, passing LibVLC when the activity uses VLC and null otherwise.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;

import de.rallerel.KartinaDroidSmartTv.utils.AudioTrackHelper;

class MediaPlayerTask implements Runnable {
    final ChannelsActivity activity;
    private MediaPlayer player;
    private int position;

    MediaPlayerTask(ChannelsActivity activity, MediaPlayer player, int position) {
        this.activity = activity;
        this.player = player;
        this.position = position;
    }

    @Override
    public void run() {
        // Skipped once the activity reports the player as released, so a late run does not touch a
        // released player.
        if (!ChannelsActivity.isPlayerReleased(activity)) {
            AudioTrackHelper.getInstance().selectAudioTrack(player, ChannelsActivity.isUsingVlc(activity) ? ChannelsActivity.getLibVlc(activity) : null, position);
        }
    }
}
