/*
 * Shows short texts in one shared TextView and hides them through a Handler. The show methods set
 * the text and drop any pending hide message, the timed ones post a new one, and hideOverlay fades
 * the view out. applySurfaceMode maps a surface mode number to its label. The view and context are
 * static, so every instance uses the view passed by the latest constructor.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.R;

public class OsdMessage {
	private static final int LONG_DELAY_MS = 4000;
	/**
	 * MODE_FILL_ALT, MODE_ORIGINAL_ZOOM and MODE_ALT repeat other modes' values.
	 */
	private static final int MODE_ORIGINAL = 6;
	private static final int MODE_FILL = 3;
	private static final int MODE_FILL_ALT = 3;
	private static final int MODE_FIT_HORIZONTAL = 1;
	private static final int ONE_HOUR_MS = 3600000;
	private static final int MSG_HIDE = 4;
	private static final int MODE_FIT_VERTICAL = 2;
	private static final int MODE_ORIGINAL_ZOOM = 1;
	private static final int MODE_CUSTOM_ALT = 5;
	private static final int MODE_CUSTOM = 4;
	private static final int MODE_BEST_FIT = 0;
	private static final int MODE_ALT = 2;
	private static final int DELAY_MS = 500;

	private int currentMode = MODE_BEST_FIT;
	private Handler handler = new OsdHandler(this);
	private Activity activity;
	private static TextView textView;
	private static Context context;
	private static final String[] STRINGS = {decodeString(splitChars("")), 
		decodeString(splitChars(""))};

	public OsdMessage(TextView textView, Context context, Activity activity) {
		OsdMessage.textView = textView;
		OsdMessage.context = context;
		this.activity = activity;
	}

	/**
	 * Example: mode 3 shows the fill label for 500 ms. With overrideBusy set, modes 4, 5 and 6
	 * follow, each replacing the text and restarting the timer, so only the original label
	 * remains. A mode outside 0 to 6 shows nothing.
	 */
	public void applySurfaceMode(int mode) {
		boolean ovrr = FullscreenController.overrideBusy;
		
		// while overrideBusy is set, each case falls through to the next one
		switch (mode) {
		case MODE_BEST_FIT:
			showTextFor(context.getResources().getString(
					R.string.surface_best_fit), DELAY_MS);
			if (!ovrr) return;
		case MODE_FIT_HORIZONTAL:
			showTextFor(context.getResources().getString(
					R.string.surface_fit_horizontal), DELAY_MS);
			if (!ovrr) return;
		case MODE_FIT_VERTICAL:
			showTextFor(context.getResources().getString(
					R.string.surface_fit_vertical), DELAY_MS);
			if (!ovrr) return;
		case MODE_FILL:
			showTextFor(context.getResources().getString(R.string.surface_fill), DELAY_MS);
			if (!ovrr) return;
		case MODE_CUSTOM:
			showTextFor(STRINGS[1], DELAY_MS);
			if (!ovrr) return;
		case MODE_CUSTOM_ALT:
			showTextFor(STRINGS[0], DELAY_MS);
			if (!ovrr) return;
		case MODE_ORIGINAL:
			showTextFor(context.getResources().getString(
					R.string.surface_original), DELAY_MS);
			return;
		default:
			return;
		}
	}

	public void showText(String text) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(text);
		// Clearing the pending hide keeps this text up until something else hides it.
		handler.removeMessages(MSG_HIDE);
	}

	public void showTextFor(String text, int durationMs) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(text);

		// Dropping the older hide first keeps it from clearing this text early: text shown at 400
		// ms for 500 ms hides at 900 ms.
		handler.removeMessages(MSG_HIDE);
		handler.sendEmptyMessageDelayed(MSG_HIDE, durationMs);
	}

	public void scheduleHide(int delayMs) {
		handler.sendEmptyMessageDelayed(MSG_HIDE, delayMs);
	}

	public void showBriefly(String text) {
		showTextFor(text, DELAY_MS);
	}

	private static void hideOverlay() {
		// The fade runs only from a visible view, but the view is made invisible in every case.
		if (textView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_out);
			textView.startAnimation(anim);
		}
		textView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Static and package-private, so it needs no instance.
	 */
	static void hideOverlayNow() {
		hideOverlay();
	}

	public void hideSoon() {
		// A zero delay still goes through the handler, so the hide runs on a later message-loop
		// pass, not during this call.
		scheduleHide(0);
	}

    // XOR-decodes the characters with a repeating five-value key
    private static String decodeString(char[] charArray) {
        int i = 0;
        int length = charArray.length;
        while (length > i) {
            int xor = i % 5;
            switch (xor) {
                case 0:
                    xor = '#';
                    break;
                case 1:
                    xor = ':';
                    break;
                case 2:
                    xor = '%';
                    break;
                case 3:
                    xor = 'D';
                    break;
                default:
                    xor = 'd';
            }
            charArray[i] = (char) (xor ^ charArray[i]);
            i++;
        }
        return new String(charArray).intern();
    }
    
    private static char[] splitChars(String encodeStr) {
    	char[] charArray = encodeStr.toCharArray();
    	
        // A one-character input is XORed with 100 first.
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 100);
        }
        
        return charArray;
    }
}
