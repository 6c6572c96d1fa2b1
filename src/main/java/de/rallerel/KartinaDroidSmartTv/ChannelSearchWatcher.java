/*
 * Looks up a channel from the search box after each edit and shows the result in a text view.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

class ChannelSearchWatcher implements TextWatcher
{
	final TextView resultView;
	final EditText searchText;
	final ChannelsActivity activity;

	ChannelSearchWatcher(ChannelsActivity activity, TextView resultView, EditText searchText)
	{
		this.activity = activity;
		this.resultView = resultView;
		this.searchText = searchText;
	}

	public void afterTextChanged(Editable editValue)
	{
		resultView.setText("");

		// The text is trimmed before findChannel, so leading or trailing spaces do not affect the
		// lookup.
		String currentString = searchText.getText().toString().trim();
		Channel currentChannel = activity.findChannel(currentString);

		// With debugFlag off, a found channel shows its name and the method returns; a null result
		// shows the channel_not_found text.
		if (null != currentChannel)
		{
			resultView.setText(currentChannel.getName());

			if (!AppSettings.debugFlag)
			{
				return;
			}
		}

		resultView.setText(activity.getResources().getString(R.string.channel_not_found));

		return;
	}

	/**
	 * Only afterTextChanged reacts; the other two TextWatcher hooks return at once.
	 */
	public void beforeTextChanged(CharSequence value, int start, int count, int after)
	{
		return;
	}

	public void onTextChanged(CharSequence value, int start, int before, int count)
	{
		return;
	}
}
