/*
 * When run, posts a GroupsPostFocusRunnable wrapping itself to the stored Handler, deferring that
 * work to the handler's thread.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

class GroupsPostRunnable implements Runnable
{
	final GroupsListView view;
	final Handler handler;

	GroupsPostRunnable(GroupsListView view, Handler handler)
	{
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.post(new GroupsPostFocusRunnable(this));
	}
}
