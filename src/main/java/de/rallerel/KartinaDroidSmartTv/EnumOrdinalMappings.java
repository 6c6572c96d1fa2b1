/*
 * Builds a table from each menu command's ordinal to a 1-based case index, so a switch over
 * DialogOptions can look its case up by ordinal.
 */
package de.rallerel.KartinaDroidSmartTv;

/**
 * Synthetic class to map the menu's commands to switch indices.
 */
class EnumOrdinalMappings {

	static final int[] menuOrdinalMap = new int[DialogOptions.values().length];

	static {
		DialogOptions[] commands = { DialogOptions.eTV, DialogOptions.eVOD, DialogOptions.eAspectRatio,
				DialogOptions.eSettings, DialogOptions.eFontSize, DialogOptions.eExit,
				DialogOptions.eInformation, DialogOptions.eFavorites, DialogOptions.eAudioTrack };
		// Indices are positions plus one, so eTV gets 1 and eAudioTrack gets 9.
		for (int i = 0; i < commands.length; i++)
			menuOrdinalMap[commands[i].ordinal()] = i + 1;
	}
}
