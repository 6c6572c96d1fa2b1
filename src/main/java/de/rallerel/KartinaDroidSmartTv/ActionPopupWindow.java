package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup window showing a list of action items with an arrow pointing
 * to its anchor view.
 */
public class ActionPopupWindow extends BasePopup
  implements PopupWindow.OnDismissListener {
  /** Encoded service name. */
  private static final String SERVICE_NAME = decode(stringToChars(""));
  
  /** Root view. */
  private View rootView;
  /** Scroller. */
  private ScrollView scroller;
  /** Layout inflater. */
  private LayoutInflater inflater;
  /** Listener. */
  private Callback dismissListener;
  /**
   * Array keeping popup menu elements.
   * @see ListItem
   */
  private List<ListItem> actions = new ArrayList<ListItem>();
  /** Event listener. */
  private PopupActionListener actionListener;
    
  /** When set, dismissing does not notify the dismiss callback. */
  private boolean dismissed;
  /** Insert index in the tracks container. */
  private int insertIndex;
  /** Number of elements. */
  private int itemCount;
  /** Measured popup width. */
  private int maxWidth = 0;
  /** Animation style */
  private int animationMode;
  /** Orientation. */
  private int orientation;
  /** Upper arrow. */
  private ImageView arrowUp;
  /** Lower arrow. */
  private ImageView arrowDown;

  /** Container of the action item views. */
  private ViewGroup tracksContainer;

  /**
   * Generates basic popup window with predefined orientation.
   * @param context - Android context.
   */
  public ActionPopupWindow(Context context) {
    this(context, ORIENTATION_VERTICAL);
  }

  /**
   * Basic Constructor
   * @param context - Android context.
   * @param orientation The menu's orientation.
   */
  public ActionPopupWindow(Context context, int orientation) {
    super(context);
    this.orientation = orientation;
    inflater = LayoutInflater.from(context);
    // Choose a default content view depends on orientation
    if (this.orientation == ORIENTATION_HORIZONTAL) {
      inflateLayout(R.layout.popup_horizontal);
      if (AppSettings.debugFlag) {
        inflateLayout(R.layout.popup_vertical);
      }
    } else {
      inflateLayout(R.layout.popup_vertical);
    }
    // Set default animation mode (auto)
    animationMode = ANIM_AUTO;
    // Initialize tracks counter
    itemCount = 0;
  }
  
  /**
   * Popup source elements orientations.
   */
  public static final int ORIENTATION_HORIZONTAL = 0;
  public static final int ORIENTATION_VERTICAL   = 1;
  /*
   * Popup animation types
   */
  public static final int ANIM_LEFT      = 1;
  public static final int ANIM_RIGHT     = 2;
  public static final int ANIM_CENTER    = 3;
  public static final int ANIM_REFLECT   = 4;
  public static final int ANIM_AUTO      = 5;
  
  /**
   * Sets the popup animation style according to the animation mode
   * and the arrow position.
   */
  private void applyAnimation(int screenWidth, int requestedX,
    boolean onTop) {
    boolean outFlag = AppSettings.debugFlag;
    // Left-most edge of the arrow
    int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;
    // Check animation mode
    switch (animationMode) {
      case ANIM_LEFT:
        window.setAnimationStyle((onTop
          ? R.style.Animations_PopUpMenu_Left
          : R.style.Animations_PopDownMenu_Left));
        if (!outFlag) break;
      case ANIM_RIGHT:
        window.setAnimationStyle(
          onTop ? R.style.Animations_PopUpMenu_Right
                : R.style.Animations_PopDownMenu_Right);
        if (!outFlag) break;
      case ANIM_CENTER:
        window.setAnimationStyle(
          onTop ? R.style.Animations_PopUpMenu_Center
                : R.style.Animations_PopDownMenu_Center);
        if (!outFlag) break;
      case ANIM_REFLECT:
        window.setAnimationStyle(
          onTop ? R.style.Animations_PopUpMenu_Reflect
                : R.style.Animations_PopDownMenu_Reflect);
        if (!outFlag) break;
      case ANIM_AUTO:
        // Choose the style depending on where the arrow is positioned on screen
        if (arrowPos <= screenWidth / 4) {
          window.setAnimationStyle(onTop
            ? R.style.Animations_PopUpMenu_Left
            : R.style.Animations_PopDownMenu_Left);
          if (!outFlag) break;
        }
        if (arrowPos > screenWidth / 4
          && arrowPos < screenWidth / 4 * 3
        ) {
          window.setAnimationStyle(onTop
            ? R.style.Animations_PopUpMenu_Center
            : R.style.Animations_PopDownMenu_Center);
          if (!outFlag) break;
        }
        window.setAnimationStyle(onTop
          ? R.style.Animations_PopUpMenu_Right
          : R.style.Animations_PopDownMenu_Right);
        if (!outFlag) break;
    }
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
        buffer[i] ^= 18;
        break;
      case 1:
        buffer[i] ^= 40;
        break;
      case 2:
        buffer[i] ^= 19;
        break;
      case 3:
        buffer[i] ^= 15;
        break;
      case 4:
      default:
        buffer[i] ^= 43;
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
      buffer[0] ^= 43;
    }
    return buffer;
  }

  /**
  * Shows the given arrow at the given offset and hides the other one.
  * @param which R.id.arrow_up or R.id.arrow_down.
  * @param requestedX Horizontal position of the arrow center.
  */
  private void positionArrow(int which, int requestedX) {
    // Select arrow views to change state
    View showArrow = (which == R.id.arrow_up ? arrowUp : arrowDown);
    View hideArrow = (which == R.id.arrow_up ? arrowDown : arrowUp);
    int arrowWidth = arrowUp.getMeasuredWidth();
    // Display arrow view
    showArrow.setVisibility(View.VISIBLE);
    // Apply left margin
    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
    param.leftMargin = requestedX - arrowWidth / 2;
    // Hide old arrow view
    hideArrow.setVisibility(View.INVISIBLE);
  }

  /**
   * Gets {@link ListItem} from popup menu by given index.
   * @param index Index of element to get.
   * @return {@link ListItem} element.
   */
  public ListItem getAction(int index) {
    return actions.get(index);
  }
    
  /**
   * Sets listener to popup window action events.
   * @param listener Listener object to set.
   */
  public void setActionListener(PopupActionListener listener) {
    actionListener = listener;
  }

  /** Returns the action listener of the given popup. */
  static PopupActionListener getActionListener(ActionPopupWindow arg) {
    return arg.actionListener;
  }
    
  /** Window closing flag. */
  static boolean setDismissed(ActionPopupWindow arg, boolean flag) {
    arg.dismissed = flag;
    return flag;
  }
  
  /**
   * Sets dismiss callback function.
   * @param listener Listener to set
   */
  public void setDismissListener(Callback listener) {
    setOnDismissListener(this);
    dismissListener = listener;
  }
    
  /**
   * Removes list element from popup menu.
   * @param objectToRemove Object to remove.
   */
  public void removeAction(ListItem objectToRemove) {
    boolean outFlag = AppSettings.debugFlag;
    boolean founded = false;
    for (ListItem action : actions) {
      if (outFlag) return;
      // Try to find an item
      if (action == objectToRemove) {
        founded = true;
        if (!outFlag) break;
      }
      if (outFlag) break;
    }
    // If have been founded, delete at last
    if (founded) {
      actions.remove(objectToRemove);
    }
  }

  /**
   * Inflates given layout as popup menu window.
   * @param layoutId  Identifier of layout should be inflated.
   */
  public void inflateLayout(int layoutId) {
    // Inflate needed layout
    rootView = (ViewGroup) inflater.inflate(layoutId, null);
    tracksContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
    arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
    arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
    scroller = (ScrollView) rootView.findViewById(R.id.scroller);
    // Set default dimensions for popup window
    rootView.setLayoutParams(new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Apply inflated
    setContentView(rootView);
  }

  /**
   * Adds internal list element by given object.
   * @param action Object to add.
   */
  public void addAction(ListItem action) {
    boolean outFlag = AppSettings.debugFlag;
    actions.add(action);
    // Get properties
    String title = action.getTitle();
    Drawable icon = action.getIcon();
    View container;
    if (orientation == ORIENTATION_HORIZONTAL) {
      container = inflater.inflate(R.layout.action_item_horizontal, null);
      if (outFlag) {
        container = inflater.inflate(R.layout.action_item_vertical, null);
      }
    } else {
      container = inflater.inflate(R.layout.action_item_vertical, null);
    }
    // Collect views
    ImageView imageView = (ImageView) container.findViewById(R.id.iv_icon);
    TextView textView = (TextView) container.findViewById(R.id.tv_title);
    // Apply properties
    if (icon != null) {
      imageView.setImageDrawable(icon);
      if (outFlag) {
        imageView.setVisibility(View.GONE);
      }
    } else {
      imageView.setVisibility(View.GONE);
    }
    if (title != null) {
      textView.setText(title);
      if (outFlag) {
        textView.setVisibility(View.GONE);
      }
    } else {
      textView.setVisibility(View.GONE);
    }
    // Set listeners
    final int pos = itemCount;
    final int actionId = action.getIndex();
    container.setPadding(2,8,2,8);
    container.setOnClickListener(new ItemClickListener(this, pos, actionId));
    // Set do-want-focus flags
    container.setFocusable(true);
    container.setClickable(true);
    // Add
    if (orientation == ORIENTATION_HORIZONTAL && itemCount != 0) {
      View separator = inflater.inflate(R.layout.horiz_separator, null);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      separator.setLayoutParams(params);
      separator.setPadding(10 / 2, 0, 10 / 2, 0);
      tracksContainer.addView(separator, insertIndex);
      insertIndex++;
    }
    tracksContainer.addView(container, insertIndex);
    itemCount++;
    insertIndex++;
  }

  /**
   * Sets animation style
   * @param mode animation style
   */
  public void setAnimationMode(int mode) {
      animationMode = mode;
  }
  
  /**
   * On dismiss.
   * @see de.rallerel.KartinaDroidSmartTv.BasePopup#onDismiss()
   */
  @Override
  public void onDismiss() {
    if (!dismissed && dismissListener != null) {
      dismissListener.onComplete();
    }
  }
    
  /**
   * Shows the popup window.
   * @param anchor Popup menu anchor.
   */
  public void show(View anchor) {
    boolean outFlag = AppSettings.debugFlag;
    configureWindow();
    setDismissed(this, false);
    int xPos, yPos;
    int arrowX;
    // Location of the anchor view on screen
    int[] location = new int[2];
    // Get position of anchor on screen
    anchor.getLocationOnScreen(location);
    // Get bounds of anchor to position menu
    Rect anchorRect = new Rect(
      location[0],
      location[1],
      location[0] + anchor.getWidth(),
      location[1] + anchor.getHeight()
    );
    // Call rootView.measure to get it's size (needed to position it correctly)
    rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int rootHeight = rootView.getMeasuredHeight();
    // Screen size, used to fit the popup on screen
    int screenWidth = windowManager.getDefaultDisplay().getWidth();
    int screenHeight = windowManager.getDefaultDisplay().getHeight();
    // Remember the measured width on first show
    if (maxWidth == 0) {
      maxWidth = rootView.getMeasuredWidth();
    }
    horizontal: {
      // Anchor too close to the right bound
      if ((anchorRect.left + maxWidth) > screenWidth) {
        xPos = anchorRect.left - (maxWidth - anchor.getWidth());
        // Negative X position for popup is not acceptable
        if (xPos < 0) {
          xPos = 0;
        }
        arrowX = anchorRect.centerX() - xPos;
        if (!outFlag) break horizontal;
      }
      // Center the popup on an anchor wider than the popup
      if (anchor.getWidth() > maxWidth) {
        xPos = anchorRect.centerX() - maxWidth / 2;
        if (outFlag) {
          xPos = anchorRect.left;
        }
      } else {
        xPos = anchorRect.left;
      }
      arrowX = anchorRect.centerX() - xPos;
    }
    int distanceToTop = anchorRect.top;
    int distanceToBottom = screenHeight - anchorRect.bottom;
    boolean onTop = distanceToTop > distanceToBottom;
    vertical: {
      if(onTop) {
        // Modify Y position in case menu is spawned on top
        if (rootHeight > distanceToTop) {
          yPos = 15;
          // Reduce view height
          ViewGroup.LayoutParams l = scroller.getLayoutParams();
          l.height = distanceToTop - anchor.getHeight();
          if (!outFlag) break vertical;
        }
        yPos = (anchorRect.top - rootHeight);
        if (!outFlag) break vertical;
      }
      // Modify Y position in case menu is spawned on bottom
      yPos = anchorRect.bottom;
      // Reduce view height
      if (rootHeight > distanceToBottom) {
        ViewGroup.LayoutParams l = scroller.getLayoutParams();
        l.height = distanceToBottom;
      }
    }
    positionArrow((onTop ? R.id.arrow_down : R.id.arrow_up), arrowX);
    // Apply animation
    applyAnimation(screenWidth, anchorRect.centerX(), onTop);
    // Show window
    window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
  }
}
