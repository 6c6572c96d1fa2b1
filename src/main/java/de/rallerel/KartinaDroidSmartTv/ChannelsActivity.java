/*
 * Drives the main TV screen. onCreate builds the panels, lists, spinners and player, registers
 * this activity as the service's callback and asks for channels. Requests go out through the
 * shared KartinaService and answers come back into onResult, which switches on the result state to
 * fill the groups, channel list, guide or video library, or to restart playback with a returned
 * stream URL. Playback uses either a MediaPlayer or a LibVLC instance, picked in onCreate, and
 * playerState moves from 1 while preparing to 2 while playing. The many static methods that take
 * the activity let helper listeners and dialogs in the package read and change its private state.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.rallerel.KartinaDroidSmartTv.adapter.ChannelAdapter;
import de.rallerel.KartinaDroidSmartTv.adapter.GroupSpinnerAdapter;
import de.rallerel.KartinaDroidSmartTv.adapter.ProgramAdapter;
import de.rallerel.KartinaDroidSmartTv.adapter.VodGridAdapter;
import de.rallerel.KartinaDroidSmartTv.adapter.VodGroupAdapter;
import de.rallerel.KartinaDroidSmartTv.service.Channel;
import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.ChannelList;
import de.rallerel.KartinaDroidSmartTv.service.Credentials;
import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;
import de.rallerel.KartinaDroidSmartTv.service.Program;
import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;
import de.rallerel.KartinaDroidSmartTv.utils.AudioTrackHelper;
import de.rallerel.KartinaDroidSmartTv.utils.FullscreenController;
import de.rallerel.KartinaDroidSmartTv.utils.OsdMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.videolan.libvlc.LibVLC;

/**
 * Main screen: channel groups, the channel list, the programme guide and the player.
 *
 */
public class ChannelsActivity extends Activity implements ResultCallback {

	/** Flags of the obfuscator, read only to pick dead branches. */
	public static int overrideCount;
	public static int counter;
	public static int debugSwitch;
	public static int parcelWriteCount;

	/** Request code of the settings screen. */
	private static final int REQUEST_SETTINGS = 5;

	/**
	 * Static, so it is shared by every instance of the activity and read through isPaused and
	 * setPaused without one.
	 */
	private static boolean paused = false;

	/**
	 * Group whose channels the list shows; -1 until loadList runs, and an EPG_SEARCH result sets
	 * it to searchRequestCode instead.
	 */
	int currentGroupId = -1;
	/**
	 * 0 while the TV lists are shown and 3 while the video library is open, as openDialog and
	 * openVod set it.
	 */
	int dialogMode = 0;
	/**
	 * Duration in seconds, used by getDurationMillis only while no MediaPlayer has reached the
	 * playing state.
	 */
	int duration = 0;
	int durationSeconds = 0;
	int keyHoldMode = 1;
	boolean notifyDialogShown = false;
	/**
	 * Kind of stream last requested: 0 for a live link, 1 for an archive link and 2 for a video
	 * file.
	 */
	int playerMode = 0;
	/**
	 * Player state: 0 before any stream, 1 while a stream is being prepared, 2 once started and 4
	 * after pause.
	 */
	int playerState = 0;
	/**
	 * Position in seconds that getPlaybackPosition reports while the MediaPlayer is absent or not
	 * yet playing.
	 */
	long positionSeconds = 0;
	int searchRequestCode = 0;

	private KartinaService service;
	/**
	 * Starts empty, so isReady stays false and the lookups find nothing until a PROFILE result
	 * replaces it.
	 */
	private ChannelGuide guide = new ChannelGuide();
	private Handler handler;
	private GestureDetector gestureDetector;
	private FullscreenController fullscreen;
	private OsdMessage osd;

	private View channelsPanel;
	private View programsPanel;
	private View videoPanel;
	private View infoPanel;
	private View controlsPanel;
	private View groupsPanel;
	private ChannelsListView channelList;
	private EPGListView epgList;
	private Spinner groupsSpinner;
	private Spinner accountsSpinner;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Surface surface;
	private TextView positionText;
	private TextView durationText;
	private TextView timeView;
	private TextView channelNameView;
	private TextView programTitleView;
	private SeekBar progressBar;
	private ChannelAdapter channelAdapter;
	private ProgramAdapter programAdapter;
	/**
	 * Channel whose guide is shown; -1 means none yet, and the day dialog does nothing in that
	 * case.
	 */
	private int epgChannel = -1;
	private GroupSpinnerAdapter groupAdapter;
	private GroupsDialog groupsDialog;

	private MenuDialog menuDialog;
	private View vodPanel;
	private VODGroupsListView vodGroupsList;
	private VodGroupAdapter vodGroupAdapter;
	private GridView vodGrid;
	private VodGridAdapter vodGridAdapter;
	/**
	 * Genre and page of the video library list, kept so the previous and next page entries can
	 * step from them.
	 */
	private String vodGenre = "";
	private int vodPage = 1;
	private boolean dialogCancelled = false;
	private MediaPlayer mediaPlayer;
	private LibVLC libVlc;
	/**
	 * An empty URL means no stream: restartPlayback starts nothing and updateStreamList hides the
	 * controls.
	 */
	private String streamUrl = "";
	private boolean surfaceAttached = false;
	private boolean playerPending = false;
	/**
	 * Chosen audio track; -1 means none, and setAudioTrack then leaves the VLC track alone.
	 */
	private int audioTrack = -1;
	private boolean buffering = false;
	private boolean seeking = false;
	private String seekState = "";
	private long seekDelta = 0;
	private int seekStep = 0;
	private long playbackTime = 0;
	private long startTime = 0;
	private int retryCount = 0;
	/**
	 * Index of the surface mode, kept in the range 0 to 6 by ChangeVideoSize.
	 */
	private int aspectRatio = 0;
	private PlaybackProgressRunnable progressRunnable;
	private Runnable refreshRunnable;

	private Channel currentChannel;
	private String currentName = "";
	/**
	 * 0 keeps channels in the order the guide holds them; any other value sorts them with
	 * ChannelComparator.
	 */
	private int sortOrder = 0;
	/**
	 * Group shown again after a PROFILE result, so a reload keeps the list the user was on.
	 */
	private int selectedList = AppSettings.GROUP_ALL;
	/**
	 * Raised just before this code moves the group spinner itself, so the spinner's listener can
	 * tell that from a user choice.
	 */
	private boolean listSelectionSuppressed = false;
	private boolean accountSelectionSuppressed = false;
	/**
	 * True from switchAccount until the LOGIN result arrives in onResult.
	 */
	private boolean accountSwitching = false;
	private boolean keyHeld = false;
	private boolean selectionPending = false;
	private String listMode = "";
	private int lastUiVisibility = 0;
	/**
	 * Day of the guide per channel index, stored as the start of that day in seconds since the
	 * epoch.
	 */
	private Map<Integer, Long> epgDates = new HashMap<Integer, Long>();
	private FavoriteButton favoriteButton;
	private NotifyDialog notifyDialog;
	/**
	 * Empty until a parental code is entered; once set it goes with every later guide and archive
	 * request.
	 */
	private String parentalCode = "";
	/**
	 * Group, channel and list position saved by refreshEpg before it asks for a parental code,
	 * handed out by the getRequested accessors.
	 */
	private int requestedGroup = AppSettings.GROUP_ALL;
	private int requestedChannel = -1;
	private int requestedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, so what it sets on the activity is in
		// place before the layout is inflated.
		AppSettings.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channels);

		AppSettings.setAllGroupsLabel(this);
		AppSettings.setFavProgramsLabel(this);
		AppSettings.setSearchInEpgLabel(this);
		AppSettings.setVodSearchLabel(this);
		AppSettings.setFavoritesLabel(this);
		AppSettings.setBackToTvLabel(this);
		AppSettings.setVodLabel(this);
		AppSettings.setEpgEmptyLabel(this);
		AppSettings.setVodLastItemsLabel(this);
		AppSettings.setVodLastSearchLabel(this);

		// One shared service instance; its context and callback are set at the end of onCreate and
		// again in onResume.
		service = KartinaService.getInstance();
		// Handler that startPlayback sends message 1 to and posts the progress runnable on.
		handler = new ChannelsHandler(this);
		osd = new OsdMessage((TextView) findViewById(R.id.osd), this, this);

		videoPanel = findViewById(R.id.video_panel);
		channelsPanel = findViewById(R.id.channels_panel);
		programsPanel = findViewById(R.id.programs_panel);
		infoPanel = findViewById(R.id.info_panel);
		controlsPanel = findViewById(R.id.controls_panel);
		groupsPanel = findViewById(R.id.groups_panel);
		channelNameView = (TextView) findViewById(R.id.channel_name);
		programTitleView = (TextView) findViewById(R.id.program_title);
		positionText = (TextView) findViewById(R.id.position);
		durationText = (TextView) findViewById(R.id.duration);
		timeView = (TextView) findViewById(R.id.seek_time);
		progressBar = (SeekBar) findViewById(R.id.progress);
		progressBar.setOnSeekBarChangeListener(new ChannelsSeekListener(this));
		progressRunnable = new PlaybackProgressRunnable(this);
		findViewById(R.id.play_pause).setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.video_size).setOnClickListener(new VideoSizeClickListener(this));

		channelList = (ChannelsListView) findViewById(R.id.channels_list);
		// Each list starts with an empty adapter; onResult fills them when the service answers.
		channelAdapter = new ChannelAdapter(this, new ArrayList<Channel>());
		channelList.setAdapter(channelAdapter);
		channelList.setOnItemClickListener(new ChannelClickListener(this));
		epgList = (EPGListView) findViewById(R.id.epg_list);
		programAdapter = new ProgramAdapter(this, new ArrayList<Program>());
		epgList.setAdapter(programAdapter);
		epgList.setOnItemClickListener(new ProgramClickListener(this));
		favoriteButton = (FavoriteButton) findViewById(R.id.favorite_channel);
		vodPanel = findViewById(R.id.vod_panel);
		vodGroupsList = (VODGroupsListView) findViewById(R.id.vod_groups);
		vodGroupAdapter = new VodGroupAdapter(this, new ArrayList<Credentials>());
		vodGroupsList.setAdapter(vodGroupAdapter);
		vodGroupsList.setOnItemClickListener(new VodGroupClickListener(this));
		vodGrid = (GridView) findViewById(R.id.vod_grid);
		vodGridAdapter = new VodGridAdapter(this, new ArrayList<SessionInfo>());
		vodGrid.setAdapter(vodGridAdapter);
		vodGrid.setOnItemClickListener(new VodClickListener(this));
		channelList.setOnItemSelectedListener(new ChannelFocusListener(this));
		videoPanel.setOnClickListener(new ChannelsClickListener(this));

		groupsSpinner = (Spinner) findViewById(R.id.groups);
		groupAdapter = new GroupSpinnerAdapter(this, new ArrayList<ChannelList>());
		groupsSpinner.setAdapter(groupAdapter);
		groupsSpinner.setOnItemSelectedListener(new ChannelItemSelectedListener(this, this, service));
		accountsSpinner = (Spinner) findViewById(R.id.accounts);
		// Stored accounts fill the account spinner; the loop selects the one whose username equals
		// the service's user id, the last one if several match, and leaves the default selection
		// when none does.
		ArrayList<Credentials> accounts = LoginActivity.getAccounts(this);
		accountsSpinner.setAdapter(new ArrayAdapter<Credentials>(this, android.R.layout.simple_spinner_item, accounts));
		for (int i = 0; i < accounts.size(); i++)
			if (accounts.get(i).getUsername().equals(service.getUserId()))
				accountsSpinner.setSelection(i);
		// The listener is attached after the initial selection, and the flag is raised so the
		// listener can read through isAccountSelectionSuppressed that the spinner's first report,
		// which a Spinner sends once laid out, is no user choice.
		accountsSpinner.setOnItemSelectedListener(new HostItemSelectedListener(this, this, service));
		accountSelectionSuppressed = true;

		surfaceView = (SurfaceView) findViewById(R.id.video_surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new ChannelsSurfaceCallback(this));
		surfaceView.setOnTouchListener(new VideoSizeTouchListener(this));

		// Exactly one of libVlc and mediaPlayer is created here; usesVlc and restartPlayback
		// choose their path by which one is non-null.
		if (AppSettings.isModeTwo(this))
			libVlc = new LibVLC();
		else
			mediaPlayer = new MediaPlayer();

		// The detector gets every touch from dispatchTouchEvent and passes swipes to
		// ChannelsActivityHelper.
		gestureDetector = new GestureDetector(this, new SwipeGestureListener(new ChannelsActivityHelper(this, this)));
		fullscreen = FullscreenController.create(this, videoPanel, FullscreenController.FLAG_FULLSCREEN);
		fullscreen.applyInitialFlags();
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

		// Context and callback are set before refreshChannels so its answer reaches onResult on
		// this activity.
		service.setContext(this);
		service.setCallback(this);
		refreshChannels();
	}

	/**
	 * KartinaService is a shared instance, so re-registering here points its answers back at this
	 * screen after another screen may have set itself.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		service.setContext(this);
		service.setCallback(this);
	}

	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy; afterwards isPlayerReleased returns true.
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector only watches; the event still goes on to the views, since the result
		// returned is the superclass's.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Digit key codes are contiguous, so pressing 7 opens the number dialog prefilled with 7.
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			showChannelNumberDialog(keyCode - KeyEvent.KEYCODE_0);
			return true;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			showChannelSearchDialog();
			return true;
		case KeyEvent.KEYCODE_MENU:
			showMenu();
			return true;
		case KeyEvent.KEYCODE_GUIDE:
			showDaysDialog();
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left opens the groups dialog only while the channel list has focus; otherwise it
			// falls through to the default handling.
			if (channelList.isFocused()) {
				showGroupsDialog();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			// The play/pause key reuses the on-screen button's listener with no view.
			new PlayPauseClickListener(this).onClick(null);
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the answers of the service.
	 */
	@Override
	public void onResult(ChannelGuide result) {
		// Any nonzero error code stops here: the message, or a generic one when empty, shows for
		// 4000 ms and the result state is not handled.
		if (result.getErrorCode() != 0) {
			String message = result.getErrorMessage();
			if (message.equals(""))
				message = getResources().getString(R.string.httppost_error);
			osd.showTextFor(message, 4000);
			return;
		}
		switch (result.getState()) {
		case PROFILE:
			// The new guide replaces the old one; the spinner is filled, moved to the remembered
			// group with its listener suppressed, and the list is loaded directly.
			guide = result;
			groupAdapter.setGroups(guide.getCategories());
			listSelectionSuppressed = true;
			groupsSpinner.setSelection(groupAdapter.findPosition(selectedList));
			loadList(selectedList);
			// The Handler is created here on the UI thread and handed to the new thread, so
			// anything the thread posts through it runs back on this thread.
			new Thread(new ChannelsDelayedPost(this, new Handler())).start();
			break;
		case CURRENT_LINK:
			// A live link and an archive link both restart the player; only the recorded
			// playerMode differs.
			playerMode = 0;
			restartPlayback(this, result.getStreamUrl());
			break;
		case ARCHIVE_LINK:
			playerMode = 1;
			restartPlayback(this, result.getStreamUrl());
			break;
		case EPG_SEARCH:
			// Search results show as a channel list marked with searchRequestCode as its group,
			// and the list takes focus.
			currentGroupId = searchRequestCode;
			channelAdapter.setChannelsByDay(result.getSelectedChannels());
			channelAdapter.notifyDataSetChanged();
			channelList.requestFocus();
			break;
		case VOD_GROUPS:
			vodGroupAdapter.setGroups(result.getEpgEntries());
			vodGroupAdapter.notifyDataSetChanged();
			vodGroupsList.requestFocus();
			break;
		case VOD_VIDEOS:
			vodGridAdapter.clearItems();
			// The grid is emptied before the new page's videos are added, so pages never pile up.
			vodGridAdapter.addAll(result.getSections());
			vodGridAdapter.notifyDataSetChanged();
			break;
		case SET_FAVORITES:
		case REMOVE_FAVORITES:
			// A favourites change reloads the whole channel list from the service.
			refreshChannels();
			break;
		case EPG:
			// Loading is switched off before the new guide is set, then the list applies its
			// scroll mode to the filled adapter.
			epgList.setLoading(false);
			programAdapter.setEpg(result);
			programAdapter.notifyDataSetChanged();
			epgList.applyScrollMode();
			break;
		case LOGIN:
			// The account switch ends here, and the channels of the new login are requested.
			accountSwitching = false;
			refreshChannels();
			break;
		default:
			break;
		}
	}

	// ---- channel list ----

	/**
	 * Asks the service for the channel list.
	 */
	public void refreshChannels() {
		service.loadChannels();
	}

	/**
	 * Applies the aspect ratio chosen in its dialog.
	 */
	static void applyAspectRatio(ChannelsActivity a, int ratio, boolean apply) {
		setAspectRatio(a, ratio, apply);
	}

	/**
	 * Shows again the channels held.
	 */
	public void updateChannels() {
		channelAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills the channel list with the channels of a group.
	 */
	public void loadList(int groupId) {
		// The search entry opens the guide search dialog and leaves the current list and group
		// untouched.
		if (groupId == AppSettings.GROUP_SEARCH) {
			showEpgSearchDialog();
			return;
		}
		currentGroupId = groupId;
		selectedList = groupId;
		listMode = "";
		// Linear search by group number; the channels are copied so sorting never reorders the
		// guide's own list. With no matching group the adapter keeps its old rows.
		for (ChannelList group : guide.getCategories()) {
			if (group.getNumber() == groupId) {
				ArrayList<Channel> channels = new ArrayList<Channel>(group.getChannels());
				if (sortOrder != 0)
					Collections.sort(channels, new ChannelComparator(this));
				channelAdapter.setChannelsByGroup(channels);
				break;
			}
		}
		channelAdapter.notifyDataSetChanged();
	}

	public void selectGroup(int groupId) {
		// Suppression is raised before setSelection so the spinner's listener can skip this move;
		// the list is then loaded here directly.
		listSelectionSuppressed = true;
		groupsSpinner.setSelection(groupAdapter.findPosition(groupId));
		loadList(groupId);
		channelList.requestFocus();
	}

	public void showChannels() {
		// Leaves fullscreen and shows the three list panels, giving focus to the channel list.
		fullscreen.exitFullscreen();
		channelsPanel.setVisibility(View.VISIBLE);
		programsPanel.setVisibility(View.VISIBLE);
		groupsPanel.setVisibility(View.VISIBLE);
		channelList.requestFocus();
	}

	static void hidePanels(ChannelsActivity a) {
		// Static counterpart of showChannels: enters fullscreen and hides the three list panels.
		a.fullscreen.enterFullscreen();
		a.channelsPanel.setVisibility(View.GONE);
		a.programsPanel.setVisibility(View.GONE);
		a.groupsPanel.setVisibility(View.GONE);
	}

	private void showGroupsDialog() {
		// The groups are given to the constructor and given again after show, with the current
		// group marked both times.
		groupsDialog = new GroupsDialog(this, this, guide.getCategories(), currentGroupId);
		groupsDialog.setOnCancelListener(new PlaybackCancelListener(this));
		groupsDialog.show();
		groupsDialog.setGroups(guide.getCategories(), currentGroupId);
	}

	/**
	 * Finds a channel by the start of its name or by its number.
	 */
	public Channel findChannel(String text) {
		// Empty text returns null, since every name starts with the empty string. Otherwise the
		// first main channel whose name starts with the text, ignoring case, or whose number
		// equals it wins: "12" matches a channel numbered 12 as well as a name starting with "12".
		if (text.equals(""))
			return null;
		for (Channel channel : guide.getMainChannels()) {
			if (channel.getName().toLowerCase().startsWith(text.toLowerCase())
					|| String.valueOf(channel.getChannelIndex()).equals(text))
				return channel;
		}
		return null;
	}

	public void selectChannel(Channel channel) {
		// Updates the header and favourite button, then checks and selects the first row of view
		// type 0 with the same channel index; with no such row the list selection stays as it was.
		currentChannel = channel;
		currentName = channel.getName();
		channelNameView.setText(channel.getName());
		programTitleView.setText(channel.getSubtitle());
		favoriteButton.setChannel(channel);
		for (int i = 0; i < channelAdapter.getCount(); i++) {
			Channel item = channelAdapter.getItem(i);
			if (channelAdapter.getItemViewType(i) == 0 && item.getChannelIndex() == channel.getChannelIndex()) {
				channelList.setItemChecked(i, true);
				channelList.setSelection(i);
				break;
			}
		}
	}

	static void selectChannel(ChannelsActivity a, Channel channel) {
		// Selecting always comes before playing, so the header shows the channel while its stream
		// is requested.
		a.selectChannel(channel);
		a.playChannel(channel);
	}

	static void selectChannelByIndex(ChannelsActivity a, int channelIndex) {
		// An unknown index or position finds no channel and does nothing.
		Channel channel = a.guide.findChannelById(channelIndex);
		if (channel != null)
			selectChannel(a, channel);
	}

	static void selectChannelByNumber(ChannelsActivity a, long number) {
		Channel channel = a.guide.getChannelByPosition(number);
		if (channel != null)
			selectChannel(a, channel);
	}

	static void switchToChannel(ChannelsActivity a, long number) {
		selectChannelByNumber(a, number);
	}

	/**
	 * Plays a channel: a locked one asks for the parental code first.
	 */
	public void playChannel(Channel channel) {
		// The channel becomes current even when the code is still asked for; for an adult channel
		// the stream request is left to the code dialog's listener.
		currentChannel = channel;
		if (channel.isAdult()) {
			View view = LayoutInflater.from(this).inflate(R.layout.parental_code, null);
			showParentalCodeDialog(view, new ParentalCodeClickListener(this, view, new StringBuilder(), channel));
			return;
		}
		// A channel that is not adult is requested with an empty code.
		service.requestStream(channel.getChannelIndex(), "");
	}

	static void openLockedChannel(ChannelsActivity a, Channel channel, String code) {
		a.currentChannel = channel;
		// Used once a code is entered: the code goes with the stream request for the channel.
		a.service.requestStream(channel.getChannelIndex(), code);
	}

	/**
	 * Asks for the parental code in the view given; the listener reads it from there.
	 */
	private void showParentalCodeDialog(View view, DialogInterface.OnClickListener listener) {
		// Cancel closes the dialog with no request.
		new AlertDialog.Builder(this)
			.setTitle(R.string.parental_code)
			.setView(view)
			.setPositiveButton(R.string.ok, listener)
			.setNegativeButton(R.string.cancel, new EmptyClickListener(this))
			.show();
	}

	private void showChannelNumberDialog(int digit) {
		View view = LayoutInflater.from(this).inflate(R.layout.channel_select_dlg, null);
		EditText text = (EditText) view.findViewById(R.id.channel);
		// The first digit pressed is already in the field, so the user types only the rest.
		text.setText(String.valueOf(digit));
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.channel_number)
			.setView(view)
			.setPositiveButton(R.string.start, new ChannelNumberDialogListener(this, text))
			.create();
		// The key listener is attached after create because it needs the finished dialog.
		text.setOnKeyListener(new ChannelNumberKeyListener(this, text, dialog));
		dialog.show();
	}

	private void showChannelSearchDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.channel_search, null);
		EditText text = (EditText) view.findViewById(R.id.search_text);
		// The watcher shows matches as the text changes; Start and Filter each get the same field.
		text.addTextChangedListener(new ChannelSearchWatcher(this, (TextView) view.findViewById(R.id.search_result), text));
		new AlertDialog.Builder(this)
			.setTitle(R.string.search_channel)
			.setView(view)
			.setPositiveButton(R.string.start, new ChannelSearchListener(this, text))
			.setNeutralButton(R.string.filter, new SearchDialogListener(this, text))
			.show();
	}

	// ---- menu and its dialogs ----

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it opens the exit dialog.
		new ChannelsExitDialog(this, this, R.string.exit).show();
	}

	/**
	 * Opens the menu; its command is carried out when it closes.
	 */
	void showMenu() {
		// The menu gets whether the player has several audio tracks, and false for its third
		// argument while the search list is shown.
		boolean audio = AudioTrackHelper.getInstance().hasMultipleAudioTracks(mediaPlayer, libVlc);
		menuDialog = new MenuDialog(this, this, currentGroupId != AppSettings.GROUP_SEARCH, audio);
		// The menu's chosen command is carried out by this cancel listener.
		menuDialog.setOnCancelListener(new ChannelsCancelListener(this));
		menuDialog.show();
	}

	static MenuDialog getDialogState(ChannelsActivity a) {
		return a.menuDialog;
	}

	static void resetDialogMode(ChannelsActivity a) {
		a.dialogMode = 0;
	}

	/**
	 * Opens a mode or dialog by its id; TV mode shows the channels again.
	 */
	public void openDialog(int id) {
		// Only the TV mode id is acted on; any other id does nothing. TV mode hides the video
		// library, reloads the channels and shows the lists.
		if (id == AppSettings.DIALOG_TV_MODE) {
			dialogMode = 0;
			vodPanel.setVisibility(View.GONE);
			refreshChannels();
			showChannels();
		}
	}

	static void afterToggle(ChannelsActivity a, int value) {
		a.openDialog(value);
	}

	/** The menu's video library command. */
	static void openVod(ChannelsActivity a) {
		// The video library replaces the channel and guide panels; the groups panel keeps its
		// visibility, and the genres arrive as a VOD_GROUPS result.
		a.dialogMode = 3;
		a.channelsPanel.setVisibility(View.GONE);
		a.programsPanel.setVisibility(View.GONE);
		a.vodPanel.setVisibility(View.VISIBLE);
		a.service.requestVodGroups();
	}

	/** The menu's aspect ratio command: the dialog previews on focus and applies on click. */
	static void openAspectRatioDialog(ChannelsActivity a) {
		// The holder keeps the shown dialog so AspectRatioDismissTask can dismiss it later from
		// its timer thread.
		DialogHolder holder = new DialogHolder();
		holder.setDialog(new MenuAspectRatioDialog(a, a, holder, a.aspectRatio).show());
	}

	/** The menu's settings command. */
	static void openSettings(ChannelsActivity a) {
		// Code 5 is matched in onActivityResult.
		a.startActivityForResult(new Intent(a, Settings.class), REQUEST_SETTINGS);
	}

	/** The menu's font size command. */
	static void openFontSizeDialog(ChannelsActivity a) {
		DialogHolder holder = new DialogHolder();
		holder.setDialog(new MenuFontSizeDialog(a, a, holder, AppSettings.getFontSizePref(a)).show());
	}

	/** The menu's audio track command. */
	public void openAudioTrackDialog() {
		DialogHolder holder = new DialogHolder();
		// The VLC dialog is used when libVlc exists, the MediaPlayer dialog otherwise; both get
		// the current track.
		if (usesVlc(this))
			holder.setDialog(new VlcAudioTrackDialog(this, this, mediaPlayer, libVlc, audioTrack, holder).show());
		else
			holder.setDialog(new MediaPlayerAudioTrackDialog(this, this, mediaPlayer, libVlc, audioTrack, holder).show());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK answer from the settings screen reloads the channels.
		if (requestCode == REQUEST_SETTINGS && resultCode == RESULT_OK)
			refreshChannels();
	}

	static void setAspectRatio(ChannelsActivity a, int ratio, boolean apply) {
		a.aspectRatio = ratio;
		// The ratio is stored first so the aspect dialog and ChangeVideoSize start from it.
		a.osd.applySurfaceMode(ratio);
	}

	static void selectAudioTrack(ChannelsActivity a, MediaPlayer player, int track) {
		a.audioTrack = track;
		// The track is stored and passed to the helper along with both players.
		AudioTrackHelper.getInstance().selectAudioTrack(player, a.libVlc, track);
	}

	static void setAudioTrack(ChannelsActivity a, int track) {
		a.audioTrack = track;
		// A track of -1 only records that none is chosen.
		if (a.libVlc != null && track != -1)
			a.libVlc.setAudioTrack(track);
	}

	static void playWithAudioTrack(ChannelsActivity a, String url, int track) {
		// The track is set before the restart so VLC plays with it.
		setAudioTrack(a, track);
		restartPlayback(a, url);
	}

	static String getArchiveUrl(ChannelsActivity a) {
		return a.streamUrl;
	}

	// ---- video library ----

	/**
	 * Left on the genres goes back to the channel groups.
	 */
	public void onGroupsLeftKey() {
		// Switches back to TV mode first so the groups dialog opens over the channel lists.
		openDialog(AppSettings.DIALOG_TV_MODE);
		showGroupsDialog();
	}

	void openVodGenre(String genre, int page) {
		// Genre and page are stored before the request so the page entries of the answer can step
		// from them.
		vodGenre = genre;
		vodPage = page;
		service.requestVodVideos(genre, page);
	}

	/**
	 * Opens a video, or the previous or next page of the list.
	 */
	void openVod(SessionInfo vod) {
		// The page entries step from the stored page: on page 3 previous asks for 2 and next for
		// 4. Any other entry opens its file dialog with the cancel flag reset.
		if (vod.isPreviousPage()) {
			openVodGenre(vodGenre, vodPage - 1);
		} else if (vod.isNextPage()) {
			openVodGenre(vodGenre, vodPage + 1);
		} else {
			dialogCancelled = false;
			VideoFileDialog dialog = new VideoFileDialog(this, this, vod);
			dialog.setOnCancelListener(new VideoFileCancelListener(this, this));
			dialog.show();
		}
	}

	public void setDialogCancelled(boolean value) {
		dialogCancelled = value;
	}

	static void setCurrentName(ChannelsActivity a, String name) {
		a.currentName = name;
	}

	/**
	 * Plays the file of a video.
	 */
	static class PlaybackController {
		private final ChannelsActivity activity;

		PlaybackController(ChannelsActivity activity) {
			this.activity = activity;
		}

		void handle(String url) {
			// A video file is playerMode 2 and restarts the player like a live stream.
			activity.playerMode = 2;
			restartPlayback(activity, url);
		}
	}

	static PlaybackController getController(ChannelsActivity a) {
		return new PlaybackController(a);
	}

	static void reloadChannels(ChannelsActivity a, int channelIndex) {
		a.refreshChannels();
	}

	static class VodGroupClickListener implements android.widget.AdapterView.OnItemClickListener {
		private final ChannelsActivity activity;

		VodGroupClickListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// The genre requested is the username field of the clicked item, always from page 1.
			activity.openVodGenre(((Credentials) parent.getItemAtPosition(position)).getUsername(), 1);
		}
	}

	static class VodClickListener implements android.widget.AdapterView.OnItemClickListener {
		private final ChannelsActivity activity;

		VodClickListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			activity.openVod((SessionInfo) parent.getItemAtPosition(position));
		}
	}

	// ---- programme guide, archive, favourites ----

	/**
	 * Opens the guide of a locked channel once its parental code is given.
	 */
	public void openProgramsList(int group, int channel, int position) {
		// The list is reloaded only when the group differs, then moved to the position and the
		// guide requested for the channel's stored day.
		if (group != currentGroupId)
			loadList(group);
		channelList.setSelection(position);
		epgChannel = channel;
		if (!epgDates.containsKey(channel))
			epgDates.put(channel, AppSettings.truncateToDay(new Date()).getTime() / 1000L);
		epgList.setLoading(true);
		service.requestEpg(channel, epgDates.get(channel), parentalCode);
	}

	static void setParentalCode(ChannelsActivity a, String code) {
		a.parentalCode = code;
	}

	static void setChannelIndex(ChannelsActivity a, int index) {
		a.epgChannel = index;
	}

	static int getRequestedGroup(ChannelsActivity a) {
		return a.requestedGroup;
	}

	static int getRequestedChannel(ChannelsActivity a) {
		return a.requestedChannel;
	}

	static int getRequestedPosition(ChannelsActivity a) {
		return a.requestedPosition;
	}

	/**
	 * A past programme opens the rewind dialog, a coming one the reminder.
	 */
	void openProgram(Program program) {
		// Start times are compared in seconds: a programme starting later than now offers a
		// reminder; one starting now or earlier opens the rewind dialog.
		if (program.getStartTime() > System.currentTimeMillis() / 1000L) {
			notifyDialog = new NotifyDialog(this, program);
			notifyDialog.setOnCancelListener(new NotifyCancelListener(this));
			notifyDialogShown = true;
			notifyDialog.show();
			return;
		}
		RewindDialog dialog = new RewindDialog(this, program);
		dialog.setOnCancelListener(new RewindCancelListener(this, dialog));
		dialog.show();
	}

	/**
	 * Plays the archive of the programme of an archive button.
	 */
	public void playArchive(View button) {
		// The view must be an ArchivePlayButton; a button with no programme does nothing.
		Program program = ((ArchivePlayButton) button).getProgram();
		if (program != null)
			playArchiveAt(program.getStartTime());
	}

	/**
	 * Plays the archive of the guide's channel from a time; a time with no archive says so.
	 */
	void playArchiveAt(long time) {
		// Times that AppSettings.isRecentTimestamp rejects only show a short toast.
		if (!AppSettings.isRecentTimestamp(time)) {
			AppSettings.showToast(this, getResources().getString(R.string.no_archive), Toast.LENGTH_SHORT);
			return;
		}
		Channel channel = guide.findChannelById(epgChannel);
		// An adult channel with no stored code asks for it; the time travels in a new Program,
		// whose setter takes an int.
		if (channel != null && channel.isAdult() && parentalCode.equals("")) {
			View view = LayoutInflater.from(this).inflate(R.layout.parental_code, null);
			Program program = new Program();
			program.setStartTime((int) time);
			showParentalCodeDialog(view, new ArchiveParentalCodeClickListener(this, view, new StringBuffer(), program));
			return;
		}
		// The archive is requested for the guide's channel, not the one playing.
		service.requestArchive(epgChannel, time, parentalCode);
	}

	public void playWithParentalCode(Program program, String code) {
		// The code entered is kept, so later guide and archive requests reuse it.
		parentalCode = code;
		service.requestArchive(epgChannel, program.getStartTime(), code);
	}

	static void openChannel(ChannelsActivity a, int channel, long time) {
		// The channel is set before playArchiveAt because that method reads epgChannel.
		a.epgChannel = channel;
		a.playArchiveAt(time);
	}

	/**
	 * Marks the programme of a favourite button as a favourite programme.
	 */
	public void toggleFavoriteProgram(View button) {
		FavoriteProgramButton favorite = (FavoriteProgramButton) button;
		Program program = favorite.getProgram();
		if (program != null) {
			// The button shows as on before the request is sent.
			favorite.showOn();
			service.addReminder(epgChannel, program.getStartTime(), program.getTitle(), "");
		}
	}

	/**
	 * Adds the channel of the favourite button to the favourites, or removes it.
	 */
	public void toggleFavorite(View button) {
		Channel channel = ((FavoriteButton) button).getChannel();
		if (channel != null)
			service.setFavorite(channel.getChannelIndex(), !channel.isArchived());
	}

	static NotifyDialog getNotifyDialog(ChannelsActivity a) {
		return a.notifyDialog;
	}

	/**
	 * Asks whether to be reminded of a coming programme.
	 */
	static class NotifyDialog extends AlertDialog {
		/**
		 * The OK button raises confirmed and then cancels, so the cancel listener sees one path
		 * for both buttons and reads isConfirmed.
		 */
		private final Program program;
		private boolean confirmed = false;

		NotifyDialog(ChannelsActivity activity, Program program) {
			super(activity);
			this.program = program;
			setTitle(program.getTitle());
			setButton(BUTTON_POSITIVE, activity.getString(R.string.yes), new ConfirmListener(this));
			setButton(BUTTON_NEGATIVE, activity.getString(R.string.no), new EmptyClickListener(activity));
		}

		boolean isConfirmed() {
			return confirmed;
		}

		/**
		 * Returns the programme's start time whatever the index.
		 */
		long getSelectedTime(int index) {
			return program.getStartTime();
		}

		static class ConfirmListener implements DialogInterface.OnClickListener {
			private final NotifyDialog dialog;

			ConfirmListener(NotifyDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void onClick(DialogInterface d, int which) {
				dialog.confirmed = true;
				// Dialog.cancel calls the cancel listener, which runs after confirmed is already
				// true.
				dialog.cancel();
			}
		}
	}

	/**
	 * Plays the archive from the point chosen in the rewind dialog.
	 */
	static class RewindCancelListener implements DialogInterface.OnCancelListener {
		private final ChannelsActivity activity;
		private final RewindDialog dialog;

		RewindCancelListener(ChannelsActivity activity, RewindDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onCancel(DialogInterface d) {
			// Only a dialog that reports seeking starts the archive, at its saved position.
			if (dialog.isSeeking())
				activity.playArchiveAt(dialog.getSavedPosition(0));
		}
	}

	/**
	 * Picks the day of the guide.
	 */
	private void showDaysDialog() {
		// The dialog gets the current time in seconds as its reference day.
		RewindDaysDialog dialog = new RewindDaysDialog(this, System.currentTimeMillis() / 1000L);
		dialog.setOnCancelListener(new DaysCancelListener(this, dialog));
		dialog.show();
	}

	static class DaysCancelListener implements DialogInterface.OnCancelListener {
		private final ChannelsActivity activity;
		private final RewindDaysDialog dialog;

		DaysCancelListener(ChannelsActivity activity, RewindDaysDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onCancel(DialogInterface d) {
			// A day is stored and requested only when one was picked and a guide channel exists;
			// the picked date is cut to its day and kept in seconds.
			if (dialog.isSelected() && activity.epgChannel != -1) {
				activity.epgDates.put(activity.epgChannel, AppSettings.truncateToDay(dialog.getSelectedDate()).getTime() / 1000L);
				activity.epgList.setLoading(true);
				activity.service.requestEpg(activity.epgChannel, activity.epgDates.get(activity.epgChannel), activity.parentalCode);
			}
		}
	}

	/**
	 * Searches the guide for a text.
	 */
	private void showEpgSearchDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.channel_search, null);
		EditText text = (EditText) view.findViewById(R.id.search_text);
		new AlertDialog.Builder(this)
			.setTitle(R.string.search_in_epg)
			.setView(view)
			.setPositiveButton(R.string.start, new SearchClickListener(this, text))
			.show();
	}

	static class EpgManager {
		private final ChannelsActivity activity;

		EpgManager(ChannelsActivity activity) {
			this.activity = activity;
		}

		void search(String text) {
			// The answer comes back into onResult as an EPG_SEARCH result.
			activity.service.searchEpg(text);
		}
	}

	static EpgManager getEpgManager(ChannelsActivity a) {
		return new EpgManager(a);
	}

	/**
	 * Opens the guide entry picked in the list.
	 */
	static class ProgramClickListener implements android.widget.AdapterView.OnItemClickListener {
		private final ChannelsActivity activity;

		ProgramClickListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			activity.openProgram((Program) parent.getItemAtPosition(position));
		}
	}

	/**
	 * Shows the channels whose names hold a text.
	 */
	static class ChannelLoader {
		private final ChannelsActivity activity;

		ChannelLoader(ChannelsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Case-insensitive substring match over the main channels, unlike findChannel's prefix
		 * match; the list's adapter must be a ChannelAdapter.
		 */
		void search(ListView list, int mode, String text) {
			ArrayList<Channel> found = new ArrayList<Channel>();
			for (Channel channel : activity.guide.getMainChannels())
				if (channel.getName().toLowerCase().contains(text.toLowerCase()))
					found.add(channel);
			ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
			adapter.setFilteredChannels(found);
			adapter.notifyDataSetChanged();
			list.requestFocus();
		}
	}

	static ChannelLoader getChannelLoader(ChannelsActivity a) {
		return new ChannelLoader(a);
	}

	static void setListMode(ChannelsActivity a, String mode) {
		a.listMode = mode;
	}

	static void switchAccount(ChannelsActivity a, String login) {
		// The flag is raised before the login request and cleared by the LOGIN result; the
		// password comes from the stored accounts.
		a.accountSwitching = true;
		a.service.login(login, LoginActivity.getPassword(a, login));
	}

	// ---- player ----

	static boolean usesVlc(ChannelsActivity a) {
		// True only in the VLC mode chosen in onCreate, and false after releasePlayer.
		return a.libVlc != null;
	}

	static boolean isUsingVlc(ChannelsActivity a) {
		return usesVlc(a);
	}

	static LibVLC getLibVlc(ChannelsActivity a) {
		return a.libVlc;
	}

	static MediaPlayer getMediaPlayer(ChannelsActivity a) {
		return a.mediaPlayer;
	}

	static boolean isPlayerDisabled(ChannelsActivity a) {
		// True in VLC mode and after release.
		return a.mediaPlayer == null;
	}

	static boolean isPlayerReleased(ChannelsActivity a) {
		return a.mediaPlayer == null && a.libVlc == null;
	}

	static String getStreamUrl(ChannelsActivity a) {
		return a.streamUrl;
	}

	static String getPlaybackUrl(ChannelsActivity a) {
		return a.streamUrl;
	}

	/**
	 * Plays a stream from its start.
	 */
	static void restartPlayback(ChannelsActivity a, String url) {
		// The URL is stored even when empty, but an empty one starts nothing.
		a.streamUrl = url;
		if (url.equals(""))
			return;
		setBuffering(a, true);
		a.playerState = 1;
		if (a.mediaPlayer != null) {
			// reset brings the player back to its idle state, the only state in which
			// setDataSource is allowed.
			a.mediaPlayer.reset();
			try {
				a.mediaPlayer.setDataSource(url);
			} catch (IOException e) {
				// A failed data source is logged, and the state stays at 1 with buffering on.
				log(a, e.getMessage());
				return;
			}
			a.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(a));
			a.mediaPlayer.setDisplay(a.surfaceHolder);
			// Preparing runs in the background; onPrepared then sends message 1.
			a.mediaPlayer.prepareAsync();
		} else {
			// VLC has no prepare step here, so message 1 is sent at once.
			a.libVlc.play(url);
			new Handler(new ChannelsMessageHandler(a)).sendEmptyMessage(1);
		}
	}

	/**
	 * Starts the player once its stream is ready.
	 */
	static class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
		private final ChannelsActivity activity;

		PlayerPreparedListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPrepared(MediaPlayer player) {
			new Handler(new ChannelsMessageHandler(activity)).sendEmptyMessage(1);
		}
	}

	static void startPlayback(ChannelsActivity a) {
		// A new progress runnable is made for each start and posted after 10 ms, then message 1
		// goes to the activity handler.
		a.start();
		paused = false;
		a.playerState = 2;
		a.positionSeconds = 0;
		a.progressRunnable = new PlaybackProgressRunnable(a);
		a.handler.postDelayed(a.progressRunnable, 10);
		a.handler.sendEmptyMessage(1);
	}

	public void start() {
		// The state becomes 2 in VLC mode too, where no MediaPlayer exists to start.
		if (mediaPlayer != null)
			mediaPlayer.start();
		playerState = 2;
	}

	public void pause() {
		// Only a playing MediaPlayer is paused; the state becomes 4 either way.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
		playerState = 4;
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean value) {
		paused = value;
	}

	private void releasePlayer() {
		if (mediaPlayer != null)
			mediaPlayer.release();
		// Both references are cleared, so isPlayerReleased returns true afterwards.
		mediaPlayer = null;
		libVlc = null;
	}

	public long getPlaybackPosition() {
		// Milliseconds: the MediaPlayer's own position while started, otherwise the stored
		// seconds, so 42 s gives 42000.
		if (mediaPlayer != null && playerState >= 2)
			return mediaPlayer.getCurrentPosition();
		return positionSeconds * 1000L;
	}

	public void seekTo(long positionMs) {
		if (mediaPlayer != null)
			mediaPlayer.seekTo((int) positionMs);
		// The stored position keeps whole seconds: 90500 ms stores 90.
		positionSeconds = positionMs / 1000L;
	}

	static void seekTo(ChannelsActivity a, int seconds) {
		// Seconds become milliseconds: 90 gives 90000.
		a.seekTo(seconds * 1000L);
	}

	static boolean isPlaybackStopped(ChannelsActivity a) {
		return a.playerState == 0;
	}

	static int getDurationMillis(ChannelsActivity a, MediaPlayer player) {
		// A started player reports its own duration; otherwise the stored seconds times 1000.
		if (player != null && a.playerState >= 2)
			return player.getDuration();
		return a.duration * 1000;
	}

	static MediaPlayer getCurrentStream(ChannelsActivity a) {
		return a.mediaPlayer;
	}

	static void onSecondElapsed(ChannelsActivity a) {
		a.playbackTime++;
	}

	static void setBuffering(ChannelsActivity a, boolean value) {
		a.buffering = value;
	}

	static Runnable getRefreshRunnable(ChannelsActivity a) {
		return a.refreshRunnable;
	}

	static Runnable getPositionUpdater(ChannelsActivity a) {
		return a.progressRunnable;
	}

	static PlaybackProgressRunnable getProgressRunnable(ChannelsActivity a) {
		return a.progressRunnable;
	}

	static void setProgressRunnable(ChannelsActivity a, PlaybackProgressRunnable r) {
		a.progressRunnable = r;
	}

	static Handler getHandler(ChannelsActivity a) {
		return a.handler;
	}

	static long getLastStartTime(ChannelsActivity a) {
		// Returns the current time in seconds, whatever the activity.
		return System.currentTimeMillis() / 1000L;
	}

	static void setStartTime(ChannelsActivity a, long time) {
		a.startTime = time;
	}

	static long getPlaybackTime(ChannelsActivity a) {
		return a.playbackTime;
	}

	static void setPlaybackTime(ChannelsActivity a, long time) {
		a.playbackTime = time;
	}

	static void setRetryCount(ChannelsActivity a, int count) {
		a.retryCount = count;
	}

	static void setSeeking(ChannelsActivity a, boolean value) {
		a.seeking = value;
	}

	static void setSeekState(ChannelsActivity a, String state) {
		a.seekState = state;
	}

	static long getSeekDelta(ChannelsActivity a) {
		return a.seekDelta;
	}

	static void setSeekDelta(ChannelsActivity a, long delta) {
		a.seekDelta = delta;
	}

	static void setSeekStep(ChannelsActivity a, int step) {
		a.seekStep = step;
	}

	static TextView getPositionText(ChannelsActivity a) {
		return a.positionText;
	}

	static TextView getDurationText(ChannelsActivity a) {
		return a.durationText;
	}

	static TextView getTimeView(ChannelsActivity a) {
		return a.timeView;
	}

	static SeekBar getProgressBar(ChannelsActivity a) {
		return a.progressBar;
	}

	static Surface getSurface(ChannelsActivity a) {
		return a.surface;
	}

	static void setSurface(ChannelsActivity a, Surface s) {
		a.surface = s;
	}

	static void setSurfaceAttached(ChannelsActivity a, boolean value) {
		a.surfaceAttached = value;
	}

	static void log(ChannelsActivity a, String text) {
		DebugLog.info(text);
	}

	/**
	 * Switches to the next aspect ratio of the video.
	 */
	public void ChangeVideoSize(View view) {
		// Cycles through seven modes: from 6 the next is 0.
		aspectRatio = (aspectRatio + 1) % 7;
		// The public void (View) shape is the one that an android:onClick layout handler takes.
		osd.applySurfaceMode(aspectRatio);
	}

	// ---- UI updates from the handler ----

	static void updateUi(ChannelsActivity a) {
		// Header text is rewritten only when a channel has been chosen.
		if (a.currentChannel != null) {
			a.channelNameView.setText(a.currentChannel.getName());
			a.programTitleView.setText(a.currentChannel.getSubtitle());
		}
	}

	static void updateStreamList(ChannelsActivity a) {
		// Controls show only while a stream URL is set.
		a.controlsPanel.setVisibility(a.streamUrl.equals("") ? View.GONE : View.VISIBLE);
	}

	static void showArchiveButtons(ChannelsActivity a, boolean show) {
		a.timeView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Lays out the panels again after the system bars changed.
	 */
	public void updateLayout(View channels, View programs, View video, View info, View controls, View groups) {
		// Each of the six panels is asked to lay out again.
		for (View panel : new View[] { channels, programs, video, info, controls, groups })
			panel.requestLayout();
	}

	static int getLastUiVisibility(ChannelsActivity a) {
		return a.lastUiVisibility;
	}

	static void setLastUiVisibility(ChannelsActivity a, int visibility) {
		a.lastUiVisibility = visibility;
	}

	static View getChannelsPanel(ChannelsActivity a) {
		return a.channelsPanel;
	}

	static View getProgramsPanel(ChannelsActivity a) {
		return a.programsPanel;
	}

	static View getVideoPanel(ChannelsActivity a) {
		return a.videoPanel;
	}

	static View getInfoPanel(ChannelsActivity a) {
		return a.infoPanel;
	}

	static View getControlsPanel(ChannelsActivity a) {
		return a.controlsPanel;
	}

	static View getGroupsPanel(ChannelsActivity a) {
		return a.groupsPanel;
	}

	// ---- accessors of the list views and their listeners ----

	static View getChannelListView(ChannelsActivity a) {
		return a.channelList;
	}

	static ListView getChannelList(ChannelsActivity a) {
		return a.channelList;
	}

	static GroupsDialog getGroupsDialog(ChannelsActivity a) {
		return a.groupsDialog;
	}

	static Channel getCurrentChannel(ChannelsActivity a) {
		return a.currentChannel;
	}

	static Map<Integer, Long> getEpgDates(ChannelsActivity a) {
		return a.epgDates;
	}

	static int getSortOrder(ChannelsActivity a) {
		return a.sortOrder;
	}

	static boolean isListSelectionSuppressed(ChannelsActivity a) {
		return a.listSelectionSuppressed;
	}

	static void setListSelectionSuppressed(ChannelsActivity a, boolean value) {
		a.listSelectionSuppressed = value;
	}

	static void setSelectedList(ChannelsActivity a, int groupId) {
		a.selectedList = groupId;
	}

	static boolean isAccountSelectionSuppressed(ChannelsActivity a) {
		return a.accountSelectionSuppressed;
	}

	static void setAccountSelectionSuppressed(ChannelsActivity a, boolean value) {
		a.accountSelectionSuppressed = value;
	}

	static boolean isAccountSwitching(ChannelsActivity a) {
		return a.accountSwitching;
	}

	public boolean isKeyHandlingEnabled() {
		// Always true; key handling is never turned off in this code.
		return true;
	}

	public boolean isBusy() {
		return false;
	}

	public void setKeyHeld(boolean value) {
		keyHeld = value;
	}

	public void setSelectionPending(boolean value) {
		selectionPending = value;
	}

	/**
	 * Asks for the guide of the channel selected in the list, for the day shown.
	 */
	public void refreshEpg() {
		Object item = channelList.getSelectedItem();
		// Rows that are not channels, or have index -1, request no guide.
		if (!(item instanceof Channel) || ((Channel) item).getChannelIndex() == -1)
			return;
		Channel channel = (Channel) item;
		if (channel.isAdult() && parentalCode.equals("")) {
			// For an adult channel with no code, group, channel and position are saved for the
			// code dialog, and the guide request waits for it.
			requestedGroup = currentGroupId;
			requestedChannel = channel.getChannelIndex();
			requestedPosition = channelList.getSelectedItemPosition();
			View view = LayoutInflater.from(this).inflate(R.layout.parental_code, null);
			showParentalCodeDialog(view, new GuideParentalCodeClickListener(this, view, new StringBuilder(), channel));
			return;
		}
		// Today's day is stored on first use, and later calls keep the day already chosen for that
		// channel.
		if (!epgDates.containsKey(channel.getChannelIndex()))
			epgDates.put(channel.getChannelIndex(), AppSettings.truncateToDay(new Date()).getTime() / 1000L);
		epgChannel = channel.getChannelIndex();
		epgList.setLoading(true);
		// The list is redrawn at once so its loading state shows before the answer.
		epgList.invalidate();
		service.requestEpg(epgChannel, epgDates.get(epgChannel), parentalCode);
	}

	public void onListFocused() {
		refreshEpg();
	}

	public void loadPreviousEpg() {
		moveEpgDay(-1);
	}

	public void loadNextEpg() {
		moveEpgDay(1);
	}

	private void moveEpgDay(int days) {
		// A channel with no stored day is skipped. Days move in steps of 86400 seconds: a day
		// stored at 172800 becomes 86400 for the previous one.
		if (epgDates.containsKey(epgChannel)) {
			epgDates.put(epgChannel, epgDates.get(epgChannel) + days * 86400L);
			epgList.setLoading(true);
			service.requestEpg(epgChannel, epgDates.get(epgChannel), parentalCode);
		}
	}

	/**
	 * Selects the programme that runs now.
	 */
	public void scrollEpgToCurrent() {
		long now = System.currentTimeMillis() / 1000L;
		for (int i = 0; i < programAdapter.getCount(); i++) {
			Program program = programAdapter.getItem(i);
			// An end time of 0 counts as open-ended; the first programme running now is checked
			// and selected.
			if (program.getStartTime() <= now && (program.getEndTime() == 0 || now < program.getEndTime())) {
				epgList.setItemChecked(i, true);
				epgList.setSelection(i);
				return;
			}
		}
	}

	static boolean isPlayerPending(ChannelsActivity a) {
		return a.playerPending;
	}

	static void setPlayerPending(ChannelsActivity a, boolean value) {
		a.playerPending = value;
	}

	static void startPlayer(ChannelsActivity a, MediaPlayer player) {
		// The given player replaces the current one and the stored URL is played again from its
		// start.
		a.mediaPlayer = player;
		restartPlayback(a, a.streamUrl);
	}

	static int getPlayerSource(ChannelsActivity a) {
		return a.audioTrack;
	}

	static int getVideoView(ChannelsActivity a) {
		return a.audioTrack;
	}

	static Surface getActiveSurface(ChannelsActivity a) {
		return a.surface;
	}

	static SurfaceHolder getSurfaceHolder(ChannelsActivity a) {
		return a.surfaceHolder;
	}

	static View getFocusView(ChannelsActivity a) {
		return a.channelList;
	}

	static View getChannelsList(ChannelsActivity a) {
		return a.channelList;
	}

	static View getFocusTarget(ChannelsActivity a) {
		return a.epgList;
	}

	/**
	 * Shows or hides the lists over the video.
	 */
	public void onControlClick() {
		// The channel panel's visibility decides: visible hides all lists and enters fullscreen,
		// otherwise they are shown.
		if (channelsPanel.getVisibility() == View.VISIBLE)
			hidePanels(this);
		else
			showChannels();
	}

	static void onControlFocusLost(ChannelsActivity a) {
		a.osd.hideSoon();
	}

	public boolean isReady() {
		// True once a PROFILE result has brought at least one group.
		return guide.getCategories().size() > 0;
	}

	static void openChannels(ChannelsActivity a) {
		a.showChannels();
	}

	public boolean isContentReady() {
		// True once the guide adapter holds any programme.
		return programAdapter.getCount() > 0;
	}

	static void openContent(ChannelsActivity a) {
		// Shows the guide panel and moves focus into the guide list.
		a.programsPanel.setVisibility(View.VISIBLE);
		a.epgList.requestFocus();
	}

	public void buttonClick() {
		onControlClick();
	}

	/**
	 * Shows the guide of the channel that the list selects.
	 */
	static class ChannelFocusListener implements android.widget.AdapterView.OnItemSelectedListener {
		private final ChannelsActivity activity;

		ChannelFocusListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// Each new selection in the channel list requests that channel's guide.
			activity.refreshEpg();
		}

		@Override
		public void onNothingSelected(android.widget.AdapterView<?> parent) {
		}
	}

	/**
	 * Plays a channel picked from the list.
	 */
	static class ChannelClickListener implements android.widget.AdapterView.OnItemClickListener {
		private final ChannelsActivity activity;

		ChannelClickListener(ChannelsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			Channel channel = (Channel) parent.getItemAtPosition(position);
			// A null row or one with index -1 is ignored; any other is selected and then played.
			if (channel != null && channel.getChannelIndex() != -1) {
				activity.selectChannel(channel);
				activity.playChannel(channel);
			}
		}
	}
}
