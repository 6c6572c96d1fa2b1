/*
 * Passes the clicked radio button's string tag, together with the dialog's service, to the font
 * size dialog's onSizeSelected.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.RadioButton;

class RadioTagClickListener implements View.OnClickListener {
	final FontSizeDialog dialog;
	final RadioButton button;

	RadioTagClickListener(FontSizeDialog dialog, RadioButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a String or null, or the cast throws ClassCastException.
		String tag = (String) button.getTag();
		dialog.onSizeSelected(FontSizeDialog.getService(dialog), tag);
	}
}
