package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

// Switches the menu dialog to the TV option and closes it
class EnableTvClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    EnableTvClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setMode(dialog, DialogOptions.eTV);
        dialog.favoriteSelected = true;
        dialog.cancel();
    }
}
