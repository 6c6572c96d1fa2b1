package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.rallerel.KartinaDroidSmartTv.service.VodItem;

public class VODDetailsButton extends ImageView {

	private VodItem selectedItem = null;	
	private Drawable expanderDrawable = getResources().getDrawable(R.drawable.expander);

	public VODDetailsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageDrawable(expanderDrawable);
		setPadding(12, 8, 20, 8);
		this.selectedItem = null;
	}
	
	public VodItem getSelectedItem(){
		return selectedItem;
	}
	
	public void setSelectedItem(VodItem item){
		selectedItem = item;
	}
	public void showExpander(){
		setImageDrawable(expanderDrawable);
	}
	public void hideExpander(){
		setImageDrawable(null);
	}

}
