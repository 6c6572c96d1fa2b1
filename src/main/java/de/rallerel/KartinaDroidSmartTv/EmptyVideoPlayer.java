/*
 * A VideoPlayer whose display, context and playback methods all have empty bodies. Its queries
 * report not playing and not buffering, with 0 for both duration and position, so a caller can
 * hold a player object that never plays anything.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * {@link de.rallerel.KartinaDroidSmartTv.VideoPlayer} implementation that does nothing.
 *
 */
public class EmptyVideoPlayer implements VideoPlayer
{

	@Override
	public void setDisplay(SurfaceHolder sHolder) {
		
	}

	@Override
	public void setContext(Context context) {
		
	}

	@Override
	public boolean isBuffering() {
		return false;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void start() {
		
	}

	@Override
	public int getDuration() {
		return 0;
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public void seekTo(int position) {
		
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public void prepare() {
		
	}

	@Override
	public void release() {
		
	}

}
