/*
 * Dialog that lists days to choose from for rewinding. onCreate installs a ListView with an empty
 * DateHeaderAdapter and a DayItemClickListener, then calls populateDays to fill it. populateDays
 * builds a list only when the timestamp is not -1; the timestamp's value is not used beyond that
 * check. It lists dates from now back ten days, newest first, one step of 86400 seconds apart.
 * setSelectedDate and the package-visible selected field are how a choice is recorded, and
 * getSelectedDate and isSelected read it back.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;

import de.rallerel.KartinaDroidSmartTv.adapter.DateHeaderAdapter;

public class RewindDaysDialog extends AlertDialog {
	private static final String serviceName;
	static {
		// Built once at class load by this class's decode.
		serviceName = decode(toCharBuffer(""));
	}

	/**
	 * -1 means no timestamp, and then populateDays builds nothing.
	 */
	private long timestamp;
	boolean selected;
	private Date selectedDate;
	private ListView daysList;

	public RewindDaysDialog(Context ctx, int themeId) {
		super(ctx, themeId);
		selected = false;
		// A dialog made with this constructor lists no days until setTimestamp supplies a
		// timestamp.
		timestamp = -1;
		daysList = null;
	}

	public RewindDaysDialog(Context ctx, long aTimestamp) {
		super(ctx);
		daysList = null;
		timestamp = aTimestamp;
		selected = false;
	}

	/**
	 * Should be called after onCreate. With a timestamp other than -1, populateDays reads the
	 * adapter of daysList, which onCreate creates.
	 */
	public void setTimestamp(long aTimestamp) {
		timestamp = aTimestamp;
		populateDays();
	}

	private void populateDays() {
		boolean debugMode = AppSettings.debugFlag;

		long endTime = -1, startTime = -1, current = -1;
		if (timestamp != -1) {
			// Example: if epochSecondsToDate keeps the ten-day gap, startTime is endTime minus
			// 864000 seconds, and the inclusive loop adds 11 dates.
			current = System.currentTimeMillis() / 1000L;
			Date date = AppSettings.epochSecondsToDate(current);
			endTime = date.getTime() / 1000L;
			// The l suffix makes the ten-day offset a long.
			startTime = AppSettings.epochSecondsToDate(current - 10 * 86400l)
					.getTime() / 1000L;

			ArrayList<Date> days = new ArrayList<Date>();

			date = new Date(endTime * 1000L);

			DateHeaderAdapter adapter;

			// The loop includes startTime itself and walks backwards, so the newest date is first.
			while (endTime >= startTime) {
				date = new Date(endTime * 1000L);

				days.add(date);
				endTime -= 86400L;
				if (debugMode)
					return;
			}

			adapter = (DateHeaderAdapter) daysList.getAdapter();
			// A null adapter means the computed days are dropped without error.
			if (adapter != null) {
				adapter.setItems(days);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public Date getSelectedDate() {
		return selectedDate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.rewind_days_of_week, null);

		// setView comes before super.onCreate, because AlertDialog's onCreate installs the view
		// set here.
		setView(v);

		setCancelable(true);
		setTitle(R.string.selectDay);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		daysList = (ListView) v.findViewById(R.id.days);
		ListAdapter adapter = new DateHeaderAdapter(getContext(),
				new ArrayList<Date>());
		daysList.setAdapter(adapter);
		daysList.setOnItemClickListener(new DayItemClickListener(this));

		// Runs last, because populateDays needs daysList and its adapter, which are set just
		// above.
		populateDays();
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
				c ^= '=';
				break;
			}
			case 1: {
				c ^= 'T';
				break;
			}
			case 2: {
				c ^= '+';
				break;
			}
			case 3: {
				c ^= 0x0c;
				break;
			}
			default: {
				c ^= 0x0c;
				break;
			}
			}

			data[pos] = c;
			pos++;
		}

		return (new String(data)).intern();
	}

	/**
	 * A one-character input is XORed with 0x0c, the index-4 key, before decode applies its index-0
	 * key.
	 */
	private static char[] toCharBuffer(String input) {
		char[] buf = input.toCharArray();
		if (buf.length == 1)
			buf[0] ^= 0x0c;
		return buf;
	}

	/**
	 * Static accessor for package classes, which cannot reach the private list.
	 */
	static ListView getDaysList(RewindDaysDialog o) {
		return o.daysList;
	}

	/**
	 * Stores the date and returns it unchanged.
	 */
	static Date setSelectedDate(RewindDaysDialog o, Date date) {
		o.selectedDate = date;
		return date;
	}

}
