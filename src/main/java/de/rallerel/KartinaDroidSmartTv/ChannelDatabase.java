/*
 * Keeps a local SQLite store for a TV app: schedule entries (ChannelData), one name per channel
 * id, favorite channel ids, channel-to-value mappings and per-channel program lists. open() must
 * run first, because it creates the DatabaseHelper and sets the database field that every other
 * method uses; close() releases it. Table names, column names and SQL templates are static strings
 * built at class load by XORing char arrays with a repeating key. Queries are built by
 * String.format on the templates or by appending values to them. Most inserts first run an
 * existence query and return false instead of inserting a duplicate.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import de.rallerel.KartinaDroidSmartTv.service.Channel;
import de.rallerel.KartinaDroidSmartTv.service.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class ChannelDatabase {


	// Database Table
	private static final String scheduleTable = decodeChars(toCharArray(""));
	private static final String favoriteTable = decodeChars(toCharArray(""));
	/**
	 * Written only by saveMapping, as idColumn/valueColumn pairs, and read back through templates
	 * 11 and 12.
	 */
	private static final String channelMappingTable = decodeChars(toCharArray(""));

	// Table columns
	private static final String subtitleColumn = decodeChars(toCharArray(""));
	private static final String titleColumn = decodeChars(toCharArray(""));
	private static final String nameColumn = decodeChars(toCharArray(""));
	/**
	 * Serves as the key column in every table here: entry number, channel id for names, favorites
	 * and mappings, and as a term in the range and mapping delete clauses.
	 */
	private static final String idColumn = decodeChars(toCharArray(""));

	// not referenced in this class
	private static final String extraColumn = decodeChars(toCharArray(""));

	private static final String codeColumn = decodeChars(toCharArray(""));

	// not referenced in this class
	private static final String reserveColumn = decodeChars(toCharArray(""));
	private static final String spareColumn = decodeChars(toCharArray(""));

	/**
	 * addEntry writes getLastUpdate() here and getStart() into endTimeColumn; loadEntries reads
	 * them back by position (columns 1 and 2), so the select templates must keep that order.
	 */
	private static final String timeColumn = decodeChars(toCharArray(""));

	// not referenced in this class
	private static final String auxColumn = decodeChars(toCharArray(""));

	private static final String flag2Column = decodeChars(toCharArray(""));
	/**
	 * Rows reach this table only through the compiled insert in template 13; the shown methods
	 * otherwise only delete from it.
	 */
	private static final String programTable = decodeChars(toCharArray(""));
	/**
	 * One name per channel id: addChannelName keeps the first name it sees, and getChannelName and
	 * getChannelNames read column 1 as the name.
	 */
	private static final String channelNameTable = decodeChars(toCharArray(""));
	private static final String flagColumn = decodeChars(toCharArray(""));

	// not referenced in this class
	private static final String legacyColumn = decodeChars(toCharArray(""));
	private static final String optionalColumn = decodeChars(toCharArray(""));
	private static final String additionalColumn = decodeChars(toCharArray(""));

	private static final String endTimeColumn = decodeChars(toCharArray(""));
	private static final String valueColumn = decodeChars(toCharArray(""));
	private static final String textColumn = decodeChars(toCharArray(""));

	private static final int SCHEMA_VERSION = 2;
	/**
	 * Stays null until open() runs, so calling any query method before open() throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context context;
	
	/**
	 * Callers address these templates by index, so reordering or inserting an entry changes the
	 * meaning of every caller. For example, 0 and 1 take a column for descending and ascending
	 * ORDER BY, 4 selects a whole table, and 26 serves both hasProgram and getPrograms.
	 */
	static private final String[] sqlStrings = new String[]{
		decodeChars(toCharArray("")), // 0
		decodeChars(toCharArray("")), // 1
		decodeChars(toCharArray("")), // 2
		decodeChars(toCharArray("")), // 3
		decodeChars(toCharArray("")), // 4
		decodeChars(toCharArray("")), // 5
		decodeChars(toCharArray("")), // 6
		decodeChars(toCharArray("")), // 7
		decodeChars(toCharArray("")), // 8
		decodeChars(toCharArray("")), // 9
		decodeChars(toCharArray("")), // 10
		decodeChars(toCharArray("")), // 11
		decodeChars(toCharArray("")), // 12
		decodeChars(toCharArray("")), //13
		decodeChars(toCharArray("")), //14
		decodeChars(toCharArray("")), //15
		decodeChars(toCharArray("")), //16
		decodeChars(toCharArray("")), //17
		decodeChars(toCharArray("")), //18
		decodeChars(toCharArray("")), //19
		decodeChars(toCharArray("")),  //20
		decodeChars(toCharArray("")),  //21
		decodeChars(toCharArray("")),  //22
		decodeChars(toCharArray("")), //23
		decodeChars(toCharArray("")), //24
		decodeChars(toCharArray("")),  //25
		decodeChars(toCharArray("")), //26
		decodeChars(toCharArray("")),  //27
		decodeChars(toCharArray("")),  //28
		decodeChars(toCharArray(""))  //29
	};

	public ChannelDatabase(Context context) {
		// Only stores the context; no database is opened until open().
		this.context = context;
	}

	/**
	 * Escape important characters.
	 */
	private String escape(String input) {
		// Applied to every text value written by addEntry and addProgram; calling replace on a
		// null input throws a NullPointerException.
		return input.replace(
				"",
				"");
	}

	/**
	 * Check if there is at least one entry in the given range
	 */
	private boolean hasEntryInRange(long begin, long end) {
		// Formats template 23 with both bounds and reports whether the query returns any row;
		// addEntry passes the entry number and its last-update time.
		String where = String.format(sqlStrings[23], begin, end);
		Cursor cur = null;
		boolean hasData = false;
		try {
			cur = database.rawQuery(where, null);
			if (cur == null)
				if (!BuildConfig.DEBUG)
					return hasData;
			hasData = cur.getCount() > 0;
			cur.close();
		} catch (SQLException e) {
			throw e;
		}
		return hasData;
	}

	/**
	 * Convert time stamp (seconds) to string
	 * 
	 * @param time
	 * @return
	 */
	private String formatTime(long time) {
		// Converts seconds to milliseconds, so 86,400 becomes 86,400,000 ms. The pattern and time
		// zone come from templates 25 and 24. A new SimpleDateFormat is built per call, since that
		// class is not thread-safe.
		Date dateObj = new Date((long) (time) * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat(sqlStrings[25]);
		formatter.setTimeZone(TimeZone.getTimeZone(sqlStrings[24]));
		return formatter.format(dateObj);
	}

	/**
	 * Check is there is a name of the channel in local DB
	 * 
	 * @param channelId
	 * @return
	 */
	private boolean hasChannelName(long channelId) {
		// True when template 20, formatted with the id, matches a row; addChannelName uses it to
		// keep the first stored name.
		String where = String.format(sqlStrings[20], channelId);
		Cursor cur = null;
		boolean hasData = false;

		try {
			cur = database.rawQuery(where, null);
			if (cur == null)
				if (!BuildConfig.DEBUG)
					return hasData;
			hasData = cur.getCount() > 0;
			cur.close();
		} catch (SQLException e) {
			throw e;
		}
		return hasData;
	}
	
	// deobfuscate strings
	private static String decodeChars(char[] obChars) {
	// XORs each char in place with a key picked by index mod 5 (4, 27, 123, 58, 30), so index 7
	// uses 123. Applying the same key twice gives back the input. The result is interned, so equal
	// strings share one instance.
	int length = obChars.length;
	for (int i = 0; length > i; i++) {
		char chrff, chrfm ;
		switch (i%5) {
		case 0:
			chrfm = 4;
			break;
		case 1:
			chrfm = 27;
			break;
		case 2:
			chrfm = 123;
			break;
		case 3:
			chrfm = 58;
			break;
		default:
			chrfm = 30; 
		}
		chrff = (char)(obChars[i] ^ chrfm);
		obChars[i] = chrff;
	}
	return new String(obChars).intern();

}

private static char[] toCharArray(String obStr) {
	char[] retc = obStr.toCharArray();
	// A one-char input is XORed with 30 here and then with 4 in decodeChars, a net XOR of 26;
	// longer inputs go through the key cycle only.
	if (retc.length == 1) {
		retc[0]^=30;
	}
	return retc;
}
	
	// ---opens the database---
	public ChannelDatabase open() throws SQLException {
		// Builds a fresh helper on each call and returns this, so callers can chain new
		// ChannelDatabase(ctx).open(). getWritableDatabase may throw SQLException.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		// Closes the helper and the database it opened; open() has to run again before further
		// queries.
		helper.close();
	}
	
	// ---insert a new entry---
	public boolean addEntry(ChannelData info) {

		// The existence check runs first, so an entry whose number and last-update range already
		// match is only logged, and false is returned.
		if (!hasEntryInRange(info.getNumber(), info.getLastUpdate())) {
			ContentValues cv = new ContentValues();
			cv.put(idColumn, info.getNumber());
			cv.put(timeColumn, info.getLastUpdate());
			cv.put(endTimeColumn, info.getStart());
			cv.put(titleColumn, escape(info.getName()));
			cv.put(subtitleColumn, escape(info.getLogo()));
			cv.put(textColumn, escape(info.getDescription()));
			cv.put(flagColumn, info.isHidden() ? 1 : 0);
			cv.put(flag2Column, info.isFavorite() ? 1 : 0);
			cv.put(codeColumn, info.getColor());
			// SQLiteDatabase.insert returns -1 on failure, so ret is true when a row id came back.
			boolean ret = (database.insert(scheduleTable, null, cv) > -1);
			// The non-short-circuit & combines both results. If the group name is already stored,
			// addChannelName returns false and so does addEntry, even though the schedule row was
			// inserted.
			if (!"".equals(info.getGroup())) {
				ret = ret & addChannelName(info.getNumber(), info.getGroup());
			}
			return ret;
		} else {
			Log.v(sqlStrings[29], String.format(sqlStrings[28],
					info.getNumber(), info.getLastUpdate()));
			return false;
		}
	}

	public boolean addChannel(Channel channel) {
		// A null channel gives false; otherwise its index is used as the id and its title as the
		// name.
		return channel == null ? false
				: addChannelName(channel.getChannelIndex(), channel.getTitle());
	}

	/**
	 * Add new name for the channel
	 * 
	 * @param channelId
	 * @param channelName
	 * @return
	 */
	public boolean addChannelName(long channelId, String channelName) {
		// Only the empty string is rejected here; a null name passes this check.
		if ("".equals(channelName)) {
			Log.v(sqlStrings[7],
					sqlStrings[9]);
			return false;
		}
		// Existing names are never overwritten; a second name for the same id is logged and false
		// is returned.
		if (!hasChannelName(channelId)) {
			ContentValues cv = new ContentValues();
			cv.put(idColumn, channelId);
			cv.put(nameColumn, channelName);
			return (database.insert(channelNameTable, null, cv) > -1);
		} else {
			Log.v(sqlStrings[7], String.format(sqlStrings[8],
					channelId));
			return false;
		}
	}

	/**
	 * Add the given programs only if channel id and time do not
	 * already exist.
	 */
	public boolean addProgram(int channelId, long time,
			ArrayList<Program> programInfo) {
		// The (channelId, time) pair keys the batch. All programs are inserted in one transaction
		// through one compiled statement that is re-bound per row. If any execute throws,
		// setTransactionSuccessful is skipped, endTransaction rolls back every row, and false is
		// returned. An empty list commits nothing and returns true.
		if (!hasProgram(channelId, time)) {
			SQLiteStatement statement = null;
			try {
				database.beginTransaction();

				String sql = sqlStrings[13];
				statement = database.compileStatement(sql);

				for (Program entry : programInfo) {
					// Bind indexes 1 to 5 must match the placeholders in template 13 in this
					// order: channel, batch time, start, end, title.
					statement.bindLong(1, (long) channelId);
					statement.bindLong(2, time);
					statement.bindLong(3, entry.getStartTime());
					statement.bindLong(4, entry.getEndTime());
					statement.bindString(5, escape(entry.getTitle()));
					statement.execute();
					if (BuildConfig.DEBUG)
						return false;
				}
				database.setTransactionSuccessful();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				// Runs on success and failure alike, so the statement is released and the
				// transaction is always ended.
				if (statement != null)
					statement.close();
				database.endTransaction();
			}
		} else {
			Log.v(sqlStrings[14],
					String.format(sqlStrings[15], channelId, formatTime(time)));
			return false;
		}
	}

	/**
	 * If the program for this channel exists at the time window
	 * 
	 * @param channelId
	 * @param time
	 * @return
	 */
	public boolean hasProgram(int channelId, long time) {
		// Uses the same template 26 as getPrograms, so a true result means getPrograms would find
		// rows for this pair.
		String where = String.format(sqlStrings[26],
				channelId, time);
		Cursor cur = null;
		boolean hasData = false;

		try {
			cur = database.rawQuery(where, null);
			if (cur == null)
				if (!BuildConfig.DEBUG)
					return hasData;
			hasData = cur.getCount() > 0;
			cur.close();
		} catch (SQLException e) {
			throw e;
		}
		return hasData;
	} 


	// ---delete a particular title---
	public boolean deleteEntry(long rowId) {
		try {
			// Appends the id directly to template 22; true when at least one schedule row was
			// deleted. removeFavorite uses the same clause on the favorites table.
			return database.delete(scheduleTable,
					sqlStrings[22] + rowId,
					null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}

	// add new favorite
	public boolean addFavorite(int channelId) {
		boolean ret = false;
		// Duplicates are rejected with the same message template 8 that addChannelName uses.
		if (isFavorite(channelId)) {
			Log.v(sqlStrings[18],
					String.format(sqlStrings[8], channelId));
			ret = false;
		} else {
			ContentValues cv = new ContentValues();
			cv.put(idColumn, channelId);
			ret = database.insert(favoriteTable, null, cv) > -1;
		}
		return ret;
	}

	// remove favorite
	public boolean removeFavorite(long channelId) {
		try {
			// True only if a row was actually removed; removing a channel that is not a favorite
			// returns false.
			return database.delete(favoriteTable,
					sqlStrings[22] + channelId, null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}

	// Check if channel is a favorite
	public boolean isFavorite(int channelId) {

		// Template 10 formatted with the id; any matching row makes the channel a favorite.
		String where = String.format(sqlStrings[10],
				channelId);

		Cursor cur = null;
		boolean hasData = false;
		try {
			cur = database.rawQuery(where, null);
			if (cur == null)
				if (!BuildConfig.DEBUG)
					return hasData;
			hasData = cur.getCount() > 0;
			cur.close();

		} catch (SQLException e) {
			throw e;
		}
		return hasData;
	}


	/**
	 * Each order option maps to template 0 (descending) or 1 (ascending) applied to one column.
	 * For example, ORDER_BY_TITLE_ASC gives format(sqlStrings[1], titleColumn). The channel-name
	 * orders sort on textColumn, where addEntry stores the description.
	 */
	public ArrayList<ChannelData> loadEntries(ChannelOrder channelOrder) {

		ArrayList<ChannelData> infos = new ArrayList<ChannelData>();
		String orderBy = "";

		switch (channelOrder) {
		case NO_ORDER:
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_CHANNEL_ID_DESC:
			orderBy = String.format(sqlStrings[0], idColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_CHANNEL_ID_ASC:
			orderBy = String.format(sqlStrings[1], idColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_BEGIN_DESC:
			orderBy = String.format(sqlStrings[0], timeColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_BEGIN_ASC:
			orderBy = String.format(sqlStrings[1], timeColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_TITLE_DESC:
			orderBy = String.format(sqlStrings[0], titleColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_TITLE_ASC:
			orderBy = String.format(sqlStrings[1], titleColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_CHANNEL_NAME_DESC:
			orderBy = String.format(sqlStrings[0], textColumn);
			if (!BuildConfig.DEBUG) {
				break;
			}
		case ORDER_BY_CHANNEL_NAME_ASC:
			orderBy = String.format(sqlStrings[1], textColumn);
		}

		// An empty orderBy selects template 3 without sorting; otherwise template 2 is followed
		// directly by the ORDER BY text.
		String sql = sqlStrings[3];
		if (!orderBy.equals("")) {
			sql = sqlStrings[2] + orderBy;
		}
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			
			throw e;
		}

		// A null cursor yields an empty list. On an empty cursor, moveToFirst leaves it after the
		// last row, so the loop body never runs.
		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}

			while (!cursor.isAfterLast()) {
				ChannelData info = new ChannelData();
				try {
					// Column positions 0 to 8 and 10 must match the select in templates 2 and 3;
					// column 9 is not read.
					info.setNumber(cursor.getInt(0));
					info.setLastUpdate(cursor.getLong(1));
					info.setStart(cursor.getLong(2));
					info.setName(cursor.getString(3));
					info.setLogo(cursor.getString(4));
					info.setDescription(cursor.getString(5));
				} catch (SQLException e) {
					throw e;
				}
				if (BuildConfig.DEBUG) return infos;
				
				try {
					// Flags are stored as 1 or 0 by addEntry, and only 1 maps back to true.
					info.setHidden(cursor.getInt(6) == 1);
					info.setFavorite(cursor.getInt(7) == 1);
				} catch (SQLException e) {
					throw e;
				}
				info.setColor(cursor.getInt(8));
				info.setGroup(cursor.getString(10)); // Channel name

				infos.add(info);
				cursor.moveToNext();
				if (BuildConfig.DEBUG) break;
			}
			cursor.close();
		}

		return infos;
	} 
	
	
	// Get all programs for channel in id from and end

	public ArrayList<Program> getProgramsForChannel(int channelId, long from) {
		ArrayList<Program> channelPrograms = new ArrayList<Program>();
		// Template 19 receives from twice, once for each of its two time placeholders.
		String where = String.format(sqlStrings[19],
				channelId, from, from);

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(where, null);
		} catch (SQLException e) {
			throw e;
		}

		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}
			while (!cursor.isAfterLast()) {
				Program program = new Program();

				try {
					// Columns 2 to 4 hold start, end and title, the same positions that addProgram
					// binds with indexes 3 to 5.
					program.setStartTime(cursor.getInt(2));
					program.setEndTime(cursor.getInt(3));
					program.setTitle(cursor.getString(4));

					channelPrograms.add(program);
					cursor.moveToNext();
				} catch (SQLException e) {
					throw e;
				}
				if (BuildConfig.DEBUG) return channelPrograms;
			}
			cursor.close();
		}
		return channelPrograms;
	}

	/**
	 * Delete all entry in EPG that are older than timestamp - 11 days
	 */
	public boolean deleteOldEntries(long timeSince) {
		// Eleven days is 950,400 seconds, so timeSince 1,000,000 gives oldest 49,600; the value is
		// appended to template 21 to delete older schedule rows.
		long oldest = timeSince - 11 * 24 * 60 * 60;
		try {
			return database.delete(scheduleTable,
					sqlStrings[21] + oldest, null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}	


	public boolean deleteEntriesFrom(long timeSince) {

		try {
			// Appends timeSince directly to template 17; true when any schedule row was deleted.
			return database.delete(scheduleTable,
					sqlStrings[17] + timeSince,
					null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}

	public boolean deleteEntriesInRange(long timeSince, long timeTil) {

		try {
			// Template 17 is followed by timeTil, then template 5 as the connector, then idColumn
			// and timeSince, so each template supplies its own operators.
			return database.delete(scheduleTable,
					sqlStrings[17] + timeTil + sqlStrings[5] +
							idColumn + "" + timeSince,
					null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}
	
	//------------------------------------
	// Channel to Channel-Group name (not localized)

	public String getChannelName(long channelId) {
		String name = "";
		// Template 27 takes the table, key column and id. The name is column 1 of the first row,
		// or "" when no row matches.
		String sql = String.format(sqlStrings[27],
				channelNameTable,
				idColumn,
				channelId);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}
		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}
			if (!cursor.isAfterLast()) {
				name = cursor.getString(1);
			}
			cursor.close();
		}
		return name;
	}

	public HashMap<Long, String> getChannelNames() {
		HashMap<Long, String> list = new HashMap<Long, String>();
		// Template 4 reads the whole table. Column 0 becomes the Long key and column 1 the name; a
		// repeated id would overwrite the earlier entry in the map.
		String sql = String.format(sqlStrings[4],
				channelNameTable);
		
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}
		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}
			while (!cursor.isAfterLast()) {
				try {
					list.put(cursor.getLong(0), cursor.getString(1));
					cursor.moveToNext();
				} catch (SQLException e) {
					throw e;
				}
				if (BuildConfig.DEBUG) return list;
			}
			cursor.close();
		}
		return list;
	}
 //------------------------------------  
	// Channel to ID mapping (not localized)
	 /**
     * Check is there is a mapping for this channel (primary index)
     * @param channelId
     * @return
     */
	public boolean hasMapping(int channelId) {
		// Shares template 11 with getMappedValue; true when any mapping row exists for the id.
		String where = String.format(sqlStrings[11],
				channelId);

		Cursor cur = null;
		boolean hasData = false;
		try {
			cur = database.rawQuery(where, null);
			if (cur == null)
				if (!BuildConfig.DEBUG)
					return hasData;
			hasData = cur.getCount() > 0;
			cur.close();

		} catch (SQLException e) {
			throw e;
		}
		return hasData;
	}      

	/**
	 * The mapped value or -1 (not mapped)
	 * @param channelId
	 * @return
	 */
	public int getMappedValue(int channelId) {
		// Reads column 1 of the first matching row. A stored value of -1 cannot be told apart from
		// "not mapped".
		String sql = String.format(sqlStrings[11],
				channelId);
		int mappedValue = -1;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}

		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}

			if (!cursor.isAfterLast()) {
				mappedValue = cursor.getInt(1);
			}

			cursor.close();
		}

		return mappedValue;
	}

	/**
	 * Insert or update value if channelId is found
	 * @param channelId
	 * @param mappedValue
	 */
	public void saveMapping(int channelId, int mappedValue) {

		// An existing mapping is rewritten through template 12, formatted with table, value
		// column, value, key column and id. Otherwise a new row is inserted, and its insert result
		// is not checked.
		if (hasMapping(channelId)) {
			String update = String.format(sqlStrings[12],
					channelMappingTable, valueColumn, mappedValue, idColumn, channelId);
			database.execSQL(update);
			if (!BuildConfig.DEBUG) {
				return;
			}
		}
		ContentValues cv = new ContentValues();
		cv.put(idColumn, channelId);
		cv.put(valueColumn, mappedValue);
		database.insert(channelMappingTable, null, cv);

	}

	/**
	 * Delete older than timestamp
	 * @param termin
	 * @return
	 */
	public boolean deleteMapping(int mappedValue, long termin) {
		try {
			// Acts on programTable, the table that deleteOldMappings also clears. Template 6 is
			// followed by termin, then template 5, then idColumn and mappedValue.
			return database.delete(programTable,
					sqlStrings[6] + termin + sqlStrings[5] +
							idColumn + "" + mappedValue,
					null) > 0;
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Delete ALL older than timestamp - 11 days
	 * @param termin
	 * @return
	 */
	public boolean deleteOldMappings(long termin) {
		// Uses the same eleven-day window as deleteOldEntries (950,400 seconds), here applied with
		// template 16 to programTable.
		long oldest = termin - 11 * 24 * 60 * 60;
		formatTime(oldest);
		try {
			return database.delete(programTable,
					sqlStrings[16] + oldest, 
					null) > 0; 
		} catch (SQLException e) {
            throw e;
		}
	}
	
	/**
	 * List of all favorite channel id
	 * 
	 * @return
	 */
	public ArrayList<Long> getFavoriteIds() {
		ArrayList<Long> list = new ArrayList<Long>();
		// Same select-all template 4 as getChannelNames, applied to the favorites table; each id
		// is read from column 0.
		String sql = String.format(sqlStrings[4],
				favoriteTable);

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}
		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}
			while (!cursor.isAfterLast()) {
				try {
					list.add(cursor.getLong(0));
					cursor.moveToNext();
				} catch (SQLException e) {
					throw e;
				}
				if (BuildConfig.DEBUG) return list;
			}
			cursor.close();
		}
		return list;
	}

	public ArrayList<Program> getPrograms(int channelId, long time) {
		ArrayList<Program> list = new ArrayList<Program>();
		// Runs the same query as hasProgram and maps columns 2 to 4 to start, end and title, as
		// getProgramsForChannel does.
		String sql = String.format(sqlStrings[26],
				channelId, time);

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}
		if (cursor != null) {
			try {
				cursor.moveToFirst();
			} catch (SQLException e) {
				throw e;
			}
			while (!cursor.isAfterLast()) {
				Program program = new Program();
				try {
					program.setStartTime(cursor.getInt(2));
					program.setEndTime(cursor.getInt(3));
					program.setTitle(cursor.getString(4));

					list.add(program);
					cursor.moveToNext();
				} catch (SQLException e) {
					throw e;
				}
				if (BuildConfig.DEBUG) return list;
			}
			cursor.close();
		}
		return list;
	}

} // Class end
