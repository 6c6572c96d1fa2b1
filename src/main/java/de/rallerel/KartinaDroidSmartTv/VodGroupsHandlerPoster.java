package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class VodGroupsHandlerPoster implements Runnable
{
	final Handler handler;
	final VODGroupsListView view;

	VodGroupsHandlerPoster(VODGroupsListView ala, Handler ale)
	{
		view = ala;
		handler = ale;
	}

	public void run()
	{
		handler.post(new FocusRunnable2(this));
	}
}
