package de.rallerel.KartinaDroidSmartTv.utils;

/**
 * Told when the screen enters or leaves fullscreen and when the system bars show or hide.
 */
public interface FullscreenCallback {

	/**
	 * Both methods must be implemented; DefaultFullscreenCallback gives empty bodies.
	 */
	public void onFullscreenChanged(boolean barsShown);

	public void onVisibilityChange(boolean visible);
}
