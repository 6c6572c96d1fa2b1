/*
 * Updates a rewind dialog while the user drags its seek bar. Progress counts seconds into the
 * program; it is shown as a formatted duration and saved as an absolute position.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final RewindDialog rewindDialog;
	final TextView timeView;

	ProgressSeekListener(RewindDialog rewindDialog, TextView timeView) {
		this.rewindDialog = rewindDialog;
		this.timeView = timeView;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made from code are ignored, so setting progress programmatically never
		// overwrites the saved position.
		if (fromUser) {
			// Progress seconds become milliseconds, so 90 gives a Date of 90000, formatted through
			// the dialog's shared calendar.
			Date date = new Date(progress * 1000L);
			RewindDialog.getCalendar(this.rewindDialog).setTime(date);
			RewindDialog.getDurationFormat(this.rewindDialog).setCalendar(RewindDialog.getCalendar(this.rewindDialog));
			if (timeView != null) {
				timeView.setText(RewindDialog.getDurationFormat(this.rewindDialog)
						.format(date));
			}
			// The saved position is the program start time plus progress, so start 1000 with
			// progress 90 gives 1090; the first argument is always 0.
			rewindDialog.setSavedPosition(0, (RewindDialog.getProgram(this.rewindDialog)).getStartTime() + progress);
		}
	}
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
