/*
 * View click listener that keeps a ChannelsActivity reference but does nothing on click.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class EmptyClickListener3 implements android.view.View.OnClickListener {
	final ChannelsActivity activity;

	EmptyClickListener3(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
