package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.AdapterView;

import de.rallerel.KartinaDroidSmartTv.adapter.DateHeaderAdapter;

/**
 * A helper class to react on clicks in the dates-list dialog.
 * 
 *
 */
class DayItemClickListener implements
		AdapterView.OnItemClickListener {

	final RewindDaysDialog picker;

	DayItemClickListener(RewindDaysDialog daysDialog) {
		this.picker = daysDialog;
	}

	/**
	 * Uses the date in the item that was selected in the list to
	 * select the corresponding programs for that day.
	 * 
	 * @see DateHeaderAdapter#getItem(int)
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View v,
			int position, long id) {
		// The list is fetched at click time, so a list replaced after construction is still used.
		DateHeaderAdapter listAdapter = (DateHeaderAdapter)
				RewindDaysDialog.getDaysList(this.picker).getAdapter();

		// With no adapter the date stays unchanged, but the dialog still closes as a pick.
		if (listAdapter != null) {
			RewindDaysDialog.setSelectedDate(this.picker, 
					listAdapter.getItem(position));
		}
		// Set before cancel() so the flag is already true when the dialog's cancel handling runs.
		this.picker.selected = true;
		this.picker.cancel();
	}
}
