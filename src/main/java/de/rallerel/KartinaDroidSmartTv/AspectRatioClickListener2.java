package de.rallerel.KartinaDroidSmartTv;

import android.view.View;
import android.widget.RadioButton;

class AspectRatioClickListener2 implements View.OnClickListener
{
	final AspectRatioDialog dialog;
	final RadioButton button;

	AspectRatioClickListener2(AspectRatioDialog ala, RadioButton ale)
	{
		dialog = ala;
		button = ale;
	}

	public void onClick(View v)
	{
		Integer ratio = (Integer)button.getTag();
		dialog.onRatioApplied(AspectRatioDialog.getService(dialog), ratio);
	}
}
