/*
 * Opens a web link from the about screen. Two static strings are decoded once when the class
 * loads: the first is used as the intent action and the second is parsed as the URI. The decoding
 * XORs each character with a mask that cycles every five positions. If no app can handle the
 * intent, the click is silently ignored.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener class to handle clicks on website-links in the about-text view.
 * 
 *
 */
/* package */ class AboutLinkClickListener implements View.OnClickListener {

	final AboutActivity activity;
	private static final String[] linkTargets = { 
		decode(toKeyChars("")), 
		decode(toKeyChars(""))
	};
	
	AboutLinkClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Decodes the characters in place. At index i the mask is chosen by i % 5; for example, index
	 * 7 uses 'a'. XOR is its own inverse, so running the method twice restores the input.
	 */
	private static String decode(char[] chars) {
		char mask;
		int maxIndex = chars.length;

		for ( int i = 0; maxIndex > i; i++) {
			switch (i % 5) {
				case 0: mask = '~'; break;
				case 1: mask = '$'; break;
				case 2: mask = 'a'; break;
				case 3: mask = 'Z'; break;
				default: mask = 'W'; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		
		return (new String(chars)).intern();
	}

	@SuppressWarnings("RedundantCast")
	private static char[] toKeyChars(String str) {
		char[] chars = str.toCharArray();

		// Only a one-character input is changed here, by XOR with 0x57, before decode applies its
		// own mask.
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (byte) 0x57);
		}

		return chars;
	}

	@Override
	public void onClick(View v) {
		
		String website = linkTargets[1];
		
		Intent intent = new Intent(linkTargets[0]);
		Uri linkTarget = Uri.parse(website);
		
		// An ActivityNotFoundException is swallowed, so a device with no matching handler does
		// nothing on click.
		try {
			intent.setData(linkTarget);
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException anfEx) {}
	}

}
