package de.rallerel.KartinaDroidSmartTv;

class FocusRunnable2 implements Runnable {
    final VodGroupsHandlerPoster owner;

    FocusRunnable2(VodGroupsHandlerPoster handlerPoster) {
        owner = handlerPoster;
    }

    @Override
    public void run() {
        owner.view.requestFocus();
    }
}
