/*
 * When run, posts an EpgFocusRunnable wrapping itself to the stored Handler, so that task later
 * runs on the handler's thread with access to the view.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class EpgPostRunnable implements Runnable
{
	final EPGListView view;
	final Handler handler;

	EpgPostRunnable(EPGListView view, Handler handler)
	{
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.post(new EpgFocusRunnable(this));
	}
}
