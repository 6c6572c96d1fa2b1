/*
 * Dialog button listener tied to a ChannelsActivity; its onClick returns without acting on the
 * dialog or the activity.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final ChannelsActivity activity;

	DialogDismissListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		return;
	}
}
