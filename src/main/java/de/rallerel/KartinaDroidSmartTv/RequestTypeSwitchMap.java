/*
 * Lookup table that maps RequestType ordinals to switch cases 1 to 3 for LOGIN, GET_FAVORITES and
 * LOGOUT; constants not listed here stay at 0.
 */
package de.rallerel.KartinaDroidSmartTv;

class RequestTypeSwitchMap {
	static final int[] ordinals = new int[RequestType.values().length];

	static {
		try {
			ordinals[RequestType.LOGIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[RequestType.GET_FAVORITES.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[RequestType.LOGOUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
