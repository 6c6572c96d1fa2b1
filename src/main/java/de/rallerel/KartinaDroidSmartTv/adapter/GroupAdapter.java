/*
 * Supplies ChannelList groups to a widget that shows them both inline and in a drop-down, using
 * buildView for both. It also holds the static oneShot flag, which the other adapters in this
 * package read: when the flag is true, fill loops stop after one item and positionOfId returns
 * early. positionOfId maps a group id to a position, with four special ids pinned to positions 0
 * to 3 and any other id matched against getNumber.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.ChannelList;

import java.util.ArrayList;

public class GroupAdapter extends ArrayAdapter<ChannelList> {
	private Context context;
	/**
	 * The flag is static and public, so setting it changes how every adapter here fills and binds
	 * from then on.
	 */
	public static boolean oneShot = false;
	
	private static final String inflaterService = decodeString(stringToChars(""));
	
	public GroupAdapter(Context context, ArrayList<ChannelList> groups) {
		super(context,R.layout.groups_item);
		this.context = context;
		setItems(groups);
	}
	
	/**
	 * An id that matches no group yields 0, which is the same result as for GROUP_ALL.
	 */
	public int positionOfId(int id)
	{
		// these group ids always map to fixed positions
		if(id == AppSettings.GROUP_ALL) return 0;
		if(id == AppSettings.GROUP_FAVORITES) return 1;
		if(id == AppSettings.GROUP_FAVORITE_PROGRAMS) return 2;
		if(id == AppSettings.GROUP_SEARCH) return 3;
		int result = 0;
		// Scans in order and takes the first match; with oneShot set, it returns 0 before checking
		// any item.
		for(int i=0,l=this.getCount();i < l;++i)
		{
			if(oneShot) return result;
			ChannelList group = this.getItem(i);
			if(group != null && group.getNumber() == id)
			{
				result = i;
				break;
			}
		}
		return result;
	}

	public View buildView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.groups_item, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		ChannelList record = getItem(position);

		if (record != null) {
			if (holder.groupName != null) {
				// Padding, color and gravity are set again on every bind, so a recycled view
				// always ends up with the same styling.
				holder.groupName.setPadding(0, 8, 0, 8);
				holder.groupName.setTextColor(Color.WHITE);
				holder.groupName.setGravity(Gravity.CENTER);
				holder.groupName.setText(record.getName());
			}

		}

		return convertView;
	}

	public void setItems(ArrayList<ChannelList> groups) {
		clear();
		
		for(int i=0;i < groups.size();i++){
			ChannelList el = groups.get(i);
			
			add(el);
			
			if(oneShot) break;
		}

	}

	public ChannelList getGroupAt(int position) {
		return getItem(position);
	}
	
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return buildView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return buildView(position, convertView, parent);
	}

	/**
	 * XORs each character in place with one of five values chosen by index modulo 5, then interns
	 * the string.
	 */
	private static String decodeString(char[] data) {
		for (int i = 0, l = data.length; l > i; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= '3';
				break;
			case 1:
				data[i] ^= 18;
				break;
			case 2:
				data[i] ^= '-';
				break;
			case 3:
				data[i] ^= 'E';
				break;
			case 4:
			default:
				data[i] ^= '{';
				break;
			}
		}
		return new String(data).intern();
	}

	private static char[] stringToChars(String string) {
		char[] result = string.toCharArray();
		// A one-character string gets an extra XOR with '{' first.
		if (result.length == 1)
			result[0] ^= '{';
		return result;
	}

}
