/*
 * ImageView that carries a SessionInfo set by its users and shows or hides an expander drawable on
 * request; the item and the image are independent of each other.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;

public class VODDetailsButton extends ImageView {

	private SessionInfo selectedItem = null;	
	/**
	 * Loaded once at construction and reused by showExpander, so repeated toggling does not load
	 * the resource again.
	 */
	private Drawable expanderDrawable = getResources().getDrawable(R.drawable.expander);

	public VODDetailsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageDrawable(expanderDrawable);
		// setPadding takes pixels, so the spacing does not scale with screen density.
		setPadding(12, 8, 20, 8);
		this.selectedItem = null;
	}
	
	public SessionInfo getSelectedItem(){
		return selectedItem;
	}
	
	public void setSelectedItem(SessionInfo item){
		selectedItem = item;
	}
	public void showExpander(){
		setImageDrawable(expanderDrawable);
	}
	public void hideExpander(){
		setImageDrawable(null);
	}

}
