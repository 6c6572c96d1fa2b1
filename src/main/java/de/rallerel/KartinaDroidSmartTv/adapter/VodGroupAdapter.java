/*
 * Builds a group list whose first two rows are fixed entries, labelled from AppSettings, followed
 * by the given groups, and binds each row to a single text view. Entries are Credentials objects:
 * the row text is read from the password field, and the fixed entries carry labels[1] and
 * labels[2] in the username field. A group at index i of the input therefore appears at position i
 * + 2.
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
import de.rallerel.KartinaDroidSmartTv.service.Credentials;

import java.util.ArrayList;

public class VodGroupAdapter extends ArrayAdapter<Credentials> {
	private Context context;
	private boolean expanded;
	
	/**
	 * Built once when the class loads; labels[1] and labels[2] become the usernames of the two
	 * fixed entries.
	 */
	private static final String[] labels = { 
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")) };
	
	public VodGroupAdapter(Context context, ArrayList<Credentials> grouplist) {
		super(context, R.layout.vod_groups);
		this.context = context;
		expanded = false;
		setGroups(grouplist);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(final char[] p) {
    	// The key cycles every five chars, and the passed array is overwritten in place.
    	final int l = p.length;
        for (int i = 0; l > i; i++) {
            char c = p[i];
            switch (i % 5) {
            case 0:
                c ^= 0x0035;
                break;
            case 1:
                c ^= 0x0061;
                break;
            case 2:
                c ^= 0x000D;
                break;
            case 3:
                c ^= 0x0052;
                break;
            default:
                c ^= 0x0043;
            }
            p[i] = c;
        }
        return (new String(p)).intern();
    }

    /**
     * A one-char array is first XORed with the key decode uses at index 4; longer arrays pass
     * through unchanged.
     */
    private static char[] toChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x0043;
        }
        return chars;
    }

	
	public View bindView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A recycled row is reused only if its tag is an ItemViewHolder; otherwise vod_groups is
		// inflated and its title view is cached in the tag.
		if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			final LayoutInflater inflater =
					LayoutInflater.from(context);
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.vod_groups, null);
			
			holder.text = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder); 
		}
		
		final Credentials entry = getItem(position);
		if (null != entry) {
			// holder.text is used without a null check, so the layout must contain the title view.
			holder.text.setText(entry.getPassword());
		}
		return convertView;
	}

	/**
	 * Positions 0 and 1 return the two fixed entries, not groups from the input list.
	 */
	public Credentials getGroup(int index) {
		return getItem(index);
	}
	
	/**
	 * The fixed entries are created anew on each call, so they are different objects after every
	 * refill.
	 */
	public void setGroups(ArrayList<Credentials> grouplist) {
		clear();
		Credentials creds = new Credentials();
		creds.setUsername(labels[1]);
		creds.setPassword(AppSettings.vodLastItemsLabel);
		add(creds);
		creds = new Credentials();
		creds.setUsername(labels[2]);
		creds.setPassword(AppSettings.vodSearchLabel);
		add(creds);
		for (int i = 0; i < grouplist.size(); i++) {
			add(grouplist.get(i));
		}
	}		
	
	public void setExpanded(boolean value) {
		expanded = value;
	}
	
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
    }

}
