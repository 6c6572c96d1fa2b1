/*
 * Application subclass on top of VLCApplication that, at process start, sends a home-screen
 * shortcut broadcast once on TV-mode devices, hands the application context to ChannelDbManager
 * and starts the image loader with two threads. The broadcast action, the extra keys and the
 * preference key all come from the static strings array, decoded when the class loads. A stored
 * value of 1 marks the shortcut as sent, so later starts skip it.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.videolan.vlc.VLCApplication;

/**
 * Класс приложения
 *
 */
public class App extends VLCApplication  {
	
	/**
	 * Закодированные строки
	 */
	private static final String[] strings;
	
	/**
	 * Статический блок
	 */
	static {
		// Entry 0 is the broadcast action, 1 the preference key for the sent flag, and 2, 3 and 4
		// the extra keys for name, icon and launch intent.
		strings = new String[] {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
		};
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - зашифрованная строка
	 * @return расшифрованная строка
	 */
	private static String decode(char[] text) {
		int length = text.length;
		// Same in-place XOR by position mod 5 as the other classes, here with keys 53, 27, 56, 17,
		// 88.
		for (int i = 0; i < length; i++)
			text[i] ^= 
				(i % 5 == 4 ? 88 : 
					(i % 5 == 3 ? 17 : 
						(i % 5 == 2 ? 56 : 
							(i % 5 == 1 ? 27 : 53))));
		return new String(text).intern();
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - кодированная строка
	 * @return расшифрованная строка
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// For a one-char input the 88 here and the 53 in decode combine to a net key of 109.
		if (chars.length == 1)
			chars[0] = (char) (((int) chars[0]) ^ 88);
		return chars;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void onCreate() {
		super.onCreate();
		
		createShortcut();
		
		ChannelDbManager.getInstance().setContext(getApplicationContext());
		
		// Инициализация загрузчика изображений
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.threadPoolSize(2)
			.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Создание ярлыка на главном экране в режиме телевизора (один раз)
	 */
	@SuppressWarnings("deprecation")
	private void createShortcut() {
		// getSystemService(Class) needs API level 23 or higher.
		UiModeManager manager = getSystemService(UiModeManager.class);
		if (manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// Default 0 means the shortcut was never sent.
			long val = pref.getLong(strings[1], 0);
			if (val == 0) {
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
							.edit();
				editor.putLong(strings[1], 1);
				// The flag is committed synchronously before the broadcast, so a broadcast that
				// fails or is ignored is not retried on later starts.
				editor.commit();
				
				final Intent i = new Intent(this, LoginActivity.class);
				final Intent shortcut = new Intent();
				shortcut.putExtra(strings[4], i);
				shortcut.putExtra(strings[2], getString(R.string.app_name));
				final Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
				shortcut.putExtra(strings[3], iconResource);
	
		        shortcut.setAction(strings[0]);
		        
		        sendBroadcast(shortcut);
			}
		}
	}
}
