package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import standin.ServiceStandIn;

/**
 * Starts the service stand-in, signs in through the login screen and waits for answers.
 */
class TestSupport {

	static final int PORT = 18880;
	/**
	 * anna has packet Basic with vod; boris has packet Full without vod.
	 */
	static final String ACCOUNTS = "[{\"login\":\"anna\",\"password\":\"secret\",\"packet_name\":\"Basic\",\"packet_expire\":\"2027-01-31\",\"vod\":true},"
			+ "{\"login\":\"boris\",\"password\":\"other\",\"packet_name\":\"Full\",\"packet_expire\":\"2027-06-30\",\"vod\":false}]";

	static ServiceStandIn startStandIn() throws Exception {
		return new ServiceStandIn(PORT, ACCOUNTS);
	}

	/** Whether the stand-in was asked for a path (with the start of its query). */
	static boolean requested(ServiceStandIn standIn, String path) {
		// This is a prefix match, so a shorter path such as "epg?cid=" also matches longer
		// queries.
		for (String request : standIn.requests())
			if (request.startsWith(path))
				return true;
		return false;
	}

	/** Runs the main looper until the condition holds (answers arrive from background threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds with 10 ms sleeps bound the wait to about 5 s plus looper time.
		for (int i = 0; i < 500; i++) {
			// The looper is idled first, so a condition already true after queued work returns
			// without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		// Start catches this AssertionError to tell a refused login.
		throw new AssertionError("timed out");
	}

	/** Types an account into the login screen and presses the sign-in button. */
	static void typeAndSubmit(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.login)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.sign_in).performClick();
	}

	/** Signs in from the start and opens the screen that the login screen starts. */
	static ChannelsActivity signIn(String user, String password) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		typeAndSubmit(login, user, password);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		final ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class, next).setup().get();
		assertNotNull(channels);
		return channels;
	}

	/** The texts that a screen shows. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod
					? "(password)" : ((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
