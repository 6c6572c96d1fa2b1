package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

// About dialog showing version, account details, copyright text and a clickable logo
public abstract class AboutDialogBase
        extends AlertDialog.Builder
        implements DialogInterface.OnClickListener {

    /**
     * Stored for the static getContext accessor, because the Builder's own context is not exposed
     * through that accessor.
     */
    private Context context;

    // Strings decoded at class-load time
    private static final String[] encryptedStrings = new String[]{
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray(""))
    };

    public AboutDialogBase(Context ctx) {
        super(ctx);
        context = ctx;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.about_layout, null);
            setTitle(R.string.information);
            setView(layout);

            // Each account line below reads its value from this one shared service instance.
            KartinaService service = KartinaService.getInstance();

            // App name and version
            TextView programName = (TextView) layout.findViewById(R.id.prgName);
            if (programName != null) {
                // Stays empty if the package lookup fails, so the name line is still shown with an
                // empty version.
                String version = "";
                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    version = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // ignore
                }
                Resources res = context.getResources();
                // Table entry 2 is the pattern, filled with the app name first and the version
                // second.
                programName.setText(String.format(encryptedStrings[2], res.getString(R.string.app_name), version));
            }

            // User ID
            TextView userId = (TextView) layout.findViewById(R.id.wndUserID);
            // Table entry 0 is reused as the pattern for all three account lines, always with the
            // resource label first and the service value second.
            userId.setText(String.format(encryptedStrings[0], context.getResources().getString(R.string.user_id), service.getUserId()));

            // Packet name
            TextView packetName = (TextView) layout.findViewById(R.id.wndPacketName);
            packetName.setText(String.format(encryptedStrings[0], context.getResources().getString(R.string.packet_name), service.getPacketName()));

            // Packet valid
            TextView packetValid = (TextView) layout.findViewById(R.id.wndExpired);
            packetValid.setText(String.format(encryptedStrings[0], context.getResources().getString(R.string.packet_valid), service.getPacketExpiry()));

            TextView copyright = (TextView) layout.findViewById(R.id.copyright_text);
            if (copyright != null) {
                String cpText = encryptedStrings[1];
                copyright.setText(cpText);
            }

            ImageView logo = (ImageView) layout.findViewById(R.id.logo);
            if (logo != null) {
                // The listener receives this builder, so it can reach the stored context through
                // getContext.
                logo.setOnClickListener(new UrlOpenClickListener(this));
            }

            // OK button
            setPositiveButton(android.R.string.ok, this);

        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Static accessor for helpers that hold a reference to the builder but cannot read the private
     * field.
     */
    static Context getContext(AboutDialogBase dialogBase) {
        return dialogBase.context;
    }

    /**
     * XORs each character in place with a key chosen by its index modulo 5, cycling through 77,
     * 115, 39, 6 and 14; for example, index 7 gives 7 % 5 = 2 and so uses key 39. The result is
     * interned.
     */
    private static String decryptStrings(char[] chars) {
        int charsLength = chars.length;
        int i = 0;
        while (charsLength > i) {
            char b;
            switch (i % 5) {
                case 0: {
                    b = chars[i];
                    chars[i] = (char) (b ^ 77);
                    break;
                }
                case 1: {
                    b = chars[i];
                    chars[i] = (char) (b ^ 115);
                    break;
                }
                case 2: {
                    b = chars[i];
                    chars[i] = (char) (b ^ 39);
                    break;
                }
                case 3: {
                    b = chars[i];
                    chars[i] = (char) (b ^ 6);
                    break;
                }
                default: {
                    b = chars[i];
                    chars[i] = (char) (b ^ 14);
                    break;
                }
            }
            i++;
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character input is pre-XORed with 14; empty and longer inputs are returned
     * unchanged.
     */
    private static char[] toCharArray(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            char b = chars[0];
            chars[0] = (char) (b ^ 14);
        }
        return chars;
    }

    public abstract void onConfirm();

    /**
     * Public and non-final, so a subclass can change what happens on the non-OK path.
     */
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK runs onConfirm and then dismisses. It normally returns at that point, but when
        // AppSettings.debugFlag is set it also falls through to dismissDialog; any other button
        // goes straight to dismissDialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onConfirm();
            dialog.dismiss();
            if (!AppSettings.debugFlag) {
                return;
            }
        }
        dismissDialog(dialog);
    }
}
