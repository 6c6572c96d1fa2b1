/*
 * Maps the five settings-query request types to switch codes 1 to 5, indexed by RequestType
 * ordinal. Every other request type keeps 0.
 */
package de.rallerel.KartinaDroidSmartTv;

/**
 * Synthetic class to map request types to executed commands.
 */
class SettingsCommandSwitchMap {
	
	static final int[] commandCodes = new int[RequestType.values().length];
	
	static {
		// Each entry is in its own try, so a NoSuchFieldError for one constant skips only that
		// entry.
		try {
			commandCodes[RequestType.SETTINGS_GET_BITRATE.ordinal()] = 1;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			commandCodes[RequestType.SETTINGS_GET_CACHING.ordinal()] = 2;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			commandCodes[RequestType.SETTINGS_GET_STREAM_SERVER.ordinal()] = 3;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			commandCodes[RequestType.SETTINGS_GET_TIMESHIFT.ordinal()] = 4;
		} catch (NoSuchFieldError nsfEx) {}
		
		try {
			commandCodes[RequestType.SETTINGS_GET_TIMEZONE.ordinal()] = 5;
		} catch (NoSuchFieldError nsfEx) {}
	}
}
