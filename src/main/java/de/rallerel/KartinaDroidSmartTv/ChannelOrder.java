package de.rallerel.KartinaDroidSmartTv;

/**
 * Sort orders of the stored entries.
 *
 */
public enum ChannelOrder {
	/**
	 * Each sort key has an ascending and a descending value.
	 */
	NO_ORDER,
	ORDER_BY_CHANNEL_ID_ASC,
	ORDER_BY_CHANNEL_ID_DESC,
	ORDER_BY_BEGIN_ASC,
	ORDER_BY_BEGIN_DESC,
	ORDER_BY_TITLE_ASC,
	ORDER_BY_TITLE_DESC,
	ORDER_BY_CHANNEL_NAME_ASC,
	ORDER_BY_CHANNEL_NAME_DESC
}
