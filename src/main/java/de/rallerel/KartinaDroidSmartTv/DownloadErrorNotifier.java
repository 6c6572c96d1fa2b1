package de.rallerel.KartinaDroidSmartTv;

import android.widget.Toast;

/**
 * Runnable class to show a warning when a download error occurred.
 *
 */
class DownloadErrorNotifier implements Runnable {

	
	final UpdateDownloadTask context;
	
	
	DownloadErrorNotifier(UpdateDownloadTask task) {
		this.context = task;
	}
	
	
	/**
	 * Runs the warning toast message.
	 * 
	 */
	@Override
	public void run() {
		int duration = Toast.LENGTH_LONG;
		String text = this.context.activity.getResources().getString(
				R.string.download_error);
		
		Toast.makeText(this.context.activity, text, duration).show();
	}

}
