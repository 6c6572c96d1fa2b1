/*
 * An AlertDialog.Builder tied to a ChannelsActivity. Its constructors pass the context, and
 * optionally an int, to the base builder, and create hands off to the base implementation.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class ChannelsDialogBuilder extends AlertDialog.Builder implements View.OnClickListener {
    final ChannelsActivity owner;

    public ChannelsDialogBuilder(ChannelsActivity activity, Context context) {
        super(context);
        owner = activity;
    }

    /**
     * The int goes on as the second argument of AlertDialog.Builder(Context, int).
     */
    public ChannelsDialogBuilder(ChannelsActivity activity, Context context, int i) {
        super(context, i);
        owner = activity;
    }

    @Override
    public AlertDialog create() {
        return super.create();
    }

    @Override
    public void onClick(View v) {
    }
}
