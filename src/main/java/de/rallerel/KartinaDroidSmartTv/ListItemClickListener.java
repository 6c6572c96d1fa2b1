/*
 * Handles a click in the video file dialog's list. It looks up the clicked announcement in the
 * wrapped adapter, stores it as the dialog's current item, then marks the dialog as loading and
 * cancels it.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import de.rallerel.KartinaDroidSmartTv.adapter.PlayItemAdapter;
import de.rallerel.KartinaDroidSmartTv.service.Announcement;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final VideoFileDialog dialog;

	ListItemClickListener(VideoFileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The list's adapter is a HeaderViewListAdapter, so the PlayItemAdapter is taken from
		// inside it.
		HeaderViewListAdapter wrapper = (HeaderViewListAdapter) VideoFileDialog
				.getFileList(dialog).getAdapter();
		PlayItemAdapter videoAdapter = (PlayItemAdapter) wrapper
				.getWrappedAdapter();
		if (videoAdapter != null) {
			// Position is shifted by one for the header row, so clicking position 1 reads item 0.
			Announcement vi = videoAdapter
					.getItem(position - 1);
			// A null item shows the url_failed toast and returns, leaving the dialog open.
			if (vi == null) {
				Resources res = dialog.getContext().getResources();
				Toast.makeText(dialog.getContext(),
						res.getString(R.string.url_failed), Toast.LENGTH_LONG)
						.show();
				return;
			}
			VideoFileDialog.setCurrentItem(dialog, vi);
			if (AppSettings.debugFlag) {
				Resources res = dialog.getContext().getResources();
				Toast.makeText(dialog.getContext(),
						res.getString(R.string.url_failed), Toast.LENGTH_LONG)
						.show();
				return;
			}
		}
		// Also reached when the wrapped adapter is null, in which case no current item is set.
		dialog.loading = true;
		dialog.cancel();
	}
}
