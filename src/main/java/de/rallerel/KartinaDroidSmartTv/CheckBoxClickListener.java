/*
 * Runs on a dialog button click. It saves the inverse of the check box state as a boolean in the
 * default shared preferences, then opens the channel described by the ChannelData callback, using
 * its number and last-update value. The preference key is built at class load by the class's own
 * decode routine.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class CheckBoxClickListener implements DialogInterface.OnClickListener {
	private static final String prefKey;
	static {
		prefKey = decode(toCharBuffer(""));
	}

	final ChannelsActivity activity;
	final CheckBox checkBox;
	final ChannelData callback;

	CheckBoxClickListener(ChannelsActivity a, CheckBox c, ChannelData d){
		activity = a;
		checkBox = c;
		callback = d;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean checked = checkBox.isChecked();
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
				activity.getBaseContext()).edit();
		// The value is stored inverted: a checked box writes false and an unchecked box writes
		// true.
		edit.putBoolean(prefKey, !checked);
		// commit writes synchronously, so the value is already stored when openChannel runs on the
		// next line.
		edit.commit();
		ChannelsActivity.openChannel(activity, callback.getNumber(),
				callback.getLastUpdate());
	}

	/**
	 * Same position-keyed XOR as the other dialogs' decode routines, with this class's own five
	 * keys, returning an interned string.
	 */
	private static String decode(char[] data) {
		int len = data.length;
		int pos = 0;

		while (len > pos) {
			char c = data[pos];

			switch (pos % 5) {
			case 0: {
				c ^= 'o';
				break;
			}
			case 1: {
				c ^= '3';
				break;
			}
			case 2: {
				c ^= 0x02;
				break;
			}
			case 3: {
				c ^= '8';
				break;
			}
			default: {
				c ^= '0';
				break;
			}
			}

			data[pos] = c;
			pos++;
		}

		return (new String(data)).intern();
	}

	/**
	 * A one-character input is XORed with '0', the index-4 key, before decode applies its index-0
	 * key.
	 */
	private static char[] toCharBuffer(String input) {
		char[] buf = input.toCharArray();
		if (buf.length == 1)
			buf[0] ^= '0';
		return buf;
	}

}
