/*
 * Click handler that sets the menu dialog's mode to exit, sets its favoriteSelected flag and then
 * cancels the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ExitCancelClickListener implements View.OnClickListener {
  final MenuDialog menuDialog;

  ExitCancelClickListener(MenuDialog menuDialog) {
    this.menuDialog = menuDialog;
  }

  public void onClick(View v) {
    MenuDialog.setMode(this.menuDialog, DialogOptions.eExit);
    this.menuDialog.favoriteSelected = true;
    this.menuDialog.cancel();
  }
}
