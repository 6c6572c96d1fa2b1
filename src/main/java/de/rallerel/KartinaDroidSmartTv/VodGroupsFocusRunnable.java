/*
 * When run, requests focus for the view held by its VodGroupsHandlerPoster owner.
 */
package de.rallerel.KartinaDroidSmartTv;

class VodGroupsFocusRunnable implements Runnable {
    final VodGroupsHandlerPoster owner;

    VodGroupsFocusRunnable(VodGroupsHandlerPoster handlerPoster) {
        owner = handlerPoster;
    }

    @Override
    public void run() {
        owner.view.requestFocus();
    }
}
