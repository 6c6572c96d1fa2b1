/*
 * Sleeps 100 ms, then dismisses the owning popup's window; if the sleep is interrupted, the stack
 * trace is printed and the window stays open.
 */
package de.rallerel.KartinaDroidSmartTv;

class DismissDialogRunnable implements Runnable {
    
	final BasePopup owner;

	DismissDialogRunnable(BasePopup basePopup) {
		owner = basePopup;
	}

	public void run() {
        try {
        	Thread.sleep(100);
        	owner.window.dismiss();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
}
