package de.rallerel.KartinaDroidSmartTv.service;

import android.content.Context;
import android.net.Uri;

import de.rallerel.KartinaDroidSmartTv.ChannelDbManager;
import de.rallerel.KartinaDroidSmartTv.JsonRequestTask;
import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.RequestType;
import de.rallerel.KartinaDroidSmartTv.ResultCallback;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the service: builds each request, sends it through a JsonRequestTask,
 * hands the answer to the parsers of ChannelGuide and then to the waiting callback.
 * It also serves the settings screen.
 *
 */
public class KartinaService {

	public static boolean controlFlag;
	public static boolean stateFlag;

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static KartinaService instance = null;

	/**
	 * Must be set before any request, because getBaseUrl reads resources through it.
	 */
	private Context context = null;
	private ResultCallback callback = null;
	/**
	 * Null until a response brings cookies. login clears it so the sign-in goes out without old
	 * cookies.
	 */
	private CookieStore cookieStore = null;
	/**
	 * Replaced by each answer; this is the object the callback receives.
	 */
	private ChannelGuide guide = new ChannelGuide();
	/**
	 * The last channel list. Only a PROFILE answer replaces it; EPG_SEARCH works on it in place.
	 */
	private ChannelGuide channels = new ChannelGuide();

	private String login = "";
	private String password = "";
	private String userId = "";
	private String packetName = "";
	private String packetExpiry = "";
	private boolean vodAvailable = false;

	/**
	 * The shared instance. Call setContext before the first request.
	 */
	public static KartinaService getInstance() {
		if (instance == null)
			instance = new KartinaService();
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * @return Address of the service, a setting of the application
	 */
	public String getBaseUrl() {
		// Request paths are appended with no separator, so this address has to end with one.
		return context.getResources().getString(R.string.service_url);
	}

	public String getPassword() {
		return password;
	}

	public String getUserId() {
		return userId;
	}

	public String getPacketName() {
		return packetName;
	}

	public String getPacketExpiry() {
		return packetExpiry;
	}

	public boolean isVodAvailable() {
		return vodAvailable;
	}

	/**
	 * Signs in; the answer goes to the callback with the state LOGIN.
	 */
	public void login(String login, String password) {
		this.login = login;
		this.password = password;
		// Cookies of a previous account are dropped before signing in.
		cookieStore = null;
		// For example, login("u", "p") requests <base>login?login=u&pass=p.
		send(RequestType.LOGIN, "login", "login", login, "pass", password);
	}

	/**
	 * Asks for the channel list; the answer keeps it as the channel store.
	 */
	public void loadChannels() {
		send(RequestType.PROFILE, "channel_list");
	}

	/**
	 * Asks for the stream of a channel, with the parental code of a locked one.
	 */
	public void requestStream(int channelId, String code) {
		// Live and archive links both use get_url; only gmt differs. The RequestType tells the
		// answers apart.
		send(RequestType.CURRENT_LINK, "get_url", "cid", String.valueOf(channelId), "protect_code", code);
	}

	/**
	 * Asks for the guide of a channel for the day that starts at a time (in seconds).
	 */
	public void requestEpg(int channelId, long day, String code) {
		send(RequestType.EPG, "epg", "cid", String.valueOf(channelId), "day", String.valueOf(day), "protect_code", code);
	}

	public void searchEpg(String text) {
		send(RequestType.EPG_SEARCH, "epg_search", "q", text);
	}

	/**
	 * Asks for the archive of a channel from a time (in seconds).
	 */
	public void requestArchive(int channelId, long time, String code) {
		send(RequestType.ARCHIVE_LINK, "get_url", "cid", String.valueOf(channelId), "gmt", String.valueOf(time), "protect_code", code);
	}

	public void setFavorite(int channelId, boolean favorite) {
		if (favorite)
			send(RequestType.SET_FAVORITES, "favorites_set", "cid", String.valueOf(channelId));
		else
			send(RequestType.REMOVE_FAVORITES, "favorites_remove", "cid", String.valueOf(channelId));
	}

	/**
	 * Keeps a programme to be reminded of among the favourite programmes.
	 */
	public void addReminder(int channelId, long time, String title, String description) {
		// Stored locally only. No request is sent, so the callback is not called.
		ChannelDbManager.getInstance().addEntry(channelId, time, title, description);
	}

	/**
	 * @return the channels of the last channel list
	 */
	public ChannelStore getChannelStore() {
		// A new wrapper on each call. A store taken earlier keeps the old list after a later
		// PROFILE answer.
		return new ChannelStore(channels);
	}

	public static class ChannelStore {
		private final ChannelGuide channels;

		ChannelStore(ChannelGuide channels) {
			this.channels = channels;
		}

		/**
		 * number is looked up as a channel id.
		 */
		public Channel getChannel(int number) {
			return channels.findChannelById(number);
		}
	}

	public void requestVodGroups() {
		send(RequestType.VOD_GROUPS, "vod_genres");
	}

	public void requestVodVideos(String genre, int page) {
		send(RequestType.VOD_VIDEOS, "vod_list", "genre", genre, "page", String.valueOf(page));
	}

	public void loadVodInfo(String id) {
		send(RequestType.VOD_INFO, "vod_info", "id", id);
	}

	/**
	 * Getters pair with result types: bitrate -> GENRES_LOADED, caching -> VOD_LOADED,
	 * stream_server -> TRACKS_LOADED, timeshift -> CHANNELS_LOADED, timezone -> KEYS_LOADED.
	 */
	public void requestGenres() {
		send(RequestType.SETTINGS_GET_BITRATE, "settings", "var", "bitrate");
	}

	public void requestVods() {
		send(RequestType.SETTINGS_GET_CACHING, "settings", "var", "caching");
	}

	public void requestTitles() {
		send(RequestType.SETTINGS_GET_STREAM_SERVER, "settings", "var", "stream_server");
	}

	public void requestTracks() {
		send(RequestType.SETTINGS_GET_TIMESHIFT, "settings", "var", "timeshift");
	}

	public void requestQuery() {
		send(RequestType.SETTINGS_GET_TIMEZONE, "settings", "var", "timezone");
	}

	/**
	 * These setters write bitrate, caching, stream_server, timezone, provider, name and alt_dns.
	 * Every answer comes back as SET_SETTINGS.
	 */
	public void setValue(String value) {
		setSetting("bitrate", value);
	}

	public void setQuality(String quality) {
		setSetting("caching", quality);
	}

	public void updateSetting(String value) {
		setSetting("stream_server", value);
	}

	public void setSource(String source) {
		setSetting("timezone", source);
	}

	public void setProvider(String provider) {
		setSetting("provider", provider);
	}

	public void setName(String name) {
		setSetting("name", name);
	}

	public void setAltDns(String altDns) {
		setSetting("alt_dns", altDns);
	}

	public void changePassword(String newPassword, String oldPassword) {
		// Sent as var=pcode with both codes and no val. old_code goes first in the query, although
		// it is the second argument.
		send(RequestType.SET_SETTINGS, "settings_set", "var", "pcode", "old_code", oldPassword, "new_code", newPassword);
	}

	private void setSetting(String name, String value) {
		send(RequestType.SET_SETTINGS, "settings_set", "var", name, "val", value);
	}

	/**
	 * Builds the address of a request from its path and parameter pairs and sends it.
	 */
	private void send(RequestType type, String path, String... params) {
		// params are name/value pairs, encoded by the builder; an odd last element is dropped. For
		// example, ("epg", "cid", "5", "day", "0") gives <base>epg?cid=5&day=0.
		Uri.Builder builder = Uri.parse(getBaseUrl() + path).buildUpon();
		for (int i = 0; i + 1 < params.length; i += 2)
			builder.appendQueryParameter(params[i], params[i + 1]);
		// Sends the current cookie store, which is null before any response brings cookies and
		// right after login.
		new JsonRequestTask(this, type, builder.build().toString()).executeWithCookies(cookieStore);
	}

	/**
	 * Handles the answer of a request.
	 */
	public void handleResponse(JsonRequestTask task, JSONObject json) throws InterruptedException, JSONException {
		// Only a response that brings cookies replaces the store; one without cookies keeps the
		// old ones.
		if (task.getCookieStore() != null)
			cookieStore = task.getCookieStore();
		RequestType type = task.getRequestType();
		// A fresh guide per answer, so results handed out earlier are not changed. EPG_SEARCH is
		// the exception: it reuses channels.
		guide = new ChannelGuide();
		guide.setState(type);
		// No JSON counts as a failure, and the callback still gets the guide with its state set.
		if (json == null) {
			guide.setErrorCode(PlaybackState.TYPE_FAILED);
		} else {
			PlaybackState error = new PlaybackState();
			// The error code is read from every answer. The type-specific parse still runs when
			// that code reports an error.
			error.updateFromJson(json);
			guide.setErrorCode(error.getErrorCode());
			switch (type) {
			case LOGIN:
				readAccount(json);
				break;
			case PROFILE:
				guide.loadChannels(json);
				// The parsed guide becomes the channel list used by getChannelStore and
				// EPG_SEARCH.
				channels = guide;
				break;
			case CURRENT_LINK:
				guide.parseStreamUrl(json);
				break;
			case EPG:
				guide.parsePrograms(json);
				break;
			case EPG_SEARCH:
				// The result is the stored channel list itself, with its state set to EPG_SEARCH.
				// Whoever got that list earlier sees the change.
				guide = channels;
				guide.setState(type);
				guide.parseSelected(json);
				break;
			case ARCHIVE_LINK:
				guide.parseStreamUrl(json);
				break;
			case VOD_GROUPS:
				guide.parseEpgEntries(json);
				break;
			case VOD_VIDEOS:
				guide.parsePaging(json);
				break;
			case VOD_INFO:
				guide.parseInfo(json);
				break;
			// Settings answers go out as a ServiceResult and return here, so the callback never
			// receives these guides.
			case SETTINGS_GET_BITRATE:
				guide.parseSourceList(json);
				notifySettings(ServiceResult.Type.GENRES_LOADED);
				return;
			case SETTINGS_GET_CACHING:
				guide.parseSecondaryList(json);
				notifySettings(ServiceResult.Type.VOD_LOADED);
				return;
			case SETTINGS_GET_STREAM_SERVER:
				guide.parseChannelNames(json);
				notifySettings(ServiceResult.Type.TRACKS_LOADED);
				return;
			case SETTINGS_GET_TIMESHIFT:
				guide.parseGroupList(json);
				notifySettings(ServiceResult.Type.CHANNELS_LOADED);
				return;
			case SETTINGS_GET_TIMEZONE:
				guide.parseSearchQuery(json);
				notifySettings(ServiceResult.Type.KEYS_LOADED);
				return;
			default:
				break;
			}
		}
		// With no callback set, the answer is parsed and dropped.
		if (callback != null)
			callback.onResult(guide);
	}

	/**
	 * Reads the account of a sign-in answer; an answer without one is a refusal,
	 * whose message goes to the callback as the filter of the result.
	 */
	private void readAccount(JSONObject json) throws JSONException {
		// A refusal keeps the state LOGIN and forces the code to failed. The message is "" when
		// absent. The previous account's values stay untouched.
		if (!json.has("account")) {
			guide.setErrorCode(PlaybackState.TYPE_FAILED);
			guide.setErrorMessage(json.optString("message"));
			return;
		}
		JSONObject account = json.getJSONObject("account");
		// Falls back to the login name that was sent when the account has none.
		userId = account.optString("login", login);
		packetName = account.optString("packet_name");
		packetExpiry = account.optString("packet_expire");
		// false when the key is missing.
		vodAvailable = account.optBoolean("vod");
	}

	private void notifySettings(ServiceResult.Type type) {
		if (callback != null)
			callback.onResult(new ServiceResult(type));
	}
}
