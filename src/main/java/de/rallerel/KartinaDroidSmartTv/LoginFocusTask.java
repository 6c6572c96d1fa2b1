package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

// Requests focus for the groups dialog's list view
class LoginFocusTask implements Runnable {

    final SourceRefreshRunnable holder;

    LoginFocusTask(SourceRefreshRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        View list = GroupsDialog.getListView(holder.source);
        list.requestFocus();
    }
}
