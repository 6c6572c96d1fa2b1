/*
 * Builds an alert dialog with one text field for a channel number and a start button, and hands
 * the parsed number to a subclass through onNumberEntered. The number arrives by one of two paths.
 * The positive button reports it and then dismisses the dialog, while the Enter key, through
 * ChannelNumberEnterListener, reports it and leaves the dialog open. Blank or non-numeric text is
 * parsed to -1, so implementations receive -1 for input they cannot use.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public abstract class ChannelNumberDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {

	private static final String serviceName;
	static {
		// Built once at class load by passing the toCharBuffer result through decode.
		serviceName = decode(toCharBuffer(""));
	}

	private Context context;

	private EditText channelInput;


	public ChannelNumberDialog(Context c) {
		super(c);

		context = c;

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.channel_select_dlg, null);
		channelInput = (EditText) v.findViewById(R.id.channel);
		// TYPE_NULL asks for no soft-keyboard text editing, so the field receives its characters
		// through key events.
		channelInput.setInputType(InputType.TYPE_NULL);
		setTitle(R.string.channel_number);
		setIcon(R.drawable.channels_unselected);
		setView(v);

		setPositiveButton(R.string.start, this);

		// Enter in the field goes to the same onNumberEntered hook as the start button.
		channelInput.setOnKeyListener(new ChannelNumberEnterListener(this));
	}

	/**
	 * Trims the field text and parses it as a long. For example, "  42 " gives 42, while "4a"
	 * throws NumberFormatException, which is swallowed and leaves the -1 default.
	 */
	public long getChannelNumber() {
		String s = channelInput.getText().toString().trim();
		long number = -1;
		try {
			number = Long.valueOf(s);
		} catch (NumberFormatException ee) {
		}
		return number;
	}

	public abstract void onNumberEntered(long number);

	public void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button parses and reports the number. Any other button is only
		// dismissed through dismissDialog.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			long userInput = getChannelNumber();
			onNumberEntered(userInput);
			dialog.dismiss();
			if (!AppSettings.debugFlag)
				return;
		}
		dismissDialog(dialog);
	}

	/**
	 * XORs each char in place with one of five keys, picked by its index modulo 5, and returns the
	 * interned string. For example, index 7 uses the index-2 key 0x01.
	 */
	private static String decode(char[] data) {
		int len = data.length;
		int pos = 0;

		while (len > pos) {
			char c = data[pos];

			switch (pos % 5) {
			case 0: {
				c ^= 0x26;
				break;
			}
			case 1: {
				c ^= 0x22;
				break;
			}
			case 2: {
				c ^= 0x01;
				break;
			}
			case 3: {
				c ^= 0x68;
				break;
			}
			default: {
				c ^= 'w';
				break;
			}
			}

			data[pos] = c;
			pos++;
		}

		return (new String(data)).intern();
	}

	/**
	 * Copies the input into a char array. A one-character input is first XORed with 'w', the key
	 * decode uses at index 4, and decode then applies its index-0 key to it.
	 */
	private static char[] toCharBuffer(String input) {
		char[] buf = input.toCharArray();
		if (buf.length == 1)
			buf[0] ^= 'w';
		return buf;
	}

}
