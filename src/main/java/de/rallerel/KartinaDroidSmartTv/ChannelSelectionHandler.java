/*
 * Handler callback for message 1 that clears the list view's last key time. If an item is
 * selected, it logs a fixed message and passes that channel to the owning activity, which clears
 * its pending selection, selects the channel and plays it, in that order. All other message codes
 * are left unhandled.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;
import android.os.Message;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

// Handles message type 1: passes the currently selected channel on to the activity
class ChannelSelectionHandler implements Handler.Callback {

    /**
     * Decoded once when the class loads and used only as the log message.
     */
    private static final String text = decryptStrings(toCharArray(""));
    final ChannelsListView listView;

    ChannelSelectionHandler(ChannelsListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        switch (message.what) {
            case 1:
                // Reset before the null check, so it is cleared even when nothing is selected.
                ChannelsListView.setLastKeyTime(listView, 0L);
                // The cast assumes the list's adapter holds Channel items.
                Channel selected = (Channel) listView.getSelectedItem();
                if (selected != null) {
                    DebugLog.info(text);
                    // The pending flag is cleared before select and play, so the activity no
                    // longer treats a selection as outstanding while it acts on this one.
                    ChannelsListView.getActivity(listView).setSelectionPending(false);
                    ChannelsListView.getActivity(listView).selectChannel(selected);
                    ChannelsListView.getActivity(listView).playChannel(selected);
                }
                // Message 1 counts as handled even when no channel is selected.
                handled = true;
                break;
        }
        return handled;
    }

    // XOR decoding of the embedded string
    private static String decryptStrings(char[] chars) {
        // XORs each character with a key picked by its index modulo 5: 0x65, 0x69, 0x46, 0x4e,
        // then 0x62. For example, index 9 gives 9 % 5 = 4 and so uses 0x62.
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int mask;
            switch (i % 5) {
                case 0: {
                    mask = 0x65;
                    break;
                }
                case 1: {
                    mask = 0x69;
                    break;
                }
                case 2: {
                    mask = 0x46;
                    break;
                }
                case 3: {
                    mask = 0x4e;
                    break;
                }
                default: {
                    mask = 0x62;
                    break;
                }
            }
            chars[i] = (char) (c ^ mask);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String s) {
        char[] chars = s.toCharArray();
        // Only a single-character input is pre-XORed with 0x62; any other length passes through
        // unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 0x62);
        }
        return chars;
    }
}
