/*
 * Builds a lookup table from each ChannelOrder ordinal to a small switch code from 1 to 9. The
 * table is filled once in the static initializer. Any constant not listed keeps the value 0.
 */
package de.rallerel.KartinaDroidSmartTv;

/**
 * Synthetic class to create a mapping from ChannelOrder values
 * to switch indices.
 * 
 *
 */
class ChannelOrderSwitchMap {

	/**
	 * Sized by values().length, so every ordinal is a valid index.
	 */
	static final int[] orderCodes = new int[ChannelOrder.values().length];
	
	static {
		// Each assignment is wrapped in its own try, so a NoSuchFieldError for one missing
		// constant skips only that entry.
		try {
			orderCodes[ChannelOrder.NO_ORDER.ordinal()] = 1;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_CHANNEL_ID_ASC.ordinal()] = 2;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_CHANNEL_ID_DESC.ordinal()] = 3;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_BEGIN_ASC.ordinal()] = 4;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_BEGIN_DESC.ordinal()] = 5;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_TITLE_ASC.ordinal()] = 6;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_TITLE_DESC.ordinal()] = 7;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_CHANNEL_NAME_ASC.ordinal()] = 8;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			orderCodes[ChannelOrder.ORDER_BY_CHANNEL_NAME_DESC.ordinal()] = 9;
		} catch (NoSuchFieldError nsfEx) {}
	}
}
