/*
 * Handles the search dialog's button. The typed text is trimmed through AppSettings. A keyword
 * longer than two characters is saved, switches the channel list into the search mode and starts a
 * search on the channel list. Otherwise a too-short toast is shown.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SearchDialogListener implements DialogInterface.OnClickListener {

    private static final String searchTag;

    final ChannelsActivity activity;

    final EditText input;


    SearchDialogListener(ChannelsActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        boolean debug = AppSettings.debugFlag;
        // Read on the UI thread at click time, so it reflects the text as it is when the button is
        // pressed.
        String keyword = AppSettings.trimAndStrip(this.input.getText().toString());

        if (keyword != ""){
            // For example, "abc" (length 3) passes and starts the search, while "ab" falls through
            // to the toast below.
            if (keyword.length() > 2){
                AppSettings.setSearchKeyword(this.activity, keyword);
                // The list mode is set before search is called, using the tag filled in the static
                // block.
                ChannelsActivity.setListMode(this.activity, searchTag);
                // The channel list from the activity is passed together with 1 as the second
                // argument and the trimmed keyword.
                ChannelsActivity.getChannelLoader(this.activity).search(ChannelsActivity.getChannelList(this.activity), 1, keyword);
                // With debugFlag off, a search returns here with no toast; with it on, control
                // goes on to the toast as well.
                if(!debug)
                {
                    return;
                }

            }

            AppSettings.showToast(this.activity, this.activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
            // With debugFlag on, this toast is followed by the outer one, so two toasts are shown.
            if(!debug)
            {
                return;
            }
        }

        // Reached when the outer test fails, or after the inner toast when debugFlag is on.
        AppSettings.showToast(this.activity, this.activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
    }

    static {
        // Computed once at class load.
        searchTag = decrypt(prepare(""));
    }

    /**
     * XORs each char in place with one of five keys chosen by its index modulo 5 and returns the
     * interned string.
     */
    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 36;
                    break;
                }
                case 1: {
                    key = 102;
                    break;
                }
                case 2: {
                    key = 62;
                    break;
                }
                case 3: {
                    key = 102;
                    break;
                }
                default: {
                    key = 50;
                    break;
                }
            }

            chars[i] = (char) (key ^ c);
        }

        return new String(chars).intern();
    }

    /**
     * A lone char gets one extra XOR with the default-case key first.
     */
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 50);
        }

        return chars;
    }

}
