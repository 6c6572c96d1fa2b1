/*
 * A ListView for the channel list that adds remote-control behaviour on top of the default key
 * handling. Up and down wrap the selection between the ends of the list and then start a refresher
 * thread; otherwise, when the activity's keyHoldMode is 1, they decide from the gaps between key
 * events whether a key is held. Held state goes to the activity through setKeyHeld, and a what=1
 * message is kept 900 ms ahead on a Handler whose callback is a ChannelSelectionHandler. Key-down
 * handling only runs while the owning ChannelsActivity allows key handling, is not busy and the
 * list is focused.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Список каналов
 *
 */
public class ChannelsListView extends ListView {
	
	/**
	 * Константа для отсчёта тайм-аута удержания кнопки на пульте
	 */
	private final static int keyRepeatDelayMs = 900;
	
	private final int initialMode = 1;
	
	/**
	 * Закодированные строки
	 */
	private static final String[] strings;
	
	/**
	 * Статический блок инициализации полей
	 */
	static {
		// Both entries are only passed to DebugLog: [1] when a hold is detected and [0] when it
		// ends.
		strings = new String[] {decode(toChars("")), decode(toChars(""))};
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - зашифрованная строка
	 * @return расшифрованная строка
	 */
	private static String decode(char[] text) {
		int length = text.length;
		// Keys are 127, 120, 104, 66, 47 for positions mod 5 of 0 to 4; a one-char input gets a
		// net key of 47 XOR 127, which is 80.
		for (int i = 0; i < length; i++)
			text[i] ^= 
				(i % 5 == 4 ? 47 : 
					(i % 5 == 3 ? 66 : 
						(i % 5 == 2 ? 104 : 
							(i % 5 == 1 ? 120 : 127))));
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
			chars[0] = (char) (((int) chars[0]) ^ 47);
		return chars;
	}
	
	/**
	 * Запрет сброса фокуса
	 */
	private boolean focusLocked;
	
	/**
	 * Время нажатия последней клавиши, в милисекундах
	 */
	private long lastKeyTime;
	
	/**
	 * Обработчик отложенных сообщений удержания клавиши
	 */
	private Handler handler;

	/**
	 * Активность со списком каналов
	 */
	private ChannelsActivity activity;

	public ChannelsListView(Context context) {
		super(context);
		
		// Handler(Callback) binds to the looper of the constructing thread and routes its messages
		// to a ChannelSelectionHandler for this list.
		handler = new Handler(new ChannelSelectionHandler(this));
		// The context must be a ChannelsActivity, or this cast throws ClassCastException; the same
		// holds in every constructor.
		activity = (ChannelsActivity) context;
		focusLocked = false;
		lastKeyTime = 0;
	}
	
	public ChannelsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		handler = new Handler(new ChannelSelectionHandler(this));
		activity = (ChannelsActivity) context;
		focusLocked = false;
		lastKeyTime = 0;
	}
	
	public ChannelsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		handler = new Handler(new ChannelSelectionHandler(this));
		activity = (ChannelsActivity) context;
		focusLocked = false;
		lastKeyTime = 0;
	}
	
	/**
	 * Установка времени последнего нажатия клавиши
	 * @param view - список
	 * @param lastKeyTime - время
	 * @return установленное время
	 */
	static long setLastKeyTime(ChannelsListView view, long lastKeyTime) {
		// Package-private static accessors let other classes in this package reach the private
		// fields; this one returns the value it stored.
		view.lastKeyTime = lastKeyTime;
		return lastKeyTime;
	}
	
	/**
	 * Получение активности списка
	 * @param view - список
	 * @return активность
	 */
	static ChannelsActivity getActivity(ChannelsListView view) {
		return view.activity;
	}
	
	/**
	 * Разрешение смены позиции фокуса
	 * @param flag
	 */
	public void setFocusLocked(boolean flag) {
		focusLocked = flag;
	}
	
	@Override
	public void clearChildFocus(View child) {
		super.clearChildFocus(child);
	}
	
	@Override
	public void clearFocus() {
		// While focusLocked is true, clearFocus calls are dropped and the list keeps focus.
		if (!focusLocked)
			super.clearFocus();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int index = 0;
		boolean b = AppSettings.debugFlag;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_PAGE_UP: {
				if (activity.isKeyHandlingEnabled() && !activity.isBusy() && this.isFocused()) {
					int selection = getSelectedItemPosition();
					keyHold: {
						// -1 means no row is selected, and the key then gets only the default
						// handling.
						if (selection != -1) {
							// Переход с первой строки на последнюю
							if ((activity.currentGroupId == -1 || activity.currentGroupId == AppSettings.GROUP_ALL || activity.currentGroupId == AppSettings.GROUP_FAVORITE_PROGRAMS || activity.currentGroupId == AppSettings.GROUP_SEARCH) && selection == 1 || 
									activity.currentGroupId != -1 && activity.currentGroupId != AppSettings.GROUP_ALL && activity.currentGroupId != AppSettings.GROUP_FAVORITE_PROGRAMS && activity.currentGroupId != AppSettings.GROUP_SEARCH && selection == 0) {
								// Wrap rule: in groups -1, GROUP_ALL, GROUP_FAVORITE_PROGRAMS and
								// GROUP_SEARCH up wraps from position 1, in other groups from 0,
								// and it jumps to the last row, e.g. index 19 of 20 rows.
								if (getCount() - 1 >= 0)
									index = getCount() - 1;
								if (index == 0 && (activity.currentGroupId == -1 || activity.currentGroupId == AppSettings.GROUP_ALL || activity.currentGroupId == AppSettings.GROUP_FAVORITE_PROGRAMS || activity.currentGroupId == AppSettings.GROUP_SEARCH) 
										&& selection == 1)
									index = getCount() - 1;
								
								setItemChecked(index, true);
								setSelection(index);
								
								if (getAdapter() != null && getAdapter().getCount() > 0) {
									// The Handler is created on the calling thread and handed with
									// the list to the refresher, which runs on a new thread; it
									// only starts when the adapter has rows.
									Handler h = new Handler();
									ChannelListRefresher r = new ChannelListRefresher(this, h);
									Thread t = new Thread(r);
									t.start();
								}
								
								// Returning true consumes the key, so ListView does not move the
								// selection again.
								return true;
							}
							// Переключение списка вверх по удержанию кнопки
							else if (activity.isKeyHandlingEnabled() && activity.keyHoldMode == 1) {
			        	    	// A press counts as held if lastKeyTime is 0 or the last down or
			        	    	// up event was at most 900 ms ago; e.g. downs at 1000 and 1600 are
			        	    	// 600 ms apart, so held stays true and the message moves to 2500.
			        	    	if (lastKeyTime == 0 || 
			        	    			System.currentTimeMillis() - lastKeyTime <= ChannelsListView.keyRepeatDelayMs) {
			        	        	DebugLog.info(strings[1]);
			        	    		activity.setKeyHeld(true);
			        	    		
			        	    		lastKeyTime = System.currentTimeMillis();
			        	    		handler.removeMessages(1);
			        	    	    handler.sendEmptyMessageDelayed(1, ChannelsListView.keyRepeatDelayMs);        	    		
			        	    	    // With debugFlag off, leaving the block skips the reset below
			        	    	    // and ends in the default handling.
			        	    	    if (!b)
			        	    	    	break keyHold;
			        	    	}
			        	        // Reached when the gap exceeded 900 ms: held is cleared, the
			        	        // pending message dropped and lastKeyTime reset, so the next press
			        	        // counts as held again.
			        	        DebugLog.info(strings[0]);
			        	    	activity.setKeyHeld(false);
			        	    	// Удаляем существующие таймаут-операции
			        	    	handler.removeMessages(1);
			        	    	lastKeyTime = 0;
			        	    }
						}
					}
					// With debugFlag on, control leaves the switch and also runs the down-key
					// checks below.
					if (b)
						break;
				}
				return super.onKeyDown(keyCode, event);
			}
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_PAGE_DOWN:
				break;
			default: {
				return super.onKeyDown(keyCode, event);
			}
		}
		if (activity.isKeyHandlingEnabled() && !activity.isBusy() && this.isFocused()) {
			int selection = getSelectedItemPosition();
			if (selection != -1 && getCount() > 0) {
				// Переход с последней строки на первую или вторую
				if (selection == getCount() - 1) {
					// At the last row down wraps to position 1 in the same four groups and to 0 in
					// all others, e.g. index 19 of 20 rows goes to 1 under GROUP_ALL.
					if ((activity.currentGroupId == -1 || activity.currentGroupId == AppSettings.GROUP_ALL || activity.currentGroupId == AppSettings.GROUP_FAVORITE_PROGRAMS || activity.currentGroupId == AppSettings.GROUP_SEARCH)) 
						index = 1;
					
		    		setItemChecked(index, true);
		    		setSelection(index);
					
					if (getAdapter() != null) {
						Handler h = new Handler();
						ChannelsListRefresher r = new ChannelsListRefresher(this, h);
						Thread t = new Thread(r);
						t.start();
					}
					
					return true;
				}
				// Переключение списка вниз по удержанию кнопки
				else if (activity.isKeyHandlingEnabled() && activity.keyHoldMode == 1) {
        	    	if (lastKeyTime == 0 || 
        	    			System.currentTimeMillis() - lastKeyTime <= ChannelsListView.keyRepeatDelayMs) {
        	        	DebugLog.info(strings[1]);
        	    		activity.setKeyHeld(true);
        	    		
        	    		lastKeyTime = System.currentTimeMillis();
        	    		handler.removeMessages(1);
        	    	    handler.sendEmptyMessageDelayed(1, ChannelsListView.keyRepeatDelayMs);        	    		
        	    	    // Same hold rule as for up; with debugFlag off, a detected hold returns
        	    	    // right after rescheduling.
        	    	    if (!b)
        	    	    	return super.onKeyDown(keyCode, event);
        	    	}
        	        DebugLog.info(strings[0]);
        	    	activity.setKeyHeld(false);
        	    	// Удаляем существующие таймаут-операции
        	    	handler.removeMessages(1);
        	    	lastKeyTime = 0;
        	    }
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
	        case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_PAGE_DOWN:
	        case KeyEvent.KEYCODE_DPAD_UP:
	    	case KeyEvent.KEYCODE_PAGE_UP: {
	        	// Release checks key handling and focus only, not the busy state.
	        	if (!activity.isKeyHandlingEnabled() || !this.isFocused())
	        	    break;
	        	
	        	// Releases feed the same timer, so a release within 900 ms of a press also counts
	        	// as held and pushes the message back.
	        	if (activity.keyHoldMode == 1) {
	        	    if (lastKeyTime == 0 || 
	        	    		System.currentTimeMillis() - lastKeyTime <= ChannelsListView.keyRepeatDelayMs) {
	        	        DebugLog.info(strings[1]);
	        	    	activity.setKeyHeld(true);
	        	    			    
	        	    	lastKeyTime = System.currentTimeMillis();
	        	    	handler.removeMessages(1);
	        	    	handler.sendEmptyMessageDelayed(1, ChannelsListView.keyRepeatDelayMs);
	        	    			    
	        	    	if (!AppSettings.debugFlag)
	        	    		break;
	        	    }
	        	    DebugLog.info(strings[0]);
	        	    activity.setKeyHeld(false);
	        	    
	        	    // Удаляем существующие таймаут-операции
	        	    handler.removeMessages(1);
	        	    lastKeyTime = 0;
        	    }
	        } 
	    }
	    return super.onKeyUp(keyCode, event);
	}
}
