package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

// Requests focus on the TV button of the menu dialog
class OptionsFocusTask implements Runnable {

    final ListUpdateRunnable holder;

    OptionsFocusTask(ListUpdateRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        View button = MenuDialog.getTvButton(holder.owner);
        button.requestFocus();
    }
}
