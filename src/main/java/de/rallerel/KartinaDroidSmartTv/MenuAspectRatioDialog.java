/*
 * Aspect-ratio dialog opened from the menu. A selection is applied to ChannelsActivity at once.
 * Once the ratio is applied, the dialog is closed by an AspectRatioDismissTask, scheduled 300 ms
 * later on a new Timer and given the request id.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;

import java.util.Timer;

import de.rallerel.KartinaDroidSmartTv.service.DialogHolder;

class MenuAspectRatioDialog extends AspectRatioDialog 
{
	MenuAspectRatioDialog(ChannelsActivity a, Context c,
			DialogHolder h, int ratioId){
		super(c, h, ratioId);
		activity = a;
	}

	final ChannelsActivity activity;

	@Override
	public void onRatioSelected(DialogHolder h, int id) {
		ChannelsActivity.setAspectRatio(activity, id, false);
	}

	@Override
	public void onRatioApplied(DialogHolder h, int requestId) {
		// Without a holder there is no dialog to dismiss, so no timer is created.
		if (h != null) {
			final Timer timer = new Timer();
			final AspectRatioDismissTask dismisser = new AspectRatioDismissTask(this, h, timer, requestId);
			timer.schedule(dismisser, 300);
		}
	}
}
