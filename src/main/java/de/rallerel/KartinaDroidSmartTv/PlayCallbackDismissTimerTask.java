package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

import java.util.Timer;
import java.util.TimerTask;

class PlayCallbackDismissTimerTask extends TimerTask {
    final ChannelPlayCallback owner;
    final DialogHolder dialogHolder;
    final Timer timer;

    PlayCallbackDismissTimerTask(ChannelPlayCallback owner, DialogHolder dialogHolder, Timer timer)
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
