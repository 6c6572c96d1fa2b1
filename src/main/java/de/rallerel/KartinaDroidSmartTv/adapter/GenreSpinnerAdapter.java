/*
 * Shows Credentials objects as genre entries in a spinner, using getPassword as the label with its
 * first letter capitalised. getView and getDropDownView both go through buildView, so the closed
 * spinner and its drop-down share the vod_genres_spinner layout. setGenres replaces the contents,
 * stopping after the first element when AdapterFlags.oneShot is set.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.Credentials;

import java.util.ArrayList;

/**
 * Adapter implementation for displaying genres in spinner.<br>
 */
public class GenreSpinnerAdapter extends ArrayAdapter<Credentials> {
	private Context context = null;

	public GenreSpinnerAdapter(Context context, ArrayList<Credentials> genres) {
		super(context, R.layout.vod_genres_spinner);
		this.context = context;
		setGenres(genres);
	}

	/**
	 * Inflates the layout only when no view is passed in for reuse. If the item is null, the
	 * reused view keeps its earlier text.
	 */
	public View buildView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vod_genres_spinner, parent, false);
        }
        Credentials genre = getItem(position);
        if (genre != null) {
        	TextView baseTextView = (TextView) convertView.findViewById(R.id.genre_name);
        	String name = genre.getPassword();
        	// "drama" becomes "Drama". An empty label is kept as it is, because substring(0, 1)
        	// would throw on it.
        	name = genre.getPassword().length() > 0 ? genre.getPassword().substring(0, 1).toUpperCase() + genre.getPassword().substring(1) : name;
        	baseTextView.setText(name);
        	// Padding values are in raw pixels.
        	baseTextView.setPadding(5, 7, 5, 7);
        }
        return convertView;
    }
    
    public Credentials getGenre(int position) {
        return this.getItem(position);
    }

    public void setGenres(ArrayList<Credentials> genres) {
        boolean oneShot = AdapterFlags.oneShot;
        // Clears first, so calling this again replaces the genres instead of adding to them.
        this.clear();
        for (int i = 0; i < genres.size(); i++) {
            add(genres.get(i));
            if (oneShot)
                break;
        }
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
            key[0] ^= 79;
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
			    (j % 5 == 0) ? 92 :
                (j % 5 == 1) ? 87 :
                (j % 5 == 2) ? 115 :
                (j % 5 == 3) ? 9 : 79
            );
		}
		return (new String(stringKey)).intern();
	}

	private static final String inflaterService = decode(toKeyChars(""));
}
