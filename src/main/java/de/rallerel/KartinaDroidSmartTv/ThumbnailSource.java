/*
 * A read-only view of one channel entry: its thumbnail and logo bitmaps, channel id, title and
 * index.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.graphics.Bitmap;

public interface ThumbnailSource
{
	Bitmap getThumbnail();
	
	int getChannelId();
	
	Bitmap getLogo();
	
	String getTitle();
	
	int getIndex();
}
