/*
 * Font size dialog for a ChannelsActivity. A chosen size is saved to preferences at once, and when
 * a holder is given, a FontSizeRestartTask runs 300 ms later with the same text.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import java.util.Timer;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class MenuFontSizeDialog extends FontSizeDialog
{
	final ChannelsActivity activity;
	final String currentSize;

	MenuFontSizeDialog(ChannelsActivity activity, Context context, DialogHolder service, String currentSize)
	{
		super(context, service);
		this.activity = activity;
		this.currentSize = currentSize;
	}

	@Override
	public void onSizeSelected(DialogHolder service, String text)
	{
		if(null != service)
		{
			Timer dismissTimer = new Timer();
			dismissTimer.schedule(new FontSizeRestartTask(this, service, dismissTimer, text), 300);
		}
		// The size is saved whatever service is, so a null holder still stores it.
		AppSettings.setFontSizePref(activity, text);
	}
}
