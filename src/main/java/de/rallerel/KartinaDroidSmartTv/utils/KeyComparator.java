package de.rallerel.KartinaDroidSmartTv.utils;

import java.util.Comparator;

/**
 * Orders the keys of a JSON object.
 */
class KeyComparator implements Comparator<String> {

	@Override
	public int compare(String first, String second) {
		// Plain code-unit order: "B" sorts before "a", and a null key throws.
		return first.compareTo(second);
	}
}
