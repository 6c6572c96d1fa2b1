package de.rallerel.KartinaDroidSmartTv;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

/**
 * Информация о программе
 */
public class AboutActivity extends Activity {
	
	/**
	 * Закодированные строки
	 */
	private static final String[] strings;
	
	/**
	 * Статический блок инициализации
	 */
	static {
		// strings[0] is a two-argument format for a label and its value, strings[1] formats the
		// app name with the version, and strings[2] is shown as plain text.
		strings = new String[] {decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - зашифрованная строка
	 * @return расшифрованная строка
	 */
	private static String decode(char[] text) {
		int length = text.length;
		// XORs each char in place with a key chosen by its position mod 5 (97, 44, 27, 20, 102 for
		// 0 to 4); for example index 7 gives 7 % 5 = 2, so key 27.
		for (int i = 0; i < length; i++)
			text[i] ^= 
				(i % 5 == 4 ? 102 : 
					(i % 5 == 3 ? 20 : 
						(i % 5 == 2 ? 27 : 
							(i % 5 == 1 ? 44 : 97))));
		return new String(text).intern();
	}
	
	/**
	 * Расшифровка кода строки
	 * @param text - кодированная строка
	 * @return расшифрованная строка
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// A one-char input is XORed with 102 here and again with 97 in decode, a net key of 7;
		// longer inputs pass through unchanged.
		if (chars.length == 1)
			chars[0] = (char) (((int) chars[0]) ^ 102);
		return chars;
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not finish the activity from here; the
		// dialog receives this activity both as context and as its second argument.
		new AboutDialog(this, this, R.string.exit).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Установка заголовка
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature above has to run before setContentView, or Android throws when the
		// feature is requested.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		
		KartinaService service = KartinaService.getInstance();
		
		// Заголовок
		TextView view = (TextView) findViewById(R.id.prgName);
		if (view != null) {
			// Версия приложения
			String version = "";
			// If the package lookup fails, version stays empty and the title still shows the app
			// name.
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} 
			catch (PackageManager.NameNotFoundException e) {}

			view.setText(String.format(strings[1], getResources().getString(R.string.app_name), version));
		}
		
		// ID пользователя
		view = (TextView) findViewById(R.id.wndUserID);
		view.setText(String.format(strings[0], getResources().getString(R.string.user_id), service.getUserId()));
		
		// Название пакета
		view = (TextView) findViewById(R.id.wndPacketName);
		view.setText(String.format(strings[0], getResources().getString(R.string.packet_name), service.getPacketName()));
		
		// Дата истечения срока действия
		view = (TextView) findViewById(R.id.wndExpired);
		view.setText(String.format(strings[0], getResources().getString(R.string.packet_valid), service.getPacketExpiry()));
		
		// Copyright
		view = (TextView) findViewById(R.id.copyright_text);
		view.setText(strings[2]);
		
		// Обработчик клика по логотипу
		ImageView logo = (ImageView) findViewById(R.id.logo);
		if (logo != null)
			logo.setOnClickListener(new AboutLinkClickListener(this));
	}
}
