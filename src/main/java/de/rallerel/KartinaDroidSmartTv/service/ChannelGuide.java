/*
 * Keeps the channel groups, schedule, favourites, paging sections and request status parsed from
 * server JSON responses, and answers lookups over them. loadChannels builds the group list, and
 * most lookups and flag setters then walk it. The lookups by id or position (findChannelById,
 * getChannelByPosition, getSelectedChannels, parseFavorites) search only the GROUP_ALL list, so
 * they find nothing until loadChannels has run. Several parsers clear their target list first, so
 * each response replaces earlier data. Other parsers hand lists and the current selection to the
 * AppState singleton instead of storing them here.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.ChannelDbManager;
import de.rallerel.KartinaDroidSmartTv.RequestType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGuide {
	/**
	 * Every JSON key and text fragment used below is looked up by its position in this array. Each
	 * entry is built once, when the class loads, by passing a literal through toXorChars and then
	 * decode. Reordering or removing entries changes what every parser reads.
	 */
	private static final String[] encodedKeys = {
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
		decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars(""))
	};

	/**
	 * Last value produced by parseTitle; it is reset on every call.
	 */
	private String title = "";

	/**
	 * Index 0 to 3 hold the built-in groups added by loadChannels, followed by the groups from the
	 * response in response order.
	 */
	private ArrayList<ChannelList> categories = new ArrayList<ChannelList>();
	private ArrayList<Program> programs = new ArrayList<Program>();
	private ArrayList<Credentials> epgEntries = new ArrayList<Credentials>();
	private ArrayList<SessionInfo> sections = new ArrayList<SessionInfo>();

	private VideoInfo info = null;

	private RequestType state = RequestType.NONE;
	private String streamUrl = "";

	private boolean locked = false;

	private long errorCode = 0;

	private String errorMessage = "";

	private ArrayList<Channel> favorites = new ArrayList<>();
	/**
	 * Rebuilt by parsePrograms; each entry's end time is taken from the start of the next entry.
	 */
	private ArrayList<Program> schedule = new ArrayList<>();

	/**
	 * Never below 1: parsePaging resets it to 1 and only raises it when the per-page count is
	 * non-zero.
	 */
	private int pageCount = 1;

	/**
	 * Channel indexes recorded by parseSelected; getSelectedChannels resolves them to channels.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<>();

	/**
	 * Returns the updatedAt value of the first channel, in group order, whose channel index equals
	 * number. It returns 0 when there is no match, so 0 is also the answer for an unknown number.
	 * The inner break stops the channel scan and the done flag stops the group scan.
	 */
	public long getChannelIdByNumber(final int number){
		long lastUpdatedAt = 0;
		boolean done = false;

		if(categories != null){
			for(final ChannelList category : categories){
				if (category.getChannels() != null){
					for(final Channel channel : category.getChannels()){
						if(channel != null && channel.getChannelIndex() == number){
							lastUpdatedAt = channel.getUpdatedAt();
							done = true;
							break;
						}
					}
				}

				if (done) break;
			}
		}

		return lastUpdatedAt;
	}

	/**
	 * Concatenates the lists of every group, GROUP_ALL included, so each channel normally appears
	 * more than once. Unlike the other lookups, it expects getChannels() to be non-null for each
	 * group.
	 */
	public ArrayList<Channel> getAllChannels(){
		ArrayList<Channel> allChannels = new ArrayList<>();
		for(final ChannelList channelList : categories){
			ArrayList<Channel> channels = channelList.getChannels();
			for (int index = 0; index < channels.size(); index++){
				allChannels.add(channels.get(index));
			}
		}

		return allChannels;
	}

	/**
	 * There is no break, so every matching entry in every group is updated, including the copy
	 * held by GROUP_ALL.
	 */
	public void updateChannel(final int channelIndex, final String epgTitle, final int programStart, final int programEnd) {
		if (categories != null){
			for(final ChannelList category : categories){
				if (category.getChannels() != null){
					for(final Channel channel : category.getChannels()){
						if(channel != null && channel.getChannelIndex() == channelIndex){
							channel.setSubtitle(epgTitle);
							channel.setProgramStart(programStart);
							channel.setProgramEnd(programEnd);
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the same updatedAt value to every non-null channel in every group.
	 */
	public void setAllChannelsValue(final long value) {
		if (categories != null){
			for(final ChannelList category : categories){
				if (category.getChannels() != null){
					for(Channel channel : category.getChannels()){
						if(channel != null){
							channel.setUpdatedAt(value);
						}
					}
				}
			}
		}
	}

	/**
	 * Only the archived flag of matches is changed; the GROUP_ALL copies are changed too, because
	 * only the search group is excluded.
	 */
	public void setChannelFlag(final long channelIndex, final boolean value) {
		if(categories != null){
			for(int index = 0; index < categories.size(); index++){
				// the search category is skipped
				if(categories.get(index).getNumber() != AppSettings.GROUP_SEARCH){
					ArrayList<Channel> channels = categories.get(index).getChannels();
					for (int channelNumber = 0; channelNumber < channels.size(); channelNumber++){
						Channel channel = channels.get(channelNumber);
						if(channel != null && channel.getChannelIndex() == channelIndex){
							channel.setArchived(value);
						}
					}
				}
			}
		}
	}

	public void setState(RequestType state) {
		this.state = state;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Null or empty id lists return at once, leaving every channel untouched.
	 */
	public void setChannelFlagByIds(final ArrayList<Integer> channelsIds, final long value) {
		if(channelsIds != null && channelsIds.size() != 0){
			if (categories != null){
				for(int index = 0; index < categories.size(); index++){
					if (categories.get(index).getChannels() != null){
						for(Channel channel : categories.get(index).getChannels()){
							if(channel != null){
								if(channelsIds.contains(channel.getChannelIndex())){
									channel.setUpdatedAt(value);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * selectedIds is cleared first, so only the ids from this response remain. Entries whose id is
	 * -1, or that lack the nested object, are skipped. A missing id, title, start or end makes
	 * getInt or getString throw, which aborts the remaining entries.
	 */
	public void parseSelected(final JSONObject json) throws JSONException {
		selectedIds.clear();

		if (json.has(encodedKeys[10])){
			JSONArray sectionsArray = json.getJSONArray(encodedKeys[10]);
			if (sectionsArray != null){
				for(int index = 0; index < sectionsArray.length(); index++){
					JSONObject sectionJsonObject = sectionsArray.getJSONObject(index);
					if (sectionJsonObject != null){
						int channelId = sectionJsonObject.getInt(encodedKeys[21]);
						if(channelId != -1){
							if (sectionJsonObject.has(encodedKeys[10])){
								JSONObject sectionItem = sectionJsonObject.getJSONObject(encodedKeys[10]);
								if(sectionItem != null){
									updateChannel(channelId,
										sectionItem.getString(encodedKeys[20]),
										sectionItem.getInt(encodedKeys[18]),
										sectionItem.getInt(encodedKeys[19])
									);
									
									// Recorded only after updateChannel succeeds, so every id here
									// has had its data applied.
									selectedIds.add(channelId);
								}
							}
						}
					}
				}
			}
		}
	}

	public void setLocked(boolean value){
		this.locked = value;
	}

	/**
	 * Position is 1-based within the GROUP_ALL list. For example, position 3 returns the entry at
	 * index 2, while 0, negative values or values past the end return null. It also returns null
	 * when no GROUP_ALL group exists.
	 */
	public Channel getChannelByPosition(final long position) {
		Channel result = null;
		int mainChannel;

		// the category holding all channels
		for(mainChannel = 0; mainChannel < categories.size(); mainChannel++){
			if(categories.get(mainChannel).getNumber() == AppSettings.GROUP_ALL){
				break;
			}
		}

		if(mainChannel >= categories.size()){
			return result;
		}

		long itemNumber = 1;
		ArrayList<Channel> channels = categories.get(mainChannel).getChannels();
		
		for (int index = 0; index < channels.size(); index++){
			if (itemNumber == position){
				result = channels.get(index);
				break;
			}

			itemNumber++;
		}

		return result;
	}

	public RequestType getState() {
		return this.state;
	}

	/**
	 * Changes only entries of the favourites list built by parseFavorites; the channels in the
	 * groups keep their flag.
	 */
	public void setFavoriteFlag(final long channelId, final boolean value) {
		if (favorites != null){
			for(int index = 0; index < favorites.size(); index++){
				Channel channel = favorites.get(index);

				if(channel != null && channel.getChannelIndex() == channelId){
					channel.setArchived(value);
				}
			}
		}
	}

	/**
	 * Sends each (first value, second value) pair to the ChannelDbManager singleton and skips
	 * entries that lack either key. The in-memory groups are not changed here, and a missing
	 * top-level array makes getJSONArray throw.
	 */
	public void applyChannelSettings(final JSONObject json) throws JSONException {
		JSONArray channelsSettings = json.getJSONArray(encodedKeys[29]);

		for(int index = 0; index < channelsSettings.length(); index++){
			JSONObject sortedChannel = channelsSettings.getJSONObject(index);
			if (sortedChannel != null){
				if (sortedChannel.has(encodedKeys[27])){
					if(sortedChannel.has(encodedKeys[28])){
						ChannelDbManager.getInstance().updateChannel(
							sortedChannel.getInt(encodedKeys[27]),
							sortedChannel.getInt(encodedKeys[28])
						);
					}
				}
			}
		}
	}

	public VideoInfo getInfo() {
		return info;
	}

	public void setErrorCode(final long value) {
		this.errorCode = value;
	}

	/**
	 * Sends the option strings and the index of the one equal to the selected value to AppState;
	 * -1 means no match. If several strings are equal, the last index wins. An empty array leaves
	 * AppState unchanged. A missing array key throws outside the try, while a bad element is
	 * caught and logged, and AppState is then not updated.
	 */
	public void parseSourceList(final JSONObject json) throws JSONException {
		if (json != null && json.has(encodedKeys[1])){
			JSONObject json2 = json.getJSONObject(encodedKeys[1]);

			String selected = "";
			if(json2.has(encodedKeys[2])){
				selected = json2.getString(encodedKeys[2]);
			}

			int selectedGenre = -1;

			JSONArray genreArray = json2.getJSONArray(encodedKeys[9]);
			if(genreArray != null && genreArray.length() > 0){
				try{
					ArrayList<String> genres = new ArrayList<>();
					for(int index = 0; index < genreArray.length(); index++){
						String genre = genreArray.getString(index);
						genres.add(genre);

						if(genre.equals(selected)){
							selectedGenre = index;
						}
					}

					AppState.getInstance().setGenres(genres, selectedGenre);
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Matches by channel index rather than by object identity; null entries in source are skipped,
	 * and value must be non-null.
	 */
	private boolean containsChannel(final ArrayList<Channel> source,  final Channel value) {
		boolean result = false;
		for (int index = 0; index < source.size(); index++){
			if (source.get(index) != null){
				if (source.get(index).getChannelIndex() == value.getChannelIndex()){
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public long getErrorCode() {
		return errorCode;
	}

	/**
	 * Like getChannelByPosition, it searches only the GROUP_ALL list and returns null when that
	 * group is missing.
	 */
	public Channel findChannelById(final long channelnumber) {
		Channel result = null;
		int channel_index;

		for(channel_index = 0; channel_index < categories.size(); channel_index++){
			if(categories.get(channel_index).getNumber() == AppSettings.GROUP_ALL){
				break;
			}
		}

		if(channel_index >= categories.size()){
			return result;
		}

		ArrayList<Channel> channels = categories.get(channel_index).getChannels();
		
		// the last matching channel wins
		for (int index = 0; index < channels.size(); index++){
			if (channels.get(index).getChannelIndex() == channelnumber){
				result = channels.get(index);
			}
		}

		return result;
	}

	/**
	 * Titles and descriptions are collected into separate lists and only when their keys are
	 * present, so the two lists can differ in length. selectedChannel is the position in the JSON
	 * array. It equals the position in descriptions only if every earlier entry had a description.
	 */
	public void parseChannelNames(final JSONObject json) throws JSONException {
		if (json != null && json.has(encodedKeys[1])){
			JSONObject json2 = json.getJSONObject(encodedKeys[1]);

			String selected = "";
			if(json2.has(encodedKeys[2])){
				selected = json2.getString(encodedKeys[2]);
			}

			int selectedChannel = -1;

			JSONArray channelArray = json2.getJSONArray(encodedKeys[9]);
			if(channelArray != null && channelArray.length() > 0){
				try{
					ArrayList<String> titles = new ArrayList<>();
					ArrayList<String> descriptions = new ArrayList<>();

					for(int index = 0; index < channelArray.length(); index++){
						JSONObject channel = channelArray.getJSONObject(index);
						if (channel.has(encodedKeys[12])){
							String channelTitle = channel.getString(encodedKeys[12]);
							titles.add(channelTitle);
						}

						if (channel.has(encodedKeys[11])){
							String channelDescription = channel.getString(encodedKeys[11]);
							descriptions.add(channelDescription);
							if(selected.equals(channelDescription)){
								selectedChannel = index;
							}
						}
					}
					
					AppState.getInstance().setTitlesAndDescriptions(titles, descriptions, selectedChannel);
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns a new list holding the GROUP_ALL channels, or an empty list when that group is
	 * absent.
	 */
	public ArrayList<Channel> getMainChannels() {
		ArrayList<Channel> result = new ArrayList<>();

		for(int mainChannels = 0; mainChannels < categories.size(); mainChannels++){
			if(categories.get(mainChannels).getNumber() == AppSettings.GROUP_ALL){
				ArrayList<Channel> channels = categories.get(mainChannels).getChannels();
				for(int channelNumber = 0; channelNumber < channels.size(); channelNumber++){
					result.add(channels.get(channelNumber));
				}
				
				break;
			}
		}

		return result;
	}

	public void parseReserved(final JSONObject json) throws JSONException {
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	/**
	 * Same selection rule as parseSourceList: the index of the last string equal to the selected
	 * value, or -1. The result goes to AppState.setVods.
	 */
	public void parseSecondaryList(final JSONObject json) throws JSONException {
		if (json != null && json.has(encodedKeys[1])){
			JSONObject json2 = json.getJSONObject(encodedKeys[1]);

			String selected = "";
			if(json2.has(encodedKeys[2])){
				selected = json2.getString(encodedKeys[2]);
			}

			int selectedVod = -1;

			JSONArray vodArray = json2.getJSONArray(encodedKeys[9]);
			if(vodArray != null && vodArray.length() > 0){
				try{
					ArrayList<String> vods = new ArrayList<>();
					for(int index = 0; index < vodArray.length(); index++){
						String vod = vodArray.getString(index);
						vods.add(vod);

						if(vod.equals(selected)){
							selectedVod = index;
						}
					}

					AppState.getInstance().setVods(vods, selectedVod);
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * The query is passed on only when both the outer object and the value are present; otherwise
	 * the earlier query in AppState stays.
	 */
	public void parseSearchQuery(final JSONObject json) throws JSONException {
		if (json != null && json.has(encodedKeys[1])){
			JSONObject json2 = json.getJSONObject(encodedKeys[1]);
			if(json2.has(encodedKeys[2])){
				String query = json2.getString(encodedKeys[2]);
				AppState.getInstance().setQuery(query);
			}
		}
	}

	public boolean isLocked() {
		return locked;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * The URL stays empty when the response carries the key checked first, or lacks the value key.
	 * A found value has one fragment replaced and is then cut at the first match of the other,
	 * which String.split treats as a regular expression, keeping only the part before it.
	 */
	public void parseStreamUrl(final JSONObject json) throws JSONException {
		streamUrl = "";

		if (json != null && !json.has(encodedKeys[7])){
			try{
				streamUrl = json.getString(encodedKeys[5]);
			}
			catch(JSONException ex){
				ex.printStackTrace();
			}

			if(!streamUrl.equals("")){
				streamUrl = streamUrl.replace(encodedKeys[6], encodedKeys[8]);
				streamUrl = streamUrl.split(encodedKeys[4])[0];
			}
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Rebuilds the list of upcoming favourite programs. Each outer entry needs a list and an id;
	 * an id that is not a number stays -1 and normally matches no channel. An inner item is used
	 * only if its channel exists in GROUP_ALL and is marked favourite, and its start time parses
	 * to a non-zero value that AppSettings.isRecentTimestamp accepts.
	 */
	public void parseFavorites(final JSONObject json) throws JSONException {
		favorites.clear();

		if(json.has(encodedKeys[23])){
			JSONArray reservedArray = json.getJSONArray(encodedKeys[23]);

			if(reservedArray != null){
				for(int index = 0; index < reservedArray.length(); index++){
					JSONObject itemProp = reservedArray.getJSONObject(index);
					JSONObject item;

					if(itemProp != null){
						if(itemProp.has(encodedKeys[9])){
							long channelId = -1;
							if(itemProp.has(encodedKeys[26])){
								try{
									channelId = Long.valueOf(itemProp.getString(encodedKeys[26]));
								}
								catch(NumberFormatException ex){

								}

								JSONArray favChannelArray = itemProp.getJSONArray(encodedKeys[9]);
								for(int favoritesIndex = 0; favoritesIndex < favChannelArray.length(); favoritesIndex++){
									item = favChannelArray.getJSONObject(favoritesIndex);
									if(item != null && item.has(encodedKeys[24])){
										if(item.has(encodedKeys[25])){
											String programStartText = item.getString(encodedKeys[24]);
											String channelSubtitle = item.getString(encodedKeys[25]);
											Channel channel = findChannelById(channelId);

											if(channel != null && channel.isFavorite()){
												long programStart = 0;
												try{
													programStart = Long.valueOf(programStartText);
												}
												catch(NumberFormatException ex){
												}

												if(programStart != 0){
													if(AppSettings.isRecentTimestamp(programStart)){
														// A new Channel per program, so one channel can
														// appear several times, once per start time. Number
														// -1 and end 0 set these entries apart from the
														// channels in the groups.
														Channel favoriteChannel = new Channel(channel);
														favoriteChannel.setProgramStart(programStart);
														favoriteChannel.setProgramEnd(0L);
														favoriteChannel.setNumber(-1L);
														favoriteChannel.setSubtitle(channelSubtitle);
														favorites.add(favoriteChannel);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Follows the same read, replace and cut steps as parseStreamUrl, but a value equal to the
	 * entry at index 17 becomes an empty title. With a null json, the title stays empty.
	 */
	public String parseTitle(final JSONObject json) {
		title = "";

		if(json != null){
			if(json.has(encodedKeys[7])){
				return title;
			}

			try{
				title = json.getString(encodedKeys[5]);
			}
			catch(JSONException ex){
				ex.printStackTrace();
			}

			if(title.equals(encodedKeys[17])){
				title = "";
			}else{
				title = title.replace(encodedKeys[6], encodedKeys[8]);
				title = title.split(encodedKeys[4])[0];
			}
		}

		return title;
	}

	/**
	 * Returns the live list, so callers see the next parseSelected clearing it.
	 */
	public ArrayList<Integer> getSelectedIds() {
		return selectedIds;
	}

	public ArrayList<SessionInfo> getSections() {
		return sections;
	}

	/**
	 * Same selection rule as parseSourceList, with the result handed to AppState.setTracks.
	 */
	public void parseGroupList(final JSONObject json) throws JSONException {
		if (json != null && json.has(encodedKeys[1])){
			JSONObject json2 = json.getJSONObject(encodedKeys[1]);

			String selected = "";
			if(json2.has(encodedKeys[2])){
				selected = json2.getString(encodedKeys[2]);
			}

			int selectedGroup = -1;

			JSONArray groupArray = json2.getJSONArray(encodedKeys[9]);
			if(groupArray != null && groupArray.length() > 0){
				try{
					ArrayList<String> tracks = new ArrayList<>();
					for(int index = 0; index < groupArray.length(); index++){
						String group = groupArray.getString(index);
						tracks.add(group);

						if(group.equals(selected)){
							selectedGroup = index;
						}
					}

					AppState.getInstance().setTracks(tracks, selectedGroup);
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects the channels of the groups from the response, leaving out the four built-in groups.
	 * A channel listed in several groups is kept once, at its first position, because
	 * containsChannel compares channel indexes.
	 */
	public ArrayList<Channel> getVisibleChannels() {
		ArrayList<Channel> favoriteChannels = new ArrayList<>();
		for(int index = 0; index < categories.size(); index++){
			// skip the built-in categories
			if(categories.get(index).getNumber() != AppSettings.GROUP_ALL){
				if(categories.get(index).getNumber() != AppSettings.GROUP_FAVORITES &&
					categories.get(index).getNumber() != AppSettings.GROUP_SEARCH &&
					categories.get(index).getNumber() != AppSettings.GROUP_FAVORITE_PROGRAMS){

					ArrayList<Channel> channels = categories.get(index).getChannels();

					for (int channelIndex = 0; channelIndex < channels.size(); channelIndex++){
						boolean exist = containsChannel(favoriteChannels, channels.get(channelIndex));
						if(!exist){
							favoriteChannels.add(channels.get(channelIndex));
						}
					}
				}
			}
		}

		return favoriteChannels;
	}

	/**
	 * A bad element ends the loop and is logged, keeping the entries parsed before it; a missing
	 * array key throws after the list was cleared.
	 */
	public void parseEpgEntries(final JSONObject json) throws JSONException {
		epgEntries.clear();
		JSONArray credentialsArray = json.getJSONArray(encodedKeys[3]);
		if(credentialsArray != null && credentialsArray.length() > 0){
			try{
				for(int index = 0; index < credentialsArray.length(); index++){
					Credentials credentialItem = new Credentials(credentialsArray.getJSONObject(index));
					epgEntries.add(credentialItem);
				}
			}
			catch(JSONException ex){
				ex.printStackTrace();
			}
		}
	}

	public ArrayList<Program> getPrograms() {
		return programs;
	}

	/**
	 * A missing array leaves the schedule empty and raises no error. An element that fails to
	 * parse is skipped, so the next valid program closes the previous valid one.
	 */
	public void parsePrograms(final JSONObject json) throws JSONException {
		schedule.clear();

		JSONArray channelsArray = null;
		
		try{
			channelsArray = json.getJSONArray(encodedKeys[10]);
		}catch(JSONException ex){

		}

		if(channelsArray != null && channelsArray.length() > 0){
			for(int index = 0; index < channelsArray.length(); index++){
				Program programInfo;
				try{
					programInfo = new Program(channelsArray.getJSONObject(index));
				}
				catch(JSONException ex){
					ex.printStackTrace();
					continue;
				}

				schedule.add(programInfo);

				if(schedule.size() > 1){
					// Each program ends where the next one starts. For example, starts 100, 160
					// and 220 give the first two programs end times 160 and 220; the last keeps
					// whatever Program read itself.
					schedule.get(schedule.size() - 2).setEndTime(programInfo.getStartTime());
				}
			}
		}
	}

	public ArrayList<ChannelList> getCategories() {
		return categories;
	}

	/**
	 * Rebuilds all groups. The four built-in groups always come first, even when json is null or
	 * its array is missing.
	 */
	public void loadChannels(final JSONObject json){
		categories.clear();

		// built-in categories: all, favorites, favorite programs, search
		ChannelList allChannels = new ChannelList();
		allChannels.setNumber(AppSettings.GROUP_ALL);
		allChannels.setName(AppSettings.allGroupsLabel);
		categories.add(allChannels);

		ChannelList favoriteChannels = new ChannelList();
		favoriteChannels.setNumber(AppSettings.GROUP_FAVORITES);
		favoriteChannels.setName(AppSettings.favoritesLabel);
		categories.add(favoriteChannels);

		ChannelList favoritePrograms = new ChannelList();
		favoritePrograms.setNumber(AppSettings.GROUP_FAVORITE_PROGRAMS);
		favoritePrograms.setName(AppSettings.favProgramsLabel);
		categories.add(favoritePrograms);

		ChannelList searchChannels = new ChannelList();
		searchChannels.setNumber(AppSettings.GROUP_SEARCH);
		searchChannels.setName(AppSettings.searchInEpgLabel);
		categories.add(searchChannels);

		JSONArray groupsArr = null;
		
		if (json != null){
			try{
				groupsArr = json.getJSONArray(encodedKeys[0]);
			}catch(JSONException ex){
				ex.printStackTrace();
			}
		}
		
		if(groupsArr != null && groupsArr.length() > 0){
			boolean firstFound = false;

			for(int index = 0; index < groupsArr.length(); index ++){
				ChannelList channels = new ChannelList();
				try{
					// A group that fails to parse is still added, with whatever fromJson had set
					// before the exception.
					channels.fromJson(groupsArr.getJSONObject(index));
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
				
				// The color is chosen by the group's position in the response array, not by its
				// number.
				channels.setColor(AppSettings.parseColorAt(index));
				categories.add(channels);

				if(!firstFound){
					firstFound = true;
				}
			}
		}

		// Numbers are assigned in group order across every group except GROUP_ALL, starting at 1.
		// A channel listed in two groups therefore receives two numbers.
		long number = 0;

		for(int index = 0; index < categories.size(); index++){
			if (categories.get(index).getNumber() != AppSettings.GROUP_ALL){
				ArrayList<Channel> channels = categories.get(index).getChannels();
				for(int channelIndex = 0; channelIndex < channels.size(); channelIndex++){
					Channel channel = channels.get(channelIndex);
					channel.setNumber(++number);

					// Each channel is given its group's name as title and its group's color.
					channels.get(channelIndex).setTitle(categories.get(index).getName());
					int color = categories.get(index).getColor();
					channels.get(channelIndex).setColor(color);

					// GROUP_ALL receives a new Channel built from the group entry, so later edits
					// to one do not reach the other through this object. The hidden state from
					// ChannelDbManager is written to both.
					Channel channelCopy = new Channel(channels.get(channelIndex));
					channelCopy.setArchived(false);
					channels.get(channelIndex).setArchived(false);

					ChannelDbManager dbManager = ChannelDbManager.getInstance();
					boolean hidden = dbManager.isHidden(channelCopy.getChannelIndex());
					if (hidden){
						channelCopy.setArchived(true);
						channels.get(channelIndex).setArchived(true);
					}

					allChannels.addChannel(channelCopy);
				}
			}
		}
	}

	public ArrayList<Program> getSchedule() {
		return schedule;
	}

	/**
	 * info is null whenever the response lacks the key, so callers must check for null.
	 */
	public void parseInfo(final JSONObject json) throws JSONException{
		info = null;

		if(json.has(encodedKeys[22])){
			JSONObject item = json.getJSONObject(encodedKeys[22]);
			info = new VideoInfo(item);
		}
	}

	public String getTitle() {
		return title;
	}

	/**
	 * XORs each char in place with one of five values picked by its position modulo 5, and returns
	 * the interned string.
	 */
	private static String decode(char ch[]) {
		int length = ch.length;
		for (int i = 0; length > i; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 101;
					break;
			}
			ch[i] = (char) (key ^ ch[i]);
		}
		return new String(ch).intern();
	}

	/**
	 * Single-char strings get one extra XOR with 0x65 before decode; longer strings pass through
	 * unchanged.
	 */
	private static char[] toXorChars(String s) {
		char ar[] = s.toCharArray();

		if (ar.length == 1) {
			ar[0] ^= 0x65;
		}

		return ar;
	}

	/**
	 * Rebuilds the section list in the order: previous marker, items from the response, next
	 * marker. For example, a total of 25 and 10 per page give 2 full pages plus 1 for the
	 * remainder, so 3. On page 3 a previous marker is added, but no next marker, since page 4
	 * exceeds 3. A missing items array makes getJSONArray throw after the previous marker was
	 * added.
	 */
	public void parsePaging(final JSONObject json) throws JSONException {
		pageCount = 1;
		sections.clear();

		if(json != null){
			if(json.has(encodedKeys[15]) && json.has(encodedKeys[13])){
				int totalChannels = json.getInt(encodedKeys[15]);
				int perPage = json.getInt(encodedKeys[13]);
				if(perPage != 0){
					pageCount = totalChannels / perPage;
					if(totalChannels % perPage != 0){
						pageCount++;
					}
				}
			}

			int pageNumber = 0;
			boolean prevFound = false;
			boolean nextFound = false;

			if(json.has(encodedKeys[16])){
				pageNumber = json.getInt(encodedKeys[16]);
				prevFound = pageNumber > 1;
				pageNumber++;
				nextFound = pageNumber <= pageCount;
			}

			if(prevFound){
				SessionInfo prev = new SessionInfo();
				prev.setPreviousPage();
				sections.add(prev);
			}
	
			JSONArray sectionItems = json.getJSONArray(encodedKeys[14]);
			if(sectionItems != null && sectionItems.length() > 0){
				try{
					for(int index = 0; index < sectionItems.length(); index ++){
						SessionInfo info = new SessionInfo(sectionItems.getJSONObject(index));
						sections.add(info);
					}
				}
				catch(JSONException ex){
					ex.printStackTrace();
				}
			}

			if(nextFound){
				SessionInfo next = new SessionInfo();
				next.setNextPage();
				sections.add(next);
			}
		}
	}

	public ArrayList<Channel> getFavorites() {
		return favorites;
	}

	/**
	 * Returns a new list holding the same entries, so callers may change the list without
	 * affecting the stored one.
	 */
	public ArrayList<Credentials> getEpgEntries() {
		ArrayList<Credentials> result = new ArrayList<>();
		for(int index = 0; index < epgEntries.size(); index++){
			result.add(epgEntries.get(index));
		}

		return result;
	}

	/**
	 * Ids that findChannelById cannot resolve in GROUP_ALL are dropped, so the result can be
	 * shorter than selectedIds.
	 */
	public ArrayList<Channel> getSelectedChannels() {
		ArrayList<Channel> channels = new ArrayList<>();
		if(selectedIds != null){
			for(int id : selectedIds){
				Channel channel = findChannelById(id);
				if(channel != null){
					channels.add(channel);
				}
			}
		}

		return channels;
	}
}
