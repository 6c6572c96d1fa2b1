/*
 * Lists Announcement items as rows of play_simple_item, each row showing the item's description.
 * setItems gives any blank description a placeholder from string resources before adding the item.
 * getItem returns null for an out-of-range position, so getView skips binding instead of throwing.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.Announcement;

import java.util.ArrayList;

public class PlayItemAdapter extends ArrayAdapter<Announcement> {
	
	private static final String inflaterService = decodeString(stringToChars(""));
	private Context context;
	
	public PlayItemAdapter(Context context,ArrayList<Announcement> items) {
		super(context, R.layout.play_simple_item);
		this.context = context;
		setItems(items);
	}
	
	/**
	 * XORs each character in place with one of five values chosen by index modulo 5, then interns
	 * the result.
	 */
	private static String decodeString(char[] data)
	{
		for(int i=0,l=data.length;l > i;i++)
		{
			switch(i%5)
			{
			case 0:
				data[i] ^=72; break;
			case 1:
				data[i] ^=3; break;
			case 2:
				data[i] ^=42; break;
			case 3:
				data[i] ^=36; break;
			case 4:
			default:
				data[i] ^=115; break;
			}
		}
		return new String(data).intern();
	}
	
	private static char[] stringToChars(String string)
	{
		char[] result = string.toCharArray();
		// One-character strings are XORed with 's' before decoding.
		if(result.length == 1) result[0] ^= 's';
		return result;
	}
	
	/**
	 * Always reports non-empty, so an attached AdapterView never switches to its empty view, even
	 * with zero items.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public Announcement getItem(int position) {
		if(position < 0 || position >= this.getCount())
		{
			return null;
		}
		return super.getItem(position);
	}
	
	public void setItems(ArrayList<Announcement> items)
	{
		this.clear();
		for(int i=0;i < items.size();i++){
			Announcement song = items.get(i);
			// Changes the caller's Announcement objects in place; getDescription must not return
			// null, or the length call throws.
			if(song.getDescription().length() == 0)
			{
				song.setDescription(getContext().getResources().getText(R.string.selectVideoFile).toString());
			}
			add(song);
			if(GroupAdapter.oneShot) break;
		}
		
	}
	
	@Override
	public View getView(final int position, View parentView, ViewGroup parent) {
		View row = parentView;
		if(row == null)
		{
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			row = inflater.inflate(R.layout.play_simple_item,null);
		}

		Announcement record = getItem(position);
		if(record != null)
		{
			final TextView nameView = (TextView) row.findViewById(R.id.name);
			if(nameView != null){
				nameView.setText(record.getDescription());
				nameView.setPadding(0, 15, 0, 15);
			}
		}


		return row;
	}

	
}
