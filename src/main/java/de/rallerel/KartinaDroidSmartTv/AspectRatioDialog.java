/*
 * Builds a dialog that lists seven stretch modes as radio buttons and reports choices to a
 * subclass through two abstract callbacks. The constructor inflates the layout, fills the
 * RadioGroup through addRatioOption and then checks the first row. Each button carries its mode as
 * an Integer tag. A click on a button goes through RatioButtonClickListener to onRatioApplied.
 * applyRatio, reachable through the static applyRatioFor, looks up a row by index and passes its
 * tag to onRatioSelected, while the dialog's own button handler only dismisses.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

public abstract class AspectRatioDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener
{
	private DialogHolder service;
	private RadioGroup ratioGroup;
	private Context context;
	private View view;

	public AspectRatioDialog(Context context, DialogHolder service, int selectedRatio)
	{
		super(context);
		this.context = context;
		this.service = service;

		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.change_aspect_ratio, null);
		setCancelable(true);
		setTitle(R.string.aspect_ratio);
		setView(view);

		// The group is looked up before any addRatioOption call, because that method adds every
		// new button to it.
		this.ratioGroup = (RadioGroup)this.view.findViewById(R.id.servers);

		// Ids run from 0 to 6 and match both the child index and the tag, so getChildAt(id) in
		// applyRatio finds the button whose mode equals id.
		int currentId = 0;
		addRatioOption(currentId, Integer.valueOf(0), context.getResources().getString(R.string.surface_best_fit));
		addRatioOption(++currentId, Integer.valueOf(1), context.getResources().getString(R.string.surface_fit_horizontal));
		addRatioOption(++currentId, Integer.valueOf(2), context.getResources().getString(R.string.surface_fit_vertical));
		addRatioOption(++currentId, Integer.valueOf(3), context.getResources().getString(R.string.surface_fill));
		// strings is a static field filled at class initialization, so it is ready before any
		// constructor runs.
		addRatioOption(++currentId, Integer.valueOf(4), strings[1]);
		addRatioOption(++currentId, Integer.valueOf(5), strings[0]);
		addRatioOption(++currentId, Integer.valueOf(6), context.getResources().getString(R.string.surface_original));

		// the first option is always preselected
		this.ratioGroup.clearCheck();
		int selectedId = 0;
		RadioButton ratioButton = (RadioButton)this.ratioGroup.getChildAt(selectedId);
		if (null != ratioButton)
		{
			ratioButton.setChecked(true);
			ratioButton.setSelected(true);
		}

		// Checking by id works here because the first button was given id 0.
		this.ratioGroup.check(selectedId);
	}

	static DialogHolder getService(AspectRatioDialog argument)
	{
		return(argument.service);
	}

	/**
	 * selectedId is a child index: an index outside 0..6 gives a null button and the callback is
	 * skipped.
	 */
	private void applyRatio(int selectedId)
	{
		RadioButton ratioButton = (RadioButton)this.ratioGroup.getChildAt(selectedId);
		if (null != ratioButton)
		{
			Integer stretchMode = (Integer)ratioButton.getTag();
			onRatioSelected(this.service, stretchMode.intValue());
		}

		return;
	}

	static void applyRatioFor(AspectRatioDialog argument, int selectedId)
	{
		argument.applyRatio(selectedId);
	}

	/**
	 * Rewrites the array in place, XORing each char with one of five constants picked by its index
	 * modulo 5, and returns the result as an interned String.
	 */
	private static String decodeChars(char[] inputChars)
	{
		int charLen = inputChars.length;
		for(int i = 0; charLen > i; i++)
		{
			char currentChar = inputChars[i];
			switch(i % 5)
			{
				case 0:
					currentChar = (char)(currentChar ^ 9);
					break;

				case 1:
					currentChar = (char)(currentChar ^ 26);
					break;

				case 2:
					currentChar = (char)(currentChar ^ 13);
					break;

				case 3:
					currentChar = (char)(currentChar ^ 39);
					break;

				default:
					currentChar = (char)(currentChar ^ 42);
			}

			inputChars[i] = currentChar;
		}

		return(new String(inputChars).intern());
	}

	/**
	 * A one-char input gets one extra XOR before decodeChars runs; any other length passes through
	 * unchanged.
	 */
	private static char[] toCharArray(String inputValue)
	{
		char[] inputChars = inputValue.toCharArray();
		int stringLength = inputChars.length;

		if(1 == stringLength)
		{
			inputChars[0] ^= 42;
		}

		return(inputChars);
	}

	private static final String[] strings = new String[] {decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * The button joins the group before its text and tag are set; the focus and click listeners
	 * each hold both this dialog and the button.
	 */
	public RadioButton addRatioOption(int id, Integer stretchMode, String title)
	{
		RadioButton addedButton = new RadioButton(this.context);
		addedButton.setId(id);

		this.ratioGroup.addView(addedButton);

		addedButton.setText(title);
		addedButton.setTag(stretchMode);

		if(null != addedButton)
		{
			addedButton.setOnFocusChangeListener(new RadioFocusListener(this, addedButton));
			addedButton.setOnClickListener(new RatioButtonClickListener(this, addedButton));
		}

		return(addedButton);
	}

	public void dismissDialog(DialogInterface dialog)
	{
		dialog.dismiss();
		return;
	}

	public abstract void onRatioSelected(DialogHolder holder, int stretchMode);
	public abstract void onRatioApplied(DialogHolder holder, int stretchMode);

	public void onClick(DialogInterface dialog, int which)
	{
		dismissDialog(dialog);
	}
}
