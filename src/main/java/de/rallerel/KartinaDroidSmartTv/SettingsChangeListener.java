/*
 * Preference listener that marks the archive settings as changed and passes the new value, as a
 * string, to the service.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

/** Settings change listener. */
class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
  /** Activity. */
  final Settings activity;
    
  /**
   * Contructor.
   * @param activity - Activity.
   */
  SettingsChangeListener(Settings activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    Settings.setArchiveChanged(activity, true);
    // A null newValue would throw here, after the changed flag has already been set.
    String value = newValue.toString();
    Settings.getService(activity).updateSetting(value);
    // Returning true tells the Preference framework to accept and store the new value.
    return true;
  }
}
