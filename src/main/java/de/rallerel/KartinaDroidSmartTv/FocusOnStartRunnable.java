/*
 * When run, gives input focus to the channel list view of the activity held by its
 * ChannelsDelayedPost owner.
 */
package de.rallerel.KartinaDroidSmartTv;

class FocusOnStartRunnable implements Runnable {
    final ChannelsDelayedPost owner;

    FocusOnStartRunnable(ChannelsDelayedPost delayedPost) {
        owner = delayedPost;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelListView(owner.activity).requestFocus();
    }
}
