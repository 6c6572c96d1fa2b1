/*
 * Robolectric tests of the Settings activity as opened from ChannelsActivity. Before each test a
 * ServiceStandIn is started, the shared account signs in, openSettings is called and Settings is
 * built from the very intent it started, so Settings receives what ChannelsActivity passes.
 * Changes are checked as settings_set requests, and the finished Settings result is handed back to
 * ChannelsActivity to make it reload its lists.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ServiceStandIn standIn;
	private ChannelsActivity channels;
	private Settings settings;

	@Before
	public void openSettings() throws Exception {
		standIn = TestSupport.startStandIn();
		channels = TestSupport.signIn("anna", "secret");
		ChannelsActivity.openSettings(channels);
		Intent intent = shadowOf(channels).getNextStartedActivity();
		// Building from the recorded intent rather than a new one keeps whatever extras
		// ChannelsActivity put on it.
		settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	@Test
	public void opensAndAsksForTheFirstList() throws Exception {
		// the chain stops here: the list preferences are found by blank keys
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "settings?var=bitrate"));
		// Clicking the first preference in the list opens its dialog.
		shadowOf(settings.getListView()).performItemClick(0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void changedPreferenceReachesTheServiceAndTheResultReloads() throws Exception {
		// The listener is called directly with no preference and a new name, which is sent as
		// settings_set with var=name.
		new SettingsNameListener(settings).onPreferenceChange(null, "Living room");
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "settings_set?var=name&val=Living room"));
		settings.finish();
		// The request count is taken before the result is delivered, so the wait below needs a new
		// request and a channel_list among them.
		int lists = standIn.requests().size();
		// Hands Settings' result intent back to ChannelsActivity with RESULT_OK, as the system
		// would after finish.
		shadowOf(channels).receiveResult(new Intent(channels, Settings.class), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
		TestSupport.waitFor(() -> standIn.requests().size() > lists && TestSupport.requested(standIn, "channel_list"));
	}

	@Test
	public void parentalPasswordChangeChecksItsFields() throws Exception {
		// The dialog is given the current code secret; the first attempt types new codes that
		// differ, 1111 and 2222, and gets the err_password_match toast.
		new SettingsPasswordDialog(new PasswordPreferenceClickListener(settings, "secret"), settings, "secret").show();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editOldPassword)).setText("secret");
		((EditText) dialog.findViewById(R.id.editText1)).setText("1111");
		((EditText) dialog.findViewById(R.id.editText2)).setText("2222");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(settings.getString(R.string.err_password_match), ShadowToast.getTextOfLatestToast());

		((EditText) dialog.findViewById(R.id.editOldPassword)).setText("wrong");
		((EditText) dialog.findViewById(R.id.editText2)).setText("1111");
		// Now the new codes match but the old code is wrong: err_old_password_match is shown and
		// no pcode change is sent.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(settings.getString(R.string.err_old_password_match), ShadowToast.getTextOfLatestToast());
		assertFalse(TestSupport.requested(standIn, "settings_set?var=pcode"));

		((EditText) dialog.findViewById(R.id.editOldPassword)).setText("secret");
		// With all three fields right, settings_set carries both the old and the new code.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "settings_set?var=pcode&old_code=secret&new_code=1111"));
	}
}
