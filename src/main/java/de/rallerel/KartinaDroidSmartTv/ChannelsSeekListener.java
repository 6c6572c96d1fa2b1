/*
 * Turns seek bar drags into playback positions for the channels activity. Progress is read as
 * tenths of a percent of activity.duration. While the user drags, the time label shows the
 * position the thumb points at. On touch start and stop the seek state text is set from a
 * two-entry table, and the seeking flag is raised before the drag and lowered after the final
 * seekTo.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.SeekBar;

class ChannelsSeekListener implements SeekBar.OnSeekBarChangeListener {

	private static final String[] progressTexts;

	final ChannelsActivity activity;

	ChannelsSeekListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Progress counts tenths of a percent, so a progress of 500 gives 50.0.
			float trackingPercent = progress / 10.0F;

			// With duration 3600 and 50.0 percent this gives 3600 * 50 / 100 = 1800, in the same
			// unit as duration; the cast drops any fraction.
			int afterProgressTime = (int) (activity.duration * trackingPercent / 100.0F);

			String minutes = AppSettings.formatDuration(afterProgressTime);


			ChannelsActivity.getTimeView(activity).setText(minutes);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		ChannelsActivity.setSeekState(activity, progressTexts[0]);

		ChannelsActivity.setSeeking(activity, true);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		ChannelsActivity.setSeekState(activity, progressTexts[1]);

		// Same conversion as in onProgressChanged with the operations reordered; the seeking flag
		// is cleared only after seekTo has been issued.
		int currentTime = (int) (seekBar.getProgress() / 10.0F * activity.duration / 100.0F);

		ChannelsActivity.seekTo(activity, currentTime);

		ChannelsActivity.setSeeking(activity, false);
	}

    static {
        // Filled once at class load: entry 0 is used when tracking starts and entry 1 when it
        // stops.
        String[] strings = new String[2];
        strings[0] = decrypt(prepare(""));
        strings[1] = decrypt(prepare(""));
        progressTexts = strings;
    }

    /**
     * Rewrites the array in place, XORing each char with one of five keys chosen by its index
     * modulo 5, then returns the interned string.
     */
    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 69;
                    break;
                }
                case 1: {
                    key = 11;
                    break;
                }
                case 2: {
                    key = 3;
                    break;
                }
                case 3: {
                    key = 89;
                    break;
                }
                default: {
                    key = 44;
                    break;
                }
            }

            chars[i] = (char) (key ^ c);
        }

        return new String(chars).intern();
    }

    /**
     * A single-char input gets one XOR with the default-case key here, before decrypt runs over it
     * again.
     */
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 44);
        }

        return chars;
    }

}
