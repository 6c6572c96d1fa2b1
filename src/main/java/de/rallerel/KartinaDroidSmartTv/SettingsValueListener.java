/*
 * A preference change listener that writes the new value's string form to the Settings service
 * through setValue. It returns true, so the preference keeps the change. It does not touch the
 * channels-changed flag.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

class SettingsValueListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;

    SettingsValueListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String newValue = value.toString();
        Settings.getService(settings).setValue(newValue);
        return true;
    }
}
