/*
 * Builds an alert dialog with new, confirm and old password fields plus OK and Cancel buttons. On
 * OK it compares the fields. If the new password matches its confirmation and the old one matches
 * the current password, it calls the abstract onPasswordChanged and dismisses; otherwise it shows
 * a toast for the failed check. Subclasses decide what a change does.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public abstract class PasswordChangeDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
	/**
	 * Built once at class load through toKeyChars and decrypt.
	 */
	private static final String systemServiceName = decrypt(toKeyChars(""));
	private String currentPassword;
	Context context;
	final EditText newPasswordEdit;
	final EditText confirmPasswordEdit;
	final EditText oldPasswordEdit;

	/**
	 * Inflates change_password, sets the title, alert icon and view, and attaches an editor action
	 * listener to each field that holds this builder.
	 */
	public PasswordChangeDialog(Context context, String currentPassword) {
		super(context);
		this.currentPassword = currentPassword;
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View changePasswordDialog = inflater.inflate(R.layout.change_password, null);
		setTitle(R.string.parent_password_change);
		setIcon(android.R.drawable.ic_dialog_alert);

		setView(changePasswordDialog);

		newPasswordEdit = (EditText) changePasswordDialog.findViewById(R.id.editText1);
		newPasswordEdit.setOnEditorActionListener(new NewPasswordEnterListener(this));

		// Set up the input
		confirmPasswordEdit = (EditText) changePasswordDialog.findViewById(R.id.editText2);
		confirmPasswordEdit.setOnEditorActionListener(new EnterKeyEditorListener(this));
		oldPasswordEdit = (EditText) changePasswordDialog.findViewById(R.id.editOldPassword);
		oldPasswordEdit.setOnEditorActionListener(new OldPasswordEnterListener(this));

		// Set up the buttons
		setPositiveButton(android.R.string.ok, this);
		// Both buttons route to onClick below, which tells them apart by the which argument.
		setNegativeButton(android.R.string.cancel, this);

	}

	/**
	 * XORs characters in place with keys cycling through five by index modulo 5, then returns the
	 * interned string.
	 */
	private static String decrypt(char[] chars) {
		char key;
		for (int i = 0, j = chars.length; j > i; i++) {
			switch (i % 5) {

			case 0:
				key = 'C';
				break;
			case 1:
				key = 'f';
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 's';
				break;
			default:
				key = '^';
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Only a one-character input gets an extra XOR with the index-4 key.
	 */
	private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= '^';
		}
		return chars;
	}

	public void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	/**
	 * Called only after both checks pass, with the new password text exactly as typed.
	 */
	public abstract void onPasswordChanged(String password);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean useLog = AppSettings.debugFlag;
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The fields are compared without trimming, so a trailing space makes them differ.
			String newPassword = newPasswordEdit.getText().toString();
			String confirmation = confirmPasswordEdit.getText().toString();
			String oldPassword = oldPasswordEdit.getText().toString();

			checks: {
				// Success path. With the flag off, the labeled break skips both error checks.
				if (newPassword.equals(confirmation) && oldPassword.equals(currentPassword)) {
					onPasswordChanged(newPassword);
					dialog.dismiss();
					if (!useLog) {
						break checks;
					}
				}
				// A new and confirmation mismatch toasts err_password_match. With the flag off,
				// the old-password check is then skipped, so one toast appears per click.
				if (!newPassword.equals(confirmation)) {
					Toast.makeText(context, context.getString(R.string.err_password_match), Toast.LENGTH_LONG).show();
					if (!useLog) {
						break checks;
					}
				}
				// With the flag off, this is reached only when the confirmation matched but the
				// old password differs.
				if (!oldPassword.equals(currentPassword)) {
					Toast.makeText(context, context.getString(R.string.err_old_password_match), Toast.LENGTH_LONG).show();
				}
			}
			// With the flag off, the positive path returns here, so dismissDialog below runs for
			// the other buttons.
			if (!useLog) {
				return;
			}
		}
		// Cancel and any other non-positive button dismiss through dismissDialog.
		dismissDialog(dialog);
	}
}
