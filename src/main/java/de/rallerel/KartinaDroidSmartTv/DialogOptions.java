package de.rallerel.KartinaDroidSmartTv;

/**
 * Commands of the menu dialog.
 *
 */
public enum DialogOptions {
	/**
	 * Switch indices come from the explicit list in EnumOrdinalMappings, so reordering these
	 * constants keeps them stable.
	 */
	eTV,
	eVOD,
	eAspectRatio,
	eSettings,
	eFontSize,
	eExit,
	eInformation,
	eFavorites,
	eAudioTrack
}
