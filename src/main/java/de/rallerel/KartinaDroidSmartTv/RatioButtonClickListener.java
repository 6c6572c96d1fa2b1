/*
 * On click, passes the button's stretch mode tag and the dialog's holder to onRatioApplied.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.RadioButton;

class RatioButtonClickListener implements View.OnClickListener
{
	final AspectRatioDialog dialog;
	final RadioButton button;

	RatioButtonClickListener(AspectRatioDialog dialog, RadioButton button)
	{
		this.dialog = dialog;
		this.button = button;
	}

	public void onClick(View v)
	{
		// The tag is the Integer set in addRatioOption and is unboxed for the int parameter.
		Integer ratio = (Integer)button.getTag();
		dialog.onRatioApplied(AspectRatioDialog.getService(dialog), ratio);
	}
}
