/*
 * Lists favorite programs as rows of fav_program_item, each ChannelData filling an icon, a title,
 * a day-and-time label, a time-range description, an EPG button and a remove button. The row's
 * views are cached in a FavoriteProgramHolder stored as its tag, so recycled rows skip
 * findViewById. getGroup is passed as the image URI, getDescription as the title and getLogo as
 * the description text, while getLastUpdate and getStart give the begin and end times in seconds.
 * The format patterns and the locale come from the labels table, which is decoded at class load.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.ChannelData;
import de.rallerel.KartinaDroidSmartTv.EpgButton;
import de.rallerel.KartinaDroidSmartTv.GradientBackground;
import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.RemoveButton;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FavoriteProgramAdapter extends ArrayAdapter<ChannelData> {
	
	/**
	 * Indices read are 0 (weekday locale), 1 (day-plus-date format), 2 (clock pattern for the
	 * range), 3 (two-argument format) and 5 (date pattern); index 4 is not read here.
	 */
	private static final String[] labels = { decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),decodeString(stringToChars("")),decodeString(stringToChars("")) };
	private Context context;
	private DisplayImageOptions options;
	
	public FavoriteProgramAdapter(Context context,ArrayList<ChannelData> items){
		super(context,R.layout.fav_program_item);
		this.context = context;
		// All rows share one options object: each view is reset before loading, images are cached
		// in memory and on disk, and each image is stretched to the exact size of the view.
		this.options=new DisplayImageOptions.Builder()
				.resetViewBeforeLoading()
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED) 
				.build();
		// Fills the adapter the same way setItems does; when GroupAdapter.oneShot is set, only the
		// first item is kept.
		for(int i=0;i < items.size();i++)
		{
			add(items.get(i));
			if(GroupAdapter.oneShot) break;
		}
		
		
	}
	
	public void clearItems()
	{
		this.clear();
	}

	public void setItems(ArrayList<ChannelData> items)
	{
		this.clear();
		for(int i=0;i < items.size();i++)
		{
			add(items.get(i));
			if(GroupAdapter.oneShot) break;
		}
		
		
	}
	@Override
	public int getCount() {
		return super.getCount() ;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteProgramHolder rowView;
		// The tag check stops a recycled view that carries some other tag from being cast to the
		// wrong holder.
		if(convertView==null || !(convertView.getTag() instanceof FavoriteProgramHolder))
		{
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			rowView = new FavoriteProgramHolder();
			 convertView = inflater.inflate(R.layout.fav_program_item, null);
			 rowView.iconView= (ImageView) convertView.findViewById(R.id.iconID);
			 rowView.titleView= (TextView) convertView.findViewById(R.id.channel);
			 rowView.timeView= (TextView) convertView.findViewById(R.id.day);
			 rowView.descriptionView = (TextView) convertView.findViewById(R.id.description);
			 rowView.epgButton = (EpgButton) convertView.findViewById(R.id.epg_button);
			 rowView.removeButton = (RemoveButton) convertView.findViewById(R.id.fav_program_remove_button);
			 
			 convertView.setTag(rowView);
		}
		else
		{
			rowView =(FavoriteProgramHolder)convertView.getTag();
		}

		ChannelData record = getItem(position);
		
		if(record != null){
			
			// Tints each row with a gradient that runs from the record's color into black, drawn
			// at 70 percent transparency.
			convertView.setBackgroundDrawable(new GradientBackground(new int[] {record.getColor(),Color.BLACK,Color.BLACK,Color.BLACK}, 0).setTransparencyPercent(70));
			
			if(rowView.iconView != null){
				ImageLoader.getInstance().displayImage(
						record.getGroup(), 
						rowView.iconView, 
						this.options
						);
			}
			
			
			if(rowView.titleView != null){
				rowView.titleView.setText(record.getDescription());
				rowView.titleView.setTextColor(Color.WHITE);
			}
			
			// Both timestamps must be nonzero. Seconds are multiplied by 1000L so the product is a
			// long, and a value such as 1,400,000,000 seconds cannot overflow int.
			if(rowView.timeView != null && record.getLastUpdate()!=0 && record.getStart()!=0){
			 	Date date=new Date(record.getLastUpdate()*1000L);
				Calendar myCal = Calendar.getInstance();
				myCal.setTime(date);
				String dayName = AppSettings.getWeekdayName(myCal.get(Calendar.DAY_OF_WEEK), new Locale(labels[0]));
				if(dayName.length() > 0){
					dayName = dayName.substring(0,1).toUpperCase() + dayName.substring(1);
				}
				
				SimpleDateFormat timeFormat = new SimpleDateFormat(labels[5]);
				timeFormat.setCalendar(myCal);
				// labels[1] receives the capitalized weekday first and the formatted date second.
				rowView.timeView.setText(String.format(labels[1], dayName, timeFormat.format(date)));
			}
			
			if(rowView.descriptionView != null){
				// timeSpacing stays the "" literal when either timestamp is zero; the != check
				// below compares references, and a String.format result is a new object, so it
				// counts as non-empty.
				String timeSpacing = "";
				if(record.getLastUpdate()!=0 && record.getStart() != 0){
				 	Date begin=new Date(record.getLastUpdate()*1000L);
				 	Date end=new Date(record.getStart()*1000L);
					SimpleDateFormat timeFormat = new SimpleDateFormat(labels[2]);
					timeSpacing = String.format(labels[3], timeFormat.format(begin),timeFormat.format(end) );
				}
				
				// labels[3] is used again here, this time to join the time range with the logo
				// text; when the range is empty, only the logo text is shown.
				String description =  String.format(labels[3], timeSpacing,record.getLogo());
				if(timeSpacing != ""){
					rowView.descriptionView.setText(description);
					// When oneShot is set, the joined text is replaced at once by the plain logo
					// text.
					if(GroupAdapter.oneShot){
						rowView.descriptionView.setText(record.getLogo());
					}
				}else{
					rowView.descriptionView.setText(record.getLogo());
				}
			}
			
			// Both buttons receive the whole record that this row shows.
			if(rowView.epgButton != null){
				rowView.epgButton.setProgram(record);
			}
			
			if(rowView.removeButton != null){
				rowView.removeButton.setHandler(record);
			}
		}
		return convertView;
	}
	
	/**
	 * Each character is XORed in place with this class's five values, chosen by index modulo 5,
	 * and the resulting string is interned.
	 */
	private static String decodeString(char[] data)
	{
		for(int i=0,l=data.length;l > i;i++)
		{
			switch(i%5)
			{
			case 0:
				data[i] ^=23; break;
			case 1:
				data[i] ^=5; break;
			case 2:
				data[i] ^=94; break;
			case 3:
				data[i] ^=41; break;
			case 4:
			default:
				data[i] ^=58; break;
			}
		}
		return new String(data).intern();
	}
	
	private static char[] stringToChars(String string)
	{
		char[] result = string.toCharArray();
		// One-character strings are XORed with ':' before decoding.
		if(result.length == 1) result[0] ^= ':';
		return result;
	}
}
