/*
 * A Runnable that requests focus for a given EditText, so the focus change can be deferred by
 * posting it to a queue.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.EditText;

class FocusRequestTask implements Runnable {
    final ChannelsActivity activity;
    final EditText text;

    FocusRequestTask(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        text.requestFocus();
    }
}
