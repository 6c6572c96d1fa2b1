/*
 * Handles a user dragging a program's seek bar. The progress is read as seconds, shown as a clock
 * time, and added to the program's start time to set the archive button's timestamp. The same sum
 * is stored in the owning ProgramAdapter under the button's index. The calendar and clock format
 * come from the owner through static accessors, so each move changes the owner's shared instances.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.widget.SeekBar;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.ArchivePlayButton;
import de.rallerel.KartinaDroidSmartTv.DebugLog;
import de.rallerel.KartinaDroidSmartTv.service.Program;

import java.util.Date;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextView timeView;
	final ArchivePlayButton archiveButton;
	final Program program;
	final ProgramAdapter owner;
	
	private static final String logPrefix = decodeString(stringToChars(""));

	ProgressSeekListener(ProgramAdapter owner,TextView timeView,ArchivePlayButton archiveButton,Program program)
	{
		this.owner = owner;
		this.timeView = timeView;
		this.archiveButton = archiveButton;
		this.program = program;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Changes made in code, such as setProgress, are ignored, so restoring a position does not
		// overwrite the stored start times.
		if(!fromUser) return;
	
		// Progress 90 becomes 90,000 ms, so the clock shows that offset read as a time after the
		// epoch in the calendar's time zone.
		Date date=new Date(progress*1000L);
		ProgramAdapter.getCalendar(owner).setTime(date);
		ProgramAdapter.getClockFormat(owner).setCalendar(ProgramAdapter.getCalendar(owner));
		
		if(timeView != null)
		{
			timeView.setText(ProgramAdapter.getClockFormat(owner).format(date));
		}
		
		if(archiveButton != null)
		{
			// With a start time of 1000 and progress 90, both the button timestamp and the stored
			// start become 1090.
			archiveButton.setTimestamp(program.getStartTime() + progress);
			DebugLog.info(logPrefix + archiveButton.getTimestamp());
			owner.putStartTime(archiveButton.getIndex(), program.getStartTime() + progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
	/**
	 * Each character is XORed in place with one of five values chosen by index modulo 5, and the
	 * result is interned.
	 */
	private static String decodeString(char[] data)
	{
		for(int i=0,l=data.length;l > i;i++)
		{
			switch(i%5)
			{
			case 0:
				data[i] ^=51; break;
			case 1:
				data[i] ^=39; break;
			case 2:
				data[i] ^=66; break;
			case 3:
				data[i] ^=24; break;
			case 4:
			default:
				data[i] ^=45; break;
			}
		}
		return new String(data).intern();
	}
	
	private static char[] stringToChars(String string)
	{
		char[] result = string.toCharArray();
		// A one-character string is XORed with '-' first.
		if(result.length == 1) result[0] ^= '-';
		return result;
	}
}
