/*
 * Builds a dialog that shows the exit layout and has two buttons, both handled by the builder
 * itself. Subclasses supply onConfirm, which runs only for the positive button. Either button ends
 * with the dialog dismissed.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ExitDialogBuilder extends AlertDialog.Builder
        implements DialogInterface.OnClickListener
{
    private static final String inflaterService;
    private Context context;

    static
    {
        inflaterService = decrypt(prepare(""));
    }

    public ExitDialogBuilder(Context context, int titleId)
    {
        super(context);
        this.context = context;

        // The layout is inflated with no parent, so the dialog's own container decides its layout
        // parameters.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.exit, null);

        setTitle(titleId);
        setView(view);
        setPositiveButton(17039379, this);
        setNegativeButton(R.string.cancel, this);
    }
    
    /**
     * XORs each char in place with one of five keys picked by its index modulo 5 and returns the
     * interned string.
     */
    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 86;
                    break;
                }
                case 1: {
                    key = 105;
                    break;
                }
                case 2: {
                    key = 64;
                    break;
                }
                case 3: {
                    key = 1;
                    break;
                }
                default: {
                    key = 65;
                    break;
                }
            }

            chars[i] = (char) (key ^ c);
        }

        return new String(chars).intern();
    }

    /**
     * A single-char input is XORed once with the default-case key before decrypt.
     */
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 65);
        }

        return chars;
    }

    /**
     * Runs before the dialog is dismissed, so the dialog is still showing while it executes.
     */
    public abstract void onConfirm();

    /**
     * Subclasses can override this to change what happens on the negative button.
     */
    public void dismissDialog(DialogInterface dialog)
    {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the value of DialogInterface.BUTTON_POSITIVE.
        if(which == -1)
        {
            onConfirm();
            dialog.dismiss();
            // With debugFlag off, the method returns after confirming. With it on, control falls
            // through and dismissDialog also runs on the same dialog.
            if(!AppSettings.debugFlag)
            {
                return;
            }
        }

        // Reached for the negative button and for any other value of which.
        dismissDialog(dialog);
    }
}
