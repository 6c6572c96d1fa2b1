/*
 * Builds a cancelable font-size chooser with one radio button per entry of the font_sizes_entries
 * array. Each button is tagged with the matching font_sizes_values string, and the button whose
 * value equals the saved preference is pre-checked. Buttons get RadioTagClickListener handlers
 * built from this dialog and the button. onSizeSelected, implemented by subclasses, receives the
 * DialogHolder passed in here and a size string. The builder's own onClick only dismisses the
 * dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class FontSizeDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private de.rallerel.KartinaDroidSmartTv.service.DialogHolder service;
    private Context context;
    private RadioGroup sizeGroup;
    private View layout;

    private static final String layoutInflaterService =
            decode(toDecodeChars(""));

    public FontSizeDialog(Context context, de.rallerel.KartinaDroidSmartTv.service.DialogHolder service) {
        super(context);

        boolean alternative = AppSettings.debugFlag;
        // Index where listener wiring starts; it stays 0 unless the debug path below changes it.
        int firstChild = 0;

        this.context = context;
        this.service = service;

        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(R.layout.change_font_size, null);

        setCancelable(true);
        setTitle(R.string.font_size);
        setView(layout);

        sizeGroup = (RadioGroup) layout.findViewById(R.id.sizes);

        String fontSize = AppSettings.getFontSizePref(this.context);
        String[] fontSizeEntries = this.context.getResources().getStringArray(R.array.font_sizes_entries);
        String[] fontSizeValues = this.context.getResources().getStringArray(R.array.font_sizes_values);

        // Entries and values are read by the same index, so a values array shorter than the
        // entries array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fontSizeEntries.length; i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.radiobutton_layout, null);

            // The id is the entry index, so getCheckedRadioButtonId on sizeGroup yields that
            // index.
            rb.setId(i);

            sizeGroup.addView(rb);
            rb.setText(fontSizeEntries[i]);
            rb.setTag(fontSizeValues[i]);

            // Calling equals on fontSize means a null preference would throw NullPointerException
            // here.
            boolean matches = fontSize.equals(fontSizeValues[i]);
            if (alternative) {
                // In this mode listener wiring starts after the first button when it matched
                firstChild = matches ? 1 : 0;
                break;
            }
            if (matches) {
                rb.setChecked(true);
            }
        }

        // With debugFlag set, only one button was added. If it matched, firstChild is 1 and this
        // loop does not run, because the child count is 1. Otherwise that single button gets a
        // listener before the break.
        for (int i = firstChild; i < sizeGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) sizeGroup.getChildAt(i);
            if (button != null) {
                button.setOnClickListener(new RadioTagClickListener(this, button));
            }
            if (alternative) {
                break;
            }
        }
    }

    public abstract void onSizeSelected(de.rallerel.KartinaDroidSmartTv.service.DialogHolder service, String size);

    /**
     * Any dialog button, whatever its which value, dismisses the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        dismissDialog(dialog);
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    // Reverses the XOR masking of a stored string.
    private static String decode(char[] c) {
        // Each char is XORed with a key picked by its index modulo 5, a cycle that repeats every
        // five characters.
        for (int i = 0, len = c.length; len > i; ++i) {
            int k;

            switch (i % 5) {
                case 0: k = 56; break;
                case 1: k = 17; break;
                case 2: k = 58; break;
                case 3: k = 99; break;
                default: k = 3;
            }

            c[i] ^= k;
        }

        return new String(c).intern();
    }

    private static char[] toDecodeChars(String string) {
        char[] strChars = string.toCharArray();

        if (strChars.length == 1) {
            strChars[0] ^= 3;
        }

        return strChars;
    }

    /**
     * Gives listeners access to the private DialogHolder passed to the constructor.
     */
    static de.rallerel.KartinaDroidSmartTv.service.DialogHolder getService(FontSizeDialog dialog) {
        return dialog.service;
    }
}
