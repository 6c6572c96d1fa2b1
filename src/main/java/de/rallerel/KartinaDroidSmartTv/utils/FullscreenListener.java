/*
 * Reacts to system UI visibility changes for a SystemUiFullscreenController. It reads the
 * controller's mode flags to decide whether the bars are now hidden or shown, updates the
 * controller's shown state and notifies its callback. On versions before Jelly Bean it also
 * toggles the action bar and window fullscreen flag itself.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class FullscreenListener implements View.OnSystemUiVisibilityChangeListener
{
	final SystemUiFullscreenController controller;
	
	FullscreenListener(SystemUiFullscreenController controller)
	{
		super();
		this.controller = controller;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// Any mode bit present in visibility counts as hidden. For example, if the mode holds a
		// single bit and the new visibility includes it, the AND is nonzero. Otherwise the shown
		// flags are reapplied to the view.
		if ((SystemUiFullscreenController.getMode(controller) & visibility) != 0) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				controller.activity.getActionBar().hide();
				controller.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			controller.callback.onVisibilityChange(false);
			SystemUiFullscreenController.setShown(controller, false);
		} else {
			{
				controller.view.setSystemUiVisibility(SystemUiFullscreenController.getBarsShownFlags(controller));
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					controller.activity.getActionBar().show();
					controller.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				controller.callback.onVisibilityChange(true);
				SystemUiFullscreenController.setShown(controller, true);
			}
		}
	}

}
