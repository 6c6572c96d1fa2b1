/*
 * Handles the confirm button of the search dialog. The cleaned input is checked for length. A
 * string longer than two characters is saved in the default shared preferences, the activity is
 * marked for a group search, and the EPG manager runs the search. Shorter input shows a "search
 * string too short" toast. When AppSettings.debugFlag is set, the early returns are skipped, so
 * the toast also appears after a search and can appear twice.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Listener class to handle search requests.
 * 
 *
 */
class SearchClickListener implements DialogInterface.OnClickListener {

	final ChannelsActivity activity;
	final EditText input;

	/**
	 * Decoded once at class load with the same five-step XOR scheme as decode below, and used as
	 * the preference key.
	 */
	private static final String prefKey = decode(toKeyChars(""));

	SearchClickListener(ChannelsActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}


	private static String decode(char[] chars) {
		char mask;
		int maxIndex = chars.length;

		// The mask at index i depends on i % 5; for example, index 6 uses '%'.
		for (int i = 0; maxIndex > i; i++) {
			switch (i % 5) {
				case 0: mask = '|'; break;
				case 1: mask = '%'; break;
				case 2: mask = 'b'; break;
				case 3: mask = '\u0012'; break;
				default: mask = 'R'; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		
		return (new String(chars)).intern();
	}

	@SuppressWarnings("RedundantCast")
	private static char[] toKeyChars(String str) {
		char[] chars = str.toCharArray();

		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (byte) 0x52);
		}

		return chars;
	}


	/**
	 * Stores the search string in the preferences and starts the search.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		boolean showTexts = AppSettings.debugFlag;

		String searchString = AppSettings.trimAndStrip(
				this.input.getText().toString());

		if (searchString != "") {
			// The string must have at least three characters; for example, "ab" skips the search
			// and reaches the toast below.
			if (searchString.length() > 2) {

				// Persist the last used search request (string) in preferences:
				SharedPreferences localPrefs = PreferenceManager
						.getDefaultSharedPreferences(this.activity.getBaseContext());

				SharedPreferences.Editor prefEdit = localPrefs.edit();
				prefEdit.putString(prefKey, searchString);
				// commit() writes synchronously, so the saved search string is stored before the
				// search starts.
				prefEdit.commit();

				this.activity.searchRequestCode = AppSettings.GROUP_SEARCH;

				ChannelsActivity.getEpgManager(this.activity).search(searchString);
				// In normal mode a successful search ends here without any toast.
				if (!showTexts) {
					return;
				}
			}
			String errorString = this.activity.getResources().getString(
					R.string.search_string_short);
			AppSettings.showToast(this.activity, errorString, Toast.LENGTH_LONG);
			if (!showTexts) {
				return;
			}
		}
		String errorString = this.activity.getResources().getString(
				R.string.search_string_short);
		AppSettings.showToast(this.activity, errorString, Toast.LENGTH_LONG);
	}

}
