/*
 * Reacts to a cancelled dialog on the channels screen by opening the next screen or dialog. The
 * choice comes from the activity's dialog state: its mode ordinal is mapped through
 * EnumOrdinalMappings.menuOrdinalMap to a case number from 1 to 9.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

/** Dialog cancel listener. */
class ChannelsCancelListener implements DialogInterface.OnCancelListener {
  /** Activity. */
  final ChannelsActivity activity;
    
  /**
   * Constructor.
   * @param activity - Activity.
   */
  ChannelsCancelListener(ChannelsActivity activity) {
    this.activity = activity;
  }

  // Handle cancelling here; with the flag set, each case falls through to the next
  @Override
  public void onCancel(DialogInterface dialog) {
    boolean outFlag = AppSettings.debugFlag;
    // Nothing happens unless the dialog state reports a favorite as selected; any mapped value
    // outside 1 to 9 reaches default and does nothing.
    if ((ChannelsActivity.getDialogState(activity).isFavoriteSelected())) {
      switch (EnumOrdinalMappings.menuOrdinalMap[ChannelsActivity.getDialogState(activity).getMode().ordinal()]) {
        case 1:
          // This check breaks whatever the flag is, so the TV mode dialog only reopens while
          // dialogMode is 3, and the mode is reset before it opens.
          if (activity.dialogMode != 3) break;
          ChannelsActivity.resetDialogMode(activity);
          activity.openDialog(AppSettings.DIALOG_TV_MODE);
          if (!outFlag) break;
        case 2:
          ChannelsActivity.openVod(activity);
          if (!outFlag) break;
        case 3:
          ChannelsActivity.openAspectRatioDialog(activity);
          if (!outFlag) break;
        case 4:
          ChannelsActivity.openSettings(activity);
          if (!outFlag) break;
        case 5:
          ChannelsActivity.openFontSizeDialog(activity);
          if (!outFlag) break;
        case 6:
          new FinishingDialog(this, activity, R.string.exit).show();
          if (!outFlag) break;
        case 7:
          new SimpleAboutDialog(this, activity).show();
          if (!outFlag) break;
        case 8:
          // Only acts when the channel list has focus; if the list has no selected item,
          // selectChannel is skipped.
          if (!ChannelsActivity.getChannelList(activity).isFocused()) break;
          Channel c = (Channel) ChannelsActivity.getChannelList(activity).getSelectedItem();
          if (c != null) {
            ChannelsActivity.selectChannel(activity, c);
          }
          if (!outFlag) break;
        case 9:
          activity.openAudioTrackDialog();
          break;
        default:
          break;
      }
    }
  }
}
