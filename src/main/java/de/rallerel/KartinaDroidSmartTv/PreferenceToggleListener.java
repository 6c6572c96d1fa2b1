/*
 * Dialog button listener that saves a boolean preference from a checkbox and then reloads the
 * channel list with the given channel's index. The stored value is the inverse of the checkbox
 * state. The key is a constant computed when the class loads.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

class PreferenceToggleListener implements DialogInterface.OnClickListener {
	/**
	 * Computed once at class load through prepareChars and then decode.
	 */
	private static final String prefKey = decode(prepareChars(""));

    final ChannelsActivity activity;
    final CheckBox checkBox;
    final Channel channel;

    PreferenceToggleListener(ChannelsActivity activity, CheckBox checkBox, Channel channel) {
      this.activity = activity;
      this.checkBox = checkBox;
      this.channel = channel;
    }

    /**
     * XORs each char in place with a key chosen by index modulo 5 from 80, 109, 50, 50 and 36,
     * then interns the result; for example index 8 uses key 50, because 8 % 5 = 3.
     */
    private static String decode(char[] cArr) {
    	    int length = cArr.length;
    	    for (int i = 0; length > i; i++) {
    	      char c = cArr[i];
    	      int i2;
    	      switch (i % 5) {
    	        case 0:
    	          i2 = 80;
    	          break;
    	        case 1:
    	          i2 = 109;
    	          break;
    	        case 2:
    	          i2 = 50;
    	          break;
    	        case 3:
    	          i2 = 50;
    	          break;
    	        default:
    	          i2 = 36;
    	          break;
    	      }
    	      cArr[i] = (char) (i2 ^ c);
    	    }
    	    return new String(cArr).intern();
    	  }

    	  /**
    	   * A one-char input is XORed with 36 here and then with 80 in decode, because its only
    	   * char sits at index 0.
    	   */
    	  private static char[] prepareChars(String str) {
    	    char[] charArray = str.toCharArray();
    	    if (charArray.length == 1) {
    	      charArray[0] = (char) (charArray[0] ^ 36);
    	    }
    	    return charArray;
    	}
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
        boolean filterLocal = this.checkBox.isChecked();
    	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Stores the negation: a checked box saves false and an unchecked box saves true.
        editor.putBoolean(prefKey, !filterLocal);
        // commit() finishes writing before it returns, so the reload below reads the new value.
        editor.commit();
        ChannelsActivity.reloadChannels(this.activity, channel.getChannelIndex());
    }
}
