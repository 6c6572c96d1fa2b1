/*
 * When run, posts an ActivityFocusRunnable built from this task onto the given Handler, so that
 * work happens in a later pass of that Handler's queue.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class PostingTask implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    PostingTask(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ActivityFocusRunnable(this));
    }
}
