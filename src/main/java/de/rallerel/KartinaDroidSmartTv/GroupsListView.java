/*
 * A ListView for the channel groups that adds no behaviour to the base list.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the channel groups.
 *
 */
public class GroupsListView extends ListView {

	/**
	 * The context-and-attributes constructor lets a layout inflate this view.
	 */
	public GroupsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
