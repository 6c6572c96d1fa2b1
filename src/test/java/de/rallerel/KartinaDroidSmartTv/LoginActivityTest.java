/*
 * Robolectric tests of LoginActivity against a ServiceStandIn that startService starts and
 * stopService stops for every test. Credentials are typed through TestSupport.typeAndSubmit or
 * into the fields directly, then the test waits either for the next started activity, checked as
 * ChannelsActivity, or for refusal text in the message view. The signed-in account is read back
 * from the KartinaService singleton, and credentials stored in default shared preferences are
 * signed in with nothing typed.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private ServiceStandIn standIn;

	@Before
	public void startService() throws Exception {
		standIn = TestSupport.startStandIn();
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	@Test
	public void startShowsTheLoginScreen() {
		// The Robolectric application must be the App class before the login screen is built.
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) login.findViewById(R.id.login)).getText().toString());
		assertTrue(login.findViewById(R.id.sign_in).isShown());
	}

	@Test
	public void acceptedAccountOpensTheChannels() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Sign-in is asynchronous, so the test waits for a started activity before reading it.
		TestSupport.typeAndSubmit(login, "anna", "secret");
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ChannelsActivity.class.getName(), next.getComponent().getClassName());
		// After sign-in the service singleton holds the account's user id and its packet name,
		// here Basic.
		assertEquals("anna", KartinaService.getInstance().getUserId());
		assertEquals("Basic", KartinaService.getInstance().getPacketName());
	}

	@Test
	public void refusedAccountShowsTheRefusal() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestSupport.typeAndSubmit(login, "anna", "wrong");
		final TextView message = (TextView) login.findViewById(R.id.message);
		TestSupport.waitFor(() -> message.getText().length() > 0);
		// The refusal text is shown as the service sent it, and no activity is started.
		assertEquals("Wrong login or password", message.getText().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void enterOnThePasswordSubmits() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login)).setText("boris");
		EditText password = (EditText) login.findViewById(R.id.password);
		password.setText("other");
		password.requestFocus();
		// Both the down and the up of ENTER reach the focused password field, as one key press
		// would, and this alone must submit the form.
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("boris", KartinaService.getInstance().getUserId());
	}

	@Test
	public void storedAccountSignsInAtStart() throws Exception {
		// commit writes synchronously, so the stored login and password are there when the
		// activity is built and signs in at start.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putString("account_login", "anna").putString("account_password", "secret").commit();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("anna", ((EditText) login.findViewById(R.id.login)).getText().toString());
		assertNotNull(shadowOf(login).getNextStartedActivity());
	}
}
