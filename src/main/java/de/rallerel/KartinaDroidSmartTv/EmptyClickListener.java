/*
 * Dialog click listener whose onClick is empty, so any button it is attached to gets only its
 * default dismissal.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final ChannelsActivity activity;

	EmptyClickListener(ChannelsActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
