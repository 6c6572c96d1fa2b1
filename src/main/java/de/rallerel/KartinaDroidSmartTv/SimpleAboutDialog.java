package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

// About dialog without extra confirm action
class SimpleAboutDialog extends AboutDialogBase {

    final ChannelsCancelListener owner;

    SimpleAboutDialog(ChannelsCancelListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // intentionally empty
    }
}
