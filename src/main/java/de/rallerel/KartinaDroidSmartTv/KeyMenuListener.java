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

    switch (event.getAction()) {
    default:
      break;
    case 0:
      switch (keyCode) {
      default:
        break;
      case 21:
      case 82:
        GroupsDialog.setGroupType(groupsDialog, MainMenuAction.eShowMainMenu);
        GroupsDialog.setSelectedGroup(groupsDialog, null);
        groupsDialog.initialized = true;
        groupsDialog.cancel();
        if (!AppSettings.debugFlag)
          break;
      case 23:
      case 66:
        GroupsDialog.setGroupType(groupsDialog, MainMenuAction.eGroups);
        ChannelList selectedGroup = (ChannelList) GroupsDialog.getListView(
                groupsDialog).getSelectedItem();
        if (selectedGroup != null)
          GroupsDialog.setSelectedGroup(groupsDialog, selectedGroup);
        break;
      }
    }
    return false;
  }
}
