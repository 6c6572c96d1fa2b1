/*
 * Passes system UI visibility changes on to ChannelsActivity, rebuilding its six-panel layout only
 * when the visibility flags differ from the last value seen.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final ChannelsActivity activity;

    SystemUiVisibilityListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Repeated notifications with unchanged flags skip updateLayout entirely.
        if (visibility != ChannelsActivity.getLastUiVisibility(activity)) {
            activity.updateLayout(ChannelsActivity.getChannelsPanel(activity), ChannelsActivity.getProgramsPanel(activity), ChannelsActivity.getVideoPanel(activity), ChannelsActivity.getInfoPanel(activity), ChannelsActivity.getControlsPanel(activity), ChannelsActivity.getGroupsPanel(activity));
            if (visibility == 0 && !activity.isFinishing()) {
            }
            // Stored after the layout update, so the next callback compares against this value.
            ChannelsActivity.setLastUiVisibility(activity, visibility);
        }
    }
}
