/*
 * Runnable that checks the activity's network state. With no connection it shows a long
 * connection-error toast and stops; with a connection it starts the activity's auto login.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.widget.Toast;

// Logs in automatically when a network connection is available, otherwise shows an error toast
class ConnectionCheckTask implements Runnable {

    final LoginResponseThread owner;

    ConnectionCheckTask(LoginResponseThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean connected = AppSettings.isNetworkConnected(owner.activity);
        if (!connected) {
            String msg = owner.activity.getResources().getString(R.string.connection_error);
            Toast.makeText(owner.activity, msg, Toast.LENGTH_LONG).show();
            // With AppSettings.debugFlag set, auto login is attempted even after the toast.
            if (!AppSettings.debugFlag) {
                return;
            }
        }
        owner.activity.autoLogin();
    }
}
