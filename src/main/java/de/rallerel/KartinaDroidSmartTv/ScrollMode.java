package de.rallerel.KartinaDroidSmartTv;

/**
 * Where the programme list scrolls after it is filled.
 *
 */
public enum ScrollMode {
	/**
	 * Ordinals index ScrollModeMap, which numbers these constants 1 to 3.
	 */
	SCROLL_TO_CURRENT,
	SCROLL_TO_FIRST,
	SCROLL_TO_LAST
}
