/*
 * Runs UI updates for ChannelsActivity on the handler's thread, based on the message code. Code 1
 * and code 3 refresh the UI. Code 2 shows or hides the archive buttons. Code 4 refreshes only the
 * stream list. When AppSettings.debugFlag is set, codes 1 to 3 also refresh the stream list. Any
 * other code is ignored.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Message;

import org.videolan.vlc.util.WeakHandler;

/**
 * Handler to update the activity's UI from background threads.
 *
 */
class ChannelsHandler extends WeakHandler<ChannelsActivity> {

	public ChannelsHandler(ChannelsActivity owner) {
		super(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		boolean showStreamParameters = AppSettings.debugFlag;
		ChannelsActivity activity = getOwner();
		// The owner can be null once the activity is gone; a null message is also ignored.
		if ((activity == null) || (msg == null)) {
			return;
		}
		switch (msg.what) {
			case 1:
				ChannelsActivity.updateUi(activity);
				if (showStreamParameters) {
					ChannelsActivity.updateUi(activity);
					ChannelsActivity.updateStreamList(activity);
				}
				break;
			case 2:
				// arg1 == 1 shows the archive buttons; any other value hides them.
				boolean showArchiveButtons 
					= msg.arg1 == 1;
				ChannelsActivity.showArchiveButtons(activity, showArchiveButtons);
				if (showStreamParameters) {
					ChannelsActivity.updateUi(activity);
					ChannelsActivity.updateUi(activity);
					ChannelsActivity.updateStreamList(activity);
				}
				break;
			case 3:
				ChannelsActivity.updateUi(activity);
				if (showStreamParameters) {
					ChannelsActivity.updateStreamList(activity);
				}
				break;
			case 4:
				ChannelsActivity.updateStreamList(activity);
				break;
			default:
				break;	
		}
	}

}
