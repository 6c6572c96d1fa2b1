/*
 * Holds one integer read from a nested JSON object, with 0 as the default. fromJson first resets
 * the value, then fetches the object under keys[0] and the int under keys[1] inside it. If any
 * step is missing or unreadable the value stays 0, so a reused instance never keeps an old value
 * after fromJson.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import org.json.JSONException;
import org.json.JSONObject;

public class PagerInfo {
    public static final int DEFAULT_VALUE = 0;
    private static final String[] keys = new String[]{decrypt(toChars("")), decrypt(toChars(""))};
    private int value;

    public PagerInfo() {
        this.reset();
    }

    /**
     * Sets the same 0 as DEFAULT_VALUE, and fromJson calls it before reading anything.
     */
    private void reset() {
        this.value = 0;
    }

    // XOR-decodes an obfuscated string with a five-byte repeating key
    private static String decrypt(char[] chars) {
        int length = chars.length;
        // Uses the same in-place scheme with keys 121, 118, 45, 85, 9. For example, index 5 wraps
        // around to key 121.
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch(i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char)(key ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length == 1) {
            chars[0] ^= 9;
        }

        return chars;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void fromJson(JSONObject object) {
        this.reset();
        if(object.has(keys[0])) {
            JSONObject pager;
            try {
                pager = object.getJSONObject(keys[0]);
            } catch (JSONException e) {
                e.printStackTrace();
                pager = null;
            }

            if(pager != null) {
                if(pager.has(keys[1])) {
                    try {
                        // getInt throws a JSONException when the entry can't be read as an int,
                        // which leaves the 0 set by reset.
                        this.value = pager.getInt(keys[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
