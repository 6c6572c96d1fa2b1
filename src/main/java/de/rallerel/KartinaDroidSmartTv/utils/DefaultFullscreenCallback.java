/*
 * A FullscreenCallback whose two methods do nothing, for callers wanting no notifications.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

class DefaultFullscreenCallback implements FullscreenCallback {

	@Override
	public void onFullscreenChanged(boolean barsShown) {
	}

	@Override
	public void onVisibilityChange(boolean visible) {
	}
}
