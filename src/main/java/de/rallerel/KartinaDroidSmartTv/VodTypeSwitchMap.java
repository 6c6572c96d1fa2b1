package de.rallerel.KartinaDroidSmartTv;

/**
 * Synthetic class to map the request types that a video dialog waits for to switch indices.
 */
class VodTypeSwitchMap {

	/**
	 * Only VOD_INFO maps to case 1; every other request type stays 0.
	 */
	static final int[] ordinals = new int[RequestType.values().length];

	static {
		try {
			ordinals[RequestType.VOD_INFO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
