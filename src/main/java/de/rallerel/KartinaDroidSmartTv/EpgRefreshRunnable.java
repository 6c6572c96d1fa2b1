/*
 * When run, posts a FocusRequestRunnable wrapping this object onto the given handler, so it can
 * reach the EPG list view from the handler's thread.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class EpgRefreshRunnable implements Runnable {
	final EPGListView epgView;
    final Handler handler;


	EpgRefreshRunnable(EPGListView view, Handler handler)
	{
		this.epgView = view;
        this.handler = handler;
	}
	
	@Override
	public void run()
	{
		handler.post(new FocusRequestRunnable(this));
	}
}
