/*
 * On click, sets the MenuDialog's mode to eInformation and its favoriteSelected flag, then cancels
 * it, so both are in place when the cancel callbacks run.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class InfoDialogOkListener implements View.OnClickListener
{
	final MenuDialog dialog;

	InfoDialogOkListener(MenuDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		MenuDialog.setMode(dialog, DialogOptions.eInformation);
		dialog.favoriteSelected = true;
		dialog.cancel();
	}
}
