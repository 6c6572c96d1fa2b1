/*
 * Robolectric tests of the menu, the exit confirmation and the PieMenu view of ChannelsActivity.
 * Before each test a ServiceStandIn is started, the shared account signs in and the channel_list
 * request is awaited. The command helper opens the MenuDialog with the menu key, clicks one button
 * and returns whatever dialog is latest, so each command's own dialog, started activity or panel
 * change can be checked. The pie test lays the view out at its content size, then checks both
 * touch picking and the alpha of drawn pixels.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private ServiceStandIn standIn;
	private ChannelsActivity activity;

	@Before
	public void openChannels() throws Exception {
		standIn = TestSupport.startStandIn();
		activity = TestSupport.signIn("anna", "secret");
		TestSupport.waitFor(() -> TestSupport.requested(standIn, "channel_list"));
	}

	@After
	public void stopService() {
		standIn.stop();
	}

	/** Opens the menu with its key and clicks one of its buttons. */
	private Dialog command(int button) {
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu instanceof MenuDialog);
		menu.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void menuCommandsReachTheirTargets() throws Exception {
		AlertDialog ratio = (AlertDialog) command(R.id.aspect_ratio);
		// The aspect ratio dialog keeps its seven choices in a group with the servers id; picking
		// the fourth closes the dialog.
		RadioGroup ratios = (RadioGroup) ratio.findViewById(R.id.servers);
		assertEquals(7, ratios.getChildCount());
		ratios.getChildAt(3).performClick();
		TestSupport.waitFor(() -> !ratio.isShowing());

		// Each of these commands opens a dialog found by the view it alone holds.
		assertNotNull(command(R.id.font_size).findViewById(R.id.sizes));
		assertNotNull(command(R.id.information).findViewById(R.id.wndUserID));
		assertNotNull(command(R.id.audio_track).findViewById(R.id.tracks));

		// The settings command starts the Settings activity instead of a dialog, so the returned
		// dialog is ignored.
		command(R.id.settings);
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The vod command shows the VOD panel and the tv command hides it again.
		command(R.id.vod);
		assertTrue(activity.findViewById(R.id.vod_panel).isShown());
		command(R.id.tv);
		assertFalse(activity.findViewById(R.id.vod_panel).isShown());
	}

	@Test
	public void exitAsksForConfirmation() throws Exception {
		// Back asks for confirmation: the negative button keeps the activity open, while the exit
		// command's positive button finishes it.
		activity.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		AlertDialog exit = (AlertDialog) command(R.id.exit);
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieMenuPicksTheMiddleSliceAndKeepsItsCentreClear() {
		PieMenu pie = new PieMenu(activity);
		pie.setAdapter(new ChannelProvider() {
			public int getCount() {
				return 3;
			}

			public ThumbnailSource getItem(int position) {
				return new ThumbnailSource() {
					public Bitmap getThumbnail() { return null; }
					public int getChannelId() { return position; }
					public Bitmap getLogo() { return null; }
					public String getTitle() { return "Channel " + position; }
					public int getIndex() { return position; }
				};
			}
		});
		pie.setGravity(PieGravity.BOTTOM);
		pie.setGravityFlags(0);
		// A one-element array so the listener lambda can store the picked position.
		int[] picked = { -1 };
		pie.setListener((source, position) -> picked[0] = position);
		// The view is laid out at exactly its content size, and the pie's centre is taken at the
		// bottom middle of that area, matching BOTTOM gravity.
		RectF content = pie.getContentRect();
		pie.layout(0, 0, (int) content.width(), (int) content.height());
		float centerX = content.width() / 2f, centerY = content.bottom;

		// straight up from the centre lies in the middle of three slices
		pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX, centerY - 80, 0));
		pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, centerX, centerY - 80, 0));
		assertEquals(1, picked[0]);

		// Native graphics mode makes drawing produce real pixels: 15 px up and left of the centre
		// must stay transparent and 60 px up and left must be opaque, so the pie leaves its centre
		// clear.
		Bitmap screen = Bitmap.createBitmap((int) content.width(), (int) content.height(), Bitmap.Config.ARGB_8888);
		pie.draw(new Canvas(screen));
		assertEquals(0, Color.alpha(screen.getPixel((int) centerX - 15, (int) centerY - 15)));
		assertEquals(255, Color.alpha(screen.getPixel((int) centerX - 60, (int) centerY - 60)));
	}
}
