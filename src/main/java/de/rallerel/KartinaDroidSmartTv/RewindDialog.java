package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.Program;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

// Rewind dialog: shows a program's start time, title and length and lets the user seek within it
public class RewindDialog extends AlertDialog {

    private ChannelsActivity activity;
    private SimpleDateFormat timeFormat;
    private TimeZone timeZone;
    private Program program;
    private HashMap<Integer, Long> savedPositions; // accessed via get/setSavedPosition
    private Calendar calendar;
    private TextView timeView;
    private TextView descriptionView;
    private TextView beginView;
    private TextView endView;
    private SeekBar seekBar;
    private SimpleDateFormat durationFormat;
    boolean seeking = false;

    public RewindDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (ChannelsActivity) context;
        this.init();
    }

    public RewindDialog(Context context, Program initialProgram) {
        super(context);
        this.activity = (ChannelsActivity) context;
        this.init();
        this.program = initialProgram;
        if (this.program != null) {
            this.setSavedPosition(0, this.program.getStartTime());
        }
    }

    static SimpleDateFormat getDurationFormat(RewindDialog dialog) {
        return dialog.durationFormat;
    }

    private void init() {
        this.savedPositions = new HashMap<Integer, Long>();
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone(encryptedStrings[4]));
        String patternDate = encryptedStrings[5];
        this.timeFormat = new SimpleDateFormat(patternDate);
        this.timeFormat.setTimeZone(TimeZone.getTimeZone(encryptedStrings[4]));
        this.durationFormat = new SimpleDateFormat(encryptedStrings[3]);
        this.durationFormat.setCalendar(this.calendar);
        this.timeZone = TimeZone.getDefault();
        this.program = null;
    }

    static void seekBy(RewindDialog dialog, int minutes) {
        dialog.applySeek(minutes);
    }

    static ChannelsActivity getActivity(RewindDialog dialog) {
        return dialog.activity;
    }

    private void applySeek(int minutes) {
        long pos = this.getSavedPosition(0) + minutes * 60;
        if (minutes < 0 && pos < this.program.getStartTime()) {
            pos = this.program.getStartTime();
        } else if (minutes > 0 && pos > this.program.getEndTime()) {
            pos = this.program.getEndTime();
        }

        this.seekBar.setProgress(this.seekBar.getProgress() + minutes * 60);
        this.setSavedPosition(0, pos);

        if (this.beginView != null) {
            long progress = (long) this.seekBar.getProgress();
            Date d = new Date(progress * 1000L);
            Calendar c = new GregorianCalendar(TimeZone.getTimeZone(encryptedStrings[4]));
            c.setTime(d);
            SimpleDateFormat sdf = new SimpleDateFormat(encryptedStrings[3]);
            sdf.setCalendar(c);
            this.beginView.setText(sdf.format(d));
        }
    }

    static Program getProgram(RewindDialog dialog) {
        return dialog.program;
    }

    static Calendar getCalendar(RewindDialog dialog) {
        return dialog.calendar;
    }

    private void updateViews() {
        boolean debug = AppSettings.debugFlag;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = (int) (displayMetrics.widthPixels * 0.9D);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = width;
        this.getWindow().setAttributes(layoutParams);

        this.seeking = false;

        if (this.program == null) return;

        long duration = this.program.getEndTime() - this.program.getStartTime();

        // Force white text when the device reports the checked system feature
        if (this.activity.getPackageManager().hasSystemFeature(encryptedStrings[2])) {
            if (this.timeView != null) this.timeView.setTextColor(0xFFFFFFFF);
            if (this.descriptionView != null) this.descriptionView.setTextColor(0xFFFFFFFF);
            if (this.beginView != null) this.beginView.setTextColor(0xFFFFFFFF);
            if (this.endView != null) this.endView.setTextColor(0xFFFFFFFF);
        }

        Date now = new Date(System.currentTimeMillis());
        int offset = this.timeZone.getOffset(now.getTime());

        if (this.timeView != null) {
            Date d = new Date(1000L * this.program.getStartTime() + offset);
            this.timeView.setText(this.timeFormat.format(d));
        }

        if (this.descriptionView != null) {
            this.descriptionView.setText(this.program.getTitle());
        }

        if (this.beginView != null) {
            this.beginView.setText(encryptedStrings[1]);
        }

        if (this.endView != null) {
            if (duration > 0L) {
                Date d = new Date(duration * 1000L);
                this.calendar.setTime(d);
                this.endView.setText(this.durationFormat.format(d));
                if (debug) this.endView.setText(encryptedStrings[1]);
            } else {
                this.endView.setText(encryptedStrings[1]);
            }
        }

        if (this.seekBar != null) {
            if (duration > 0L) {
                this.seekBar.setMax((int) duration);
                int progress = (int) (this.getSavedPosition(0) - this.program.getStartTime());
                this.seekBar.setProgress(progress);

                if (this.beginView != null) {
                    Date d = new Date((long) progress * 1000L);
                    this.calendar.setTime(d);
                    this.durationFormat.setCalendar(this.calendar);
                    if (this.beginView != null) {
                        this.beginView.setText(this.durationFormat.format(d));
                    }
                }
                if (debug) {
                    this.seekBar.setMax(0);
                    this.seekBar.setProgress(0);
                }
            } else {
                this.seekBar.setMax(0);
                this.seekBar.setProgress(0);
            }

            this.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, this.beginView));
            this.seekBar.setOnKeyListener(new RemoteKeyListener(this));
        }
    }

    // XOR-encoded string table used by this dialog, decoded at class-load time
    private static final String[] encryptedStrings = new String[]{
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
            decryptStrings(toCharArray("")),
    };

    public void refresh() {
        this.updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View view = inflater.inflate(R.layout.rewind_dialog, null);
        this.setView(view);
        this.seeking = false;
        this.setCancelable(true);
        this.requestWindowFeature(1); // Window.FEATURE_NO_TITLE
        super.onCreate(savedInstanceState);

        this.seekBar = (SeekBar) view.findViewById(R.id.RewindBar);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.beginView = (TextView) view.findViewById(R.id.begin);
        this.endView = (TextView) view.findViewById(R.id.end);

        this.updateViews();
    }

    private static String decryptStrings(char[] chars) {
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= '\u0012';
                    break;
                case 1:
                    chars[i] ^= '~';
                    break;
                case 2:
                    chars[i] ^= '-';
                    break;
                case 3:
                    chars[i] ^= '\u0002';
                    break;
                default:
                    chars[i] ^= '%';
                    break;
            }
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String str) {
        char[] arr = str.toCharArray();
        if (arr.length == 1) {
            arr[0] ^= '%';
        }
        return arr;
    }

    public long getSavedPosition(int key) {
        return (Long) this.savedPositions.get(key);
    }

    public void setSavedPosition(int key, long value) {
        savedPositions.put(key, value);
    }

    public boolean isSeeking() {
        return this.seeking;
    }
}
