/*
 * A ListView of programme guide entries that pages the guide from the remote: up on the first row
 * asks the activity for the previous guide and down on the last row for the next one, each time
 * storing a one-shot scroll mode. applyScrollMode later consumes that mode, resets it to
 * SCROLL_TO_CURRENT and positions the list. dispatchDraw overlays a centered loading or
 * empty-guide message, and setFocusLocked can block clearFocus.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Список телепрограмм
 *
 */
public class EPGListView extends ListView {
	
	/**
	 * Цвет для надписей поверх списка
	 */
	private static final String highlightColor;

	/**
	 * Перо для отрисовки надписей
	 */
	private Paint paint;
	
	/**
	 * В процессе загрузки
	 */
	private boolean loading;
	
	/**
	 * Режим скролла
	 */
	private ScrollMode scrollMode;
	
	/**
	 * Активная вкладка с каналами
	 */
	private ChannelsActivity activity;
	
	/**
	 * Запрет сброса фокуса
	 */
	private boolean focusLocked;
	
	/**
	 * Статический блок инициализации полей
	 */
	static {
		highlightColor = decode(toChars(""));
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - зашифрованная строка
	 * @return расшифрованная строка
	 */
	private static String decode(char[] text) {
		int length = text.length;
		// Keys are 52, 25, 94, 75, 42 by position mod 5; for a one-char input toChars first XORs
		// with 42, so the net key is 42 XOR 52, which is 30.
		for (int i = 0; i < length; i++)
			text[i] ^= 
				(i % 5 == 4 ? 42 : 
					(i % 5 == 3 ? 75 : 
						(i % 5 == 2 ? 94 : 
							(i % 5 == 1 ? 25 : 52))));
		return new String(text).intern();
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - кодированная строка
	 * @return расшифрованная строка
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (((int) chars[0]) ^ 42);
		return chars;
	}
	
	public EPGListView(Context context) {
		super(context);
		init(context);
	}
	
	public EPGListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public EPGListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Минимальная инициализация полей
	 * @param context - контекст
	 */
	private void init(Context context) {
		paint = new Paint();
		try {
			// If highlightColor does not parse, the exception is swallowed and the paint keeps its
			// default color.
			paint.setColor(Color.parseColor(highlightColor));
		} catch (IllegalArgumentException ex) {
		} catch (StringIndexOutOfBoundsException ex) {}
	    paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.loading_size));
	    // CENTER alignment makes the x passed to drawText the horizontal middle of the text.
	    paint.setTextAlign(Paint.Align.CENTER);
	    
	    loading = false;
	    
	    scrollMode = ScrollMode.SCROLL_TO_CURRENT;
	    
	    // The context must be a ChannelsActivity, or this cast throws.
	    activity = (ChannelsActivity) context;
	    
	    focusLocked = false;
	}
	
	/**
	 * Разрешение смены позиции фокуса
	 * @param flag
	 */
	public void setFocusLocked(boolean flag) {
		focusLocked = flag;
	}
	
	public void applyScrollMode() {
		boolean b = AppSettings.debugFlag;
		ScrollMode m = scrollMode;
		// The mode is read and reset first, so each stored mode is applied once and later calls
		// fall back to SCROLL_TO_CURRENT.
		scrollMode = ScrollMode.SCROLL_TO_CURRENT;
		
		int index;
		// scrollOrdinals maps the mode's ordinal to a case: 1 defers to
		// activity.scrollEpgToCurrent, 2 selects the first row, 3 the last; any other value does
		// nothing.
		switch (ScrollModeMap.scrollOrdinals[m.ordinal()]) {
			case 1: {
				activity.scrollEpgToCurrent();
				// With debugFlag on, each case falls through into the ones after it.
				if (!b)
					return;
			}
			case 2: {
				index = 0;
				setItemChecked(index, true);
	    		setSelection(index);
				
				if (getAdapter() != null) {
					Handler h = new Handler();
					EpgPostRunnable r = new EpgPostRunnable(this, h);
					Thread t = new Thread(r);
					t.start();
				}
				if (!b)
					return;
			}
			case 3: {
				index = 0;
				// With no rows index stays 0; with 15 rows it becomes 14.
				if (getCount() - 1 >= 0)
					index = getCount() - 1;
				
				setItemChecked(index, true);
	    		setSelection(index);				
	    		
				if (getAdapter() != null && getAdapter().getCount() > 0) {
					Handler h = new Handler();
					EpgRefreshRunnable r = new EpgRefreshRunnable(this, h);
					Thread t = new Thread(r);
					t.start();
				}
			}
			default:
				break;
		}
	}
	
	public void setLoading(boolean flag) {
		loading = flag;
	}
	
	@Override
	public void clearChildFocus(View child) {
		super.clearChildFocus(child);
	}
	
	@Override
	public void clearFocus() {
		if (!focusLocked)
			super.clearFocus();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the text sits on top; the y passed is the text baseline, set
		// to half the view height.
		if (loading)
			canvas.drawText(activity.getResources().getString(R.string.loading), 
				getWidth() / 2, getHeight() / 2, paint);
		// The empty message shows only when not loading and the adapter is missing or has no rows.
		if (!loading && (getAdapter() == null || getAdapter().getCount() == 0))
			canvas.drawText(activity.getResources().getString(R.string.epg_empty), 
					getWidth() / 2, getHeight() / 2, paint);
	}
	
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				if (activity.isKeyHandlingEnabled() && !activity.isBusy() && this.isFocused()) {
					if (getSelectedItemPosition() == 0) {
						// The mode waits for the next applyScrollMode call, and the key is
						// consumed so the list does not move now.
						scrollMode = ScrollMode.SCROLL_TO_LAST;
						activity.loadPreviousEpg();
						return true;
					}
					if (AppSettings.debugFlag)
						break;
				}
				return super.onKeyDown(keyCode, event);
			}
			case KeyEvent.KEYCODE_DPAD_DOWN:
				break;
			default: {
				return super.onKeyDown(keyCode, event);
			}
		}
		if (activity.isKeyHandlingEnabled() && !activity.isBusy() && this.isFocused()) {
			int selection = getSelectedItemPosition();
			// At the last row down requests the next guide and stores SCROLL_TO_FIRST the same
			// way.
			if (selection != -1 && getCount() > 0 && selection == getCount() - 1) {
				scrollMode = ScrollMode.SCROLL_TO_FIRST;
				activity.loadNextEpg();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
