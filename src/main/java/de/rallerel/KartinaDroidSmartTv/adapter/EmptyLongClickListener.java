/*
 * Long-click listener that holds a ProgramAdapter and returns false, leaving the long click
 * unconsumed.
 */
package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;

class EmptyLongClickListener implements View.OnLongClickListener {
	final ProgramAdapter owner;

	EmptyLongClickListener(ProgramAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
