/*
 * Starts login when a hardware Enter key arrives as an editor action with IME_NULL. Both the
 * key-down and key-up events are consumed, but only key-down calls login, so one press logs in
 * once.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEnterKeyListener implements TextView.OnEditorActionListener {
    
    final LoginActivity activity;
	
	LoginEnterKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                activity.login();
            return true;
        } else {
            return false;
        }
    }

}
