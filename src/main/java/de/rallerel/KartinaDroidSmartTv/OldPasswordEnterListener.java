/*
 * An editor action listener that returns true, consuming the event, only for an Enter key event
 * delivered with IME_NULL. Null events and other actions return false, leaving them to default
 * handling.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OldPasswordEnterListener implements TextView.OnEditorActionListener {
    final PasswordChangeDialog owner;

    OldPasswordEnterListener(PasswordChangeDialog dialog) {
        owner = dialog;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
