/*
 * A TimerTask that closes the DialogHolder's current dialog, if one is set, and then cancels its
 * Timer so that no further tasks run on it.
 */
package de.rallerel.KartinaDroidSmartTv;

import java.util.Timer;
import java.util.TimerTask;

class VlcAudioTrackDismissTask extends TimerTask {
    final de.rallerel.KartinaDroidSmartTv.service.DialogHolder dialog;
    final Timer timer;
    final VlcAudioTrackDialog owner;

    VlcAudioTrackDismissTask(VlcAudioTrackDialog owner, de.rallerel.KartinaDroidSmartTv.service.DialogHolder dialog, Timer timer) {
        this.owner = owner;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
        }
        // Cancelled even when no dialog was present, so the timer ends after this single run.
        timer.cancel();
    }
}
