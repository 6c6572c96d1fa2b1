/*
 * Pairs a Surface with a ready flag, which starts false and is read and written only through the
 * static accessors. setReady returns the value it stored. The two-argument constructor ignores its
 * listener.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.Surface;

class PlayerSurface
{
	private final Surface surface;
	private boolean ready;
	
	private PlayerSurface(Surface surface)
	{
		this.surface = surface;
	}
	
	static Surface getSurface(PlayerSurface surface)
	{
		return surface.surface;
	}

	static boolean setReady(PlayerSurface surface, boolean ready)
	{
		surface.ready = ready;
		return ready;
	}
	
	static boolean isReady(PlayerSurface surface)
	{
		return surface.ready;
	}

	PlayerSurface(Surface surface, SystemUiVisibilityListener listener)
	{
		this(surface);
	}
}
