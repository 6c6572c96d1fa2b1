/*
 * Gives input focus to the view held by its GroupsPostRunnable owner when run.
 */
package de.rallerel.KartinaDroidSmartTv;

class GroupsPostFocusRunnable implements Runnable
{
	final GroupsPostRunnable owner;

	GroupsPostFocusRunnable(GroupsPostRunnable owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.view.requestFocus();
	}
}
