/*
 * Builds a cancelable dialog that lists audio tracks as radio buttons and reports the chosen track
 * to a subclass. The constructor inflates the audio_track layout and lets AudioTrackHelper fill
 * the tracks RadioGroup from the MediaPlayer or LibVLC, with trackIndex passed along. It then
 * attaches a RadioSelectListener to the buttons. That listener reads the group's checked id
 * through getTrackGroup and getService and calls onTrackSelected, which subclasses implement. The
 * builder's own onClick only dismisses the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.videolan.libvlc.LibVLC;

import de.rallerel.KartinaDroidSmartTv.utils.AudioTrackHelper;

public abstract class AudioTrackDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private de.rallerel.KartinaDroidSmartTv.service.DialogHolder service;
    private Context context;
    private RadioGroup trackGroup;
    private View layout;

    private static final String layoutInflaterService =
            decode(toDecodeChars(""));

    public AudioTrackDialog(Context context, MediaPlayer player, LibVLC libVLC, int trackIndex, de.rallerel.KartinaDroidSmartTv.service.DialogHolder service) {
        super(context);

        // When AppSettings.debugFlag is set, the loop below stops after the first child, so only
        // that button gets a listener.
        boolean alternative = AppSettings.debugFlag;

        this.context = context;
        this.service = service;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent; setView then places the layout inside the dialog.
        layout = inflater.inflate(R.layout.audio_track, null);

        setCancelable(true);
        setTitle(R.string.audio_track);
        setView(layout);

        trackGroup = (RadioGroup) layout.findViewById(R.id.tracks);

        AudioTrackHelper.getInstance().populateAudioTrackButtons(player, libVLC, this.context, trackGroup, trackIndex);

        for (int i = 0; i < trackGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) trackGroup.getChildAt(i);
            if (button != null) {
                button.setOnClickListener(new RadioSelectListener(this));
            }
            if (alternative) {
                break;
            }
        }
    }

    /**
     * position receives the checked radio button's id, as RadioSelectListener passes
     * getCheckedRadioButtonId, so it equals a list index only if the helper assigns ids that way.
     */
    public abstract void onTrackSelected(de.rallerel.KartinaDroidSmartTv.service.DialogHolder service, int position);

    /**
     * Handles the dialog buttons: any button, whatever its which value, just dismisses the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        dismissDialog(dialog);
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    // Reverses the XOR masking of a stored string.
    private static String decode(char[] c) {
        // Each char is XORed with a key picked by its index modulo 5, repeating every five
        // characters.
        for (int i = 0, len = c.length; len > i; ++i) {
            int k;

            switch (i % 5) {
                case 0: k = 99; break;
                case 1: k = 11; break;
                case 2: k = 48; break;
                case 3: k = 124; break;
                default: k = 16;
            }

            c[i] ^= k;
        }

        return new String(c).intern();
    }

    private static char[] toDecodeChars(String string) {
        char[] strChars = string.toCharArray();

        if (strChars.length == 1) {
            strChars[0] ^= 16;
        }

        return strChars;
    }

    /**
     * Static accessors let RadioSelectListener read this dialog's private state.
     */
    static de.rallerel.KartinaDroidSmartTv.service.DialogHolder getService(AudioTrackDialog dialog) {
        return dialog.service;
    }

    static RadioGroup getTrackGroup(AudioTrackDialog dialog) {
        return dialog.trackGroup;
    }
}
