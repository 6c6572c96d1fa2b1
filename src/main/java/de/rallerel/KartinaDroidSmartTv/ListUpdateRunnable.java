package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class ListUpdateRunnable implements Runnable
{
	final Handler handler;
	final MenuDialog owner;

	ListUpdateRunnable(MenuDialog menuDialog, Handler handler)
	{
		owner = menuDialog;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.post(new OptionsFocusTask(this));
	}
}
