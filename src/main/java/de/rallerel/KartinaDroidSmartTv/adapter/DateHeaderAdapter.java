/*
 * Shows a list of dates as rows of the day layout, each row holding a capitalized weekday name and
 * a formatted date. setItems refills the adapter from a list. getView reuses or inflates a row,
 * then fills its day and date text views from a Calendar set to the item. The weekday locale and
 * the date pattern both come from the labels table, which is built once at class load by passing
 * literals through stringToChars and then decodeString.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHeaderAdapter extends ArrayAdapter<Date> {
	/**
	 * getView reads only index 1, as the locale for weekday names, and index 2, as the
	 * SimpleDateFormat pattern.
	 */
	private static final String[]  labels = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
	
	private Context context;
	public DateHeaderAdapter(Context context,ArrayList<Date> days){
		super(context,R.layout.day);
		this.context = context;
		setItems(days);
	}

	/**
	 * Replaces the whole contents; when GroupAdapter.oneShot is true, only the first date is
	 * added.
	 */
	public void setItems(ArrayList<Date> days){
		clear();
		for(int i=0;i<days.size();i++){
			add(days.get(i));
			if(GroupAdapter.oneShot) break;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if(row ==null){
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			row = inflater.inflate(R.layout.day,null);
		}

		Date date = getItem(position);
		if(date != null){
			TextView dayView = (TextView) row.findViewById(R.id.day);
			if(dayView != null){
				Calendar myCal = Calendar.getInstance();
				myCal.setTime(date);
				
				String dayName = AppSettings.getWeekdayName(myCal.get(Calendar.DAY_OF_WEEK), new Locale(labels[1]));
				if(dayName.length() > 0){
					// Upper-cases only the first letter, so "monday" becomes "Monday"; the length
					// check keeps substring from failing on an empty name.
					dayName = dayName.substring(0,1).toUpperCase() + dayName.substring(1);
				}
				dayView.setText(dayName);
			}

			TextView dateView = (TextView) row.findViewById(R.id.date);
			if(dateView != null){
				Calendar myCal = Calendar.getInstance();
				myCal.setTime(date);
				
				SimpleDateFormat timeFormat = new SimpleDateFormat(labels[2]);
				timeFormat.setCalendar(myCal);
			
				dateView.setText(timeFormat.format(date));
			}
		}
		return row;
	}
	
	/**
	 * XORs each character in place with one of five fixed values chosen by its index modulo 5, so
	 * the key repeats every five characters, then interns the result.
	 */
	private static String decodeString(char[] data)
	{
		for(int i=0,l=data.length;l > i;i++)
		{
			switch(i%5)
			{
			case 0:
				data[i] ^=79; break;
			case 1:
				data[i] ^=19; break;
			case 2:
				data[i] ^=43; break;
			case 3:
				data[i] ^=2; break;
			case 4:
			default:
				data[i] ^=68; break;
			}
		}
		return new String(data).intern();
	}
	
	private static char[] stringToChars(String string)
	{
		char[] result = string.toCharArray();
		// A one-character string gets an extra XOR with 'D' before decoding.
		if(result.length == 1) result[0] ^= 'D';
		return result;
	}
}
