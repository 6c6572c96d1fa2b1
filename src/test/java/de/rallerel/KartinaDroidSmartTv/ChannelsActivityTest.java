/*
 * Robolectric tests of ChannelsActivity, each run against a fresh ServiceStandIn that startService
 * starts and stopService stops. Most tests sign in through TestSupport.signIn and wait until the
 * groups spinner is filled, then drive the screen with key events, clicks, dialogs and touch
 * sequences. Work queued on the main looper is run with idle() before toasts or fields are read.
 * Service calls are awaited with TestSupport.waitFor on TestSupport.requested for the expected
 * request path.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.Channel;
import de.rallerel.KartinaDroidSmartTv.service.Credentials;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChannelsActivityTest {

	/**
	 * Created anew for every test by startService and stopped by stopService, so no test sees
	 * another's requests.
	 */
	private ServiceStandIn standIn;

	@Before
	public void startService() throws Exception {
		standIn = TestSupport.startStandIn();
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	/**
	 * Opens the channel screen with the account the other tests share.
	 */
	private static ChannelsActivity openWithGroups() throws Exception {
		return openWithGroups("anna", "secret");
	}

	/**
	 * Blocks until the groups spinner holds at least one entry, so tests that count groups or read
	 * currentGroupId run after the group list has arrived.
	 */
	private static ChannelsActivity openWithGroups(String user, String password) throws Exception {
		final ChannelsActivity activity = TestSupport.signIn(user, password);
		final Spinner groups = (Spinner) activity.findViewById(R.id.groups);
		TestSupport.waitFor(() -> groups.getAdapter().getCount() > 0);
		return activity;
	}

	@Test
	public void opensWithTheGroupsOfTheChannelList() throws Exception {
		ChannelsActivity activity = openWithGroups();
		Spinner groups = (Spinner) activity.findViewById(R.id.groups);
		// the built-in groups; the service's own groups sit under blank keys
		assertEquals(4, groups.getAdapter().getCount());
		// After loading, the group at position 0 is current; the next test's click on position 1
		// moves it to 5669.
		assertEquals(5668, activity.currentGroupId);
	}

	@Test
	public void groupsDialogSelectsAGroup() throws Exception {
		ChannelsActivity activity = openWithGroups();
		// The left key handler opens a GroupsDialog that lists the same four groups as the
		// spinner.
		activity.onGroupsLeftKey();
		GroupsDialog dialog = (GroupsDialog) ShadowDialog.getLatestDialog();
		ListView groups = (ListView) dialog.findViewById(R.id.list_groups);
		assertEquals(4, groups.getAdapter().getCount());
		shadowOf(groups).performItemClick(1);
		// Runs the work the item click queued on the main looper before currentGroupId is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5669, activity.currentGroupId);
	}

	@Test
	public void channelListWrapsAndHeldKeyZaps() throws Exception {
		ChannelsActivity activity = openWithGroups();
		ChannelsListView list = (ChannelsListView) activity.findViewById(R.id.channels_list);
		java.util.ArrayList<Channel> channels = new java.util.ArrayList<Channel>();
		for (int i = 1; i <= 3; i++) {
			Channel channel = new Channel();
			channel.setChannelIndex(i);
			channel.setName("Channel " + i);
			channel.setTitle(new String("Group")); // one group's title, parsed apart for each channel
			channels.add(channel);
		}
		// the service's channels sit under blank keys, so the list is filled here
		((de.rallerel.KartinaDroidSmartTv.adapter.ChannelAdapter) list.getAdapter()).setChannelsByGroup(channels);
		// setChannelsByGroup gives four rows for the three channels built above, one more row than
		// channels.
		assertEquals(4, list.getAdapter().getCount());
		list.requestFocus();
		// Starts on the last row, position 3; DOWN there must be reported as handled and wrap to
		// position 1, not position 0.
		list.setSelection(3);
		assertTrue(list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
		assertEquals(1, list.getSelectedItemPosition());
		list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		// Idling two seconds of looper time lets the delayed zap to the selected channel run,
		// which shows up as a get_url request carrying that channel's index.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "get_url?cid=" + ((Channel) list.getSelectedItem()).getChannelIndex()));
	}

	@Test
	public void playsAStreamOnThePlayer() throws Exception {
		ChannelsActivity activity = openWithGroups();
		String url = "http://127.0.0.1:18880/stream.ts";
		// MediaInfo(60000, 0) tells ShadowMediaPlayer this source lasts 60000 ms and prepares with
		// no delay, so the player can reach playing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity.findViewById(R.id.play_pause).performClick();
		ChannelsActivity.restartPlayback(activity, url);
		// restartPlayback finishes asynchronously, so the test waits on playerState instead of
		// checking the player at once.
		TestSupport.waitFor(() -> activity.playerState == 2);
		MediaPlayer player = ChannelsActivity.getMediaPlayer(activity);
		assertTrue(player.isPlaying());
		// Each later click toggles: the first pauses the player and sets isPaused, the next
		// resumes playback.
		activity.findViewById(R.id.play_pause).performClick();
		assertTrue(ChannelsActivity.isPaused());
		assertFalse(player.isPlaying());
		activity.findViewById(R.id.play_pause).performClick();
		assertTrue(player.isPlaying());
	}

	@Test
	public void digitKeyOpensTheNumberEntry() throws Exception {
		ChannelsActivity activity = openWithGroups();
		// A digit key on the channel screen opens the number entry with that digit already typed.
		activity.onKeyDown(KeyEvent.KEYCODE_5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText number = (EditText) dialog.findViewById(R.id.channel);
		assertEquals("5", number.getText().toString());
		// The entry is driven with key-up events: DPAD_RIGHT steps the number from 5 to 6, ENTER
		// closes the dialog.
		number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("6", number.getText().toString());
		number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void searchByNameRefusesShortTexts() throws Exception {
		ChannelsActivity activity = openWithGroups();
		activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = (EditText) dialog.findViewById(R.id.search_text);
		// With two characters the result line already reads channel_not_found, and the neutral
		// button then refuses the text with the search_string_short toast.
		text.setText("ab");
		assertEquals(activity.getString(R.string.channel_not_found),
				((TextView) dialog.findViewById(R.id.search_result)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.search_string_short), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockedChannelAsksForTheParentalCode() throws Exception {
		ChannelsActivity activity = openWithGroups();
		// An adult channel built by hand, so playChannel must ask for the parental code before
		// anything plays.
		Channel channel = new Channel();
		channel.setChannelIndex(7);
		channel.setAdult(true);
		activity.playChannel(channel);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog.findViewById(R.id.password));
		// Confirming with the password field left empty gives the parental_code_empty toast
		// instead of a request.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.parental_code_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountSpinnerSwitchesTheAccount() throws Exception {
		// The first sign-in stores its account, so after the second sign-in the spinner offers two
		// accounts with the later one selected.
		ChannelsActivity first = TestSupport.signIn("anna", "secret");
		// offline, the login screen doesn't sign the stored account in over the typed one
		shadowOf(first.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ChannelsActivity activity = openWithGroups("boris", "other");
		Spinner accounts = (Spinner) activity.findViewById(R.id.accounts);
		assertEquals(2, accounts.getAdapter().getCount());
		assertEquals("boris", ((Credentials) accounts.getSelectedItem()).getUsername());
		// Choosing position 0 switches the service back to the first account; the test waits both
		// for the service's user id and for the switching flag to clear, so it never ends
		// mid-switch.
		accounts.setSelection(0);
		TestSupport.waitFor(() -> "anna".equals(KartinaService.getInstance().getUserId()));
		TestSupport.waitFor(() -> !ChannelsActivity.isAccountSwitching(activity));
	}

	@Test
	public void swipesHideAndShowTheLists() throws Exception {
		ChannelsActivity activity = openWithGroups();
		View channels = activity.findViewById(R.id.channels_panel);
		// A right-to-left swipe (x 600 to 100) hides the channel panel and sets the fullscreen
		// flag on the video panel; the reverse swipe shows the channels again.
		swipe(activity, 600, 100);
		assertEquals(View.GONE, channels.getVisibility());
		View video = activity.findViewById(R.id.video_panel);
		assertTrue((video.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		swipe(activity, 100, 600);
		assertEquals(View.VISIBLE, channels.getVisibility());
	}

	/**
	 * Sends down, one move at the midpoint and up, 10 ms apart and all at y 300, so the gesture is
	 * purely horizontal.
	 */
	private static void swipe(ChannelsActivity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
