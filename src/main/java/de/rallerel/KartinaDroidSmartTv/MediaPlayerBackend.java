/*
 * A VideoPlayer in which only setContext does anything: it creates a MediaPlayer held in a private
 * field. Every other method does nothing. The query methods return 0 for position and duration and
 * false for the playing and buffering checks.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Class to implement the regular, native Android mediaplayer.
 * 
 * @see VideoPlayer
 * 
 *
 */
public class MediaPlayerBackend implements VideoPlayer {
	
	private MediaPlayer player;
	
	@Override
	public void start() {
		
	}
	
	@Override
	public void seekTo(int msec) {
		
	}
	
	@Override
	public void setContext(Context context){
		// Each call makes a new MediaPlayer and replaces the previous reference; the context
		// argument is not used.
		this.player = new MediaPlayer();
	}
	
	@Override
	public void setDisplay(SurfaceHolder holder) {
		
	}
	
	@Override
	public void stop() {
		
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public int getPosition() {
		return 0;
	}
	
	@Override
	public void release() {
		
	}
	
	@Override
	public void prepare() {
		
	}
	
	@Override
	public boolean isPlaying() {
		return false;
	}
	
	@Override
	public boolean isBuffering() {
		return false;
	}
	
	@Override
	public int getDuration() {
		return 0;
	}
}
