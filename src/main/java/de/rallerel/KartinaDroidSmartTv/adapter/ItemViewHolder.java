/*
 * Pairs a row's root view with one text view, to reuse across bindings.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.TextView;

public class ItemViewHolder {
	public View root;
	public TextView text;
}
