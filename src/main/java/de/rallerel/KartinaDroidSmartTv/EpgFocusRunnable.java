package de.rallerel.KartinaDroidSmartTv;

/**
 * Runnable class to set focus on a view.
 * 
 *
 */
class EpgFocusRunnable implements Runnable {

	final EpgPostRunnable holder;

	EpgFocusRunnable(EpgPostRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		// holder.view is read when run, not when constructed.
		this.holder.view.requestFocus();
	}

}
