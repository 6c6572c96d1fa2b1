/*
 * Controls fullscreen on API 11 and up through system UI visibility flags. The constructor derives
 * a shown and a hidden flag set from the controller flags, and enterFullscreen and exitFullscreen
 * apply one set to the view. areBarsShown reports a field that changes only through setShown.
 * applyInitialFlags registers the listener instead of touching window flags.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import de.rallerel.KartinaDroidSmartTv.ChannelsActivity;

@TargetApi(11)
public class SystemUiFullscreenController extends WindowFlagsFullscreenController {

	private int barsShownFlags = 0;
	private int barsHiddenFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	private int mode = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	private boolean shown = true;
	private View.OnSystemUiVisibilityChangeListener listener = new FullscreenListener(
			this);

	protected SystemUiFullscreenController(Activity activity, View view,
			int flags) {
		super(activity, view, flags);
		boolean ovrr = overrideBusy;
		
		if ((this.flags & FLAG_FULLSCREEN) != 0) {
			barsShownFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			barsHiddenFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		// FULLSCREEN_MASK 6 covers bit 2. So flags 2 gives a shown set of LAYOUT_FULLSCREEN plus
		// LAYOUT_HIDE_NAVIGATION, a hidden set that adds LOW_PROFILE, FULLSCREEN and
		// HIDE_NAVIGATION, and mode HIDE_NAVIGATION. Flags 1 leaves the shown set at 0 and the
		// hidden set at LOW_PROFILE.
		if ((this.flags & FULLSCREEN_MASK) != 0) {
			barsShownFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			barsHiddenFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			mode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (ovrr) ChannelsActivity.overrideCount += 1;
	}

	static int getMode(SystemUiFullscreenController controller) {
		return controller.mode;
	}

	static boolean setShown(SystemUiFullscreenController controller, boolean shown) {
		controller.shown = shown;
		return shown;
	}

	static int getBarsShownFlags(SystemUiFullscreenController controller) {
		return controller.barsShownFlags;
	}

	@Override
	public boolean areBarsShown() {
		return shown;
	}

	@Override
	public void exitFullscreen() {
		view.setSystemUiVisibility(barsShownFlags);
	}

	@Override
	public void enterFullscreen() {
		view.setSystemUiVisibility(barsHiddenFlags);
	}

	@Override
	public void applyInitialFlags() {
		view.setOnSystemUiVisibilityChangeListener(listener);
	}
}
