/*
 * Touch listener that dismisses the owning popup's window when a touch lands outside it and
 * consumes only that event; every other touch returns false.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
	final BasePopup owner;

	OutsideTouchListener(BasePopup basePopup) {
		this.owner = basePopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
    	boolean handled = false;
    	if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
    	{
            this.owner.window.dismiss();
	        handled = true;
		}
        return handled;
	}
}
