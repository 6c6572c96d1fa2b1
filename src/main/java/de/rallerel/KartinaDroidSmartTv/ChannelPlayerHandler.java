package de.rallerel.KartinaDroidSmartTv;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

// Hands a MediaPlayer delivered with message type 1 to the activity while it is still expected
class ChannelPlayerHandler implements Handler.Callback {

    final ChannelsActivity activity;

    ChannelPlayerHandler(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        switch (message.what) {
            case 1:
                // Player delivered; only used while the activity is waiting for one
                MediaPlayer player = (MediaPlayer) message.obj;
                if (player != null && ChannelsActivity.isPlayerPending(activity)) {
                    ChannelsActivity.setPlayerPending(activity, false); // reset flag
                    ChannelsActivity.startPlayer(activity, player);
                }
                handled = true;
                break;
        }
        return handled;
    }
}
