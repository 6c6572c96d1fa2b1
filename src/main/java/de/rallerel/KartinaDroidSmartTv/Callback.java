/*
 * Single-method completion hook with no arguments and no result.
 */
package de.rallerel.KartinaDroidSmartTv;

public interface Callback {
	public void onComplete();
}
