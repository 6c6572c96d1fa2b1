/*
 * On a click of an EditTextPreference, dismisses that preference's own dialog and shows a
 * SettingsPasswordDialog built with the stored key instead; returning true consumes the click.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.EditTextPreference;
import android.preference.Preference;

class PasswordPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;
	final String key;

	PasswordPreferenceClickListener(Settings settings, String key) {
		this.settings = settings;
		this.key = key;
	}

	public boolean onPreferenceClick(Preference preference) {
		EditTextPreference editor = (EditTextPreference) preference;
		editor.getDialog().dismiss();
		new SettingsPasswordDialog(this, Settings.getService(settings).getContext(), key).show();
		return true;
	}
}
