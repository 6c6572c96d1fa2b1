/*
 * Pushes an edited preference value to the service as its alternate DNS setting whenever that
 * preference changes.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

class AltDnsChangeListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;

	AltDnsChangeListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Converts the new value with toString and hands it to the service taken from Settings;
	 * returning true lets the preference keep the new value.
	 */
	public boolean onPreferenceChange(Preference preference, Object value) {
		String altDns = value.toString();

		KartinaService service = Settings.getService(settings);
		service.setAltDns(altDns);
		return true;
	}
}
