package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

class SettingsChangeListener2 implements Preference.OnPreferenceChangeListener {
	final Settings settings;

	SettingsChangeListener2(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceChange(Preference preference, Object value) {
		String altDns = value.toString();

		KartinaService service = Settings.getService(settings);
		service.setAltDns(altDns);
		return true;
	}
}
