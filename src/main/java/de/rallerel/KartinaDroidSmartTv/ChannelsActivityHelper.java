/*
 * Dialog callbacks that forward refresh and update to the channels activity's refreshChannels and
 * updateChannels, and do nothing on show or hide.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

// Dialog callbacks that delegate to the channels activity
class ChannelsActivityHelper extends ActivityDialogBase {

    final ChannelsActivity activity;

    ChannelsActivityHelper(ChannelsActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshChannels();
    }

    /**
     * No action is needed when the dialog appears or disappears.
     */
    @Override
    public void onShown() {
        // intentionally empty
    }

    @Override
    public void onUpdate() {
        activity.updateChannels();
    }

    @Override
    public void onHidden() {
        // intentionally empty
    }
}
