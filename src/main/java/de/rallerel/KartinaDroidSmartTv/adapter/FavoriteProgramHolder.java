/*
 * Plain holder with public references to one favorite row's item view, text and image views, and
 * its EPG and remove buttons; it holds no logic.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.EpgButton;
import de.rallerel.KartinaDroidSmartTv.RemoveButton;

public class FavoriteProgramHolder {
	
	public View itemView;
	public TextView timeView;
	public TextView descriptionView;
	public ImageView iconView;
	public TextView titleView;
	public EpgButton epgButton;
	public RemoveButton removeButton;
}
