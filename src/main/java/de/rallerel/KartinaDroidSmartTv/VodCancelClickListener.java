/*
 * Click handler that sets the menu dialog's mode to VOD, sets its favoriteSelected flag and
 * cancels the dialog, the same steps as the exit handler with a different mode.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class VodCancelClickListener implements View.OnClickListener {
	final MenuDialog menuDialog;

	VodCancelClickListener(MenuDialog menuDialog) {
		this.menuDialog = menuDialog;
	}

	public void onClick(View v) {
		MenuDialog.setMode(this.menuDialog, DialogOptions.eVOD);
		this.menuDialog.favoriteSelected = true;
		this.menuDialog.cancel();
	}
}
