/*
 * Stand-in for the VLC engine's org.videolan.vlc.util.WeakHandler: a Handler that holds
 * its owner by a weak reference.
 */
package org.videolan.vlc.util;

import java.lang.ref.WeakReference;

import android.os.Handler;

public abstract class WeakHandler<T> extends Handler {

	private final WeakReference<T> owner;

	public WeakHandler(T owner) {
		this.owner = new WeakReference<T>(owner);
	}

	public T getOwner() {
		return owner.get();
	}
}
