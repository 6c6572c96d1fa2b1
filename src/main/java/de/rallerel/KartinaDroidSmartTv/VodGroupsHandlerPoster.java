/*
 * Forwards a VodGroupsFocusRunnable to the given Handler, so it runs on the handler's thread
 * rather than on the thread that calls run.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class VodGroupsHandlerPoster implements Runnable
{
	final Handler handler;
	final VODGroupsListView view;

	VodGroupsHandlerPoster(VODGroupsListView view, Handler handler)
	{
		this.view = view;
		this.handler = handler;
	}

	public void run()
	{
		handler.post(new VodGroupsFocusRunnable(this));
	}
}
