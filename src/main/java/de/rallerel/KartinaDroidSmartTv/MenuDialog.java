/*
 * Main menu dialog. onCreate inflates the layout, attaches a listener object to each of its nine
 * buttons, and then calls configure. configure decides which optional buttons show, widens the
 * window to 80% of the screen and starts a thread running ListUpdateRunnable. The favorites and
 * audio-track buttons show only when their flags are true or the debug flag is set, and the VOD
 * button is hidden whenever KartinaService reports no VOD. Listeners change the mode through the
 * static setMode, as FavoritesClickListener does before cancelling, and getMode and
 * isFavoriteSelected expose the result.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

public class MenuDialog extends AlertDialog {

	private static final String SERVICE_NAME;
	static {
		// Built once at class load by this class's decode.
		SERVICE_NAME = decode(toCharBuffer(""));
	}

	private Context context;

	/**
	 * Starts as eTV in both constructors and changes only through setMode.
	 */
	private DialogOptions mode;

	private Button tvButton;
	private Button settingsButton;
	private Button informationButton;
	private Button aspectRatioButton;
	private Button fontSizeButton;
	private Button exitButton;
	private Button vodButton;
	private Button favoritesButton;
	private Button audioTrackButton;

	private ChannelsActivity activity;
	private boolean showFavorites;
	private boolean showAudio;

	/**
	 * Package-visible so FavoritesClickListener can set it. It is reset to false in onCreate and
	 * on every configure call.
	 */
	boolean favoriteSelected = false;

	public MenuDialog(Context context, ChannelsActivity activity,
			boolean inFavorites, boolean isAudio) {
		super(context);

		this.context = context;
		mode = DialogOptions.eTV;
		this.activity = activity;
		showFavorites = inFavorites;
		showAudio = isAudio;
	}

	/**
	 * This constructor has no activity, so configure skips the width change, and both optional
	 * buttons start hidden unless the debug flag is set.
	 */
	public MenuDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		mode = DialogOptions.eTV;
		activity = null;
		showFavorites = false;
		showAudio = false;
	}

	public DialogOptions getMode() {
		return mode;
	}

	/**
	 * Each optional button is VISIBLE when its flag is true, or when its flag is false but the
	 * debug flag is set, and GONE otherwise. It needs the buttons looked up by onCreate.
	 */
	private void updateButtons() {
		boolean debugMode = AppSettings.debugFlag;
		if (showFavorites == false) {
			favoritesButton.setVisibility(View.GONE);
			if (debugMode)
				favoritesButton.setVisibility(View.VISIBLE);
		} else
			favoritesButton.setVisibility(View.VISIBLE);

		if (showAudio == false) {
			audioTrackButton.setVisibility(View.GONE);
			if (debugMode)
				audioTrackButton.setVisibility(View.VISIBLE);
		} else
			audioTrackButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Only valid after onCreate, because configure changes the button views, which are looked up
	 * there.
	 */
	public void setOptions(boolean inFavorites, boolean isAudio) {
		configure(inFavorites, isAudio);
	}

	private void configure(boolean inFavorites, boolean isAudio) {

		showFavorites = inFavorites;
		showAudio = isAudio;
		updateButtons();

		if (activity != null) {
			final DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params;
			// For example, a screen 1920 px wide gives a width of 1536 px, the fraction truncated
			// by the int cast.
			int width = (int) (metrics.widthPixels * 0.8);

			// The window attributes are read, changed and set again, because the width change
			// takes effect only through setAttributes.
			params = getWindow().getAttributes();
			params.width = width;
			getWindow().setAttributes(params);
		}

		// This path only hides the VOD button and never shows it again.
		if (KartinaService.getInstance().isVodAvailable() == false)
			vodButton.setVisibility(View.GONE);

		// Cleared so that a favorites choice from an earlier showing does not carry over.
		favoriteSelected = false;
		// The Handler binds to the calling thread's Looper and is passed to ListUpdateRunnable,
		// which runs on the new thread.
		final Handler h = new Handler();
		Thread t = new Thread(new ListUpdateRunnable(this, h));
		t.start();
	}

	public boolean isFavoriteSelected() {
		return favoriteSelected;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean debugMode = AppSettings.debugFlag;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// setView and requestWindowFeature come before super.onCreate, because AlertDialog's
		// onCreate installs the content, and window features must be requested before content is
		// set.
		setView(inflater.inflate(R.layout.menu_dialog, null));
		favoriteSelected = false;
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		tvButton = (Button) findViewById(R.id.tv);
		// The TV button starts selected, matching the eTV starting mode.
		tvButton.setSelected(true);
		tvButton.setOnClickListener(new EnableTvClickListener(this));

		vodButton = (Button) findViewById(R.id.vod);
		vodButton.setOnClickListener(new VodCancelClickListener(this));
		if (KartinaService.getInstance().isVodAvailable() == false)
			vodButton.setVisibility(View.GONE);

		aspectRatioButton = (Button) findViewById(R.id.aspect_ratio);
		aspectRatioButton
				.setOnClickListener(new AspectRatioClickListener(this));

		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(new SettingsDialogListener(this));
		fontSizeButton = (Button) findViewById(R.id.font_size);
		fontSizeButton.setOnClickListener(new FontSizeClickListener(this));
		exitButton = (Button) findViewById(R.id.exit);
		exitButton.setOnClickListener(new ExitCancelClickListener(this));

		informationButton = (Button) findViewById(R.id.information);
		informationButton
				.setOnClickListener(new InfoDialogOkListener(this));

		favoritesButton = (Button) findViewById(R.id.favorites);
		favoritesButton.setOnClickListener(new FavoritesClickListener(this));

		audioTrackButton = (Button) findViewById(R.id.audio_track);
		audioTrackButton.setOnClickListener(new AudioTrackClickListener(this));

		// Applies the flags from the constructor now that the buttons exist.
		configure(showFavorites, showAudio);
		if (ChannelsActivity.debugSwitch != 0)
			AppSettings.debugFlag = !debugMode;
	}

	/**
	 * Static accessor for the listener classes, which cannot reach the private field.
	 */
	static Button getTvButton(MenuDialog obj) {
		return obj.tvButton;
	}

	/**
	 * Returns the mode it stores, so callers can chain on it.
	 */
	static DialogOptions setMode(MenuDialog o, DialogOptions mode) {
		o.mode = mode;
		return mode;
	}

	/**
	 * Position-keyed XOR with five keys, returning an interned string.
	 */
	private static String decode(char[] data) {
		int len = data.length;
		int pos = 0;

		while (len > pos) {
			char c = data[pos];

			switch (pos % 5) {
			case 0: {
				c ^= 0x17;
				break;
			}
			case 1: {
				c ^= 0x40;
				break;
			}
			case 2: {
				c ^= 0x13;
				break;
			}
			case 3: {
				c ^= 0x43;
				break;
			}
			default: {
				c ^= '/';
				break;
			}
			}

			data[pos] = c;
			pos++;
		}

		return (new String(data)).intern();
	}

	/**
	 * A one-character input is XORed with '/', the index-4 key, before decode applies its index-0
	 * key.
	 */
	private static char[] toCharBuffer(String input) {
		char[] buf = input.toCharArray();
		if (buf.length == 1)
			buf[0] ^= '/';
		return buf;
	}

}
