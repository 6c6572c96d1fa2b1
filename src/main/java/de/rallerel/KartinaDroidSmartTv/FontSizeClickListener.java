package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

// Switches the menu dialog to the font size option and closes it
class FontSizeClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    FontSizeClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setMode(dialog, DialogOptions.eFontSize);
        dialog.favoriteSelected = true;
        dialog.cancel();
    }
}
