/*
 * Reads one menu item's resource id, label text and drawable from XML attributes and, once
 * selected, hands a ListItem built from them to an ActionPopupWindow. loadAttributes must run
 * before select, because createItem uses the fields it fills. Each load also clears the selected
 * flag. The attribute namespace and names come from the static strings table, which decode fills
 * once when the class loads.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

class AttributeItemLoader {
    private Drawable drawable;
    private boolean selected;
    private int resourceId;
    private String text;
    final XmlLayoutLoader owner;
    private ActionPopupWindow callback;

    /**
     * loadAttributes uses these indices: 2 is the namespace for every lookup, 1 the id, 0 the text
     * and 5 the drawable, with 4 as the log tag and 3 as the log message prefix.
     */
    private static final String strings[] = {
            decode(toDecodeChars("")),
            decode(toDecodeChars("")),
            decode(toDecodeChars("")),
            decode(toDecodeChars("")),
            decode(toDecodeChars("")),
            decode(toDecodeChars(""))
    };

    public AttributeItemLoader(XmlLayoutLoader owner, ActionPopupWindow aCallback) {
        this.owner = owner;
        callback = aCallback;
    }

    private ListItem createItem() {
        return new ListItem(resourceId, text, drawable);
    }

    // Reverses the XOR masking of a stored string.
    private static String decode(char[] c) {
        // Each char is XORed with a key chosen by its index modulo 5, so the key sequence repeats
        // every five characters. XOR undoes itself, so one pass restores the masked text.
        for (int i = 0, len = c.length; len > i; ++i) {
            int k;

            switch (i % 5) {
                case 0: k = 56; break;
                case 1: k = 71; break;
                case 2: k = 39; break;
                case 3: k = 46; break;
                default: k = 34;
            }

            c[i] ^= (char) k;
        }

        // Interned so that equal results share one String instance.
        return new String(c).intern();
    }

    private static char[] toDecodeChars(String string) {
        char[] strChars = string.toCharArray();

        // Only single-character input gets this extra XOR before decode runs.
        if (strChars.length == 1) {
            strChars[0] ^= 0x22;
        }

        return strChars;
    }

    public void loadAttributes(AttributeSet attributes) {
        Log.d(strings[4], strings[3] + resourceId);
        resourceId = attributes.getAttributeResourceValue(strings[2], strings[1], 0);
        text = XmlLayoutLoader.getContext(owner).getString(attributes.getAttributeResourceValue(strings[2], strings[0], 0));
        // Falls back to android.R.color.transparent when the item has no drawable attribute.
        drawable = XmlLayoutLoader.getContext(owner).getResources().getDrawable(attributes.getAttributeResourceValue(strings[2], strings[5], android.R.color.transparent));
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
        // Each call builds a new ListItem from the current fields and passes it to the callback.
        callback.addAction(createItem());
    }
}
