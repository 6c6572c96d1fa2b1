/*
 * Handles a tap in the groups dialog list. It switches the dialog's group type to channels and,
 * only when the list has an adapter, records the tapped adapter item as the selected group. It
 * then marks the dialog initialized and cancels it, so the selection is stored before the dialog
 * closes.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.AdapterView;

import de.rallerel.KartinaDroidSmartTv.adapter.GroupSpinnerAdapter;

class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	final GroupsDialog groupsDialog;

	GroupItemClickListener(GroupsDialog groupsDialog)
	{
		this.groupsDialog = groupsDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
	{
		GroupsDialog.setGroupType(groupsDialog, MainMenuAction.eChannels);
		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter)GroupsDialog.getListView(groupsDialog).getAdapter();
		if(adapter != null)
		{
			GroupsDialog.setSelectedGroup(groupsDialog, adapter.getItem(position));
		}
		groupsDialog.initialized = true;
		groupsDialog.cancel();
	}

}
