/*
 * Handles a selection in the account picker. Unless ChannelsActivity flags the selection as
 * suppressed, it switches to the picked Credentials' username, but only when no account switch is
 * already under way. A suppressed selection changes nothing and only clears the flag, so the next
 * selection is acted on.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.AdapterView;

import de.rallerel.KartinaDroidSmartTv.service.Credentials;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

public class HostItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ChannelsActivity activity;
	private ChannelsActivity hostActivity;
	private KartinaService settings;

	public HostItemSelectedListener(ChannelsActivity a, ChannelsActivity activity,
			KartinaService settings) {
		this.activity = a;
		this.hostActivity = activity;
		this.settings = settings;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (ChannelsActivity.isAccountSelectionSuppressed(activity) == false) {
			Credentials selected = (Credentials) parent
					.getItemAtPosition(position);

			if (selected != null) {
				// Skipping the switch while one is running keeps a second switch from starting on
				// top of the first.
				if (ChannelsActivity.isAccountSwitching(activity) == false)
					ChannelsActivity.switchAccount(activity, selected.getUsername());
			}
			// With the debug flag set, a handled selection does not return here and also clears
			// the suppression flag.
			if (!AppSettings.debugFlag)
				return;
		}
		ChannelsActivity.setAccountSelectionSuppressed(activity, false);
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
