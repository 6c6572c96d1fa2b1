/*
 * Click handler for one action of an ActionPopupWindow. It reports position and row to the popup's
 * action listener, if one is set. When that action is disabled, it marks the popup dismissed and
 * dismisses it.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ActionPopupWindow owner;
    final int position;
    final int row;

    ItemClickListener(ActionPopupWindow pw, int position, int row) {
        owner = pw;
        this.position = position;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (ActionPopupWindow.getActionListener(owner) != null) {
            ActionPopupWindow.getActionListener(owner).onActionSelected(owner, position, row);
        }

        // The enabled check runs after the listener call, so any change the listener makes to this
        // action's enabled state decides whether the popup closes.
        if (!owner.getAction(position).isEnabled()) {
            ActionPopupWindow.setDismissed(owner, true);
            owner.dismiss();
        }
    }
}
