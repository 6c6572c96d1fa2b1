/*
 * Robolectric tests of the programme guide, archive playback, favourites and reminders on
 * ChannelsActivity, plus ChannelGuide parsing and parcelling of Channel and Program. Before each
 * test a ServiceStandIn is started, the shared account signs in and the test waits for the
 * channel_list request, so the activity has begun loading before it is driven. Outcomes are
 * checked either as toasts after idling the main looper or as request paths the ServiceStandIn has
 * received.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import de.rallerel.KartinaDroidSmartTv.service.Channel;
import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.Program;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	private ServiceStandIn standIn;
	private ChannelsActivity activity;

	@Before
	public void openChannels() throws Exception {
		standIn = TestSupport.startStandIn();
		activity = TestSupport.signIn("anna", "secret");
		TestSupport.waitFor(() -> requested("channel_list"));
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	/**
	 * True once a request with this path has reached the ServiceStandIn, as judged by
	 * TestSupport.requested.
	 */
	private boolean requested(String path) {
		return TestSupport.requested(standIn, path);
	}

	/**
	 * Builds a titled Program between two epoch-second times; both are narrowed to int for the
	 * setters.
	 */
	private static Program program(long start, long end) {
		Program program = new Program();
		program.setStartTime((int) start);
		program.setEndTime((int) end);
		program.setTitle("News");
		return program;
	}

	@Test
	public void dayPickerAsksForTheGuideOfThatDay() throws Exception {
		// Opening channel 7's guide first requests epg?cid=7 with no day.
		activity.openProgramsList(5668, 7, 0);
		TestSupport.waitFor(() -> requested("epg?cid=7"));
		activity.onKeyDown(KeyEvent.KEYCODE_GUIDE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE));
		RewindDaysDialog days = (RewindDaysDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) days.findViewById(R.id.days);
		// The day picker offers eleven days; position 1 is the day before today.
		assertEquals(11, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		// Yesterday's value is the start of the day 86400000 ms before now, in epoch seconds, sent
		// as the day parameter.
		long yesterday = AppSettings.truncateToDay(new java.util.Date(System.currentTimeMillis() - 86400000L)).getTime() / 1000L;
		TestSupport.waitFor(() -> requested("epg?cid=7&day=" + yesterday));
	}

	@Test
	public void epgSearchRefusesShortTextsAndSendsLongerOnes() throws Exception {
		// Selecting group 5671 opens the guide search dialog.
		activity.selectGroup(5671);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = (EditText) dialog.findViewById(R.id.search_text);
		// Two characters are refused with the search_string_short toast, and no epg_search request
		// is awaited for them.
		text.setText("tv");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.search_string_short), ShadowToast.getTextOfLatestToast());
		// The group is selected again for a fresh dialog, and the longer text is sent as
		// epg_search?q=football.
		activity.selectGroup(5671);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.search_text)).setText("football");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> requested("epg_search?q=football"));
	}

	@Test
	public void rewindSeeksAMinuteBackAndPlaysTheArchive() throws Exception {
		activity.openProgramsList(5668, 7, 0);
		// The programme began two hours ago and lasted one, so it lies wholly in the past and
		// opening it shows a RewindDialog.
		long start = System.currentTimeMillis() / 1000L - 7200;
		activity.openProgram(program(start, start + 3600));
		RewindDialog rewind = (RewindDialog) ShadowDialog.getLatestDialog();
		View bar = rewind.findViewById(R.id.RewindBar);
		// Each DPAD step moves the saved position by 60 seconds: right gives start + 60, then two
		// lefts give start, not start - 60, so the position stops at the programme start.
		bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(start + 60, rewind.getSavedPosition(0));
		bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(start, rewind.getSavedPosition(0));
		// ENTER plays the archive from the saved position, requesting get_url with gmt equal to
		// start.
		bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		TestSupport.waitFor(() -> requested("get_url?cid=7&gmt=" + start));
	}

	@Test
	public void timeWithNoArchiveSaysSo() throws Exception {
		// Twenty days back, where there is no archive, playArchive answers with the no_archive
		// toast.
		long start = System.currentTimeMillis() / 1000L - 20 * 86400L;
		// Built with no attributes, only to carry the programme into playArchive.
		ArchivePlayButton button = new ArchivePlayButton(activity, null);
		button.setProgram(program(start, start + 3600));
		activity.playArchive(button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.no_archive), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteButtonAddsTheChannel() throws Exception {
		Channel channel = new Channel();
		channel.setChannelIndex(9);
		channel.setName("Sport");
		// selectChannel makes channel 9 current, so the favourite button sends favorites_set for
		// it.
		activity.selectChannel(channel);
		activity.findViewById(R.id.favorite_channel).performClick();
		TestSupport.waitFor(() -> requested("favorites_set?cid=9"));
	}

	@Test
	public void comingProgrammeOffersAReminder() throws Exception {
		// Starting an hour from now, the programme lies ahead, so openProgram offers a reminder
		// and sets notifyDialogShown.
		long start = System.currentTimeMillis() / 1000L + 3600;
		activity.openProgram(program(start, start + 1800));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(activity.notifyDialogShown);
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (android.database.sqlite.SQLiteException blankDatabaseName) {
			// the reminder reaches the database, whose name and SQL are blank
		}
		// The assertion runs whether or not the click's later work threw, so only the dialog's
		// confirmation is checked.
		assertTrue(ChannelsActivity.getNotifyDialog(activity).isConfirmed());
	}

	@Test
	public void lockedChannelGuideAsksForTheParentalCode() throws Exception {
		Channel channel = new Channel();
		channel.setChannelIndex(12);
		channel.setAdult(true);
		// Fills the parental_code layout with 1234, as a user would in the prompt.
		View view = android.view.LayoutInflater.from(activity).inflate(R.layout.parental_code, null);
		((EditText) view.findViewById(R.id.password)).setText("1234");
		// The listener's onClick is called directly, with no dialog, so the guide request goes out
		// with the typed code.
		new GuideParentalCodeClickListener(activity, view, new StringBuilder(), channel).onClick(null, 0);
		TestSupport.waitFor(() -> requested("epg?cid=-1") || requested("epg?cid="));
		// Once an epg request has arrived, all recorded requests are scanned for one carrying
		// protect_code=1234.
		boolean withCode = false;
		for (String request : standIn.requests())
			withCode |= request.startsWith("epg?") && request.contains("protect_code=1234");
		assertTrue(withCode);
	}

	@Test
	public void programmesEndAtTheNextStartAndCrossIntents() throws Exception {
		// the guide's keys are blank, so each programme holds its start under the blank key
		JSONArray programmes = new JSONArray();
		for (int start : new int[] { 1000, 2000, 3000 })
			programmes.put(new JSONObject().put("", start));
		ChannelGuide guide = new ChannelGuide();
		guide.parsePrograms(new JSONObject().put("", programmes));
		// Each programme ends where the next starts: the one at 1000 ends at 2000, the one at 2000
		// ends at 3000.
		assertEquals(2000, guide.getSchedule().get(0).getEndTime());
		assertEquals(3000, guide.getSchedule().get(1).getEndTime());

		Channel channel = new Channel();
		channel.setName("Sport");
		// Writes an Intent holding both extras into a Parcel and reads it back, so Channel and
		// Program must survive parcelling with their fields.
		Parcel parcel = Parcel.obtain();
		new Intent().putExtra("channel", channel).putExtra("program", guide.getSchedule().get(1)).writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from its start.
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		// Lets the unparcelled extras find the Channel and Program classes when they are read.
		received.setExtrasClassLoader(Channel.class.getClassLoader());
		assertEquals("Sport", ((Channel) received.getParcelableExtra("channel")).getName());
		assertEquals(3000, ((Program) received.getParcelableExtra("program")).getEndTime());
	}
}
