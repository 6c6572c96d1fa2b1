/*
 * An ImageView that holds either a Channel or a ChannelData, never both, because each setter
 * clears the other field. It starts with the guide icon; updateIcon shows the no-archive icon only
 * when a channel is set and isVisible is true, and clears the image otherwise, while resetIcon
 * restores the guide icon.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

/**
 * Кнопка ТВ программы
 *
 */
public class EpgButton extends ImageView {
	
	final static int epgIconRes = R.drawable.epg_icon;
	final static int epgIconNoArchiveRes = R.drawable.epg_icon_no_archive;
	
	/**
	 * Канал
	 */
	private Channel channel;

	/**
	 * Данные канала
	 */
	private ChannelData program;
	
	/**
	 * Значок "ТВ программа"
	 */
	private Drawable epgDrawable;
	
	/**
	 * Значок "нет записи за текущим каналом"
	 */
	private Drawable noArchiveDrawable;
	
	public EpgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		epgDrawable = getResources().getDrawable(epgIconRes);
		noArchiveDrawable = getResources().getDrawable(epgIconNoArchiveRes);
		
		setImageDrawable(epgDrawable);
		// Padding is in pixels: 20 left and right, 3 top and bottom.
		setPadding(20, 3, 20, 3);
		
		channel = null;
		program = null;
	}
	
	public Channel getChannel() {
		return channel;
	}
	
	public void setChannel(Channel channel) {
		this.channel = channel;
		program = null;
	}
	
	public void setProgram(ChannelData program) {
		this.program = program;
		channel = null;
	}
	
	public void updateIcon() {
		if (channel != null) {
			if (channel.isVisible()) {
				setImageDrawable(noArchiveDrawable);
				return;
			}
		}
		// Also reached after setProgram, since that clears channel.
		setImageDrawable(null);
	}
	
	public ChannelData getProgram() {
		return program;
	}
	
	public void resetIcon() {
		setImageDrawable(epgDrawable);
	}
}
