/*
 * Builds an announcement record from a JSON object. The constructor copies up to five optional
 * string entries into fields and turns the description from HTML into plain text. Getters expose
 * the fields, and the description can also be set. The lookup keys are built once, when the class
 * loads, by passing the entries of a static table through toChars and decrypt.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class Announcement {
    /**
     * The index picks the field the constructor fills: 0 title, 1 description, 2 date, 3 image, 4
     * url.
     */
    private static final String[] keys = new String[]{decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};
    private String title = "";
    private String date = "";
    private String image = "";
    private String description = "";
    private String url = "";

    public Announcement(JSONObject object) {
        // All reads share one try, in the order date, description, title, image, url. A
        // JSONException on one entry therefore skips every entry read after it, and those fields
        // keep the empty string.
        try {
            if(object.has(keys[2])) {
                this.date = object.getString(keys[2]);
            }

            if(object.has(keys[1])) {
                this.description = Html.fromHtml(object.getString(keys[1])).toString();
            }

            if(object.has(keys[0])) {
                this.title = object.getString(keys[0]);
            }

            if(object.has(keys[3])) {
                this.image = object.getString(keys[3]);
            }

            if(object.has(keys[4])) {
                this.url = object.getString(keys[4]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // XOR-decodes an obfuscated string with a five-byte repeating key
    private static String decrypt(char[] chars) {
        int length = chars.length;
        // Overwrites the given array in place. For example, index 7 takes 7 % 5 = 2 and so uses
        // key 74.
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch(i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char)(key ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        // A one-character input is XORed with 76 here and with key 2 in decrypt, so its char ends
        // as c ^ 78.
        if(chars.length == 1) {
            chars[0] ^= 76;
        }

        return chars;
    }

    public String getDate() {
        return this.date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImage() {
        return this.image;
    }
}
