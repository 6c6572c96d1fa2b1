/*
 * Click listener that opens the channel list in its ChannelsActivity only once the activity
 * reports it is ready; earlier clicks do nothing.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class OpenChannelsClickListener implements View.OnClickListener {
	final ChannelsActivity activity;

	OpenChannelsClickListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (this.activity.isReady()) {
      	  ChannelsActivity.openChannels(this.activity);
    	}
	}
}
