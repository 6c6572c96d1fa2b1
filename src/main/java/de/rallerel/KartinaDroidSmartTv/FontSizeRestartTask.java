/*
 * Timer task that runs after a font-size choice. It dismisses the dialog held by the DialogHolder
 * and cancels its own timer. If the chosen size differs from the menu's current size, it starts
 * ChannelsActivity again with a boolean extra and CLEAR_TOP, for a result with request code 33. An
 * unchanged size only closes the dialog.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class FontSizeRestartTask extends TimerTask {
	private static final String extraKey;
	static {
		// The extra key is built once at class load through this class's decode.
		extraKey = decode(toCharBuffer(""));
	}

	final MenuFontSizeDialog owner;
	final DialogHolder dialogHolder;
	final Timer timer;
	final String newSize;

	FontSizeRestartTask(MenuFontSizeDialog o, DialogHolder h, Timer t, String size){
		owner = o;
		dialogHolder = h;
		timer = t;
		newSize = size;
	}

	@Override
	public void run() {
		// The holder may not hold a dialog, and then there is nothing to dismiss.
		if (dialogHolder.getDialog() != null) {
			dialogHolder.getDialog().dismiss();
		}

		// Timer.cancel ends the timer's thread without interrupting this task, which is the one
		// currently running, so the rest of run still executes.
		timer.cancel();
		// The sizes are compared as strings with equals, so two equal strings cause no restart.
		if (owner.currentSize.equals(newSize) == false) {
			Intent intent = new Intent(owner.activity.getApplicationContext(),
					ChannelsActivity.class);
			intent.putExtra(extraKey, true);
			// An existing ChannelsActivity in the task has the activities above it closed, rather
			// than a second copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			owner.activity.startActivityForResult(intent, 33);
		}
	}

	/**
	 * XORs each char with a key picked by its index modulo 5 and returns the interned result.
	 */
	private static String decode(char[] data) {
		int len = data.length;
		int pos = 0;

		while (len > pos) {
			char c = data[pos];

			switch (pos % 5) {
			case 0: {
				c ^= 'i';
				break;
			}
			case 1: {
				c ^= 0x1c;
				break;
			}
			case 2: {
				c ^= 'P';
				break;
			}
			case 3: {
				c ^= 0x0d;
				break;
			}
			default: {
				c ^= 0x1a;
				break;
			}
			}

			data[pos] = c;
			pos++;
		}

		return (new String(data)).intern();
	}

	/**
	 * A one-character input is XORed with 0x1a, the index-4 key, before decode applies its index-0
	 * key.
	 */
	private static char[] toCharBuffer(String input) {
		char[] buf = input.toCharArray();
		if (buf.length == 1)
			buf[0] ^= 0x1a;
		return buf;
	}

}
