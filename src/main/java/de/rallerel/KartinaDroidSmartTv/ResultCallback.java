package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;

public interface ResultCallback {
	public void onResult(ChannelGuide channelGuide);
}
