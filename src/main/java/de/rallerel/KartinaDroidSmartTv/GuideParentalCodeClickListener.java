/*
 * Handles the confirm button of a parental-code dialog. The trimmed PIN from the password field is
 * appended to the shared builder. An empty result shows a toast and stops. Otherwise the code and
 * the channel index are stored on the activity, and the program list opens for the activity's
 * requested group, channel and position.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

class GuideParentalCodeClickListener implements DialogInterface.OnClickListener {

	final ChannelsActivity activity;
	final View view;
	final StringBuilder builder;
	final Channel channel;

	GuideParentalCodeClickListener (ChannelsActivity activity, View view, StringBuilder builder, Channel channel) {
		this.activity = activity;
		this.view = view;
		this.builder = builder;
		this.channel = channel;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		EditText pinInput = (EditText) this.view.findViewById(R.id.password);

		// The builder is appended to, not cleared, so any earlier content stays in front. With an
		// empty builder, input " 1234 " gives "1234".
		this.builder.append(pinInput.getText().toString().trim());

		// A blank or whitespace-only entry ends up here, because the text was trimmed first.
		if (this.builder.toString().equals("")) {
			String errorString = this.activity.getResources()
			.getString(R.string.parental_code_empty);
			AppSettings.showToast(this.activity, 
					errorString, Toast.LENGTH_LONG);
			return;
		}

		ChannelsActivity.setParentalCode(this.activity, this.builder.toString());
		ChannelsActivity.setChannelIndex(this.activity, this.channel.getChannelIndex());

		this.activity.openProgramsList(ChannelsActivity.getRequestedGroup(this.activity), 
				ChannelsActivity.getRequestedChannel(this.activity), ChannelsActivity.getRequestedPosition(this.activity));
	}

}
