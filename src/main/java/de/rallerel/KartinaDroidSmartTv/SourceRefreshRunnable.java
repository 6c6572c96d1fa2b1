/*
 * When run, posts a LoginFocusTask wrapping this object onto the given handler, so that task can
 * reach the groups dialog from the handler's thread.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class SourceRefreshRunnable implements Runnable {
    final GroupsDialog source;
    final Handler handler;


    SourceRefreshRunnable(GroupsDialog source, Handler handler)
    {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.post(new LoginFocusTask(this));
    }
}
