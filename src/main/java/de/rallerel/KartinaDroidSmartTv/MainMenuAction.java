package de.rallerel.KartinaDroidSmartTv;

/**
 * What the groups dialog does when it closes.
 *
 */
public enum MainMenuAction {
	/**
	 * Add new outcomes after the last constant so existing ordinals keep their values.
	 */
	eGroups,
	eChannels,
	eStartChannels,
	eShowMainMenu
}
