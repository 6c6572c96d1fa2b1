/*
 * Calls the activity's ChangeVideoSize with null on every touch event it receives, each move
 * included, and returns false so the view still handles the event.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.MotionEvent;
import android.view.View;

class VideoSizeTouchListener implements View.OnTouchListener
{
	final ChannelsActivity activity;

	VideoSizeTouchListener(ChannelsActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		activity.ChangeVideoSize(null);
		return(false);
	}
}
