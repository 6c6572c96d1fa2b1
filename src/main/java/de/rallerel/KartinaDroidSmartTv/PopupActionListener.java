package de.rallerel.KartinaDroidSmartTv;

/**
 * A listener for popup menu selection events.
 */
public interface PopupActionListener {
  /**
   * Called when an item of the popup menu is selected.
   * @param source - event source.
   * @param pos - ordinal position.
   * @param actionId - action identifier.
   */
  void onActionSelected(ActionPopupWindow source, int pos, int actionId);
}
