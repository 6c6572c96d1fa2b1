/*
 * Dialog button handler that saves the inverse of a checkbox's state as a boolean in the default
 * shared preferences, then calls the channels activity's afterToggle with the stored value.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class ToggleOnClickListener implements DialogInterface.OnClickListener {

  final ChannelsActivity activity;
  final CheckBox checkBox;
  final int value;
  /**
   * Preference name built once at class load through toKeyChars and decrypt.
   */
  private static final String preferenceKey = decrypt(toKeyChars(""));

  ToggleOnClickListener(ChannelsActivity activity, CheckBox checkBox, int value) {
    this.activity = activity;
    this.checkBox = checkBox;
    this.value = value;
  }

  /**
   * XORs each character in place with one of five keys chosen by index modulo 5 and returns the
   * interned string.
   */
  private static String decrypt(char[] chars) {
    char key;
    for (int i = 0, j = chars.length; j > i; i++) {
      switch (i % 5) {

        case 0:
          key = 'Y';
          break;
        case 1:
          key = '\\';
          break;
        case 2:
          key = 'C';
          break;
        case 3:
          key = ']';
          break;
        default:
          key = 15;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * A single-character input gets an extra XOR with the index-4 key, 15, before decrypt.
   */
  private static char[] toKeyChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0xF;
    }
    return chars;
  }

  public void onClick(DialogInterface dialog, int which) {
    boolean checked = checkBox.isChecked();
    SharedPreferences prefs = PreferenceManager
      .getDefaultSharedPreferences(activity.getBaseContext());
    SharedPreferences.Editor editor = prefs.edit();
    // Stores !checked, so a ticked box saves false. commit writes synchronously, so the value is
    // persisted before afterToggle is called.
    editor.putBoolean(preferenceKey, !checked);
    editor.commit();
    ChannelsActivity.afterToggle(activity, value);
  }
}
