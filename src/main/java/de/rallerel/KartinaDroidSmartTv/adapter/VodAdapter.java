/*
 * Binds VOD entries to rows that show a cover image, the name, an optional original name and
 * genre, a description, and a details button that is handed the row's entry. Both the main and the
 * drop-down views go through bindView, and setVodItems replaces all items in list order.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.VODDetailsButton;
import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;

import java.util.ArrayList;

public class VodAdapter extends ArrayAdapter<SessionInfo> {
	private Context context = null;
	private DisplayImageOptions options;
	
	/**
	 * Built once when the class loads.
	 */
	private static final String layoutService = decode(toChars(""));

	public VodAdapter(Context context, ArrayList<SessionInfo> vodlist) {
		super(context, R.layout.vod_item_tmp);
		this.context = context;
    	// The options reset the image view before each load and cache covers in memory and on
    	// disc, so a recycled row does not keep showing its old cover while the new one loads.
    	options = new DisplayImageOptions.Builder()
    	.resetViewBeforeLoading()
    	.cacheInMemory()
    	.cacheOnDisc()
    	.build();
		setVodItems(vodlist);
	}
	
	// XOR-decodes an obfuscated string constant
	private static String decode(final char[] p) {
    	// The key cycles every five chars, and the passed array is overwritten in place.
    	final int l = p.length;
        for (int i = 0; l > i; i++) {
            char c = p[i];
            switch (i % 5) {
            case 0:
                c ^= 0x0020;
                break;
            case 1:
                c ^= 0x0016;
                break;
            case 2:
                c ^= 0x007D;
                break;
            case 3:
                c ^= 0x0007;
                break;
            default:
                c ^= 0x0074;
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
        	chars[0] ^= 0x0074;
        }
        return chars;
    }


	public View bindView(int position, View convertView, ViewGroup parent) {
		VodHolder holder;

		// A recycled row is reused only if its tag is a VodHolder; otherwise vod_item_tmp is
		// inflated and its views are cached in the tag.
		if (convertView != null && convertView.getTag() instanceof VodHolder) {
			holder = (VodHolder) convertView.getTag();
		} else {
			final LayoutInflater inflater = LayoutInflater.from(context);
			holder = new VodHolder();

			// Inflated against the parent for its layout params but not attached, because the list
			// attaches returned rows itself.
			convertView = inflater.inflate(R.layout.vod_item_tmp, parent, false);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.cover);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.originalName = (TextView) convertView.findViewById(R.id.name_org);
			holder.genre = (TextView) convertView.findViewById(R.id.genre);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			holder.detailsButton = (VODDetailsButton) convertView.findViewById(R.id.vod_details_button);

			convertView.setTag(holder);
		}

		final SessionInfo entry = getItem(position);
		if (null != entry) {
			// The cover is loaded from the entry's URL through the shared ImageLoader instance
			// with this adapter's options.
			if (holder.icon != null)
				ImageLoader.getInstance().displayImage(entry.getCoverUrl(), holder.icon, options);
			if (holder.name != null)
				holder.name.setText(entry.getName());
			// An empty original name or genre hides its view with GONE so it takes no space; a
			// non-empty one shows it again, because recycled rows keep their previous visibility.
			if ((holder.originalName != null) && !"".equals(entry.getOriginalName())) {
				holder.originalName.setVisibility(View.VISIBLE);
				holder.originalName.setText(entry.getOriginalName());
			} else if (holder.originalName != null)
				holder.originalName.setVisibility(View.GONE);
			if ((holder.genre != null) && !"".equals(entry.getGenre())) {
				holder.genre.setVisibility(View.VISIBLE);
				holder.genre.setText(entry.getGenre());
			} else if (holder.genre != null)
				holder.genre.setVisibility(View.GONE);
			if (holder.description != null)
				holder.description.setText(entry.getDescription());
			// The details button gets the entry, so its action applies to this row's item.
			if (holder.detailsButton != null)
				holder.detailsButton.setSelectedItem(entry);
		}

		return convertView;
	}
	
	public SessionInfo getVodItem(int index) {
		return getItem(index);
	}
	
	/**
	 * Clears first, so afterwards the adapter holds only vodlist's entries, in order.
	 */
	public void setVodItems(ArrayList<SessionInfo> vodlist) {
		clear();
		for (int i = 0; i < vodlist.size(); i++) {
			add(vodlist.get(i));
		}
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
