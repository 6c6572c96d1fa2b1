/*
 * Listener that passes the new provider value to the service and flags the settings so the channel
 * groups are treated as changed.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

// Applies the provider preference and marks the groups as changed
class RestartingPreferenceListener implements Preference.OnPreferenceChangeListener {

    final Settings settings;

    RestartingPreferenceListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String provider = newValue.toString();
        Settings.getService(settings).setProvider(provider);
        // The flag is set on every change, even if the same provider is chosen again.
        Settings.setGroupsChanged(settings, true);
        return true;
    }
}
