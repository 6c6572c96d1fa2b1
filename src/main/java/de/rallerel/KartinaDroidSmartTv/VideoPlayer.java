/*
 * Contract for a video player that can be prepared, started, paused, stopped, seeked and released,
 * bound to a context and a display surface, and queried for position, duration, playing and
 * buffering state.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.view.SurfaceHolder;

public interface VideoPlayer {
  public abstract void start();

  public abstract void seekTo(int position);

  public abstract void prepare();

  public abstract void setContext(Context context);

  public abstract void setDisplay(SurfaceHolder holder);

  public abstract void pause();

  public abstract void stop();

  public abstract int getPosition();

  public abstract int getDuration();

  public abstract boolean isPlaying();

  public abstract boolean isBuffering();

  public abstract void release();
}
