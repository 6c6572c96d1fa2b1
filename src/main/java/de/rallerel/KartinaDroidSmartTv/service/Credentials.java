/*
 * Holds a username and password pair. It can be built empty, from two strings, or from a JSON
 * object whose two entries are looked up with keys decoded when the class loads. toString returns
 * only the username.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import org.json.JSONException;
import org.json.JSONObject;

public class Credentials {
    private static final String[] keys = new String[]{decrypt(toChars("")), decrypt(toChars(""))};
    private String username;
    private String password;

    public Credentials() {
        this.username = "";
        this.password = "";
    }

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Unlike the other two constructors, this one does not pre-fill the fields, so an absent entry
     * leaves its field null. The username is read first, and a JSONException there also skips the
     * password.
     */
    public Credentials(JSONObject object) {
        try {
            if(object.has(keys[1])) {
                this.username = object.getString(keys[1]);
            }

            if(object.has(keys[0])) {
                this.password = object.getString(keys[0]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // XOR-decodes an obfuscated string with a five-byte repeating key
    private static String decrypt(char[] chars) {
        int length = chars.length;
        // Uses the same in-place scheme with keys 81, 30, 38, 82, 36. For example, index 6 takes 6
        // % 5 = 1 and so uses key 30.
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch(i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char)(key ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        // A one-character input is XORed with 36 here and then with key 81 in decrypt.
        if(chars.length == 1) {
            chars[0] ^= 36;
        }

        return chars;
    }

    @Override
    public String toString() {
        return this.username;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
