/*
 * Lists, selects and checks audio tracks for playback, using LibVLC's track map when a LibVLC
 * instance is given and otherwise reaching into an Android MediaPlayer by reflection. Every public
 * track method checks LibVLC first, so a non-null LibVLC always wins over the player. The
 * reflective path repeats one sequence: find a public nested class of the player's runtime class
 * by a stored name, read a static field from it as a type code, call a no-argument player method
 * that returns an array of track objects, and keep the elements whose own type method reports that
 * code. In that path a track is identified by its position in the whole array, not by its position
 * among matching tracks. Most reflection failures are printed as stack traces and leave a null
 * value, which the callers treat as absent.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.rallerel.KartinaDroidSmartTv.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.videolan.libvlc.LibVLC;

/**
 * Holds no per-instance state: the methods read only their arguments and the static name table, so
 * the single instance from getInstance only serves as a handle for calling them.
 */
public class AudioTrackHelper {
    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static AudioTrackHelper instance = null;
    /**
     * Names used by reflection, decoded once when the class initializes. Index 0 names the one-int
     * player method used for selection, 1 the nested class (matched against Class.getName, so it
     * must be a binary name), 2 the track method returning the type code, 3 the no-argument player
     * method returning the track array, 4 the static field holding the type code, 5 the track
     * method returning a name, and 6 a name value that gets a numbered label instead.
     */
    private static final String[] lookupStrings = new String[] {
        decodeString(splitChars("")),
        decodeString(splitChars("")),
        decodeString(splitChars("")),
        decodeString(splitChars("")),
        decodeString(splitChars("")),
        decodeString(splitChars("")),
        decodeString(splitChars(""))
    };

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AudioTrackHelper() {
    }

    /**
     * Returns the string's characters unchanged, except that a one-character string has its
     * character XORed with 38 first. decodeString later XORs index 0 with 106, so a single
     * character ends up XORed with 38 ^ 106 = 76 in total.
     */
    private static char[] splitChars(String line) {
        char[] result = line.toCharArray();
        if (result.length == 1) {
            result[0] = (char)(result[0] ^ 38);
        }
        return result;
    }

    /**
     * XORs each character in place with a key chosen by its position modulo 5, so the keys run
     * 106, 45, 40, 3, 38 and then repeat from 106 at position 5. XOR is its own inverse, so
     * running the same keys over the output restores the input. The caller's array is overwritten.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, iMax = chars.length; iMax > i; ++i) {
            char xorKey;
            switch (i % 5) {
                // Reached only when i % 5 == 4, because cases 0 to 3 are listed explicitly.
                default:
                    xorKey = 38;
                    break;

                case 0:
                    xorKey = 106;
                    break;

                case 1:
                    xorKey = 45;
                    break;

                case 2:
                    xorKey = 40;
                    break;

                case 3:
                    xorKey = 3;
                    break;
            }
            chars[i] = (char)(chars[i] ^ xorKey);
        }
        // Interning means equal decoded names share one String instance, which is also the
        // instance later compared with equals.
        return new String(chars).intern();
    }

    /**
     * Returns the shared helper, creating it on the first call.
     */
    public static AudioTrackHelper getInstance() {
        if (instance == null) {
            instance = new AudioTrackHelper();
        }
        return instance;
    }

    /**
     * Loads the nested track class by name through Class.forName. Unlike findTrackClass, it does
     * not depend on any player instance. It returns null and prints the trace when the class
     * cannot be found.
     */
    @SuppressWarnings("rawtypes")
    public Class<?> loadTrackClass() {
        Class<?> trackClass = null;
        try {
            trackClass = Class.forName(lookupStrings[1]);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return trackClass;
    }

    /**
     * getClasses returns the public member classes of the player's runtime class, including
     * inherited ones, and the first one whose binary name matches is returned. The result is null
     * when the player is null or no class matches.
     */
    @SuppressWarnings("rawtypes")
    public Class<?> findTrackClass(MediaPlayer mediaPlayer) {
        Class<?> trackClass = null;
        if (mediaPlayer != null) {
            Class playerClass = mediaPlayer.getClass();
            Class[] classes = playerClass.getClasses();
            for (Class cl : classes) {
                if (cl.getName().equals(lookupStrings[1])) {
                    trackClass = cl;
                    break;
                }
            }
        }
        return trackClass;
    }

    /**
     * With LibVLC the id goes straight to the native player as a VLC track id. Otherwise the id is
     * passed to the player's one-int method, and in that path it means a position in the player's
     * track array, as produced by populateAudioTrackButtons and findAudioTrackIndex. Reflection
     * errors are printed and swallowed, so the caller gets no sign that the track did not change.
     * If both players are null, nothing happens.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void selectAudioTrack(MediaPlayer mediaPlayer, LibVLC vlc, int trackId) {
    if (vlc != null) {
        vlc.setAudioTrack(trackId);
    } else if (mediaPlayer != null) {
        Class playerClass = mediaPlayer.getClass();

        // A primitive int parameter type makes getMethod match the overload declared with int, not
        // Integer.
        Class[] single_int_param_type = new Class[] {
            int.class
        };

        Method selectAudioTrack = null;
        try {
            selectAudioTrack = playerClass.getMethod(lookupStrings[0], single_int_param_type);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (selectAudioTrack != null) {
            try {
                // trackId is boxed into the argument array, and Method.invoke unboxes it for the
                // int parameter.
                selectAudioTrack.invoke(mediaPlayer, new Object[] {
                    trackId
                });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            }
        }
    }

    /**
     * Adds one RadioButton per audio track to the group and checks the one matching
     * currentAudioTrackIndex. A value of -1 marks nothing, so a track whose id is -1 is never
     * checked. Existing children are never removed, so a caller wanting a fresh list must clear
     * the group first. In the VLC branch a button's id and match key is the VLC track id; in the
     * player branch it is the array position.
     */
    @SuppressWarnings("rawtypes")
    public void populateAudioTrackButtons(MediaPlayer mediaPlayer, LibVLC vlc, Context context, RadioGroup audioTrackGroup, int currentAudioTrackIndex) {
        if (vlc != null) {
            Map<Integer, String> tracks = vlc.getAudioTrackDescription();
            if (tracks != null) {
                for (Map.Entry<Integer, String> track : tracks.entrySet()) {
                    int trackId = track.getKey();
                    String description = track.getValue();

                    RadioButton rb = new RadioButton(context);
                    // The id is set before addView because RadioGroup tracks its checked child by
                    // view id, so ids must differ within the group.
                    rb.setId(trackId);
                    audioTrackGroup.addView(rb);
                    rb.setText(description);
                    if (currentAudioTrackIndex != -1 && trackId == currentAudioTrackIndex) {
                        rb.setChecked(true);
                    }
                }
            }
        } else {
            // read the player's nested track class and its field
            Class<?> trackImplClass = findTrackClass(mediaPlayer);

            // Read with f.get(null), which requires a static field; an int field comes back boxed
            // as Integer. Without this code no track can be matched, and the whole player branch
            // adds nothing.
            Integer numericTypeValue = null;
            if (trackImplClass != null) {
                // getFields returns public fields, inherited ones included. The loop stops at the
                // first field whose name matches.
                Field[] fields = trackImplClass.getFields();
                for (Field f : fields) {
                    if (f.getName().equals(lookupStrings[4])) {
                        try {
                            numericTypeValue = (Integer) f.get(null);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            if (numericTypeValue != null) {
                Class playerClass = mediaPlayer.getClass();
                Method getTracks = null;
                try {
                    // This must be a public no-argument method, and its result is cast to
                    // Object[], so it has to return an array of objects.
                    getTracks = playerClass.getMethod(lookupStrings[3]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getTracks != null) {
                    Object[] tracks = null;
                    try {
                        tracks = (Object[]) getTracks.invoke(mediaPlayer, new Object[] {
                        });
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    if (tracks != null) {
                        {
                            // counter numbers only the tracks whose name equals lookupStrings[6],
                            // while index counts every array element. For example, with the array
                            // [video, audioA, audioB], where audioA's name equals
                            // lookupStrings[6], audioA gets id 1 and the label formatted with 1,
                            // and audioB gets id 2 and its own name.
                            int counter = 0;
                            int index = 0;
                            for (Object track : tracks) {
                                // The method is looked up on each element's own runtime class, so
                                // elements of different classes are handled.
                                Class<?> trackClass = track.getClass();
                                Method mGetId = null;
                                try {
                                    mGetId = trackClass.getMethod(lookupStrings[2]);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                Integer trackId = null;
                                try {
                                        trackId = (Integer) mGetId.invoke(track, new Object[] {});
                                } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                }
                                // Only tracks whose type code equals the static field's value get
                                // a button; all others are skipped but still advance index.
                                if (trackId != null  && trackId.intValue() == numericTypeValue.intValue()) {
                                        RadioButton rb = new RadioButton(context);
                                        // The array position is the id that selectAudioTrack later
                                        // passes to the player, so ids can have gaps where other
                                        // track types sit.
                                        rb.setId(index);
                                        audioTrackGroup.addView(rb);
                                        Method mGetName = null;
                                        try {
                                            mGetName = trackClass.getMethod(lookupStrings[5]);
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                        }
                                        // If the name method is missing or returns null, the
                                        // button is still added, just without text.
                                        if (mGetName != null) {
                                            String name = null;
                                            try {
                                                name = (String) mGetName.invoke(track, new Object[] {});
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            } catch (IllegalArgumentException e) {
                                                e.printStackTrace();
                                            } catch (InvocationTargetException e) {
                                                e.printStackTrace();
                                            }
                                            if (name != null) {
                                                if (name.equals(lookupStrings[6])) {
                                                    ++counter;
                                                    // The string resource is used as a format pattern,
                                                    // with the running counter as its only argument.
                                                    String nameTemplate = context.getResources().getString(R.string.audio_track_number);
                                                    rb.setText(String.format(nameTemplate, counter));
                                                } else {
                                                    rb.setText(name);
                                                }
                                            }
                                        }

                                        // Here currentAudioTrackIndex is compared with an array
                                        // position, not with a count of audio tracks.
                                        if (currentAudioTrackIndex != -1 && index == currentAudioTrackIndex) {
                                            rb.setChecked(true);
                                        }
                                }
                                // Incremented for every element, matching or not, so positions
                                // stay aligned with the player's array.
                                ++index;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the id of the first track whose name equals langMnemonic exactly, or -1 if none
     * matches. In the VLC branch the id is the map key, compared against the description, and
     * iteration follows the map's own order. In the player branch the id is the array position of
     * a track that has both the audio type code and the matching name.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public int findAudioTrackIndex(MediaPlayer mediaPlayer, LibVLC vlc, String langMnemonic) {
        int result = -1;
        if (vlc != null) {
            Map<Integer, String> tracks = vlc.getAudioTrackDescription();
            if (tracks != null) {
                for (Map.Entry<Integer, String> track : tracks.entrySet()) {
                    Integer trackId = track.getKey();
                    String description = track.getValue();
                    if (langMnemonic.equals(description)) {
                        result = trackId;
                        break;
                    }
                }
            }
        } else {
            // Only the player branch returns early on an empty mnemonic; the VLC branch still
            // compares it against each description.
            if (langMnemonic.equals("")) {
                return result;
            }
            // read the player's nested track class and its field
            Class<?> trackImplClass = findTrackClass(mediaPlayer);

            Integer numericTypeValue = null;
            if (trackImplClass != null) {
                Field[] fields = trackImplClass.getFields();
                for (Field f : fields) {
                    if (f.getName().equals(lookupStrings[4])) {
                        try {
                            numericTypeValue = (Integer) f.get(null);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            if (numericTypeValue != null) {
                Class playerClass = mediaPlayer.getClass();
                Method getTracks = null;
                try {
                    getTracks = playerClass.getMethod(lookupStrings[3]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getTracks != null) {
                    Object[] tracks = null;
                    try {
                        tracks = (Object[]) getTracks.invoke(mediaPlayer,
                            new Object[] {
                            });
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    if (tracks != null) {
                        {
                            // Counts every element, so the returned value is an array position
                            // that selectAudioTrack and hasAudioTrackId accept.
                            int index = 0;
                            for (Object track : tracks) {
                                Class<?> trackClass = track.getClass();
                                Method mGetId = null;
                                try {
                                    mGetId = trackClass.getMethod(lookupStrings[2]);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                Integer trackId = null;
                                try {
                                    trackId = (Integer) mGetId.invoke(track, new Object[] {});
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                Method mGetName = null;
                                try {
                                    mGetName = trackClass.getMethod(lookupStrings[5]);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                String name = null;
                                try {
                                    name = (String) mGetName.invoke(track, new Object[] {});
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                // Both the type code and the exact name must match, and the loop
                                // breaks at the first such track.
                                if (name != null && trackId != null && trackId.intValue() == numericTypeValue.intValue()
                                        && name.equals(langMnemonic)) {
                                    result = index;
                                    break;
                                }
                                ++index;
                            }
                        }
                    }
                }
            }
        }
        // Stays -1 when LibVLC has no map, the player's track array cannot be read, or nothing
        // matches.
        return result;
    }

    /**
     * True only when more than one audio track exists: for VLC, when the description map has more
     * than one entry; for the player, when more than one array element reports the type code. Zero
     * or one track, a missing player or failed reflection all give false.
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public boolean hasMultipleAudioTracks(MediaPlayer mediaPlayer, LibVLC vlc) {
        boolean result = false;
        if (vlc != null) {
            vlc.getAudioTracksCount();
            Map<Integer, String> tracks = vlc.getAudioTrackDescription();
            if (tracks != null && tracks.size() > 1) {
                result = true;
            }
        } else {
            // read the player's nested track class and its field
            Class<?> trackImplClass = findTrackClass(mediaPlayer);

            Integer numericTypeValue = null;
            if (trackImplClass != null) {
                Field[] fields = trackImplClass.getFields();
                for (Field f : fields) {
                    if (f.getName().equals(lookupStrings[4])) {
                        try {
                            numericTypeValue = (Integer) f.get(null);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            if (numericTypeValue != null) {
                Class playerClass = mediaPlayer.getClass();
                Method getTracks = null;
                try {
                    getTracks = playerClass.getMethod(lookupStrings[3]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getTracks != null) {
                    Object[] tracks = null;
                    try {
                        tracks = (Object[]) getTracks.invoke(mediaPlayer, new Object[] {});
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    if (tracks != null) {
                        {
                            // Counts only the elements that report the type code; other track
                            // types do not affect the result.
                            int audioTrackCount = 0;
                            for (Object track : tracks) {
                                Class<?> trackClass = track.getClass();
                                Method mGetId = null;
                                try {
                                    mGetId = trackClass.getMethod(lookupStrings[2]);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                Integer trackId = null;
                                try {
                                    trackId = (Integer) mGetId.invoke(track, new Object[] {});
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                if (trackId != null  && trackId.intValue() == numericTypeValue.intValue()) {
                                    ++audioTrackCount;
                                }
                            }
                            // A single matching track still gives false.
                            if (audioTrackCount > 1) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * In the VLC branch wantedTrackId must be a key of the description map. In the player branch
     * it is an array position, and the answer is true only if the element at that position reports
     * the type code. For example, with the array [video, audio], 0 gives false and 1 gives true.
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public boolean hasAudioTrackId(MediaPlayer mediaPlayer, LibVLC vlc, int wantedTrackId) {
        boolean result = false;
        if (vlc != null) {
            Map<Integer, String> tracks = vlc.getAudioTrackDescription();
            if (tracks != null) {
                for (Map.Entry<Integer, String> track : tracks.entrySet()) {
                    int trackId = track.getKey();
                    if (wantedTrackId == trackId) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            // read the player's nested track class and its field
            Class<?> trackImplClass = findTrackClass(mediaPlayer);

            Integer numericTypeValue = null;
            if (trackImplClass != null) {
                Field[] fields = trackImplClass.getFields();
                for (Field f : fields) {
                    if (f.getName().equals(lookupStrings[4])) {
                        try {
                            numericTypeValue = (Integer) f.get(null);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            if (numericTypeValue != null) {
                Class playerClass = mediaPlayer.getClass();
                Method getTracks = null;
                try {
                    getTracks = playerClass.getMethod(lookupStrings[3]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getTracks != null) {
                    Object[] tracks = null;
                    try {
                        tracks = (Object[]) getTracks.invoke(mediaPlayer, new Object[] {});
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    if (tracks != null) {
                        {
                            int index = 0;
                            for (Object track : tracks) {
                                Class<?> trackClass = track.getClass();
                                Method mGetId = null;
                                try {
                                    mGetId = trackClass.getMethod(lookupStrings[2]);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                Integer trackId = null;
                                try {
                                    trackId = (Integer) mGetId.invoke(track, new Object[] {});
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                if (trackId != null  && trackId.intValue() == numericTypeValue.intValue()) {
                                    if (index == wantedTrackId) {
                                        result = true;
                                        break;
                                    }
                                }
                                // Advances for every element, so index always equals the element's
                                // array position.
                                ++index;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
