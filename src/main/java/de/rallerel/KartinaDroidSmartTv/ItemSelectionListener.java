/*
 * Callback for reporting a chosen position within a ThumbnailSource.
 */
package de.rallerel.KartinaDroidSmartTv;

public interface ItemSelectionListener
{
	public abstract void onItemSelected(ThumbnailSource source, int position);
}
