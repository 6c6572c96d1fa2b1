package de.rallerel.KartinaDroidSmartTv;

import android.view.Gravity;

/**
 * The side of the pie menu's centre; the half disc opens away from it.
 * Layouts store the ordinal, so the order stays.
 *
 */
public enum PieGravity {
	LEFT,
	TOP,
	RIGHT,
	BOTTOM;

	/** Gravity flags that place the pie at its side. */
	static int getDefaultGravityFlags(PieGravity gravity) {
		// A null gravity throws here, because a switch on an enum dereferences it. RIGHT takes the
		// default branch in every method.
		switch (gravity) {
		case LEFT:
			return Gravity.LEFT | Gravity.CENTER_VERTICAL;
		case TOP:
			return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		case BOTTOM:
			return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		default:
			return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		}
	}

	/** Angle (counter-clockwise, as in maths) where the first slice starts; slices walk clockwise. */
	static double getStartRadians(PieGravity gravity) {
		switch (gravity) {
		case LEFT:
			// LEFT starts at PI/2 (up), then walks clockwise through 0 to 3*PI/2, covering the
			// right half.
			return Math.PI / 2;
		case TOP:
			return 0;
		case BOTTOM:
			return Math.PI;
		default:
			return Math.PI * 3 / 2;
		}
	}

	/** The same start as drawArc takes it: degrees from three o'clock, clockwise. */
	static float getStartDegrees(PieGravity gravity) {
		// The same angles mirrored: degrees = (360 - radians in degrees) mod 360. For example,
		// LEFT gives 90 -> 270 and RIGHT gives 270 -> 90.
		switch (gravity) {
		case LEFT:
			return 270f;
		case TOP:
			return 0f;
		case BOTTOM:
			return 180f;
		default:
			return 90f;
		}
	}

	/** Whether an angle in [0, 2*PI) lies in the half circle that the pie covers. */
	static boolean isAngleInRange(PieGravity gravity, double angle) {
		switch (gravity) {
		case LEFT:
			// LEFT wraps through 0, hence the OR. Edges are inclusive, so an angle exactly on the
			// boundary counts as inside.
			return angle <= Math.PI / 2 || angle >= Math.PI * 3 / 2;
		case TOP:
			return angle >= Math.PI;
		case BOTTOM:
			return angle <= Math.PI;
		default:
			return angle >= Math.PI / 2 && angle <= Math.PI * 3 / 2;
		}
	}
}
