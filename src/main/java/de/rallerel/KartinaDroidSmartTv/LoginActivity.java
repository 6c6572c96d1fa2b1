package de.rallerel.KartinaDroidSmartTv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Sign-in screen; checks for a newer version first and signs in with the stored account.
 *
 */
public class LoginActivity extends Activity implements ResultCallback, View.OnClickListener {

	private static final String PREF_LOGIN = "account_login";
	private static final String PREF_PASSWORD = "account_password";

	private EditText loginView;
	private EditText passwordView;
	private TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		loginView = (EditText) findViewById(R.id.login);
		loginView.setOnEditorActionListener(new LoginSubmitListener(this));
		passwordView = (EditText) findViewById(R.id.password);
		passwordView.setOnEditorActionListener(new LoginEnterKeyListener(this));
		messageView = (TextView) findViewById(R.id.message);
		findViewById(R.id.sign_in).setOnClickListener(this);
		findViewById(R.id.site).setOnClickListener(new OpenLinkClickListener(this));

		new LoginResponseThread(this, new Handler()).start();
	}

	@Override
	public void onClick(View v) {
		login();
	}

	/**
	 * Sends the typed account to the service.
	 */
	void login() {
		messageView.setText("");
		KartinaService service = KartinaService.getInstance();
		service.setContext(this);
		service.setCallback(this);
		service.login(loginView.getText().toString(), passwordView.getText().toString());
	}

	/**
	 * Signs in with the stored account, if there is one.
	 */
	public void autoLogin() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final String login = prefs.getString(PREF_LOGIN, "");
		final String password = prefs.getString(PREF_PASSWORD, "");
		if (login.equals(""))
			return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginView.setText(login);
				passwordView.setText(password);
				login();
			}
		});
	}

	/**
	 * Reads an XML document.
	 * @return the document, or null when it can't be read
	 */
	public Document fetchDocument(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResult(ChannelGuide result) {
		if (result.getState() != RequestType.LOGIN)
			return;
		if (result.getTimeOffset() != 0) {
			String message = result.getFilter();
			if (message.equals(""))
				message = getResources().getString(R.string.httppost_error);
			messageView.setText(message);
			return;
		}
		PreferenceManager.getDefaultSharedPreferences(this).edit()
			.putString(PREF_LOGIN, loginView.getText().toString())
			.putString(PREF_PASSWORD, passwordView.getText().toString())
			.commit();
		startActivity(new Intent().setClassName(this, getPackageName() + ".ChannelsActivity"));
		finish();
	}
}
