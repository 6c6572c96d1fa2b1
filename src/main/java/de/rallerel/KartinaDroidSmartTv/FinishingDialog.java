/*
 * A dialog builder whose confirm action finishes the activity held by the owning
 * ChannelsCancelListener.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

class FinishingDialog extends ExitDialogBuilder
{
	final ChannelsCancelListener owner;

	FinishingDialog(ChannelsCancelListener owner, Context context, int i)
	{
		super(context, i);
		this.owner = owner;
	}

	@Override
	public void onConfirm()
	{
		owner.activity.finish();
	}
}
