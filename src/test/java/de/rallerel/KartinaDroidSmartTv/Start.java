/*
 * Builds the app under Robolectric at the configured landscape TV size, against a local
 * ServiceStandIn that reads its accounts from stubs/standin/accounts.json. When the login system
 * property is set, it types the credentials and, if the login screen starts another activity,
 * builds ChannelsActivity from that intent. Whichever activity ends up shown has its visible texts
 * printed and its decor view drawn into a bitmap. The ServiceStandIn is stopped in a finally
 * block, so its fixed port is freed even when a step throws.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceStandIn;

/**
 * The start command (see README): launches the program as Android would, with the service
 * stand-in running, signs in when a login and password are given, prints the texts on the
 * screen and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class Start {

	@Test
	public void start() throws Exception {
		String accounts = new String(Files.readAllBytes(Paths.get("stubs/standin/accounts.json")), StandardCharsets.UTF_8);
		ServiceStandIn standIn = new ServiceStandIn(TestSupport.PORT, accounts);
		try {
			final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			Activity shown = login;
			// The condition is already true, so this idles the main looper exactly once and lets
			// posted set-up work run before anything is read.
			TestSupport.waitFor(() -> true);
			String user = System.getProperty("login");
			if (user != null) {
				// A missing password property becomes the empty string, which the ServiceStandIn
				// refuses unless an account has that password.
				TestSupport.typeAndSubmit(login, user, System.getProperty("password", ""));
				// If no activity starts, waitFor throws AssertionError after 500 rounds, and
				// `shown` stays the login screen.
				try {
					TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
					// This consumes the recorded intent, so its extras reach the new
					// ChannelsActivity.
					Intent next = shadowOf(login).getNextStartedActivity();
					shown = Robolectric.buildActivity(ChannelsActivity.class, next).setup().get();
					// The pause gives background requests time to post their answers, and the idle
					// below then runs them on the main looper.
					Thread.sleep(500);
					TestSupport.waitFor(() -> true);
				} catch (AssertionError refused) {
					// the login screen shows the refusal
				}
			}
			View root = shown.getWindow().getDecorView();
			System.out.println("Screen: " + shown.getClass().getSimpleName());
			for (String text : TestSupport.texts(root))
				System.out.println("  " + text);
			// The size comes from the laid-out decor view, and NATIVE graphics mode is what makes
			// the Canvas draw real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// FileOutputStream throws if the target directory does not exist.
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: target/screen.png");
		} finally {
			standIn.stop();
		}
	}
}
