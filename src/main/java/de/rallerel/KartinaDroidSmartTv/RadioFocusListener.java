/*
 * On every focus change of the view, gained or lost alike, applies the aspect ratio tied to the
 * stored radio button's id through AspectRatioDialog.applyRatioFor.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.RadioButton;

class RadioFocusListener implements View.OnFocusChangeListener {

	final RadioButton radioButton;
	final AspectRatioDialog owner;

	RadioFocusListener(final AspectRatioDialog owner, final RadioButton radioButton) {
		this.owner = owner;
		this.radioButton = radioButton;
	}

	@Override
	public void onFocusChange(final View view, boolean hasFocus) {
		view.getId();
		AspectRatioDialog.applyRatioFor(owner, radioButton.getId());

	}

}
