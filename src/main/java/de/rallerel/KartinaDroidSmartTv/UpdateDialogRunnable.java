/*
 * Shows the update prompt for the login activity and must run on the UI thread, because it builds
 * and shows an AlertDialog. The message is the short update text, or the full text with details
 * filled in when details is non-empty. The Yes and No listeners both receive this runnable, so
 * they can read its version through getVersion.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;

class UpdateDialogRunnable implements Runnable {
	final LoginActivity activity;
	private String version = "";
	private String details = "";


	public UpdateDialogRunnable(LoginActivity activity, String version, String details)
	{
		this.activity = activity;
		this.version = version;
		this.details = details;
	}
	
	static String getVersion(UpdateDialogRunnable runnable)
	{
        return runnable.version;
    }
	
	public void run()
	{
		String description = this.activity.getResources().getString(R.string.update_description);
		
		// An empty details string keeps the short message; a null details throws here.
		if(!details.equals(""))
		{
			description = String.format(activity.getResources().getString(R.string.update_description_full), this.details);
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.icon).setTitle(R.string.update_info).setMessage(description).setPositiveButton(R.string.yes, new OpenUrlClickListener(this)).setNegativeButton(R.string.no, new SettingsIgnoreClickListener(this)).show();
        
	}
	
}
