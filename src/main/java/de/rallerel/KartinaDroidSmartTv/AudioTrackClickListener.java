/*
 * Click handler that sets the menu dialog's mode to audio track and marks a selection before
 * cancelling the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class AudioTrackClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	AudioTrackClickListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MenuDialog.setMode(dialog, DialogOptions.eAudioTrack);
		dialog.favoriteSelected = true;
		dialog.cancel();
	}
}
