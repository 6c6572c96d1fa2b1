/*
 * Process-wide access point to the channel database: one instance is created lazily by getInstance
 * and holds an Android Context that setContext must supply before any database call. Each query or
 * write opens a ChannelDatabase, performs one operation and closes it again, so no connection is
 * held between calls.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

public class ChannelDbManager {
	
	private static ChannelDbManager instance = null;
	
	private Context context = null;
	
	public static ChannelDbManager getInstance() {
		if(instance == null)
			instance = new ChannelDbManager();
		return instance;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public boolean isHidden(int channelId) {
		ChannelDatabase database = new ChannelDatabase(this.context).open();
		boolean result = database.isFavorite(channelId);
		database.close();
		return result;
	}
	
	public boolean isFavorite(int channelId) {
		ChannelDatabase database = new ChannelDatabase(this.context).open();
		boolean result = database.isFavorite(channelId);
		database.close();
		return result;
	}
	
	public boolean updateChannel(int channelId, int oldFav) {
		ChannelDatabase database = new ChannelDatabase(this.context).open();
		database.addFavorite(oldFav);
		database.close();
		return true;
	}
	
	public boolean isEnabled() {
		// always returns false
		return false;
	}

	public void storeValue(int fav) {
		ChannelDatabase database = new ChannelDatabase(this.context).open();
		database.addFavorite(fav);
		database.close();
	}

	/**
	 * Builds a ChannelData from the arguments and returns whatever the database's addEntry
	 * reports.
	 */
	public boolean addEntry(int channelId, long time, String title, String description) {
		ChannelData entry = new ChannelData();
		entry.setNumber(channelId);
		entry.setLastUpdate(time);
		entry.setName(title);
		entry.setDescription(description);
		ChannelDatabase database = new ChannelDatabase(this.context).open();
		boolean result = database.addEntry(entry);
		database.close();
		return result;
	}

}
