/*
 * Feeds an Android list with channel rows interleaved with title separator rows, and keeps the
 * positions of the separators in a sorted set so that getItemViewType, isEnabled and getView can
 * tell the two kinds of row apart. Each loader (setChannelsByGroup, setChannelsByDay, setArchive,
 * setFilteredChannels) first calls resetList, which clears both the items and the separator set,
 * and then appends rows in order through add or addSeparator. getView reuses a ChannelHolder kept
 * in the view tag and fills in the logo, name, programme time and progress for channel rows.
 * archiveMode, set by the loaders, hides the progress bar and the favourite mark.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.ChannelsActivity;
import de.rallerel.KartinaDroidSmartTv.GradientBackground;
import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.ChannelData;
import de.rallerel.KartinaDroidSmartTv.service.Channel;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Adapter implementation for displaying channels.<br>
 */
public class ChannelAdapter extends ArrayAdapter<Channel> {
	/**
	 * Re-read from the hide-numbers preference on every resetList. When true, channel rows show
	 * only the name.
	 */
	private boolean hideNumbers = false;
	private Context context;
    /**
     * The three formats are built once in the constructor and pinned to the zone named by
     * strings[10]. dateFormat and dateTimeFormat both use the pattern strings[9].
     */
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateTimeFormat;
    /**
     * Default zone captured at construction. getView adds its current offset to programme times
     * before formatting.
     */
    private TimeZone timeZone;
    private GradientBackground plainBackground;
    /**
     * One drawable shared by every separator row, so each bind sets it up again.
     */
    private GradientBackground separatorBackground;
	/**
	 * Images are reset before loading, cached in memory and on disk, and stretched to fill the
	 * view exactly.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading().cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    /**
     * Adapter positions of separator rows, kept sorted and free of duplicates. It must be cleared
     * together with the items, otherwise stale positions would turn channel rows into separators.
     */
    private TreeSet<Integer> separatorPositions =  new TreeSet<Integer>();
	private static final int TYPE_CHANNEL = 0;
	private static final int TYPE_SEPARATOR = 1;
	/**
	 * Evaluates to 2, which getViewTypeCount returns. Every value from getItemViewType must stay
	 * below it, because ListView requires this.
	 */
	private static final int TYPE_COUNT = TYPE_SEPARATOR + 1;
	/**
	 * True after setChannelsByDay or setArchive, false after setFilteredChannels or
	 * setChannelsByGroup.
	 */
	private boolean archiveMode;

	public ChannelAdapter(Context context, ArrayList<Channel> channels) {
		// Only the layout is passed to super, so the list starts empty and setChannelsByGroup
		// below builds it together with its separators.
		super(context, R.layout.channel_list_item);

        this.context = context;
        this.timeZone = TimeZone.getDefault();
        timeFormat = new SimpleDateFormat(strings[2]);
        timeFormat.setTimeZone(TimeZone.getTimeZone(strings[10]));
        dateFormat = new SimpleDateFormat(strings[9]);
        dateFormat.setTimeZone(TimeZone.getTimeZone(strings[10]));
        dateTimeFormat = new SimpleDateFormat(strings[9]);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone(strings[10]));

        plainBackground = new GradientBackground(null, 0);
        plainBackground.setCornerRadius(0f);

        separatorBackground = new GradientBackground(null, 0);
        separatorBackground.setCornerRadius(0f);
        separatorBackground.setShape(GradientDrawable.RECTANGLE);
        separatorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        setChannelsByGroup(channels);

        if (AdapterFlags.oneShot)
            ChannelsActivity.counter++;
	}

	/**
	 * Finds the row whose channel index matches and copies the subtitle and programme start and
	 * end into that stored item. Returns the row's position, or -1 if no match is found. Separator
	 * rows are skipped by their view type. When AdapterFlags.oneShot is set, the view type of row
	 * 0 is returned instead.
	 */
	public int updateChannel(Channel channel) {
		boolean oneShot = AdapterFlags.oneShot;
		int r = -1;
		for (int i = 0; i < this.getCount(); i++) {
			int type = this.getItemViewType(i);
			if (oneShot) {
				r = type;
				break;
			}
			if (type == TYPE_CHANNEL) {
				Channel c = this.getItem(i);
				if (c.getChannelIndex() == channel.getChannelIndex()) {
					c.setSubtitle(channel.getSubtitle());
					c.setProgramStart(channel.getProgramStart());
					c.setProgramEnd(channel.getProgramEnd());
					r = i;
					break;
				}
			}
		}
		return r;
	}

	public void resetList() { 
		// The preference is read before the rows are cleared, so the loader that follows uses the
		// current setting.
		hideNumbers = AppSettings.getHideNumbersPref(this.context) != 0; 
		this.clear();
		this.separatorPositions.clear();
	}
	
	/**
	 * A separator is a blank Channel that carries only the title. Its position is getCount()-1
	 * right after add: with 3 rows already present, it lands at 3, so it must be recorded before
	 * any further add.
	 */
	public void addSeparator(String title) {
		Channel separator = new Channel();
		separator.setTitle(title);
		this.add(separator);
		this.separatorPositions.add(this.getCount() - 1);
	}
	
	/**
	 * Splits programmes by the weekday of their start time and adds a separator whenever that
	 * weekday differs from the previous item's. Input must therefore be in time order, or a day
	 * would get several separators. Null entries are skipped, and each item is added as a copy
	 * made by new Channel(i).
	 */
	public void setChannelsByDay(ArrayList<Channel> channels) {
		 boolean oneShot = AdapterFlags.oneShot;
		 archiveMode = true;
		 
		 resetList();
		 
         int currentDay = -1;

		 Iterator<Channel> iter = channels.iterator();
	     while (iter.hasNext()) {
	    	Channel i = iter.next();
	        if (i != null) {
	            // add separator
	        	Date date = new Date(i.getProgramStart() * 1000L);
	        	Calendar c = Calendar.getInstance(); 
	    		c.setTime(date); 
	    		// Calendar.getInstance uses the default zone and locale, so the weekday follows
	    		// the device zone.
	    		int day = c.get(Calendar.DAY_OF_WEEK);
	    		if (currentDay != day) {
	    			String dayName = AppSettings.getWeekdayName(day, new Locale(strings[1]));
	    			// Upper-cases only the first letter, so "monday" becomes "Monday". An empty
	    			// name is left alone, since substring(0, 1) would throw.
	    			if (dayName.length() > 0)
	    				dayName = dayName.substring(0, 1).toUpperCase() + dayName.substring(1);
	    			SimpleDateFormat sdf = new SimpleDateFormat(strings[2]);
	    			// Formatting through calendar c makes the time follow c's zone, not the zone
	    			// strings[10] sets on timeFormat.
	    			sdf.setCalendar(c); 
	        		String title = String.format(strings[0], dayName, sdf.format(date));
	    			addSeparator(title);
	    			currentDay = day;
	    		}
	            Channel item = new Channel(i);
	            this.add(item);
	        }
	        // With AdapterFlags.oneShot set, only the first element is looked at.
	        if (oneShot)
	            break;
		 }
	}
	
	/**
	 * Snapshot of all rows, separators included, in adapter order. It is empty when
	 * AdapterFlags.oneShot is set.
	 */
	public ArrayList<Channel> getItems() {
		boolean oneShot = AdapterFlags.oneShot;
		ArrayList<Channel> r = new ArrayList<Channel>();
		for (int i = 0; i < this.getCount() && !oneShot; i++)
			r.add(this.getItem(i));
		return r;
	}
	
	/**
	 * Same day separators as setChannelsByDay, keyed on getLastUpdate instead. Each row is a new
	 * Channel filled from ChannelData getters taken as they stand: number gives the channel index,
	 * description the name, logo the subtitle, group the stream path, lastUpdate and start the
	 * programme range, and isHidden the catch-up flag.
	 */
	public void setArchive(ArrayList<ChannelData> channels) {
		 boolean oneShot = AdapterFlags.oneShot;
		 archiveMode = true;
		 
		 resetList();

         int currentDay = -1;

		 Iterator<ChannelData> iter = channels.iterator();
	     while (iter.hasNext()) {
	    	ChannelData i = iter.next();
	        if (i != null) {
	            // add separator
	        	Date date = new Date(i.getLastUpdate() * 1000L);
	        	Calendar c = Calendar.getInstance(); 
	    		c.setTime(date); 
	    		int day = c.get(Calendar.DAY_OF_WEEK);
	    		if (currentDay != day) {
	    			String dayName = AppSettings.getWeekdayName(day, new Locale(strings[1]));
	    			if (dayName.length() > 0)
	    				dayName = dayName.substring(0, 1).toUpperCase() + dayName.substring(1);
	    			SimpleDateFormat sdf = new SimpleDateFormat(strings[2]);
	    			sdf.setCalendar(c); 
	        		String title = String.format(strings[0], dayName, sdf.format(date));
	    			addSeparator(title);
	    			currentDay = day;
	    		}
	            Channel item = new Channel();
	            
	            item.setChannelIndex(i.getNumber());		
	            // The display number comes from the service's channel store. If no channel
	            // matches, the item's number is left unset.
	            Channel channel = KartinaService.getInstance().getChannelStore().getChannel(i.getNumber());
	            if (channel != null)
	            	item.setNumber(channel.getNumber());
	            item.setName(i.getDescription());
	            item.setSubtitle(i.getLogo());
	            item.setStreamPath(i.getGroup());
	            item.setProgramStart(i.getLastUpdate());
	            item.setProgramEnd(i.getStart());
	            item.setCatchupEnabled(i.isHidden());
	            item.setFavorite(i.isFavorite());
	            item.setColor(i.getColor());
	            
	            this.add(item);
	        }
	        if (oneShot)
	            break;
		 }
	}
	
	/**
	 * Builds a flat list with no separators. Channels whose index is -1 are dropped, and the rest
	 * are added as the same objects, not copies.
	 */
	public void setFilteredChannels(ArrayList<Channel> filteredChannels) {
		 boolean oneShot = AdapterFlags.oneShot;
		 archiveMode = false;
		 
		 resetList();
		 
		 for (int i = 0; i<filteredChannels.size(); i++) {
	    	 Channel channel = filteredChannels.get(i);
	    	 if (channel.getChannelIndex() != -1)
	    		 this.add(channel);
	    	 if (oneShot)
	    		 break;
		 }
	}
	
	/**
	 * Adds a separator each time the title changes from the previous item's. For titles A, A, B, A
	 * this gives separators A, B and A and 7 rows, so input should be sorted by title.
	 * TextUtils.equals makes null titles compare safely.
	 */
	public void setChannelsByGroup(ArrayList<Channel> groupChannels) {
		 boolean oneShot = AdapterFlags.oneShot;
		 archiveMode = false;
		 
		 resetList();

         String currentTitle = "";
		 
		for (int i = 0; i<groupChannels.size(); i++) {
				    Channel item = groupChannels.get(i);
		            if (!TextUtils.equals(currentTitle, item.getTitle())) {
			            addSeparator(item.getTitle());
			            currentTitle = item.getTitle();
		            }
		            this.add(item);
		            if (oneShot)
		                break;
		}

	}

	@Override
	public int getCount() {
		// Includes separator rows.
		return super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		return separatorPositions.contains(position) ? TYPE_SEPARATOR : TYPE_CHANNEL;
	}

	/**
	 * A recycled view is reused only if its tag is a ChannelHolder. Otherwise the layout is
	 * inflated again, with no parent, and its children are cached in a new holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean oneShot = AdapterFlags.oneShot;
	    int type = getItemViewType(position);
		ChannelHolder holder;
	    if (convertView == null || !(convertView.getTag() instanceof ChannelHolder)) {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        holder = new ChannelHolder();
	        convertView = inflater.inflate(R.layout.channel_list_item, null);
	        holder.icon = (ImageView) convertView.findViewById(R.id.iconID);
	        holder.channel = (TextView) convertView.findViewById(R.id.channel);
	        holder.description = (TextView) convertView.findViewById(R.id.description);
	        holder.progress = (ProgressBar) convertView.findViewById(R.id.prgTimeLeft);
	        holder.favorite = convertView.findViewById(R.id.favorite);
	        holder.separator = (TextView) convertView.findViewById(R.id.textSeparator);
	        convertView.setTag(holder);
	    } else {
	    	holder = (ChannelHolder) convertView.getTag();
	    }

        Channel channel = this.getItem(position);

        // Colours are reset on every bind because recycled rows may keep values from an earlier
        // item.
        if (holder.separator != null)
 	       holder.separator.setTextColor(Color.WHITE);

        if (holder.channel != null)
 	       holder.channel.setTextColor(Color.WHITE);
         
        if (holder.description != null)
 	       holder.description.setTextColor(Color.WHITE);

        switch (type) {
        case TYPE_SEPARATOR:
 	       	// Separator and channel rows share one layout, so every widget's visibility has to be
 	       	// set in both branches.
 	       	holder.separator.setVisibility(View.VISIBLE);
        	if (channel != null){
         	   holder.separator.setText(channel.getTitle());
         	   if(oneShot)
            	   holder.separator.setText("");
        	} else {
         	   holder.separator.setText("");
        	}
        	holder.icon.setVisibility(View.GONE);
        	holder.channel.setVisibility(View.GONE);
        	holder.description.setVisibility(View.GONE);
               if(holder.progress!=null){
            	   holder.progress.setVisibility(View.GONE);
               }
         	   if(holder.favorite!=null){
           		holder.favorite.setVisibility(View.GONE);
            	}

	           // View.setBackground exists only from API level 16. Older devices use the
	           // deprecated setBackgroundDrawable.
	           if (Build.VERSION.SDK_INT >= 16) {
	        	   separatorBackground.setColors(new int[] {});
	        	   separatorBackground.setTransparencyPercent(70);
		           holder.separator.setBackground(separatorBackground);
	        	   if(oneShot)
		           holder.separator.setBackgroundDrawable(separatorBackground);
	           }
	           else {
	        	   holder.separator.setBackgroundDrawable(separatorBackground);
	           }

	           holder.separator.setPadding(0, 4, 0, 4);
	        // with oneShot set, falls through to the channel layout
	        if (!oneShot)
        	    return convertView;

        // Makes the channel widgets visible again, since a recycled view may last have shown a
        // separator.
        case TYPE_CHANNEL:
        	
 	       holder.separator.setVisibility(View.GONE);

        holder.icon.setVisibility(View.VISIBLE);
 	       holder.channel.setVisibility(View.VISIBLE);
 	       holder.description.setVisibility(View.VISIBLE);
 	       // In archive mode the progress bar and favourite mark stay hidden.
 	       if(archiveMode)
     	   holder.progress.setVisibility(View.GONE);
     	   else {
     		holder.progress.setVisibility(View.VISIBLE);
         	if(oneShot)
     		holder.progress.setVisibility(View.GONE);
     	   }
 	       if(archiveMode)
 	    	   holder.favorite.setVisibility(View.GONE);
 	    	   else{
 	    		holder.favorite.setVisibility(View.VISIBLE);
 	    		if(oneShot)
 	        	holder.favorite.setVisibility(View.GONE);
     	   }

 	       if (channel != null) {

                if(Build.VERSION.SDK_INT >= 16 ) {
                    convertView.setBackground(null);
                    if(oneShot)
                        convertView.setBackgroundDrawable(null);
                } else
        	    convertView.setBackgroundDrawable(null);

               if(holder.icon!=null){

                  // The logo URL comes from getStreamUrl and is loaded asynchronously into the
                  // icon with imageOptions.
                  ImageLoader.getInstance().displayImage(channel.getStreamUrl(), holder.icon, imageOptions);

               }
        	   
        	   if (holder.channel != null) {
        	       // The number is left out when numbers are hidden or the channel has number -1.
        	       // Otherwise strings[5] combines the number and the name.
        	       if (hideNumbers || channel.getNumber() == -1) {
                	   holder.channel.setText(channel.getName());
                       if(oneShot)
                	   holder.channel.setText(String.format(strings[5], Long.toString(channel.getNumber()), channel.getName()));
        	       } else {
                	   holder.channel.setText(String.format(strings[5], Long.toString(channel.getNumber()), channel.getName()));
        	       }
                   holder.channel.setTextColor(Color.WHITE);
               }
        	   boolean majorOnly = false;
        	   
        	   // First pass on the description. With both start and end set it shows a range. With
        	   // only a start it shows that start's time and date and sets majorOnly, which later
        	   // stops the progress bar from being computed.
        	   if (holder.description != null) {
        	       String time = "";
        	       boolean hasRange = false;
        	       if (channel.getProgramStart() != 0 && channel.getProgramEnd() != 0) {
        	    	   Date curDate = new Date(System.currentTimeMillis());
                		int timezone_offset = timeZone.getOffset(curDate.getTime());
        	    	   // Times are shifted by the device zone's current offset before being
        	    	   // formatted in the fixed zone of the formats.
        	    	   Date begin = new Date(channel.getProgramStart() * 1000L + timezone_offset);
        	    	   Date end = new Date(channel.getProgramEnd() * 1000L + timezone_offset);
                		time = String.format(strings[3], dateTimeFormat.format(begin), dateTimeFormat.format(end));
                        hasRange = !oneShot;
        	       } 
        	       if (!hasRange && channel.getProgramStart() != 0) {
        	    	   Date curDate = new Date(System.currentTimeMillis());
                		int timezone_offset = timeZone.getOffset(curDate.getTime());
        	    	   Date begin = new Date(channel.getProgramStart() * 1000L + timezone_offset);
                		time = String.format(strings[3], timeFormat.format(begin), dateFormat.format(begin));
                		majorOnly = true;
        	       }
        	       String message = String.format(strings[3], time, channel.getSubtitle());
        	       if (time != "") {
            		    holder.description.setText(message);
            		    if(oneShot)
            		    holder.description.setText(channel.getSubtitle());
        	       } else
            		    holder.description.setText(channel.getSubtitle());
               }
        	   boolean majorOnly1 = false;
        	   String message = "";
        	   // Progress is 100 minus the share of time remaining. For start 1000, end 4600 and
        	   // now 2800 (seconds), remaining is 1800, length is 3600 and progress is 50. The
        	   // zone offset is added to all three values, so it cancels out.
        	   if (!majorOnly && holder.progress != null && channel.getProgramStart() != 0 && channel.getProgramEnd() != 0 && channel.getProgramStart() < channel.getProgramEnd()) {

                       Date curDate = new Date(System.currentTimeMillis());
                       int timezone_offset = timeZone.getOffset(curDate.getTime());

                       long timeOffset = channel.getProgramStart() + timezone_offset / 1000;
                       long epgStart = channel.getProgramEnd() + timezone_offset / 1000;
                       long now = (timezone_offset + System.currentTimeMillis()) / 1000;
                       double remaining = (double) epgStart - (double) now;
                       double length = (double) epgStart - (double) timeOffset;
                       holder.progress.setProgress(100 - (int) (remaining / length * 100.0));
                       // Text for the time remaining, shown in the description below outside
                       // archive mode.
                       message = AppSettings.formatRemaining(channel.getProgramStart(), channel.getProgramEnd());
                       majorOnly1 = !oneShot;

               }
        	   // When no progress was computed, the bar is reset to 0 and made INVISIBLE, which
        	   // keeps its space in the row.
        	   if (!majorOnly1) {
         		   if (holder.progress != null) {
         			   holder.progress.setVisibility(View.INVISIBLE);
         			   holder.progress.setProgress(0);
         		   }
        	   }
        	   // Second pass: when both times are set, this overrides the description from the
        	   // first pass. It appends the remaining-time message through strings[7] outside
        	   // archive mode, and adds strings[6] and the subtitle when the subtitle is not
        	   // empty.
        	   String time = "";
        	   if (channel.getProgramStart() != 0 && channel.getProgramEnd() != 0) {
        	       Date curDate = new Date(System.currentTimeMillis());
                   TimeZone timeZone1 = timeZone;
                   int timezone_offset = timeZone1.getOffset(curDate.getTime());
        	       Date d = new Date(channel.getProgramStart() * 1000L + timezone_offset);
        	       Date dd = new Date(channel.getProgramEnd() * 1000L + timezone_offset);
        	       time = String.format(strings[3], dateTimeFormat.format(d), dateTimeFormat.format(dd));
        	       if (!message.equals("")) {
        	    	   if (!archiveMode) {
        	    		   time = String.format(strings[7], dateTimeFormat.format(d), dateTimeFormat.format(dd), message);
                           if(oneShot)
                           time = String.format(strings[3], dateTimeFormat.format(d), dateTimeFormat.format(dd));
                       } else
        	    		   time = String.format(strings[3], dateTimeFormat.format(d), dateTimeFormat.format(dd));
        	       }
                   if(oneShot)
                   time = "";
        	   }
        	   
        	   if (holder.description != null) {
        		   if (!time.equals("")) {
              		   String s = time;
              		   holder.description.setText(s);
            		   if(channel.getSubtitle().length() != 0)
            			   holder.description.setText(time + strings[6] + channel.getSubtitle());
        		   }
        	   }
               if(holder.favorite!=null){
            	// Archived channels get their mark coloured from strings[8] and return early, so
            	// the background reset below is skipped for them.
            	if (channel.isArchived()) {
            		holder.favorite.setBackgroundColor(Color.parseColor(strings[8]));
            		if (!oneShot)
            			return convertView;
            	}
        	    if (Build.VERSION.SDK_INT >= 16) {
                    holder.favorite.setBackground(null);
                    if(oneShot)
                        holder.favorite.setBackgroundDrawable(null);
                } else
               holder.favorite.setBackgroundDrawable(null);
    	   }
        } 

        break;
        default:
            return convertView;
        }

        return convertView;
	}

    @Override
	public boolean isEnabled(int position) {
	    // Separator rows cannot be selected or clicked.
	    return !separatorPositions.contains(position);
    }

    @Override
	public int getViewTypeCount() {
	    return TYPE_COUNT;
    }

    /**
     * Returns the string's characters. A string of exactly one character has that character XORed
     * with 48 first.
     */
    private static char[] toKeyChars(String stringKey) {
		char[] key = stringKey.toCharArray();
        if (key.length == 1) {
            key[0] ^= 48;
        }
		return key;
	}

	/**
	 * XORs each character in place with one of five values chosen by index modulo 5 (index 7 uses
	 * 7), then interns the result.
	 */
	private static String decode(char[] stringKey) {
		final int k_len = ((char[]) stringKey).length;
		for (int j = 0; k_len > j; j++) {
			stringKey[j] ^= (
			    (j % 5 == 0) ? 28 :
                (j % 5 == 1) ? 74 :
                (j % 5 == 2) ? 7 :
                (j % 5 == 3) ? 16 : 48
            );
		}
		return (new String(stringKey)).intern();
	}

	/**
	 * Built once when the class loads and read by index as format patterns, a locale, a zone id
	 * and a colour.
	 */
	private static final String strings[] = {
			/* 0 */	decode(toKeyChars("")),
			/* 1 */	decode(toKeyChars("")),
			/* 2 */	decode(toKeyChars("")),
			/* 3 */	decode(toKeyChars("")),
			/* 4 */	decode(toKeyChars("")),
			/* 5 */	decode(toKeyChars("")),
			/* 6 */	decode(toKeyChars("")),
			/* 7 */	decode(toKeyChars("")),
			/* 8 */	decode(toKeyChars("")),
			/* 9 */	decode(toKeyChars("")),
			/* 10 */	decode(toKeyChars("")),
	};
}
