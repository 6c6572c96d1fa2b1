/*
 * Settings-screen password dialog. Once the base dialog's checks pass, it asks the settings'
 * service to change the password under the key held by the stored click listener.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

class SettingsPasswordDialog extends PasswordChangeDialog {
	final PasswordPreferenceClickListener settingsPreference;

	SettingsPasswordDialog(PasswordPreferenceClickListener settingsPreference, Context context, String currentPassword) {
		super(context, currentPassword);
		this.settingsPreference = settingsPreference;
	}

	@Override
	public void onPasswordChanged(String password) {
		KartinaService settings = Settings.getService(settingsPreference.settings);
		settings.changePassword(password, settingsPreference.key);
	}
}
