/*
 * Dialog button listener that parses the update runnable's getVersion value as a URL and starts an
 * UpdateDownloadTask with it on the runnable's activity. A malformed URL only prints a stack
 * trace, and nothing is downloaded.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

import java.net.MalformedURLException;
import java.net.URL;

class OpenUrlClickListener implements DialogInterface.OnClickListener
{
	final UpdateDialogRunnable info;

	OpenUrlClickListener(UpdateDialogRunnable runnable)
	{
		this.info = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		URL url = null;
		try {
			url = new URL(UpdateDialogRunnable.getVersion(info));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url != null) {
			new UpdateDownloadTask(info.activity, null).execute(new URL[] { url });
		}
	}
}
