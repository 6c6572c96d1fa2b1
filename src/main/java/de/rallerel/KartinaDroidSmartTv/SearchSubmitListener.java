/*
 * Editor action listener for the channels activity's search field that reports ENTER key events as
 * handled, so the editor's default action does not run for them.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.widget.TextView;

// Consumes the ENTER key event so it does not submit
class SearchSubmitListener implements TextView.OnEditorActionListener {

    final ChannelsActivity activity;

    SearchSubmitListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consume = false;
        // Action id 0 is EditorInfo.IME_NULL, which together with a non-null event means the
        // action came from a key press.
        if (event != null && actionId == 0) {
            int keyCode = event.getKeyCode();
            if (keyCode == 66) { // KEYCODE_ENTER (0x42)
                consume = true;
            }
        }
        return consume;
    }
}
