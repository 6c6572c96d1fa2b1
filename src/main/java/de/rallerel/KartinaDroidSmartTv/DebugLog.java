package de.rallerel.KartinaDroidSmartTv;

import android.util.Log;

/**
 * Global log class for showing all messages in LogCat or Debug Console.
 */
public final class DebugLog {
  /** Log tag. */
  public static final String TAG = decode(stringToChars(""));
  
  /** Flag represents that this class can use or not. */
  private static boolean enabled = false;
  
  /** Null constructor. */
  private DebugLog() {
    super();
  }
  
  /**
   * Decoder engine string reference.
   * @param buffer - buffer to decode.
   * @return Decoded string.
   */
  private static String decode(char[] buffer) {
    int end = buffer.length;
    for (int i = 0; end > i; i++) {
      switch (i % 5) {
      case 0:
        buffer[i] ^= 36;
        break;
      case 1:
        buffer[i] ^= 90;
        break;
      case 2:
        buffer[i] ^= 46;
        break;
      case 3:
        buffer[i] ^= 32;
        break;
      case 4:
      default:
        buffer[i] ^= 27;
        break;
      }
    }
    return new String(buffer).intern();
  }
    
  /**
   * Converts a string to a char buffer for decoding.
   * @param string String to convert.
   * @return Char buffer.
   */
  private static char[] stringToChars(String string) {
    char[] buffer = string.toCharArray();
    if (buffer.length == 1) {
      buffer[0] ^= 27;
    }
    return buffer;
  }
  
  /**
   * Enables or disables class abilities
   * @param isEnabled  Flag to set.
   */
  public static void setEnabled(boolean isEnabled) {
    enabled = isEnabled;
  }
  
  /**
   * Send a {@link Log#ERROR} log message.
   *
   * @param msg The message you would like logged.
   * @return the result of the log call, or 0 when disabled.
   */
  public static int error(String msg) {
      return enabled ? Log.e(TAG, msg) : 0;
  }

  /**
   * Send a {@link Log#VERBOSE} log message.
   *
   * @param msg The message you would like logged.
   * @return the result of the log call, or 0 when disabled.
   */
  public static int verbose(String msg) {
      return enabled ? Log.v(TAG, msg) : 0;
  }

  /**
   * Send a {@link Log#INFO} log message.
   *
   * @param msg The message you would like logged.
   * @return the result of the log call, or 0 when disabled.
   */
  public static int info(String msg) {
      return enabled ? Log.i(TAG, msg) : 0;
  }

  /**
   * Send a {@link Log#WARN} log message.
   *
   * @param msg The message you would like logged.
   * @return the result of the log call, or 0 when disabled.
   */
  public static int warn(String msg) {
      return enabled ? Log.w(TAG, msg) : 0;
  }
  
  /**
   * Send a {@link Log#VERBOSE} log message.
   *
   * @param msg The message you would like logged.
   * @param tr An exception to log
   * @return the result of the log call, or 0 when disabled.
   */
  public static int verbose(String msg, Throwable tr) {
      return enabled ? Log.v(TAG, msg, tr) : 0;
  }

  /**
   * Send a {@link Log#DEBUG} log message.
   *
   * @param msg The message you would like logged.
   * @return the result of the log call, or 0 when disabled.
   */
  public static int debug(String msg) {
      return enabled ? Log.d(TAG, msg) : 0;
  }

  /**
   * Send a {@link Log#DEBUG} log message.
   *
   * @param msg The message you would like logged.
   * @param tr An exception to log
   * @return the result of the log call, or 0 when disabled.
   */
  public static int debug(String msg, Throwable tr) {
      return enabled ? Log.d(TAG, msg, tr) : 0;
  }

  /**
   * Send an {@link Log#INFO} log message.
   * @param msg The message you would like logged.
   * @param tr An exception to log
   * @return the result of the log call, or 0 when disabled.
   */
  public static int info(String msg, Throwable tr) {
      return enabled ? Log.i(TAG, msg, tr) : 0;
  }

  /**
   * Send a {@link Log#WARN} log message.
   *
   * @param msg The message you would like logged.
   * @param tr An exception to log
   * @return the result of the log call, or 0 when disabled.
   */
  public static int warn(String msg, Throwable tr) {
      return enabled ? Log.w(TAG, msg, tr) : 0;
  }
  
  /**
   * Send an {@link Log#ERROR} log message.
   *
   * @param msg The message you would like logged.
   * @param tr An exception to log
   * @return the result of the log call, or 0 when disabled.
   */
  public static int error(String msg, Throwable tr) {
      return enabled ? Log.e(TAG, msg, tr) : 0;
  }
}
