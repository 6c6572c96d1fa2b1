/*
 * Maps each ScrollMode ordinal to a 1-based case index: SCROLL_TO_CURRENT 1, SCROLL_TO_FIRST 2,
 * SCROLL_TO_LAST 3.
 */
package de.rallerel.KartinaDroidSmartTv;

/**
 * Synthetic class to map ScrollMode values to switch indices.
 */
class ScrollModeMap {

	static final int[] scrollOrdinals = new int[ScrollMode.values().length];

	static {
		// Each entry has its own try, so a missing constant leaves only its slot at 0.
		try {
			scrollOrdinals[ScrollMode.SCROLL_TO_CURRENT.ordinal()] = 1;
		} catch (NoSuchFieldError nsfEx) {}

		try {
			scrollOrdinals[ScrollMode.SCROLL_TO_FIRST.ordinal()] = 2;
		} catch (NoSuchFieldError nsfEx) {}

		try {
			scrollOrdinals[ScrollMode.SCROLL_TO_LAST.ordinal()] = 3;
		} catch (NoSuchFieldError nsfEx) {}
	}
}
