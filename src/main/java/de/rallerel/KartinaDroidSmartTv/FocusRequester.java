/*
 * Runnable that requests focus for the view held by its VodGroupsPostRunnable.
 */
package de.rallerel.KartinaDroidSmartTv;

class FocusRequester implements Runnable {
	
	final VodGroupsPostRunnable holder;
	FocusRequester(VodGroupsPostRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.view.requestFocus();
	}

}
