/*
 * Editor action listener for the login activity that reports ENTER key events as handled, so the
 * editor's default action does not run for them.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// Consumes the ENTER key event so it does not submit
class LoginSubmitListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consume = false;
        // IME_NULL with a non-null event means the action came from a key event rather than an IME
        // action button; other cases return false and are left to the default handling.
        if (event != null && actionId == EditorInfo.IME_NULL) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                consume = true;
            }
        }
        return consume;
    }
}
