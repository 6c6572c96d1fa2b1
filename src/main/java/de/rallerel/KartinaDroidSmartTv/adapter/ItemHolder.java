/*
 * Holds public references to a list item's root, icon, title and subtitle views.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for list item.<br>
 */
public class ItemHolder {
    public View rootView;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
