/*
 * Mutable holder for one list entry: a title, an icon drawable, an optional bitmap, an index, and
 * checked and enabled flags.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * This class represents list item. 
 *
 */
public class ListItem
{
		private String title;
	    private Drawable icon;
	    /**
	     * Every constructor overwrites this initializer, passing -1 whenever no index is supplied.
	     */
	    private int index = -1; 
	    private boolean checked;
	    private Bitmap bitmap;

		private boolean enabled;

	    public ListItem() 
	    {
	        this(-1, null, null);
	    }

	    public ListItem(Drawable icon) 
	    {
	        this(-1, null, icon);
	    }

	    public ListItem(int index, String title) 
	    {
	        this(index, title, null);
	    }

	    public ListItem(int index, Drawable icon) 
	    {
	        this(index, null, icon);
	    }

	    /**
	     * All other constructors delegate here, with null for whatever they omit. The checked,
	     * enabled and bitmap fields are not set, so they start as false, false and null.
	     */
	    public ListItem(int index, String title, Drawable icon) 
	    {
	        this.title = title;
	        this.icon = icon;
	        this.index = index;
	    }
	    
	    public void setIndex(int idx) 
	    {
	        this.index = idx;
	    }

	    public void setChecked(boolean check) 
	    {
	        this.checked = check;
	    }
	    
	    public void setBitmap(Bitmap bitmap)
	    {
			this.bitmap = bitmap;
		}
	    
	    public void setIcon(Drawable icon) 
	    {
	        this.icon = icon;
	    }

	    public void setTitle(String title) 
	    {
	        this.title = title;
	    }

	    

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public int getIndex() 
	    {
	        return index;
	    }
	    
	    public Bitmap getBitmap()
		{
			return bitmap;
		}
	    
	    public Drawable getIcon() 
	    {
	        return icon;
	    }

	    public String getTitle()
	    {
	        return title;
	    }

	    public boolean isChecked() 
	    {
	        return checked;
	    }
}
