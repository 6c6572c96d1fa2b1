/*
 * Runnable that, when run, schedules a MediaPlayerTask for the given player and index 300 ms
 * later.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;
import android.os.Handler;

// Posts a MediaPlayerTask after a 300 ms delay
class DelayedPlayerStartAtPosition implements Runnable {

    final ChannelsActivity activity;
    final MediaPlayer player;
    final int index;

    DelayedPlayerStartAtPosition(ChannelsActivity activity, MediaPlayer player, int index) {
        this.activity = activity;
        this.player = player;
        this.index = index;
    }

    @Override
    public void run() {
        // The no-argument Handler binds to the calling thread's Looper, so run must be called on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new MediaPlayerTask(activity, player, index), 300L);
    }
}
