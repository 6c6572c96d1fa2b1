/*
 * Click listener on the login screen that fires an intent whose action and URI both come from the
 * strings table. If no installed app can handle the intent, the click does nothing.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {

	/**
	 * Index 0 is the URI and index 1 is the intent action; both are computed once when the class
	 * loads.
	 */
	private static final String[] strings = {
		decode(prepareChars("")),	
		decode(prepareChars(""))
	};

    final LoginActivity activity;

    OpenLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * XORs each char in place with keys 65, 7, 20, 112 and 69, chosen by index modulo 5, and
     * interns the result; for example index 9 uses key 69.
     */
    private static String decode(char[] cArr) {
		int length = cArr.length;
		for (int i = 0; length > i; i++) {
			int i2;
			switch (i % 5) {
				case 0:
					i2 = 65;
					break;
				case 1:
					i2 = 7;
					break;
				case 2:
					i2 = 20;
					break;
				case 3:
					i2 = 112;
					break;
				default:
					i2 = 69;
					break;
			}
			cArr[i] = (char) (i2 ^ cArr[i]);
		}
		return new String(cArr).intern();
	}

	/**
	 * A one-char input is XORed with 69 here and then with 65 in decode, because its only char
	 * sits at index 0.
	 */
	private static char[] prepareChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 69);
		}
		return charArray;
	}

	@Override
    public void onClick(View v) {
    	String url = strings[0];
		Intent i = new Intent(strings[1]);
		i.setData(Uri.parse(url));
		// ActivityNotFoundException is swallowed, so the user stays on the login screen with no
		// message.
		try {
			activity.startActivity(i);
		} catch (ActivityNotFoundException ignored) {
		}
    }
}
