/*
 * Handles a selection in the channel-list picker. Unless ChannelsActivity has flagged the
 * selection as suppressed, it records the picked ChannelList's number on the activity and asks the
 * host activity to load that list. A suppressed selection loads nothing and only clears the flag,
 * so the next selection is handled normally.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.AdapterView;

import de.rallerel.KartinaDroidSmartTv.service.ChannelList;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

public class ChannelItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ChannelsActivity activity;
	private ChannelsActivity hostActivity;
	private KartinaService settings;

	public ChannelItemSelectedListener(ChannelsActivity a, ChannelsActivity activity,
			KartinaService settings) {
		this.activity = a;
		this.hostActivity = activity;
		this.settings = settings;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (ChannelsActivity.isListSelectionSuppressed(activity) == false) {
			ChannelList selected = (ChannelList) parent
					.getItemAtPosition(position);
			// A null item at the position records nothing and loads nothing.
			if (selected != null) {
				int channelNumber = selected.getNumber();
				// The activity's selected list and the loaded list use the same number.
				ChannelsActivity.setSelectedList(activity, channelNumber);
				hostActivity.loadList(channelNumber);
			}
			// With the debug flag set, a handled selection does not return here and also clears
			// the suppression flag.
			if (!AppSettings.debugFlag)
				return;
		}
		ChannelsActivity.setListSelectionSuppressed(activity, false);
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
