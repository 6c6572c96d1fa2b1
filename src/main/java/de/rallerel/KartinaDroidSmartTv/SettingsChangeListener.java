package de.rallerel.KartinaDroidSmartTv;

import android.preference.Preference;

/** Settings change listener. */
class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
  /** Activity. */
  final Settings activity;
    
  /**
   * Contructor.
   * @param activity2 - Activity.
   */
  SettingsChangeListener(Settings activity2) {
    activity = activity2;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    Settings.setArchiveChanged(activity, true);
    String value = newValue.toString();
    Settings.getService(activity).updateSetting(value);
    return true;
  }
}
