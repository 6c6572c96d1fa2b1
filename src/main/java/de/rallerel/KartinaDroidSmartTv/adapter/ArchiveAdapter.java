/*
 * Binds programs to archive rows, each showing the start time and title, with a background
 * highlight for the one selected program and a marker for programs that have already started.
 * setPrograms refills both the item list and a map from position to start time; the constructor
 * and setEpg both go through it. A refill also resets the marker flag and the colors, so
 * setHideRecInfo must be called again after each refill. The lookup methods scan items in order
 * and return the first match. Row formatting uses the calendar, formats and zone built once in the
 * constructor and shared by every row.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class ArchiveAdapter extends ArrayAdapter<Program> {
	private int liveColor;
	private int pastColor;
	private int selectedColor;
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dateFormat;
	private Calendar calendar;
	private TimeZone timeZone;
	private boolean hideRecInfo;
	private Program selectedProgram;
	private Context context;
	private int selectedPosition;
	
	private HashMap<Integer, Long> startTimes;
	
	/**
	 * Built once when the class loads and used by position: a zone ID, date patterns, color
	 * strings and a system feature name, so reordering the entries breaks those uses.
	 */
	private static final String[] strings = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};

	public ArchiveAdapter(Context context, ArrayList<Program> programs) {
		super(context, R.layout.program_item);
		this.context = context;
		// The calendar and timeFormat use the zone named by strings[3], and dateFormat is given
		// that calendar so it formats in the same zone.
		calendar = new GregorianCalendar(TimeZone.getTimeZone(strings[3]));
		timeFormat = new SimpleDateFormat(strings[5]);
		timeFormat.setTimeZone(TimeZone.getTimeZone(strings[3]));
		dateFormat = new SimpleDateFormat(strings[4]);
		dateFormat.setCalendar(calendar);
		// Device default zone, used in bindView to shift start times by the current local offset.
		timeZone = TimeZone.getDefault();
		selectedProgram = null;
		setPrograms(programs);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
        return true;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
    
	// XOR-decodes an obfuscated string constant
	private static String decode(final char[] p) {
		// The key cycles every five chars, so index 5 uses the same key as index 0, and the array
		// passed in is overwritten in place.
		final int l = p.length;
		for (int i = 0; l > i; i++) {
			char c = p[i];
			switch (i % 5) {
			case 0:
				c ^= 0x0077;
				break;
			case 1:
				c ^= 0x0042;
				break;
			case 2:
				c ^= 0x005E;
				break;
			case 3:
				c ^= 0x0078;
				break;
			default:
				c ^= 0x002A;
			}
			p[i] = c;
		}
		return (new String(p)).intern();
	}

	/**
	 * A one-char array is first XORed with the key decode applies at index 4, so its single char
	 * ends up with two keys applied; longer arrays pass through unchanged.
	 */
	private static char[] toChars(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2A;
		}
		return chars;
	}
	
	private View bindView(int index, View cells, ViewGroup parent) {
		TextViewsHolder views;
		// A recycled row is reused only if its tag is this adapter's holder; otherwise
		// archive_item is inflated and the found views are stored in the tag so later binds skip
		// findViewById.
		if (null != cells && cells.getTag() instanceof TextViewsHolder) {
			views = (TextViewsHolder) cells.getTag();
		} else {

			final LayoutInflater inflater = LayoutInflater.from(context);
			views = new TextViewsHolder();

			cells = inflater.inflate(R.layout.archive_item, null);
			views.root = cells.findViewById(R.id.program_rec_info);
			views.subtitle = (TextView) cells.findViewById(R.id.time);
			views.title = (TextView) cells.findViewById(R.id.description);
			cells.setTag(views);
		}

		final Program program = getItem(index);
		if (null != program) {
			// On devices that report the feature named by strings[7], the time and title text are
			// forced to white.
			if (context.getPackageManager().hasSystemFeature(strings[7])) {
				if (views.subtitle != null) views.subtitle.setTextColor(Color.WHITE);
				if (views.title != null) views.title.setTextColor(Color.WHITE);
			}
			
			// This is reference equality, so a row is highlighted only if it holds the same object
			// that selectProgramByStart stored, not an equal copy.
			if ((selectedProgram != null) && (program == selectedProgram))
				cells.setBackgroundColor(selectedColor);
			else
				cells.setBackgroundColor(Color.TRANSPARENT);
			if (views.root != null) {
				if (hideRecInfo) {
					views.root.setVisibility(View.INVISIBLE);
				} else {
					// Start times are epoch seconds, so the clock is divided by 1000; a program
					// whose start has passed shows the marker in liveColor, and a future one hides
					// it.
					if (System.currentTimeMillis()/1000L > program.getStartTime()) {
						views.root.setVisibility(View.VISIBLE);
						views.root.setBackgroundColor(liveColor);
					} else
						views.root.setVisibility(View.INVISIBLE);
				}
			}
			
			final Date date = new Date(System.currentTimeMillis());
			// The offset is taken for the current moment, not the program's time; e.g. a start of
			// 3600 s with an offset of 7200000 ms formats Date(10800000).
			final int timeOffset = timeZone.getOffset(date.getTime());
			if (views.subtitle != null)
				views.subtitle.setText(timeFormat.format(new Date(timeOffset + program.getStartTime() * 1000L)));
			if (views.title != null)
				views.title.setText(program.getTitle());
		}
		return cells;
	}
	
	/**
	 * Returns the first index whose start and end both match exactly, or -1.
	 */
	public int indexOfTimes(int time_start, int time_end) {
		for (int i = 0; i < getCount(); i++) {
			Program program = getItem(i);
			if ((program.getStartTime() == time_start) && (program.getEndTime() == time_end))
				return i;
		}
		return -1;
	}
	
	/**
	 * Both bounds are inclusive, so at a second where one program ends and the next starts, the
	 * earlier program in the list wins; null if none covers the time.
	 */
	public Program programAt(long time) {
		for (int i = 0; i < getCount(); i++) {
			if ((getItem(i).getStartTime() <= time) && (getItem(i).getEndTime() >= time))
				return getItem(i);
		}
		return null;
	}

	public int indexOfStartTime(int time_start) {
		for (int i = 0; i < getCount(); i++) {
			Program program = getItem(i);
			if (program.getStartTime() == time_start)
				return i;
		}
		return -1;
	}
	
	/**
	 * Unboxes the stored Long, so a position that was never stored throws NullPointerException.
	 */
	public  long getStartTime(int position) {
		return startTimes.get(position);
	}
	
	public void clearSelectedProgram() {
		selectedProgram = null;
	}

	public Program findProgramByStart(long startTime) {
		for (int i = 0; i < getCount(); i++) {
			if (getItem(i).getStartTime() == startTime)
				return getItem(i);
		}
		return null;
	}
	
	/**
	 * The selection is cleared first, so a start time that matches nothing leaves no program
	 * selected.
	 */
	public void selectProgramByStart(long startTime) {
		clearSelectedProgram();
		for (int i = 0; i < getCount(); i++) {
			Program program = getItem(i);
			if (program.getStartTime() == startTime) {
				selectedProgram = program;
				break;
			}
		}
	}
	
	public void clearSelectedPosition() {
		selectedPosition = -1;
	}
	
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}
	
	/**
	 * The first argument is the map key and the second is the stored value; setPrograms passes an
	 * index and that item's start time.
	 */
	public void putStartTime(int value, long position) {
		startTimes.put(value, position);
	}
	
	public void setEpg(ChannelGuide epg) {
		ArrayList<Program> p = epg.getSchedule();
		setPrograms(p);
	}
	
	/**
	 * The map is replaced rather than cleared, and the colors are parsed again on every refill;
	 * item i gets key i mapped to its start time.
	 */
	public void setPrograms(ArrayList<Program> programs) {
		clear();
		startTimes = new HashMap<Integer, Long>();
		hideRecInfo = false;
		selectedPosition = -1;
		liveColor = Color.parseColor(strings[2]);
		pastColor = Color.parseColor(strings[0]);
		selectedColor = Color.parseColor(strings[1]);
		for (int i = 0; i < programs.size(); i++) {
			Program p = programs.get(i);
			add(p);
			putStartTime(i, p.getStartTime());
		}
	}
	
	public void setHideRecInfo(boolean value) {
		hideRecInfo = value;
	}

	@Override
	public View getView(int index, View cells, ViewGroup parent) {
		return bindView(index, cells, parent);
	}


}
