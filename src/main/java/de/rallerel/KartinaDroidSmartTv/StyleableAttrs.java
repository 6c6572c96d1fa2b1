package de.rallerel.KartinaDroidSmartTv;

/**
 * Styleable attribute sets of the custom views.
 */
final class StyleableAttrs {

	/** Outer radius, inner radius, gravity ordinal, gravity flags. */
	static final int[] PIE_MENU = R.styleable.PieMenu;
}
