package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator class to determine the order of Channel objects
 * in the UI list view.
 * 
 *
 */
class ChannelComparator implements Comparator<Channel> {

	final ChannelsActivity activity;
	final Collator collator;
	private static final String localeTag = decode(toKeyChars(""));

	ChannelComparator(ChannelsActivity activity) {
		this.activity = activity;
		this.collator = Collator.getInstance(new Locale(localeTag, ""));
	}


	private static String decode(char[] chars) {
		char mask;
		int maxIndex = chars.length;

		for (int i = 0; maxIndex > i; i++) {
			switch (i % 5) {
				case 0: mask = '3'; break;
				case 1: mask = 'u'; break;
				case 2: mask = 'r'; break;
				case 3: mask = ')'; break;
				default: mask = '\u000b'; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		
		return (new String(chars)).intern();
	}

	@SuppressWarnings("RedundantCast")
	private static char[] toKeyChars(String str) {
		char[] chars = str.toCharArray();

		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (byte) 0x0b);
		}

		return chars;
	}
	
	/**
	 * Compares two channels by their names, ascending or descending
	 * depending on the activity's sort order.
	 */
	@Override
	public int compare(Channel leftItem, Channel rightItem) {
	
		String leftName = leftItem.getName();
		String rightName = rightItem.getName();
	
		if (ChannelsActivity.getSortOrder(this.activity) == 1) {
			return this.collator.compare(leftName, rightName);
		} else {
			return this.collator.compare(leftName, rightName) * (-1);
		}
	}

}
