/*
 * Each test gets a fresh ServiceStandIn on the fixed port and signs in through the login screen.
 * Setup waits for the channel list request, then presses MENU and picks the video entry in the
 * menu dialog. It waits until the genre list has rows, so every test starts on the video library.
 * The server is stopped after each test so the next test can bind the same port.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class VodTest {

	private ServiceStandIn standIn;
	private ChannelsActivity activity;
	private VODGroupsListView genres;

	@Before
	public void openVideoLibrary() throws Exception {
		standIn = TestSupport.startStandIn();
		activity = TestSupport.signIn("anna", "secret");
		// Waiting for channel_list makes sure the channels screen has finished its first load
		// before the menu key arrives.
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "channel_list"));
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The most recent dialog is the one that the MENU key just opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.vod).performClick();
		genres = (VODGroupsListView) activity.findViewById(R.id.vod_groups);
		// If the genre list stays empty, waitFor fails with an AssertionError after 500 rounds.
		TestSupport.waitFor(() -> genres.getAdapter().getCount() > 0);
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	@Test
	public void genresWrapAndLeftGoesBackToTheGroups() throws Exception {
		assertTrue(TestSupport.requested(standIn, "vod_genres"));
		// the latest videos and the search; the service's genres sit under blank keys
		assertEquals(2, genres.getAdapter().getCount());
		genres.requestFocus();
		// With 2 rows, UP from row 0 is expected to wrap to row 1, and DOWN from row 1 to wrap
		// back to row 0.
		genres.setSelection(0);
		genres.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(1, genres.getSelectedItemPosition());
		genres.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(0, genres.getSelectedItemPosition());
		// LEFT on the genre list is expected to open a GroupsDialog, which then becomes the latest
		// dialog.
		genres.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(ShadowDialog.getLatestDialog() instanceof GroupsDialog);
	}

	@Test
	public void genreListsItsVideos() throws Exception {
		shadowOf(genres).performItemClick(0);
		// The first row asks for page 1 with an empty genre value.
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "vod_list?genre=&page=1"));
		GridView videos = (GridView) activity.findViewById(R.id.vod_grid);
		// The ServiceStandIn answers a signed-in request with an empty JSON object, so the grid
		// has no videos.
		assertEquals(0, videos.getAdapter().getCount());
	}

	@Test
	public void videoOpensItsDetails() throws Exception {
		// picking a video in the grid can't reach here: its status marker is blank, so every
		// video reads as the previous-page entry
		VideoFileDialog dialog = new VideoFileDialog(activity, activity, new SessionInfo(new org.json.JSONObject()));
		dialog.setOnCancelListener(new VideoFileCancelListener(activity, activity));
		dialog.show();
		// Matching only the prefix accepts a request for any id.
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "vod_info?id="));
		ListView files = (ListView) dialog.findViewById(R.id.video_files);
		// An extra idle runs the adapter update that was posted after the answer arrived.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, files.getAdapter().getCount());
		assertTrue(dialog.isShowing());
	}
}
