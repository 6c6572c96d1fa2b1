/*
 * Caches the child views of one channel_list_item row so that ChannelAdapter.getView can reuse
 * them through the view tag.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder for channel view.<br>
 */
public class ChannelHolder {
    public ImageView icon;
    public TextView channel;
    public TextView description;
    public ProgressBar progress;
    public View favorite;
	
	public TextView separator;
	
    public View rootView;
}
