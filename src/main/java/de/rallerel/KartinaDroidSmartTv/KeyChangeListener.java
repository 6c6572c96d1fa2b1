/*
 * A preference listener that requests a reset on the settings whenever the string form of the new
 * value differs from the key captured at construction. It accepts every change by returning true.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

class KeyChangeListener implements
		android.preference.Preference.OnPreferenceChangeListener
{
	final String key;
	final Settings settings;

	KeyChangeListener(Settings settings, String key)
	{
		this.settings = settings;
		this.key = key;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object n)
	{
		String newKey = n.toString();
		if(!newKey.equals(key))
		{
			Settings.setResetRequested(settings, true);
		}
		return true;
	}
}
