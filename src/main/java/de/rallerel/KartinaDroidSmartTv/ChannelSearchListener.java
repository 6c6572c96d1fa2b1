/*
 * When the dialog is confirmed, looks up a channel by the trimmed text of an EditText through
 * ChannelsActivity.findChannel and selects it by its channel index.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.widget.EditText;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

class ChannelSearchListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText text;

    ChannelSearchListener(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = text.getText().toString().trim();

        Channel channel = activity.findChannel(input);

        // If findChannel returns null, the click does nothing more.
        if (channel != null) {
            ChannelsActivity.selectChannelByIndex(activity, channel.getChannelIndex());
        }
    }
}
