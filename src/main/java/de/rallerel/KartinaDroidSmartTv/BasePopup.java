package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base class for popup windows.
 */
public class BasePopup {
  /** Encoded strings used by this class. */
  private static final String[] strings = { decode(stringToChars("")),
    decode(stringToChars("")), decode(stringToChars("")) };
  
  /** Android context. */
  protected Context context;
  /** PopupWindow instance. */
  protected PopupWindow window;
  /** View container. */
  protected View contentView;
  /** Window manager. */
  protected WindowManager windowManager;
  /** Window background. */
  protected Drawable background = null;
  
  /**
   * BasePopup constructor
   * Creates {@link PopupWindow} using outside touch interceptor, and window manager
   * for windows positioning.
   * @param context  Android context.
   */
  public BasePopup(Context context) {
    this.context = context;
    window = new PopupWindow(context);
    window.setTouchInterceptor(new OutsideTouchListener(this));
    windowManager = context.getSystemService(WindowManager.class);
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
        buffer[i] ^= 102;
        break;
      case 1:
        buffer[i] ^= 40;
        break;
      case 2:
        buffer[i] ^= 83;
        break;
      case 3:
        buffer[i] ^= 2;
        break;
      case 4:
      default:
        buffer[i] ^= 95;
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
      buffer[0] ^= 95;
    }
    return buffer;
  }
  
  /** Called when a popup window is about to be shown. */
  protected void onPrepare() {}
  
  /**
   * Configures the popup window before it is shown.
   */
  protected void configureWindow() {
    if (contentView == null) {
      throw new IllegalStateException(strings[2]);      
    }
    onPrepare();
    if (background == null) {
      window.setBackgroundDrawable(new BitmapDrawable());
      if (AppSettings.debugFlag) {
        window.setBackgroundDrawable(background);
      }
    } else {
      window.setBackgroundDrawable(background);
    }
    // Set window size
    window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Set some window properties
    window.setTouchable(true);
    window.setFocusable(true);
    window.setOutsideTouchable(true);
    // Set the content view
    window.setContentView(contentView);
  }
  
  /**
   * Inflates the given layout and sets it as content view.
   * @param resId  Layout identifier for popup window.
   */
  public void setContentViewResource(int resId) {
    setContentView(LayoutInflater.from(context).inflate(resId, null));
  }
  
  /** Called when a popup window is dismissed. */
  protected void onDismiss() {}
  
  /**
   * Sets popup window background drawable.
   * @param background  Window background.
   */
  public void setBackground(Drawable background) {
    this.background = background;
  }
  
  /**
   * Sets the dismiss listener of the popup window.
   * @param listener  Event listener.
   */
  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    window.setOnDismissListener(listener);
  }

  /** Closes the popup window */
  public void dismiss() {
    // Below API 16 the popup is dismissed on a separate thread
    if (Integer.parseInt(Build.VERSION.SDK) < 16) {
      new Thread(new DismissDialogRunnable(this)).start();
      if (!AppSettings.debugFlag) {
        return;
      }
    }
    if (window != null) {
      window.dismiss();
    }
  }
  
  /**
   * Sets the main content view. If loaded from an resource, you can do this
   * using {@link #setContentViewResource(int)}.
   * @param root  Root view below.
   */
  public void setContentView(View root) {
    contentView = root;
    window.setContentView(contentView);
  }
}
