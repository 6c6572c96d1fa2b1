package de.rallerel.KartinaDroidSmartTv;

class FocusRequestTask2 implements Runnable
{
	final GroupsPostRunnable owner;

	FocusRequestTask2(GroupsPostRunnable ala)
	{
		owner = ala;
	}

	public void run()
	{
		owner.view.requestFocus();
	}
}
