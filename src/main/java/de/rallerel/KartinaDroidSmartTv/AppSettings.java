/*
 * Static helpers for an Android TV app: reading and writing values in the default
 * SharedPreferences, resolving and applying the UI language, caching localized label strings in
 * static fields, formatting times and durations, querying the package manager and network state,
 * and encoding strings through Crypter. Preference keys, format patterns, charset and time zone
 * names come from the encodedKeys table, built once at class initialization by passing each
 * literal through toCharArray and then decodeChars. Each getter and its setter must use the same
 * table index to share a stored value. The public static label fields and debugFlag are shared by
 * every caller. applyLanguage refreshes only the favorites and all-groups labels, so the other
 * label setters must be called again after a language change.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import de.rallerel.KartinaDroidSmartTv.service.AppState;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static; an instance is never needed for the helpers, and constructing one only
 * clears the shared labels.
 */
public class AppSettings {
    public static final int CODE_A = 4;
    public static final int CODE_B = 5674;
    static final int MODE_SMALL = 2;
    public static final int CODE_D = 5672;
    public static final int MODE_ONE = 1;
    static final int MODE_THREE = 3;
    static final int MODE_TWO = 2;
    public static final int LEVEL_THREE = 3;
    static final int LEVEL_ONE = 1;
    public static String favProgramsLabel;
    public static String epgEmptyLabel;
    public static final int COUNT_SIX = 6;
    public static final int GROUP_ALL = 5668;
    public static final int COUNT_SIX_B = 6;
    public static final int FLAG_ONE = 1;
    public static String backToTvLabel;
    public static final int SIZE_NINE = 9;
    public static final int SIZE_ELEVEN = 11;
    public static final int SIZE_SIX = 6;
    /**
     * 1,200,000 ms is 20 minutes.
     */
    public static final int CACHE_TIMEOUT_MS = 1200000;
    public static String vodLabel;
    public static final int SIZE_FIVE = 5;
    /**
     * getRefreshIntervalMs multiplies this by a minute count, for example 3 × 60,000 = 180,000 ms.
     */
    public static final int ONE_MINUTE_MS = 60000;
    public static final int SIZE_TEN = 10;
    public static String vodLastItemsLabel;
    public static String vodSearchLabel;
    public static final int SIZE_EIGHT = 8;
    public static final int SIZE_FIVE_B = 5;
    public static final int GROUP_FAVORITE_PROGRAMS = 5675;
    public static final int CODE_DB = 5676;
    static final int FLAG_ONE_B = 1;
    public static String allGroupsLabel;
    public static String searchInEpgLabel;
    public static final int SIZE_FIVE_C = 5;
    public static final int SIZE_FOUR = 4;
    public static final int SIZE_FIVE_D = 5;
    public static final int LEVEL_TWO = 2;
    public static final int SIZE_TEN_B = 10;
    public static final int TEXT_SIZE_BASE = 33;
    public static final int DIALOG_TV_MODE = 5673;
    static final int FLAG_ZERO = 0;
    public static final int CODE_KB = 5670;
    public static final int GROUP_SEARCH = 5671;
    public static final int SIZE_SEVEN = 7;
    public static final int GROUP_FAVORITES = 5669;
    public static final int COUNT_SIX_C = 6;
    public static final int LEVEL_TWO_B = 2;
    public static final int LEVEL_THREE_B = 3;
    public static final int LEVEL_TWO_C = 2;
    public static final int CODE_P = 34;
    /**
     * Shared switch read by several methods: it makes applyTheme fall through to larger themes,
     * forces name-descending order in getSortOrder, makes applyLanguage use the device locale and
     * stops some loops after their first pass.
     */
    public static boolean debugFlag;
    static final int SIZE_FOUR_B = 4;
    public static String favoritesLabel;
    public static String vodLastSearchLabel;
    public static final int ZERO = 0;
    public static final int THREE = 3;
    public static final int SIZE_FOUR_C = 4;
    public static final int CODE_X = 35;
    public static final int SIZE_SEVEN_B = 7;
    public static final int ONE_B = 1;

    /**
     * Decoded once when the class loads; the same two-step decoding is used for every table below.
     */
    public static final String encodedTagK = AppSettings.decodeChars(AppSettings.toCharArray(""));
    public static final String encodedTagA = AppSettings.decodeChars(AppSettings.toCharArray(""));
    public static final String encodedTagH = AppSettings.decodeChars(AppSettings.toCharArray(""));
    public static final String encodedTagAb = AppSettings.decodeChars(AppSettings.toCharArray(""));
    public static final String encodedTagO = AppSettings.decodeChars(AppSettings.toCharArray(""));
    public static final String encodedTagHLower = AppSettings.decodeChars(AppSettings.toCharArray(""));
    /**
     * Indices are fixed by the callers. Pairs that share one stored value: 0
     * (getIntPref/setIntPref), 1 (getIntPrefC/setIntPrefC), 2 (getIntPrefB/setIntPrefD), 8
     * (getBooleanPref/setBooleanPrefC), 9 (hide numbers), 10 (level), 11
     * (setLongPref/getLastSyncTime), 24 (setBooleanPref/getBooleanPrefE), 26 (language), 28 (long
     * pref), 29 (search keyword), 33 (font size), 38 (search string). Reordering entries silently
     * moves every reader and writer to another key.
     */
    private static final String[] encodedKeys = new String[] {
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")) };
    /**
     * Public and mutable; parseColorAt indexes into it, so changing its length changes which
     * indices fall back to black.
     */
    public static String[] encodedColors = new String[] {
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")),
            AppSettings.decodeChars(AppSettings.toCharArray("")), AppSettings.decodeChars(AppSettings.toCharArray("")) };

    /**
     * The labels are static, so constructing an instance clears them for every user until the
     * matching setters run again.
     */
    public AppSettings() {
        AppSettings.allGroupsLabel = "";
        AppSettings.vodLastItemsLabel = "";
        AppSettings.vodLastSearchLabel = "";
        AppSettings.favoritesLabel = "";
        AppSettings.searchInEpgLabel = "";
        AppSettings.vodLabel = "";
        AppSettings.backToTvLabel = "";
        AppSettings.epgEmptyLabel = "";
        AppSettings.favProgramsLabel = "";
        AppSettings.vodSearchLabel = "";
    }

    /**
     * True only when getDisplayMode returns 1; the catch rethrows unchanged, so exceptions reach
     * the caller.
     */
    public static boolean isModeOne(final Context context) {
        boolean b = true;
        try {
            if (getDisplayMode(context) != 1) {
                b = false;
            }
            return b;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * The resource is read in the current configuration, so this must be called again after
     * applyLanguage to follow a new language.
     */
    public static void setVodSearchLabel(final Context context) {
        AppSettings.vodSearchLabel = getResourceString(context, R.string.vod_search);
    }

    public static void setFavProgramsLabel(final Context context) {
        AppSettings.favProgramsLabel = getResourceString(context, R.string.fav_programs);
    }

    public static boolean isModeZero(final Context context) {
        try {
            return getDisplayMode(context) == 0;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Returns an empty string when the package manager cannot find this package.
     */
    public static String getAppVersionName(final Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {}
        return versionName;
    }

    /**
     * False when there is no active network or it reports not connected; breaking out of the
     * labeled block skips the false return and reaches the true one.
     */
    public static boolean isNetworkConnected(final Context context) {
        final NetworkInfo activeNetworkInfo = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        Label_0044: {
            if (activeNetworkInfo != null) {
                boolean b;
                try {
                    b = activeNetworkInfo.isConnected();
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
                if (b) {
                    break Label_0044;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Reads the string under index 27; an unset preference returns the default literal.
     */
    static int getDisplayMode(final Context context) {
        final String string = PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[27], "");
        boolean b;
        try {
            b = string.equals("");
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        try {
            // The ternary picks the mode; an unset preference matches the first comparison and
            // gives 0.
            return b ? 0 : (string.equals("") ? 1 : 2);
        }
        catch (IllegalArgumentException ex2) {
            throw ex2;
        }
    }

    public static void setSearchInEpgLabel(final Context context) {
        AppSettings.searchInEpgLabel = getResourceString(context, R.string.search_in_epg);
    }

    /**
     * Uses getLanguagePref, whose default is index 20, then maps and applies it through
     * applyLanguage.
     */
    public static void applyLocale(final Context context) {
        applyLanguage(context, getLanguagePref(context));
    }

    /**
     * Counts activities able to handle an intent whose action and MIME type come from indices 31
     * and 32; zero means no installed handler matches.
     */
    public static int countVideoActivities(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(AppSettings.encodedKeys[31]);
        intent.setType(AppSettings.encodedKeys[32]);
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
    }

    /**
     * The feature name comes from index 36.
     */
    public static boolean hasSystemFeature2(final Context context) {
        return context.getPackageManager().hasSystemFeature(AppSettings.encodedKeys[36]);
    }

    public static boolean isFalse(final Context context) {
        return false;
    }

    /**
     * Returns -1 when package info cannot be found, after printing the stack trace.
     */
    public static int getAppVersionCode(final Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return -1;
    }

    public static boolean isModeTwo(final Context context) {
        try {
            return getDisplayMode(context) == 2;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Reads index 8 with default false; setBooleanPrefC writes the same key.
     */
    public static boolean getBooleanPref(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettings.encodedKeys[8], false);
    }

    public static String getAppTitle(final Context context) {
        // The pattern at index 34 receives the app name first and the version name second, so it
        // must take two string arguments in that order.
        return String.format(AppSettings.encodedKeys[34], context.getResources().getString(R.string.app_name), getAppVersionName(context));
    }

    /**
     * Raw stored value under index 33; getTextSizeLevel interprets the same key.
     */
    public static String getFontSizePref(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[33], "");
    }

    /**
     * Default 0; setIntPref writes this key.
     */
    public static int getIntPref(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[0], 0);
    }

    /**
     * Default -1 marks a value never stored; setLevelPref writes this key.
     */
    public static int getIntPrefNegative(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[10], -1);
    }

    public static Locale getLocale(final Context context) {
        // The default here is index 19, while getLanguagePref defaults to index 20, so an unset
        // preference can lead to different results in the two paths.
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[26], AppSettings.encodedKeys[19]);
        // The same two mappings appear in applyLanguage and normalizeLanguage; all three must
        // change together.
        if (s.equals(AppSettings.encodedKeys[19])) {
            s = AppSettings.encodedKeys[21];
        }
        Label_0069: {
            if (!s.equals(AppSettings.encodedKeys[20])) {
                break Label_0069;
            }
            s = AppSettings.encodedKeys[22];
            break Label_0069;
        }
        final Locale locale = new Locale(s);
        return locale;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized string; unlike
     * parseColorAt, nothing is caught here.
     */
    public static int getHighlightColor() {
        return Color.parseColor(AppSettings.encodedKeys[30]);
    }

    /**
     * Returns BLACK when n is at or past the table length or the entry fails to parse; for
     * example, with 16 entries n = 16 gives BLACK without parsing.
     */
    public static int parseColorAt(final int n) {
        int parseColor = Color.BLACK;
        if (n < AppSettings.encodedColors.length) {
            try {
                parseColor = Color.parseColor(AppSettings.encodedColors[n]);
            }
            catch (IllegalArgumentException ex) {}
            catch (StringIndexOutOfBoundsException ex2) {}
        }
        return parseColor;
    }

    /**
     * Long addition wraps silently on overflow.
     */
    public static long sumThree(final long n, final long n2, final long n3) {
        return n + n2 + n3;
    }

    public static long getRefreshIntervalMs(final Context context) {
        final boolean debugFlag = AppSettings.debugFlag;
        // Stored as a string; an empty or non-numeric value fails parseInt, leaves choice at 0 and
        // so takes the default branch.
        final String value = PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[4], "");
        int choice = 0;
        try {
            choice = Integer.parseInt(value);
        }
        catch (NumberFormatException ex) {}
        // Mapping: 0 or unknown → 120,000 ms, 1 → 180,000, 2 → 240,000, 3 → 300,000; with
        // debugFlag set, 1 and 2 also give 300,000. The products fit in int before widening to
        // long.
        switch (choice) {
            default: {
                return 2 * ONE_MINUTE_MS;
            }
            case 2: {
                int minutes = 4;
                if (debugFlag) {
                    minutes = 5;
                }
                return minutes * ONE_MINUTE_MS;
            }
            case 3: {
                return 5 * ONE_MINUTE_MS;
            }
            case 1: {
                int minutes = 3;
                if (debugFlag) {
                    minutes = 5;
                }
                return minutes * ONE_MINUTE_MS;
            }
        }
    }

    /**
     * DateFormatSymbols.getWeekdays is indexed by Calendar.SUNDAY (1) through Calendar.SATURDAY
     * (7) with an empty slot 0, so callers pass Calendar day constants; indices past the array
     * yield an empty string.
     */
    public static String getWeekdayName(final int n, final Locale locale) {
        final String[] weekdays = new DateFormatSymbols(locale).getWeekdays();
        try {
            return (n < weekdays.length) ? weekdays[n] : "";
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Takes a duration in seconds and drops its sign. Example: 93,784 s gives 1563 total minutes
     * and 26 total hours, hence 1 day, 2 hours, 3 minutes and 4 seconds.
     */
    public static String formatDuration(final long duration) {
        String result = "";
        final long total = Math.abs(duration);
        final long totalMinutes = total / 60L;
        final long totalHours = totalMinutes / 60L;
        final long days = totalHours / 24L;
        final long secs = total % 60L;
        final long mins = totalMinutes % 60L;
        final long hours = totalHours % 24L;
        String secsText = String.valueOf(secs);
        String minsText = String.valueOf(mins);
        String hoursText = String.valueOf(hours);
        if (secs < 10L) {
            secsText = "" + secs;
        }
        if (mins < 10L) {
            minsText = "" + mins;
        }
        if (hours < 10L) {
            hoursText = "" + hours;
        }
        // The day count and the suffix from index 5 appear only when at least one whole day is
        // present.
        if (days > 0L) {
            result = days + AppSettings.encodedKeys[5];
        }
        // Hours are left out when zero, even after a day part; minutes and seconds are always
        // appended.
        return (hours > 0L ? result + hoursText + "" : result) + minsText + "" + secsText;
    }

    /**
     * The result depends only on end, an epoch time in seconds, and the current clock.
     */
    public static String formatRemaining(final long start, final long end) {
        final long offset = TimeZone.getDefault().getOffset(new Date(System.currentTimeMillis()).getTime());
        // Adding the zone offset and subtracting it again nets to end minus now in seconds, apart
        // from truncation in the two divisions; for example, end = now + 150 s gives 150.
        long remaining = offset / 1000L + end - (offset + System.currentTimeMillis()) / 1000L;
        // An end time already past is clamped so the text shows zero rather than a negative value.
        if (remaining < 0L) {
            remaining = 0L;
        }
        // Whole minutes, truncated: 150 s becomes 2.
        return String.format(AppSettings.encodedKeys[35], remaining / 60L);
    }

    public static String encryptString(final String s) {
        byte[] bytes = null;
        try {
            // The charset name comes from index 12; decryptString decodes with the same index, so
            // the two must stay aligned.
            bytes = s.getBytes(AppSettings.encodedKeys[12]);
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        // Each replaceAll treats its first argument as a regular expression; the substitutions run
        // in this order on the Crypter output.
        return Crypter.encode(bytes).replaceAll(AppSettings.encodedKeys[17], AppSettings.encodedKeys[14]).replaceAll(AppSettings.encodedKeys[16], AppSettings.encodedKeys[15]).replaceAll(AppSettings.encodedKeys[18], AppSettings.encodedKeys[13]);
    }

    /**
     * Returns the value of the first child that is not an element, such as a text node, or an
     * empty string when there is none; the first parameter is not read.
     */
    public static String getElementText(final String s, final Element element) {
        final boolean debugFlag = AppSettings.debugFlag;
        String nodeValue = "";
        final NodeList childNodes = element.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); ++i) {
            final Node item = childNodes.item(i);
            if (item.getNodeType() != Node.ELEMENT_NODE) {
                nodeValue = item.getNodeValue();
                // Without debugFlag the loop stops at the first non-element child; with it, the
                // check at the end of the first pass stops after the first child.
                if (!debugFlag) {
                    break;
                }
            }
            if (debugFlag) {
                break;
            }
        }
        return nodeValue;
    }

    public static Date truncateToDay(final Date date) {
        final Calendar instance = Calendar.getInstance();
        // Midnight is computed in the zone named at index 39, not the device zone, so the same
        // instant can land on a different day than local time shows.
        instance.setTimeZone(TimeZone.getTimeZone(AppSettings.encodedKeys[39]));
        instance.setTime(date);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }

    public static void setIntPref(final int n, final Context context) {
        // Every setter here uses commit(), which writes synchronously; switching to apply() would
        // make the write asynchronous.
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(AppSettings.encodedKeys[0], n);
        edit.commit();
    }

    public static void setLongPref(final long n, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getLastSyncTime reads this key and falls back to the current time when nothing is
        // stored.
        edit.putLong(AppSettings.encodedKeys[11], n);
        edit.commit();
    }

    public static void setLevelPref(final Context context, final int n) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(AppSettings.encodedKeys[10], n);
        edit.commit();
    }

    /**
     * Maps the value at index 19 to index 21 and index 20 to index 22 before building the locale;
     * an empty result, or debugFlag, uses the device default locale.
     */
    public static void applyLanguage(final Context context, String s) {
        if (s.equals(AppSettings.encodedKeys[19])) {
            s = AppSettings.encodedKeys[21];
        }
        if (s.equals(AppSettings.encodedKeys[20])) {
            s = AppSettings.encodedKeys[22];
        }
        // A fresh Configuration is filled with only the locale before being passed to
        // updateConfiguration.
        final Configuration configuration = new Configuration();
        boolean empty;
        try {
            empty = TextUtils.isEmpty(s);
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        try {
            if (!empty) {
                configuration.locale = new Locale(s);
                if (AppSettings.debugFlag) {
                    configuration.locale = Locale.getDefault();
                }
            }
            else {
                configuration.locale = Locale.getDefault();
            }
        }
        catch (IllegalArgumentException ex2) {
            throw ex2;
        }
        // After this, getResourceString and every label setter read strings in the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        // Only these two labels are refreshed here; the other label setters must be called
        // separately.
        setFavoritesLabel(context);
        setAllGroupsLabel(context);
    }

    public static void showToast(final Context context, final String s, final int n) {
        final Toast text = Toast.makeText(context, s, n);
        // The resize is skipped when getView returns null; otherwise the view is assumed to be a
        // LinearLayout whose first child is the TextView. The size is the text-size level plus 20.
        if (text.getView() != null)
            ((TextView)((LinearLayout)text.getView()).getChildAt(0)).setTextSize(getTextSizeLevel(context) + 20);
        text.show();
    }

    public static void setStringPref(final String s, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getStringPrefSearch reads this key.
        edit.putString(AppSettings.encodedKeys[38], s);
        edit.commit();
    }

    public static void setBooleanPref(final boolean b, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getBooleanPrefE reads this key.
        edit.putBoolean(AppSettings.encodedKeys[24], b);
        edit.commit();
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory; results of the child deletes are ignored and only the final delete is returned.
     */
    public static boolean deleteRecursively(final File file) {
        final boolean debugFlag = AppSettings.debugFlag;
        if (file.exists()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return true;
            }
            int i = 0;
            try {
                while (i < listFiles.length) {
                    final boolean directory = listFiles[i].isDirectory();
                    if (debugFlag) {
                        // With debugFlag set, the method returns whether the first child is a
                        // directory without deleting anything.
                        return directory;
                    }
                    if (directory) {
                        deleteRecursively(listFiles[i]);
                        if (debugFlag) {
                            listFiles[i].delete();
                        }
                    }
                    else {
                        listFiles[i].delete();
                    }
                    ++i;
                    if (debugFlag) {
                        break;
                    }
                }
            }
            catch (IllegalArgumentException ex) {
                throw ex;
            }
        }
        // Also reached when the file does not exist, in which case delete returns false.
        return file.delete();
    }

    public static long getTimeZoneOffsetMs() {
        final TimeZone timeZone = TimeZone.getDefault();
        // Treats the AppState value as minutes, converts it to milliseconds and subtracts the
        // device raw offset, which excludes daylight saving; for example, 180 minutes and a raw
        // offset of 3,600,000 give 7,200,000 ms.
        return Long.valueOf(AppState.getInstance().getQuery()) * 60L * 1000L - timeZone.getRawOffset();
    }

    /**
     * Maps 0 to no order, 1 and 2 to begin time ascending and descending, and 3 and 4 to channel
     * name ascending and descending.
     */
    public static ChannelOrder getSortOrder(final int n) {
        final boolean debugFlag = AppSettings.debugFlag;
        ChannelOrder channelOrder = ChannelOrder.NO_ORDER;
        switch (n) {
            default: {
                // Unknown values, including the -1 default from getSortOrderPref, return here and
                // skip the debugFlag override.
                return channelOrder;
            }
            case 0: {
                channelOrder = ChannelOrder.NO_ORDER;
                break;
            }
            case 4: {
                return ChannelOrder.ORDER_BY_CHANNEL_NAME_DESC;
            }
            case 1: {
                channelOrder = ChannelOrder.ORDER_BY_BEGIN_ASC;
                break;
            }
            case 2: {
                channelOrder = ChannelOrder.ORDER_BY_BEGIN_DESC;
                break;
            }
            case 3: {
                channelOrder = ChannelOrder.ORDER_BY_CHANNEL_NAME_ASC;
                break;
            }
        }
        // Only cases 0–3 reach this point; case 4 has already returned.
        if (debugFlag) {
            channelOrder = ChannelOrder.ORDER_BY_CHANNEL_NAME_DESC;
        }
        return channelOrder;
    }

    public static String getStringPrefSearch(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[38], "");
    }

    /**
     * Writes index 33, the key read by getFontSizePref and getTextSizeLevel, so it changes the
     * theme chosen by applyTheme and the toast size in showToast.
     */
    public static void setFontSizePref(final Context context, final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        final String s2;
        final String s3;
        try {
            s2 = AppSettings.encodedKeys[33];
            s3 = s.equals("") ? "" : s;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        edit.putString(s2, s3);
        edit.commit();
    }

    /**
     * Resolved in the configuration most recently set by applyLanguage.
     */
    public static String getResourceString(final Context context, final int n) {
        return context.getResources().getString(n);
    }

    /**
     * Applies the same two mappings as applyLanguage without changing any configuration; the
     * result of the first mapping is tested by the second.
     */
    public static String normalizeLanguage(String s) {
        if (s.equals(AppSettings.encodedKeys[19])) {
            s = AppSettings.encodedKeys[21];
        }
        Label_0047: {
            if (!s.equals(AppSettings.encodedKeys[20])) {
                break Label_0047;
            }
            s = AppSettings.encodedKeys[22];
            break Label_0047;
        }
        return s;
    }

    public static Date epochSecondsToDate(final long n) {
        // Converts epoch seconds to milliseconds first; for example, 86,400 becomes 86,400,000 ms,
        // then midnight of that day in the zone used by truncateToDay.
        return truncateToDay(new Date(n * 1000L));
    }

    public static void setHideNumbersPref(final int n, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getHideNumbersPref reads this key.
        edit.putInt(AppSettings.encodedKeys[9], n);
        edit.commit();
    }

    public static void setBooleanPrefB(final boolean b, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(AppSettings.encodedKeys[3], b);
        edit.commit();
    }

    /**
     * Returns commit's result, true when the value was written; getLongPref reads this key with
     * default 0.
     */
    public static boolean setLongPrefReturn(final long n, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putLong(AppSettings.encodedKeys[28], n);
        return edit.commit();
    }

    public static String getDefaultName() {
        return AppSettings.encodedKeys[25];
    }

    public static String formatDateTime(final long n) {
        // The input is epoch seconds; the pattern at index 37 is formatted in the device default
        // locale and time zone.
        final Date time = new Date(n * 1000L);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppSettings.encodedKeys[37]);
        simpleDateFormat.setCalendar(instance);
        return simpleDateFormat.format(time);
    }

    /**
     * Reverses encryptString: strips matches of the pattern at index 13, passes the result to
     * Crypter.decode, then builds a string with the charset at index 12.
     */
    public static String decryptString(final String s) {
        String s2 = null;
        s.replaceAll(AppSettings.encodedKeys[14], "");
        s.replaceAll(AppSettings.encodedKeys[15], "");
        final String replaceAll = s.replaceAll(AppSettings.encodedKeys[13], "");
        byte[] c = null;
        try {
            c = Crypter.decode(replaceAll);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            // Left null and returned as null when the charset is not supported.
            s2 = new String(c, AppSettings.encodedKeys[12]);
        }
        catch (UnsupportedEncodingException ex2) {
            ex2.printStackTrace();
        }
        return s2;
    }

    public static void setIntPrefC(final int n, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getIntPrefC reads this key with default -1.
        edit.putInt(AppSettings.encodedKeys[1], n);
        edit.commit();
    }

    public static void setIntPrefD(final Context context, final int n) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getIntPrefB reads this key with default 0.
        edit.putInt(AppSettings.encodedKeys[2], n);
        edit.commit();
    }

    public static void setSearchKeyword(final Context context, final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getSearchKeyword reads this key with default empty.
        edit.putString(AppSettings.encodedKeys[29], s);
        edit.commit();
    }

    public static void setBooleanPrefC(final boolean b, final Context context) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getBooleanPref reads this key.
        edit.putBoolean(AppSettings.encodedKeys[8], b);
        edit.commit();
    }

    /**
     * Same result as isModeOne.
     */
    public static boolean isModeOneAlt(final Context context) {
        boolean b = true;
        try {
            if (getDisplayMode(context) != 1) {
                b = false;
            }
            return b;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Trims, then removes every match of the regular expression at index 7; the equality check
     * throws on a null argument.
     */
    public static String trimAndStrip(final String s) {
        boolean empty;
        try {
            empty = s.equals("");
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        return !empty ? s.trim().replaceAll(AppSettings.encodedKeys[7], "") : s;
    }

    public static void setAllGroupsLabel(final Context context) {
        AppSettings.allGroupsLabel = getResourceString(context, R.string.all_groups);
    }

    /**
     * Takes epoch seconds; true when the time lies between ten days ago (864,000,000 ms) and 600
     * ms before now. For example, five days ago gives true and any future time gives false.
     */
    public static boolean isRecentTimestamp(final long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long n2 = n * 1000L;
        return n2 >= currentTimeMillis - 864000000L && n2 <= currentTimeMillis - 600L;
    }

    public static String getLanguagePref(final Context context) {
        // Default index 20, which applyLanguage and getLocale map to index 22.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[26], AppSettings.encodedKeys[20]);
    }

    public static boolean isModeTwoAlt(final Context context) {
        try {
            return getDisplayMode(context) == 2;
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Obtains the default preferences, loading them, and returns false in every case.
     */
    public static boolean touchPreferences(final Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
        return false;
    }

    public static boolean getBooleanPrefB(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettings.encodedKeys[40], false);
    }

    public static int getIntPrefB(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[2], 0);
    }

    /**
     * Same mapping as getDisplayMode but on the font-size key, index 33; the level selects the
     * theme in applyTheme and adds to the toast text size.
     */
    public static int getTextSizeLevel(final Context context) {
        final String string = PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[33], "");
        boolean b;
        try {
            b = string.equals("");
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        try {
            return b ? 0 : (string.equals("") ? 1 : 2);
        }
        catch (IllegalArgumentException ex2) {
            throw ex2;
        }
    }

    public static int getIntPrefC(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[1], -1);
    }

    /**
     * A value stored under this key with a type other than int raises ClassCastException, which is
     * turned into 0.
     */
    public static int getHideNumbersPref(final Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[9], 0);
        }
        catch (ClassCastException ex) {
            return 0;
        }
    }

    public static ChannelOrder getSortOrderPref(final Context context) {
        // Default -1 falls into getSortOrder's default branch and gives NO_ORDER.
        return getSortOrder(PreferenceManager.getDefaultSharedPreferences(context).getInt(AppSettings.encodedKeys[6], -1));
    }

    public static String getSearchKeyword(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.encodedKeys[29], "");
    }

    public static long getLongPref(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(AppSettings.encodedKeys[28], 0L);
    }

    /**
     * Context.setTheme takes effect only for views inflated afterwards, so this must run before an
     * activity builds its layout; levels other than 0–2 leave the theme unchanged.
     */
    public static void applyTheme(final Context context) {
        final boolean debugFlag = AppSettings.debugFlag;
        try {
            // With debugFlag set, each case also applies the following, larger themes.
            switch (getTextSizeLevel(context)) {
                case 0: {
                    context.setTheme(R.style.Theme_Normal);
                    if (!debugFlag) {
                        break;
                    }
                }
                case 1: {
                    context.setTheme(R.style.Theme_Large);
                    if (!debugFlag) {
                        break;
                    }
                }
                case 2: {
                    context.setTheme(R.style.Theme_VeryLarge);
                    break;
                }
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    public static void setFavoritesLabel(final Context context) {
        AppSettings.favoritesLabel = getResourceString(context, R.string.favorites);
    }

    public static void setBackToTvLabel(final Context context) {
        AppSettings.backToTvLabel = getResourceString(context, R.string.back_to_tv_mode);
    }

    public static void setVodLabel(final Context context) {
        AppSettings.vodLabel = getResourceString(context, R.string.vod);
    }

    public static boolean getBooleanPrefC(final Context context) {
        // Defaults to true, unlike the other boolean getters.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettings.encodedKeys[42], true);
    }

    public static void setEpgEmptyLabel(final Context context) {
        AppSettings.epgEmptyLabel = getResourceString(context, R.string.epg_empty);
    }

    public static void setVodLastItemsLabel(final Context context) {
        AppSettings.vodLastItemsLabel = getResourceString(context, R.string.vod_last_items);
    }

    public static long getLastSyncTime(final Context context) {
        // Falls back to the current time, so a value never stored reads as just now.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(AppSettings.encodedKeys[11], System.currentTimeMillis());
    }

    public static boolean getBooleanPrefD(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettings.encodedKeys[23], false);
    }

    public static boolean getBooleanPrefE(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettings.encodedKeys[24], false);
    }

    // XOR-decodes an obfuscated string literal with a repeating five-char key.
    private static String decodeChars(final char[] array) {
        // Index 4 of each five-char cycle takes the default branch; the array passed in is
        // overwritten in place.
        for (int length = array.length, i = 0; length > i; ++i) {
            char c;
            switch (i % 5) {
                case 0: {
                    c = '3';
                    break;
                }
                default: {
                    c = '=';
                    break;
                }
                case 1: {
                    c = 'b';
                    break;
                }
                case 2: {
                    c = 'T';
                    break;
                }
                case 3: {
                    c = '5';
                    break;
                }
            }
            array[i] = (char)(array[i] ^ c);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(array).intern();
    }

    public static void setVodLastSearchLabel(final Context context) {
        AppSettings.vodLastSearchLabel = getResourceString(context, R.string.vod_last_search_items);
    }

    /**
     * A one-char input is XORed with '=' here and then with '3' in decodeChars; longer inputs pass
     * through unchanged.
     */
    private static char[] toCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '=';
        }
        return charArray;
    }
}
