package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ChannelsClickListener2 implements View.OnClickListener {
	final ChannelsActivity activity;

	ChannelsClickListener2(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (this.activity.isReady()) {
      	  ChannelsActivity.openChannels(this.activity);
    	}
	}
}
