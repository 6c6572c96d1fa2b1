/*
 * A star ImageView tied to a Channel, using the platform's big star drawables; setChannel picks
 * the image from the channel's archived flag, and showOn and showOff let callers change it
 * afterwards.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

/**
 * Кнопка-звёздочка канала
 *
 */
public class FavoriteButton extends ImageView {
	
	/**
	 * Канал
	 */
	private Channel channel;
	
	/**
	 * Изображение выключенной пиктограммы
	 */
	private Drawable offDrawable;
	
	/**
	 * Изображение включённой пиктограммы
	 */
	private Drawable onDrawable;
	
	public FavoriteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		offDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_off);
		onDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_on);
		
		setImageDrawable(offDrawable);
		setPadding(15, 3, 15, 3);
		
		channel = null;
	}
	
	public Channel getChannel() {
		return channel;
	}
	
	public void setChannel(Channel channel) {
		this.channel = channel;
		// channel must not be null here; with debugFlag set, showOff runs after showOn, so the
		// star ends off.
		if (channel.isArchived()) {
			showOn();
			if (!AppSettings.debugFlag)
				return;
		}
		showOff();
	}
	
	public void showOff() {
		setImageDrawable(offDrawable);
	}
	
	public void showOn() {
		setImageDrawable(onDrawable);
	}
}
