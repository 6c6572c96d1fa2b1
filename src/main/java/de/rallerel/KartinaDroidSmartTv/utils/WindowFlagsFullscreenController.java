/*
 * Controls fullscreen through the window's FLAG_FULLSCREEN and serves as the base of the system-UI
 * controller. Entering and exiting toggle that flag when the controller's FLAG_FULLSCREEN bit is
 * set, notify the callback and track barsShown.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class WindowFlagsFullscreenController extends FullscreenController {

	private boolean barsShown = true;

	protected WindowFlagsFullscreenController(Activity activity, View view,
			int flags) {
		super(activity, view, flags);
	}

	@Override
	public boolean areBarsShown() {
		return barsShown;
	}

	@Override
	public void exitFullscreen() {
		if ((flags & FLAG_FULLSCREEN) != 0) {
			activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The callback runs before barsShown changes, so areBarsShown still returns the old state
		// inside it.
		callback.onFullscreenChanged(true);
		barsShown = true;
	}

	@Override
	public void enterFullscreen() {
		if ((flags & FLAG_FULLSCREEN) != 0) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		callback.onFullscreenChanged(false);
		barsShown = false;
	}

	@Override
	public void applyInitialFlags() {
		if ((flags & FLAG_KEEP_FLAGS) == 0) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
}
