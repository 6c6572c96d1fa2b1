/*
 * When run, moves input focus to the channel list of the activity held by the wrapped
 * HandlerPostRunnable.
 */
package de.rallerel.KartinaDroidSmartTv;

class FocusChannelsRunnable implements Runnable
{
	final HandlerPostRunnable bhandler;

	FocusChannelsRunnable(HandlerPostRunnable postRunnable)
	{
		bhandler = postRunnable;
	}

	@Override
	public void run()
	{
		ChannelsActivity.getChannelsList(bhandler.activity).requestFocus();
	}
}
