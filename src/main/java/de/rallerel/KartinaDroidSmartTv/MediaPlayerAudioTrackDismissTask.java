/*
 * A timer task that runs on the Timer's own thread. If dialogHolder holds a dialog at that moment,
 * the task closes it. It then cancels its timer, so no further tasks from that timer run. The
 * owner reference is stored but never read here.
 */
package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

import java.util.Timer;
import java.util.TimerTask;

class MediaPlayerAudioTrackDismissTask extends TimerTask {
    final MediaPlayerAudioTrackDialog owner;
    final DialogHolder dialogHolder;
    final Timer timer;

    MediaPlayerAudioTrackDismissTask(MediaPlayerAudioTrackDialog owner, DialogHolder dialogHolder, Timer timer)
    {
        this.owner = owner;
        this.dialogHolder = dialogHolder;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (this.dialogHolder.getDialog() != null){
            this.dialogHolder.getDialog().dismiss();
        }

        this.timer.cancel();
    }
}
