/*
 * Key listener for the groups dialog. On key-down, left or menu returns to the main menu with no
 * group selected and cancels the dialog, while center or enter records a groups action and the
 * list's selected group.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.KeyEvent;
import android.view.View;

import de.rallerel.KartinaDroidSmartTv.service.ChannelList;

class KeyMenuListener implements View.OnKeyListener {
  final GroupsDialog groupsDialog;

  KeyMenuListener(GroupsDialog groupsDialog) {
    this.groupsDialog = groupsDialog;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event) {

    // Only ACTION_DOWN is handled. The method always returns false, so the list still receives the
    // key, including selection moves.
    switch (event.getAction()) {
    default:
      break;
    case KeyEvent.ACTION_DOWN:
      switch (keyCode) {
      default:
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_MENU:
        GroupsDialog.setGroupType(groupsDialog, MainMenuAction.eShowMainMenu);
        GroupsDialog.setSelectedGroup(groupsDialog, null);
        groupsDialog.initialized = true;
        groupsDialog.cancel();
        if (!AppSettings.debugFlag)
          break;
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        GroupsDialog.setGroupType(groupsDialog, MainMenuAction.eGroups);
        ChannelList selectedGroup = (ChannelList) GroupsDialog.getListView(
                groupsDialog).getSelectedItem();
        // When the list has no selection, the previously selected group is kept.
        if (selectedGroup != null)
          GroupsDialog.setSelectedGroup(groupsDialog, selectedGroup);
        break;
      }
    }
    return false;
  }
}
