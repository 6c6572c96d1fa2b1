/*
 * When the dialog button is clicked, turns the text typed in an EditText into a channel number and
 * asks ChannelsActivity to select that channel.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.widget.EditText;

class ChannelNumberDialogListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText text;

    ChannelNumberDialogListener(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = text.getText().toString().trim();

        // Stays -1 when the trimmed input is empty or is not a valid long, for example "12a". That
        // -1 is still passed to selectChannelByNumber.
        long position = -1L;
        try {
            position = Long.valueOf(input);
        } catch (NumberFormatException ignored) {}

        ChannelsActivity.selectChannelByNumber(activity, position);
    }
}
