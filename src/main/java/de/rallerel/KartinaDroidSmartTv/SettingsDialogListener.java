/*
 * On click, puts the menu dialog into settings mode, sets its favoriteSelected flag and cancels
 * it, so any cancel handling already sees the new mode and flag.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class SettingsDialogListener implements View.OnClickListener {
    final MenuDialog dialog;

    SettingsDialogListener(MenuDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MenuDialog.setMode(dialog, DialogOptions.eSettings);

        dialog.favoriteSelected = true;

        dialog.cancel();
    }
}
