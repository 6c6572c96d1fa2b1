/*
 * Forwards every click on the view it is attached to straight to the channels activity's
 * onControlClick, keeping only that activity reference.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ChannelsClickListener implements View.OnClickListener {

    final ChannelsActivity activity;


    ChannelsClickListener(ChannelsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onControlClick();
    }
}
