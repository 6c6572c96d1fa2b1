/*
 * Moves focus to the owner's channel list, then asks the activity that owns that list to refresh
 * its EPG.
 */
package de.rallerel.KartinaDroidSmartTv;

class ChannelListRefreshTask implements Runnable
{
	final ChannelListRefresher owner;

	ChannelListRefreshTask(ChannelListRefresher owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.listView.requestFocus();
		ChannelsListView.getActivity(owner.listView).refreshEpg();
	}
}
