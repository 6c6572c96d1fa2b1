/*
 * Ties the video surface's lifecycle to whichever player the channels activity uses. With VLC, a
 * changed surface is attached and a destroyed one detached, and the attached flag is kept in the
 * activity. With the media player, surface creation binds the display and starts async preparation
 * when a stream URL is set.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.Surface;
import android.view.SurfaceHolder;

class ChannelsSurfaceCallback  implements SurfaceHolder.Callback {

  final ChannelsActivity activity;
  /**
   * Two log message texts, built once at class load through toKeyChars and decrypt.
   */
  private static final String[] messages = { decrypt(toKeyChars("")),
  decrypt(toKeyChars("")) };

  ChannelsSurfaceCallback(ChannelsActivity activity) {
    this.activity = activity;
  }

  /**
   * XORs each character in place with one of five fixed keys picked by index modulo 5, so the
   * sixth character reuses the first key, and returns the interned result.
   */
  private static String decrypt(char[] chars) {
    char key;
    for (int i = 0, j = chars.length; j > i; i++) {
      switch (i % 5) {
        case 0:
          key = ':';
          break;
        case 1:
          key = '"';
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 's';
          break;
        default:
          key = ')';
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * A one-character input gets an extra XOR with the index-4 key before decrypt; longer inputs
   * pass through unchanged.
   */
  private static char[] toKeyChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= ')';
    }
    return chars;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
                             int height) {
    // Nothing to do unless VLC is in use and its instance exists.
    if (!ChannelsActivity.usesVlc(activity) || (ChannelsActivity.getLibVlc(activity) == null)) {
      return;
    }
    Surface surface = holder.getSurface();
    // Reattaching only when the surface object differs avoids repeat attaches on size or format
    // changes. After attaching, message 4 is sent to the activity handler.
    if (ChannelsActivity.getSurface(activity) != surface) {
      ChannelsActivity.setSurface(activity, surface);
      ChannelsActivity.getLibVlc(activity).attachSurface(ChannelsActivity.getSurface(activity), activity);
      ChannelsActivity.setSurfaceAttached(activity, true);
      ChannelsActivity.getHandler(activity).sendEmptyMessage(4);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Skipped for VLC, when the player is disabled, or when the holder is null.
    if ((ChannelsActivity.usesVlc(activity) || (ChannelsActivity.isPlayerDisabled(activity)) || (holder == null))) {
      return;
    }
    ChannelsActivity.log(activity, ChannelsSurfaceCallback.messages[1]);
    ChannelsActivity.getMediaPlayer(activity).setDisplay(holder);
    // prepareAsync runs only with a non-empty stream URL. An IllegalStateException from a player
    // not in a preparable state is logged with its message, not rethrown.
    if (!ChannelsActivity.getStreamUrl(activity).equals("")) {
      try {
        ChannelsActivity.getMediaPlayer(activity).prepareAsync();
      } catch (IllegalStateException ex) {
        ChannelsActivity.log(activity, ChannelsSurfaceCallback.messages[0] +
            ex.getMessage());
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing the stored surface before detaching makes surfaceChanged treat the next surface as
    // new and attach it.
    if (ChannelsActivity.usesVlc(activity) && (ChannelsActivity.getLibVlc(activity) != null)) {
      ChannelsActivity.setSurface(activity, null);
      ChannelsActivity.getLibVlc(activity).detachSurface();
      ChannelsActivity.setSurfaceAttached(activity, false);
    }
  }
}
