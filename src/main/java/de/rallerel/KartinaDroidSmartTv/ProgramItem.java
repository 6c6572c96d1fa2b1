package de.rallerel.KartinaDroidSmartTv;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

/**
 * A helper class to manage the EPG list item objects.
 * 
 */
public class ProgramItem {
	
	private Channel channel;
	
	private long timestamp;

	/**
	 * Constructs a program item from a channel and a timestamp.
	 */
	public ProgramItem(Channel channel, long timestamp) {
		this.channel = channel;
		this.timestamp = timestamp;
	}
	
	public long getStartTime() {
		return channel.getProgramStart();
	}
	
	public int getChannelId() {
		return channel.getChannelIndex();
	}
	
	public String getChannelName() {
		return channel.getName();
	}
	
	public boolean isParental() {
		return channel.isFavorite();
	}
	
	public boolean isNotParental() {
		return !channel.isFavorite();
	}
	
	public long getEndTime() {
		return channel.getProgramEnd();
	}
	
	public int getOrder() {
		return channel.getColor();
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getTitle() {
		return channel.getStreamPath();
	}
	
	public boolean isArchive() {
		return channel.isCatchupEnabled();
	}
	
	
}
