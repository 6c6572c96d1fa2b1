/*
 * Holds a group row's name view for reuse; GroupAdapter fills only groupName.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.TextView;

public class GroupViewHolder {
		public View root;
		public TextView groupName;
}
