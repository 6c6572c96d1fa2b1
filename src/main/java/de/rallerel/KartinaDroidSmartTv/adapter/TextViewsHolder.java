/*
 * Holds a row's root view plus title and subtitle text views, for reuse.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.TextView;

public class TextViewsHolder {
	public View root;
	public TextView title;
	public TextView subtitle;
}
