/*
 * Wraps a ThumbnailSource with a screen position and two angles. Thumbnail, logo, title, channel
 * id and index are all forwarded to the source. The sines and cosines of both angles are computed
 * once at construction, so the getters only return stored values. The two colours are constants,
 * the same for every tile.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.graphics.Bitmap;

/**
 * This class represents rotated tile.
 *
 */
final class RotatedTile implements ThumbnailSource
{
		private float x;
	    private float y;
	    private double lat;
	    private double lon;
	    private double sinLat;
	    private double cosLat;
	    private double sinLon;
	    private double cosLon;
	    private ThumbnailSource source;
	    
	    RotatedTile(ThumbnailSource tileSource, double latitude, double longitude, float posX, float posY)
	    {
	        source = tileSource;
	        lat = latitude;
	        lon = longitude;
	        x = posX;
	        y = posY;
	        // Math.sin and Math.cos take radians, so latitude and longitude are used as radians
	        // here.
	        sinLat = Math.sin(lat);
	        cosLat = Math.cos(lat);
	        sinLon = Math.sin(lon);
	        cosLon = Math.cos(lon);
	        // When the two cosines have nearly equal magnitudes (within 0.0001), they are replaced
	        // by -1 and 1 while the sines keep their computed values. For example, lat 0.5 and lon
	        // -0.5 both have a cosine of 0.8776, so getCosLat returns -1 and getCosLon returns 1.
	        if(Math.abs(Math.abs(cosLat) - Math.abs(cosLon)) <= 0.0001D)
	        {
	            cosLat = -1D;
	            cosLon = 1.0D;
	        }
	    }

	    public float getX()
	    {
	        return x;
	    }

	    @Override
	    public Bitmap getThumbnail()
	    {
	        return source.getThumbnail();
	    }

	    public float getY()
	    {
	        return y;
	    }

	    @Override
	    public int getChannelId()
	    {
	        return source.getChannelId();
	    }

	    public double getCosLat()
	    {
	        return cosLat;
	    }
	    
	    @Override
	    public Bitmap getLogo()
		{
			return source.getLogo();
		}

	    public double getCosLon()
	    {
	        return cosLon;
	    }

		@Override
		public String getTitle() 
		{
			return source.getTitle();
		}

		public double getSinLon()
		{
			return sinLon;
		}

		@Override
		public int getIndex()
		{
			return source.getIndex();
		}

		public double getLat() 
		{
			return lat;
		}

		public double getLon() 
		{
			return lon;
		}

		public double getSinLat()
		{
			return sinLat;
		}

		/** Colour of the slice. */
		public int getColor()
		{
			return 0xFF37474F;
		}

		/** Colour of the slice while it is selected. */
		public int getSelectedColor()
		{
			return 0xFF1E88E5;
		}
}
