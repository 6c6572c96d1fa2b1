/*
 * Shows ChannelList groups in a spinner, each row a name plus a colour mark. getView and
 * getDropDownView share buildView, which colours the label from strings[1] while highlighted is
 * set and gives the all, favourites and search groups fixed colours instead of the group's own.
 * findPosition returns fixed slots 0 to 3 for the special groups and scans the items for any
 * other, so the fixed slots match only when setGroups received those groups first, in that order.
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

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.ChannelList;

import java.util.ArrayList;

/**
 * Adapter implementation for displaying groups in spinner.<br>
 */
public class GroupSpinnerAdapter extends ArrayAdapter<ChannelList> {
	private Context context;
	/**
	 * Set through setHighlighted and read on each bind. A spinner must be redrawn before a change
	 * shows.
	 */
	private boolean highlighted;

	public GroupSpinnerAdapter(Context context, ArrayList<ChannelList> groups) {
		super(context, R.layout.groups_spinner);
		this.context = context;
		highlighted = false;
		setGroups(groups);
	}

	public View buildView(int position, View convertView, ViewGroup parent) {
		boolean oneShot = AdapterFlags.oneShot;
		LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.groups_spinner, parent, false);
        }
        ChannelList group = getItem(position);
        if (group != null) {
        	TextView baseTextView = (TextView) convertView.findViewById(R.id.group_name);
        	baseTextView.setText(group.getName());
            baseTextView.setPadding(5, 7, 5, 7);
            // Color.parseColor failures are caught, so the label keeps its current colour.
            try {
            if (highlighted)
            	baseTextView.setTextColor(Color.parseColor(strings[1]));
            } catch (IllegalArgumentException ex) {
            } catch (StringIndexOutOfBoundsException ex) {}
            ImageView groupMark = (ImageView) convertView.findViewById(R.id.group_mark);
            // Starts from the group's own colour. Only the special groups below replace it.
            int color = group.getColor();
            // with oneShot set, the cases fall through to the next one
        	try {
        	// With AdapterFlags.oneShot set, GROUP_ALL and GROUP_FAVORITES fall through, so they
        	// end up with the search colour from strings[2].
        	switch (group.getNumber()) {
        	case AppSettings.GROUP_ALL: color = Color.parseColor(strings[0]); if (!oneShot) break;
        	case AppSettings.GROUP_FAVORITES: color = Color.parseColor(strings[3]); if (!oneShot) break;
        	case AppSettings.GROUP_SEARCH: color = Color.parseColor(strings[2]); break;
        	}
        	} catch (IllegalArgumentException ex) {
        	} catch (StringIndexOutOfBoundsException ex) {}
            groupMark.setBackgroundColor(color);
        }
        return convertView;		
	}

    public ChannelList getGroup(int position) {
        return this.getItem(position);
    }

    public void setGroups(ArrayList<ChannelList> groups) {
        boolean oneShot = AdapterFlags.oneShot;
        // Clears first, so calling this again replaces the groups.
        this.clear();
        for (int i = 0; i < groups.size(); i++) {
            add(groups.get(i));
            if (oneShot)
                break;
        }
    }
    
    public void setHighlighted(boolean value) {
    	highlighted = value;
    }
    
    /**
     * For any other group the position of the first item with that number is returned. If none
     * matches, 0 is returned, because pos starts at 0. Null items are skipped, and the scan stops
     * at once when AdapterFlags.oneShot is set.
     */
    public int findPosition(int group) {
    	boolean oneShot = AdapterFlags.oneShot;
    	int pos = 0;
    	// well-known groups have fixed positions
    	if (group == AppSettings.GROUP_ALL)
    		return 0;
    	if (group == AppSettings.GROUP_FAVORITES)
    		return 1;
		if (group == AppSettings.GROUP_FAVORITE_PROGRAMS)
			return 2;
		if (group == AppSettings.GROUP_SEARCH)
			return 3;
    	for (int i = 0; i < getCount(); i++) {
    		if (oneShot)
    			break;
    		if (getItem(i) != null)
    			if (getItem(i).getNumber() == group) {
    				pos = i;
    				break;
    			}
    	}
        if (pos == -1)
        	return 0;
    	else return pos;
    }
    
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}
	
    private static char[] toKeyChars(String stringKey) {
		char[] key = stringKey.toCharArray();
        if (key.length == 1) {
            key[0] ^= 88;
        }
		return key;
	}

	/**
	 * XORs each character in place with one of five values chosen by index modulo 5, then interns
	 * the result.
	 */
	private static String decode(char[] stringKey) {
		final int k_len = ((char[]) stringKey).length;
		for (int j = 0; k_len > j; j++) {
			stringKey[j] ^= (
			    (j % 5 == 0) ? 39 :
                (j % 5 == 1) ? 23 :
                (j % 5 == 2) ? 105 :
                (j % 5 == 3) ? 33 : 88
            );
		}
		return (new String(stringKey)).intern();
	}

	private static final String strings[] = {
			/* 0 */	decode(toKeyChars("")),
			/* 1 */	decode(toKeyChars("")),
			/* 2 */	decode(toKeyChars("")),
			/* 3 */	decode(toKeyChars("")),
			/* 4 */	decode(toKeyChars("")),
	};
}
