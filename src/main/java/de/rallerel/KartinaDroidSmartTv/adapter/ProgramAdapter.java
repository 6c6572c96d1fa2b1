/*
 * Binds programs to rows that show the start time, title and duration, plus a seek bar whose
 * position and begin label show how far a per-position start time lies past the program start.
 * setPrograms refills the items and the position-to-start-time map and re-enables the rows;
 * putStartTime can later move a row's stored start. When disabled, every row reports itself not
 * enabled and the bar, labels and buttons are hidden. The calendar and clock format are also
 * exposed to same-package code through static getters, and bindView changes both while formatting.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.ArchivePlayButton;
import de.rallerel.KartinaDroidSmartTv.FavoriteProgramButton;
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

public class ProgramAdapter extends ArrayAdapter<Program> {
	private int liveColor;
	private int pastColor;
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat clockFormat;
	private Calendar calendar;
	private TimeZone timeZone;
	
	private HashMap<Integer, Long> startTimes;
	
	private boolean disabled;
    private int selectedPosition;
    private Context context;
	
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

	
	public ProgramAdapter(Context context, ArrayList<Program> programs) {
		super(context, R.layout.program_item);
		this.context = context;
		// The calendar and timeFormat use the zone named by strings[7], and the clock format
		// renders durations through that calendar.
		calendar = new GregorianCalendar(TimeZone.getTimeZone(strings[7]));
		timeFormat = new SimpleDateFormat(strings[5]);
		timeFormat.setTimeZone(TimeZone.getTimeZone(strings[7]));
		clockFormat = new SimpleDateFormat(strings[6]);
		clockFormat.setCalendar(calendar);
		// Device default zone, used in bindView to shift start times by the current local offset.
		timeZone = TimeZone.getDefault();
		setPrograms(programs);
	}

	/**
	 * Gives same-package code the adapter's shared clock format and calendar, which bindView also
	 * changes while binding rows.
	 */
	static SimpleDateFormat getClockFormat(ProgramAdapter adapter) {
		return adapter.clockFormat;
	}

	static Calendar getCalendar(ProgramAdapter adapter) {
		return adapter.calendar;
	}
	
	/**
	 * Row enabling follows the single disabled flag, so all rows switch together.
	 */
	@Override
	public boolean areAllItemsEnabled() {
        return !disabled;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return !disabled;
    }

	// XOR-decodes an obfuscated string constant
	private static String decode(final char[] p) {
		// The key cycles every five chars, and the passed array is overwritten in place before
		// being turned into an interned String.
		final int l = p.length;
		for (int i = 0; l > i; i++) {
			char c = p[i];
			switch (i % 5) {
			case 0:
				c ^= 0x004C;
				break;
			case 1:
				c ^= 0x0061;
				break;
			case 2:
				c ^= 0x000D;
				break;
			case 3:
				c ^= 0x001B;
				break;
			default:
				c ^= 0x0053;
			}
			p[i] = c;
		}
		return (new String(p)).intern();
	}

	/**
	 * A one-char array is first XORed with the key decode uses at index 4; longer arrays pass
	 * through unchanged.
	 */
	private static char[] toChars(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x53;
		}
		return chars;
	}
	
	private View bindView(int index, View cells, ViewGroup parent) {
		ProgramHolder views;
		// A recycled row is reused only if its tag is a ProgramHolder; otherwise program_item is
		// inflated and its views are cached in the tag.
		if (null != cells && cells.getTag() instanceof ProgramHolder) {
			views = (ProgramHolder) cells.getTag();
		} else {

			final LayoutInflater inflater = LayoutInflater.from(context);
			views = new ProgramHolder();

			cells = inflater.inflate(R.layout.program_item, null);
			views.root = cells.findViewById(R.id.program_rec_info);
			views.seekbar = (SeekBar) cells.findViewById(R.id.RewindBar);
			views.icon = (ImageView) cells.findViewById(R.id.icon);
			views.time = (TextView) cells.findViewById(R.id.time);
			views.title = (TextView) cells.findViewById(R.id.description);
			views.begin = (TextView) cells.findViewById(R.id.begin);
			// archive is looked up by the same id as icon, so both fields refer to one view.
			views.archive = (ArchivePlayButton) cells.findViewById(R.id.icon);
			views.fav = (FavoriteProgramButton) cells.findViewById(R.id.fav_program_button);
			views.end = (TextView) cells.findViewById(R.id.end);
			cells.setTag(views);
		}

		final Program program = getItem(index);
		if (null != program) {
			// Duration in seconds, computed as end minus start.
			final long duration = program.getEndTime() - program.getStartTime();
			// Visibility is set in both branches because a recycled row keeps whatever visibility
			// its last bind left.
			if (disabled) {
				if (views.seekbar != null)
					views.seekbar.setVisibility(View.GONE);
				if (views.begin != null)
					views.begin.setVisibility(View.GONE);
				if (views.end != null)
					views.end.setVisibility(View.GONE);
				if (views.archive != null)
					views.archive.setVisibility(View.GONE);
				if (views.fav != null)
					views.fav.setVisibility(View.GONE);
			} else {
				if (views.seekbar != null)
					views.seekbar.setVisibility(View.VISIBLE);
				if (views.begin != null)
					views.begin.setVisibility(View.VISIBLE);
				if (views.end != null)
					views.end.setVisibility(View.VISIBLE);
				if (views.archive != null)
					views.archive.setVisibility(View.VISIBLE);
				if (views.fav != null)
					views.fav.setVisibility(View.VISIBLE);
			}
			// On devices that report the feature named by strings[2], all four text views are
			// forced to white.
			if (context.getPackageManager().hasSystemFeature(strings[2])) {
				if (views.title != null)
					views.title.setTextColor(Color.WHITE);
				if (views.time != null)
					views.time.setTextColor(Color.WHITE);
				if (views.begin != null)
					views.begin.setTextColor(Color.WHITE);
				if (views.end != null)
					views.end.setTextColor(Color.WHITE);
			}
			
			final Date date = new Date(System.currentTimeMillis());
			// The offset is taken for the current moment; e.g. a start of 3600 s with an offset of
			// 7200000 ms formats Date(10800000).
			final int timeOffset = timeZone.getOffset(date.getTime());
			if (views.time != null)
				views.time.setText(timeFormat.format(new Date(timeOffset + program.getStartTime() * 1000L)));
			if (views.title != null)
				views.title.setText(program.getTitle());
			// The begin text starts as strings[0]; the seek bar branch below overwrites it when
			// the duration is positive.
			if (views.begin != null)
				views.begin.setText(strings[0]);
			if (views.archive != null) {
				// The archive button gets the program and row index, plus a new long-click
				// listener on every bind.
				views.archive.setProgram(program);
				views.archive.setIndex(index);
				views.archive.setOnLongClickListener(new EmptyLongClickListener(this));
			}
			if (views.fav != null) {
				views.fav.setProgram(program);
			}	
			if (views.end != null) {
				// The duration is formatted as if it were a moment after the epoch, e.g. 5400 s
				// becomes Date(5400000) rendered by the clock format; a non-positive duration
				// shows strings[0].
				if (duration > 0L) {
					final Date length = new Date(duration * 1000L);
					calendar.setTime(length);
					views.end.setText(clockFormat.format(length));
				} else {
					views.end.setText(strings[0]);
				}
			}
			if (views.seekbar != null) {
				if (duration > 0L) {
					views.seekbar.setMax((int)duration);
					// Progress is the stored start minus the program start, in seconds; right
					// after setPrograms the two are equal, so progress is 0, while a stored 1600
					// against a start of 1000 gives 600 on a bar whose max is the duration.
					final int progress = (int) (getStartTime(index) - program.getStartTime());
					views.seekbar.setProgress(progress);
					
					if (views.begin != null) {
						final Date elapsed = new Date (progress * 1000L);
						calendar.setTime(elapsed);
						clockFormat.setCalendar(calendar);
						if (views.begin != null)
							views.begin.setText(clockFormat.format(elapsed));
					}
				} else {
					// A zero max and zero progress reset a recycled bar for a program without
					// positive length.
					views.seekbar.setMax(0);
					views.seekbar.setProgress(0);
				}
				// A new listener is attached on every bind and is given this row's begin label,
				// archive button and program.
				views.seekbar.setOnSeekBarChangeListener(new ProgressSeekListener(this, views.begin, views.archive, program));
			}
		}
		return cells;
	}
	
	public int indexOfTimes(int time_start, int time_end) {
		for (int i = 0; i < getCount(); i++) {
			Program program = getItem(i);
			if ((program.getStartTime() == time_start) && (program.getEndTime() == time_end))
				return i;
		}
		return -1;
	}
	
	/**
	 * Unboxes the stored Long, so a position that was never stored throws NullPointerException.
	 */
	public long getStartTime(int position) {
		return startTimes.get(position);
	}
	
	public void clearSelectedPosition() {
		selectedPosition = -1;
	}
	
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}
	
	/**
	 * Overrides one row's stored start; the next bind of that row moves its bar and begin label.
	 */
	public void putStartTime(int position, long startTime) {
		startTimes.put(position, startTime);
	}
	
	public void setDisabled(boolean value) {
		disabled = value;
	}
	
	public void setEpg(ChannelGuide epg) {
		setPrograms(epg.getSchedule());
	}
	
	/**
	 * Resets disabled to false, so setDisabled must be called again after each refill.
	 */
	public void setPrograms(ArrayList<Program> programs) {
		clear();
		startTimes = new HashMap<Integer, Long>();
		disabled = false;
		selectedPosition = -1;
		// Parse failures are caught and ignored, leaving the previous colors in place, or zero if
		// no parse has succeeded yet.
		try {
			liveColor = Color.parseColor(strings[4]);
			pastColor = Color.parseColor(strings[3]);
		} catch (IllegalArgumentException ex) {
		} catch (StringIndexOutOfBoundsException ex) {}
		for (int i = 0; i < programs.size(); i++) {
			Program p = programs.get(i);
			add(p);
			putStartTime(i, p.getStartTime());
		}
	}
	
	@Override
	public View getView(int index, View cells, ViewGroup parent) {
		return bindView(index, cells, parent);
	}

}
