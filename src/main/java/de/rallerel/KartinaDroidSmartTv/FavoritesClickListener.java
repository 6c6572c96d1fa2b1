/*
 * Handles a click on the menu's favorites button. It switches the menu dialog to favorites mode
 * and sets favoriteSelected before cancelling, so both values are already in place when the dialog
 * closes.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	FavoritesClickListener(MenuDialog d){
		dialog = d;
	}

	public void onClick(View v) {
		MenuDialog.setMode(dialog, DialogOptions.eFavorites);
		dialog.favoriteSelected = true;
		dialog.cancel();
	}

}
