/*
 * Holds public references to a VOD row's icon, its name, original name, description and genre
 * texts, and its details button.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.VODDetailsButton;

/**
 * Holder for VOD item.<br>
 */
public class VodHolder {
    public ImageView icon;
    public TextView name;
    public TextView originalName;
    public TextView description;
    public TextView genre;
    public VODDetailsButton detailsButton;
}
