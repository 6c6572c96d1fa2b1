/*
 * Chooses and drives a fullscreen strategy for an activity's view. create returns a system-UI-flag
 * controller on API 11 and up and a window-flag controller below that. toggleFullscreen switches
 * between the subclass's enterFullscreen and exitFullscreen according to areBarsShown. The static
 * overrideBusy flag is also read by the JSON and message helpers.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class FullscreenController {

	public static final int FLAG_KEEP_FLAGS = 1;
	public static final int FLAG_FULLSCREEN = 2;
	public static final int FULLSCREEN_MASK = 6;

	public static boolean overrideBusy;

	private static FullscreenCallback DEFAULT_CALLBACK = new DefaultFullscreenCallback();

	protected Activity activity;

	protected View view;

	protected int flags;

	protected FullscreenCallback callback = DEFAULT_CALLBACK;

	protected FullscreenController(Activity activity, View view, int flags) {
		this.activity = activity;
		this.view = view;
		this.flags = flags;
	}

	public static FullscreenController create(Activity activity, View view,
			int flags) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new SystemUiFullscreenController(
				activity, view, flags) : new WindowFlagsFullscreenController(
				activity, view, flags);
	}

	public void setCallback(FullscreenCallback callback) {
		// Null falls back to the shared default, so subclasses can call the callback without a
		// null check.
		this.callback = callback != null ? callback : DEFAULT_CALLBACK;
	}

	public abstract boolean areBarsShown();

	public abstract void exitFullscreen();

	public abstract void enterFullscreen();

	public abstract void applyInitialFlags();

	public void toggleFullscreen() {
		if (areBarsShown()) {
			enterFullscreen();
			// With overrideBusy set, entering fullscreen is followed at once by exiting it.
			if (!overrideBusy) {
				return;
			}
		}
		exitFullscreen();
	}
}
