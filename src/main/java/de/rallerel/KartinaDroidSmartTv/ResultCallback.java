/*
 * Callback with two empty default overloads, so an implementer overrides only the one it handles,
 * ChannelGuide or ServiceResult.
 */
package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.ServiceResult;

public interface ResultCallback {
	public default void onResult(ChannelGuide channelGuide) {}

	public default void onResult(ServiceResult result) {}
}
