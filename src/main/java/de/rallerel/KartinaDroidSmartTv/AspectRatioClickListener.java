/*
 * Handles a click by putting the owning MenuDialog into aspect-ratio mode, marking it as having a
 * selection, and cancelling it.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class AspectRatioClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    AspectRatioClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        MenuDialog.setMode(dialog, DialogOptions.eAspectRatio);
        dialog.favoriteSelected = true;
        dialog.cancel();
    }
}
