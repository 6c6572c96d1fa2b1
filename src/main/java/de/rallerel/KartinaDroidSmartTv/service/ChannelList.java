/*
 * Models a numbered, named and colored group of Channel objects, filled from a JSON object.
 * fromJson reads the name, then a color string, then the number, then an array of channel objects.
 * It builds a Channel for each element and stamps it with the group's color, so the color has to
 * be settled before the array is read. Lookup keys come from a static table decoded when the class
 * loads. Branching and looping also depend on the static KartinaService.controlFlag.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelList {
    private static final String[] keys = new String[]{decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};
    private int number;
    private String name;
    int color;
    private ArrayList<Channel> channels;

    /**
     * Defaults are number -1, an empty name, opaque black (-16777216 is 0xFF000000 in ARGB) and an
     * empty channel list.
     */
    public ChannelList() {
        this.setNumber(-1);
        this.setName("");
        this.color = -16777216;
        this.channels = new ArrayList<>();
    }

    // XOR-decodes an obfuscated string with a five-byte repeating key
    private static String decrypt(char[] chars) {
        int length = chars.length;
        // Uses the same in-place scheme with keys 108, 31, 13, 32, 119. For example, index 3 is
        // XORed with 32.
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch(i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char)(key ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length == 1) {
            chars[0] ^= 119;
        }

        return chars;
    }

    public int getColor() {
        return this.color;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void addChannel(Channel channel) {
        this.channels.add(channel);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void fromJson(JSONObject object) {
        int i = 0;
        // The flag is read once at entry, so changing KartinaService.controlFlag while parsing
        // does not affect this call.
        boolean controlFlag = KartinaService.controlFlag;
        if(object != null) {
            if(object.has(keys[1])) {
                try {
                    this.setName(object.getString(keys[1]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            colorBlock: {
                if(object.has(keys[2])) {
                    // The color resets to black whenever this entry exists, so a color from an
                    // earlier fromJson call does not carry over.
                    this.color = -16777216;
                    String colorValue;
                    try {
                        colorValue = object.getString(keys[2]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        colorValue = "";
                    }

                    if(colorValue != "") {
                        // A case-insensitive match on keys[3] maps to the fixed color keys[0].
                        // When controlFlag is false, that ends color handling. When it is true,
                        // the raw value is parsed next and overrides the fixed color.
                        if(colorValue.equalsIgnoreCase(keys[3])) {
                            this.color = Color.parseColor(keys[0]);
                            if(!controlFlag) {
                                break colorBlock;
                            }
                        }

                        // An IllegalArgumentException from Color.parseColor falls back to black. A
                        // StringIndexOutOfBoundsException keeps whatever color was set above.
                        try {
                            this.color = Color.parseColor(colorValue);
                        } catch (IllegalArgumentException e) {
                            this.color = -16777216;
                        } catch (StringIndexOutOfBoundsException e) {
                            // unparsable color: keep the current value
                        }
                    }
                }
            }

            if(object.has(keys[4])) {
                try {
                    this.setNumber(object.getInt(keys[4]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONArray array = null;
            if(object.has(keys[5])) {
                try {
                    array = object.getJSONArray(keys[5]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The list is cleared before the array is read, so each call replaces the earlier
            // channels. A missing, unreadable or empty array leaves the list empty.
            this.channels.clear();
            if(array == null) {
                return;
            }
            if(array.length() <= 0) {
                return;
            }

            // While controlFlag is false, the loop ends at the index check once every element has
            // been added; when it is true, the body runs once. A JSONException on one element
            // still adds that Channel, but without the group color.
            do {
                if(i >= array.length()) {
                    return;
                }

                Channel channel = new Channel();

                try {
                    channel.updateFromJson(array.getJSONObject(i));
                    channel.setColor(this.color);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.channels.add(channel);
                i++;
            } while(!controlFlag);

        }
    }

    public ArrayList<Channel> getChannels() {
        return this.channels;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getNumber() {
        return this.number;
    }

    public String getName() {
        return this.name;
    }
}
