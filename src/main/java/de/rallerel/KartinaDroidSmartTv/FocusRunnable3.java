package de.rallerel.KartinaDroidSmartTv;

/**
 * Runnable class to set focus on a view.
 * 
 *
 */
class FocusRunnable3 implements Runnable {

	final EpgPostRunnable holder;

	FocusRunnable3(EpgPostRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		this.holder.view.requestFocus();
	}

}
