/*
 * Exit-style dialog for the about screen; confirming it closes the AboutActivity it was built
 * with.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

class AboutDialog extends ExitDialogBuilder {
	final AboutActivity activity;

	AboutDialog(AboutActivity activity, Context context, int i) {
		super(context, i);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}

}
