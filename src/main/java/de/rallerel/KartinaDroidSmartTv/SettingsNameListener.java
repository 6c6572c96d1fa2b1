/*
 * A preference change listener that writes the new value, as a string, into the Settings service's
 * name and marks the channels as changed. It returns true, so the preference stores the value.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

class SettingsNameListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;

    SettingsNameListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String newValue = value.toString();
        Settings.getService(settings).setName(newValue);
        Settings.setChannelsChanged(settings, true);
        return true;
    }
}
