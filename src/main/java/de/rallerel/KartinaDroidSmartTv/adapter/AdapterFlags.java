package de.rallerel.KartinaDroidSmartTv.adapter;

/**
 * Flags shared by the adapters.
 *
 */
public final class AdapterFlags {
	/**
	 * Static and starts false. One value is shared by every adapter in the process.
	 */
	public static boolean oneShot;
}
