/*
 * Sign-in screen: onCreate binds the fields, the sign-in button and a site link, then starts a
 * LoginResponseThread. login() hands the typed account to the shared KartinaService and makes this
 * activity its callback. onResult handles only LOGIN answers; it either shows an error, or stores
 * the account in the default shared preferences and opens ChannelsActivity. Saved accounts are a
 * set of logins with one password key per login, which getAccounts and getPassword read back.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.Credentials;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Sign-in screen; checks for a newer version first and signs in with the stored account.
 *
 */
public class LoginActivity extends Activity implements ResultCallback, View.OnClickListener {

	private static final String PREF_LOGIN = "account_login";
	/**
	 * This is also the prefix of each per-account password key: login "user1" gives
	 * "account_passworduser1".
	 */
	private static final String PREF_PASSWORD = "account_password";
	private static final String PREF_ACCOUNTS = "accounts";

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

		// The Handler is created here on the UI thread, so anything posted to it runs on that
		// thread.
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
		// Clears the last error before a new attempt.
		messageView.setText("");
		KartinaService service = KartinaService.getInstance();
		// Context and callback are replaced on the shared singleton, so the answer comes back to
		// this activity's onResult.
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
		// An empty stored login means none was saved, so nothing is filled in or sent.
		if (login.equals(""))
			return;
		// runOnUiThread runs at once on the UI thread and posts otherwise, so this method can be
		// called from a background thread.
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
			// Opens a blocking network stream.
			InputStream in = new URL(url).openStream();
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				// Closing in finally frees the stream even when parsing throws.
				in.close();
			}
		} catch (Exception e) {
			// Any failure, such as a bad URL, an I/O error or a parse error, gives null.
			return null;
		}
	}

	/**
	 * @return the accounts signed in on this device
	 */
	static ArrayList<Credentials> getAccounts(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		ArrayList<Credentials> accounts = new ArrayList<Credentials>();
		// A TreeSet returns the accounts sorted by login; with no saved set the list is empty.
		for (String login : new TreeSet<String>(prefs.getStringSet(PREF_ACCOUNTS, new HashSet<String>())))
			accounts.add(new Credentials(login, prefs.getString(PREF_PASSWORD + login, "")));
		return accounts;
	}

	static String getPassword(Context context, String login) {
		// Returns an empty string when no password is stored for that login.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PASSWORD + login, "");
	}

	@Override
	public void onResult(ChannelGuide result) {
		// Answers to other requests on the shared service are ignored here.
		if (result.getState() != RequestType.LOGIN)
			return;
		if (result.getErrorCode() != 0) {
			String message = result.getErrorMessage();
			// When the service gives no message, a generic request-error text is shown instead.
			if (message.equals(""))
				message = getResources().getString(R.string.httppost_error);
			messageView.setText(message);
			return;
		}
		String login = loginView.getText().toString();
		String password = passwordView.getText().toString();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The set from getStringSet is copied before adding, because Android says that instance
		// must not be modified.
		Set<String> accounts = new HashSet<String>(prefs.getStringSet(PREF_ACCOUNTS, new HashSet<String>()));
		accounts.add(login);
		// Saves the last login and password for autoLogin and the per-login password for
		// getAccounts; commit writes synchronously, before the next screen starts.
		prefs.edit()
			.putString(PREF_LOGIN, login)
			.putString(PREF_PASSWORD, password)
			.putStringSet(PREF_ACCOUNTS, accounts)
			.putString(PREF_PASSWORD + login, password)
			.commit();
		startActivity(new Intent(this, ChannelsActivity.class));
		// finish removes the sign-in screen, so Back from the channels does not return to it.
		finish();
	}
}
