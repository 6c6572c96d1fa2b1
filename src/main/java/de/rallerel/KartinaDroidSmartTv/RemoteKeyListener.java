/*
 * Maps remote-control keys to actions in the archive rewind dialog. Only ACTION_DOWN events are
 * handled. Left and minus step back by one, and right and equals step forward by one. Confirm and
 * play close the dialog to seek, but only if the saved position is a recent timestamp.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * OnKeyListener implementation to handle RC interactions with the 
 * archive picker dialog.
 */
class RemoteKeyListener implements View.OnKeyListener {

	final RewindDialog owner;
	
	RemoteKeyListener(RewindDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_MINUS:
					RewindDialog.seekBy(owner, -1);
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_EQUALS:
					RewindDialog.seekBy(owner, 1);
					return true;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					long rewindTime = owner.getSavedPosition(0);
					// On success, seeking is set to true before cancel(), so dismissal logic can
					// tell a confirmed seek from a plain close.
					if (AppSettings.isRecentTimestamp(rewindTime)) {
						this.owner.seeking = true;
						this.owner.cancel();
						return true;
					} else {
						this.owner.seeking = false;
						String errorString = RewindDialog
							.getActivity(this.owner).getResources()
							.getString(R.string.no_archive);
						AppSettings.showToast(RewindDialog
							.getActivity(this.owner), errorString, 
							Toast.LENGTH_SHORT);
					}
				// The rejected confirm case falls through to here, so after the toast the key is
				// reported as not consumed.
				default:
					return false;
			}
		}
		return false;
	}

}
