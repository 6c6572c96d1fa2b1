/*
 * When run, posts a ListFocusRunnable wrapping this refresher onto the given handler, so that work
 * runs on the handler's thread and can reach the list view and handler through these fields.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ChannelsListRefresher implements Runnable
{
    final ChannelsListView view;
    final Handler handler;

    ChannelsListRefresher(ChannelsListView view, Handler handler)
    {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ListFocusRunnable(this));
    }
}
