/*
 * On any change of its preference, marks the settings' source as changed and passes the string
 * form of the new value to the service's setSource. It then accepts the change by returning true.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

class SettingsPreferenceListener implements
		android.preference.Preference.OnPreferenceChangeListener
{
	final Settings sett;

	SettingsPreferenceListener(Settings settings)
	{
		sett = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj)
	{
		String value = obj.toString();
		Settings.setSourceChanged(sett, true);
		Settings.getService(sett).setSource(value);
		return true;
	}
}
