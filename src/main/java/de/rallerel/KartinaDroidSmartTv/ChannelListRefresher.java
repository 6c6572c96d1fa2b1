/*
 * Runnable that, when run, posts a ChannelListRefreshTask wrapping itself to the stored handler,
 * so the refresh runs on that handler's thread with access to the list view.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

// Posts a ChannelListRefreshTask to the given handler
class ChannelListRefresher implements Runnable {

    final ChannelsListView listView;
    final Handler handler;

    ChannelListRefresher(ChannelsListView listView, Handler handler) {
        this.listView = listView;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ChannelListRefreshTask(this));
    }
}
