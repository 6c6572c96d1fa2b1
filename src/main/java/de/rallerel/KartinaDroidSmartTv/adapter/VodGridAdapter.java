/*
 * Fills a grid of vod_grid_item tiles from SessionInfo items, some of which are previous-page or
 * next-page markers rather than titles. A regular item loads its cover URL through the shared
 * image loader and shows its name and genre. A marker clears the cover and shows the matching page
 * label from resources. Views are cached in an ItemHolder tag, and getItemsCopy returns the
 * current items in a new list.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.rallerel.KartinaDroidSmartTv.R;
import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;

import java.util.ArrayList;

public class VodGridAdapter extends ArrayAdapter<SessionInfo> {

	private Context context;
	/**
	 * Both page labels are read once in the constructor from string resources.
	 */
	private String prevPageLabel;
	private String nextPageLabel;
	private DisplayImageOptions options;
	private static final String inflaterService = decodeString(stringToChars(""));
	
	public VodGridAdapter(Context context,ArrayList<SessionInfo> items){
		super(context,R.layout.vod_grid_item);
		this.context = context;
		this.prevPageLabel = context.getResources().getString(R.string.prev_page);
		this.nextPageLabel = context.getResources().getString(R.string.next_page);
		// The display options are the same as the favorites list uses: reset before load, cache in
		// memory and on disk, and stretch to the exact size.
		this.options=new DisplayImageOptions.Builder()
		.resetViewBeforeLoading()
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED) 
		.build();
		// With GroupAdapter.oneShot set, only the first item is added.
		for(int i=0;i < items.size();i++){
			add(items.get(i));
			if(GroupAdapter.oneShot) break;
		}
	}
	
	/**
	 * Returns a new list that holds the same item references, in the same order; when oneShot is
	 * set, the list comes back empty.
	 */
	public ArrayList<SessionInfo> getItemsCopy()
	{
		ArrayList<SessionInfo> playngGridItems = new ArrayList<SessionInfo>();
		for(int i=0,l=this.getCount();i < l && !GroupAdapter.oneShot ;++i)
		{
			
			playngGridItems.add(this.getItem(i));
		}
		return playngGridItems;
	}
	
	public void clearItems()
	{
		this.clear();
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if(convertView==null || !(convertView.getTag() instanceof ItemHolder))
		{
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			holder = new ItemHolder();
			convertView = inflater.inflate(R.layout.vod_grid_item, null);
			holder.icon= (ImageView) convertView.findViewById(R.id.cover);
			holder.title= (TextView) convertView.findViewById(R.id.title);
			holder.subtitle= (TextView) convertView.findViewById(R.id.genre);
			convertView.setTag(holder);
		}
		else
		{
			holder =(ItemHolder)convertView.getTag();
		}

		SessionInfo record = getItem(position);

		if(record != null){
			// Covers load only for regular items; markers get an empty image, so a recycled tile
			// does not keep an older cover.
			if(holder.icon != null
					&& !record.isPreviousPage()
					&& !record.isNextPage()
					){
				ImageLoader.getInstance().displayImage(
						record.getCoverUrl(), 
						holder.icon, 
						this.options);
				// When oneShot is set, the cover is cleared just after its load is started.
				if(GroupAdapter.oneShot) holder.icon.setImageDrawable(null);
			}else{
				if(holder.icon != null) holder.icon.setImageDrawable(null);
			}

			// The test passes for a regular item or a previous-page marker; an item that is only a
			// next-page marker (isPreviousPage false, isNextPage true) fails it and reaches the
			// else branch.
			if(holder.title != null
					&& (!record.isPreviousPage()
							&& !record.isNextPage()
							|| record.isPreviousPage()
							)){
				if(record.isPreviousPage()) {
					holder.title.setText(this.prevPageLabel);
					// When oneShot is set, the previous-page label is replaced by nextPageLabel.
					if(GroupAdapter.oneShot)
					{
						holder.title.setText(this.nextPageLabel);
					}
				} else {
					holder.title.setText(record.getName());
					// When oneShot is set, a regular item's name is replaced by nextPageLabel.
					if(GroupAdapter.oneShot)
					{
						holder.title.setText(this.nextPageLabel);
					}
				}
			}else if(holder.title != null){
				holder.title.setText(this.nextPageLabel);
			}
			
			if(holder.subtitle != null){
				// Genre is set for every record, page markers included.
				holder.subtitle.setText(record.getGenre());
			}

		}

		return convertView;
	}
	
	/**
	 * XORs each character in place with one of five values chosen by index modulo 5, then interns
	 * the string.
	 */
	private static String decodeString(char[] data)
	{
		for(int i=0,l=data.length;l > i;i++)
		{
			switch(i%5)
			{
			case 0:
				data[i] ^=65; break;
			case 1:
				data[i] ^=10; break;
			case 2:
				data[i] ^=119; break;
			case 3:
				data[i] ^=36; break;
			case 4:
			default:
				data[i] ^=122; break;
			}
		}
		return new String(data).intern();
	}
	
	private static char[] stringToChars(String string)
	{
		char[] result = string.toCharArray();
		// A one-character string gets an extra XOR with 'z' before decoding.
		if(result.length == 1) result[0] ^= 'z';
		return result;
	}
	
	

}
