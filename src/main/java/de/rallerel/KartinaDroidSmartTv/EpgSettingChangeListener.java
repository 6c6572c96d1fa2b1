/*
 * Reacts to any change of the preference it watches. It sets the settings screen's EPG-changed
 * flag and passes the new value's string form to the service's updateSetting. It returns true so
 * the preference keeps the new value.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

class EpgSettingChangeListener implements Preference.OnPreferenceChangeListener
{	
	final Settings settings;
	
	EpgSettingChangeListener(Settings settings)
	{		
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{		
		String newValueString = newValue.toString();
		
		Settings.setEpgChanged(this.settings, true);
		
		
		Settings.getService(this.settings).updateSetting(newValueString);
		
		return true;
	}
}
