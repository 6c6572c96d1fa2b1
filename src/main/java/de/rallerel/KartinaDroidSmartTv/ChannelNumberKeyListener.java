/*
 * Handles remote keys in a channel-number dialog. Left and right step the typed number, menu
 * clears it, and enter or center switches to that channel and closes the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class ChannelNumberKeyListener  implements View.OnKeyListener {

  final ChannelsActivity activity;
  final EditText text;
  final AlertDialog dialog;

  ChannelNumberKeyListener(ChannelsActivity activity, EditText text, AlertDialog dialog) {
    this.activity = activity;
    this.text = text;
    this.dialog = dialog;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event) {

    // Left and right act only on an uncancelled key release. Text that fails to parse leaves val
    // at -1, and the field is left unchanged.
    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
    if (event.getAction() == KeyEvent.ACTION_UP &&
      !event.isCanceled()) {
      long val = -1;
      String valTxt = text.getText().toString().trim();
      try {
        val = Long.valueOf(valTxt);
      } catch (NumberFormatException nfe) {}
      if (val != -1) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
          val++;
          // Right adds one, and a result past 999 is clamped back down.
          if (val >999) {
            val = 999;
            if (AppSettings.debugFlag) {
              val--;
            }
          }
        } else {
          // Left subtracts one with a floor of 1, so 1 stays 1 and 5 becomes 4.
          val--;
          if (val<1) {
            val = 1;
          }
        }
        text.setText(String.valueOf(val));
      }
    }}
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      if (event.getAction() == KeyEvent.ACTION_UP  && !event.isCanceled()) {
        text.setText("");
      }
    }
    // Enter passes val even when parsing failed, so -1 reaches switchToChannel for empty or
    // non-numeric text. Returning true consumes the release.
    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
        long val = -1;
        String valTxt = text.getText().toString().trim();
        try {
          val = Long.valueOf(valTxt);
        } catch (NumberFormatException nfe) {}
        ChannelsActivity.switchToChannel(activity, val);
        dialog.dismiss();
        return true;
      }
    }
    // Every other key and every key-down returns false, so default handling still runs.
    return false;
  }
}
