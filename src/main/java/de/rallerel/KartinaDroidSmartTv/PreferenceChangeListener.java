/*
 * Listener that passes the new quality value to the service, as a string, whenever the preference
 * changes.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

// Applies the quality preference when it changes
class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final Settings settings;

    PreferenceChangeListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String quality = newValue.toString();
        Settings.getService(settings).setQuality(quality);
        // Returning true lets the preference store the new value.
        return true;
    }
}
