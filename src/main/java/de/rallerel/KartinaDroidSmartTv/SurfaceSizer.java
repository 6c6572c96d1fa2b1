/*
 * Applies a video size to the activity's surface holder, then signals threads that wait on a
 * PlayerSurface lock.
 */
package de.rallerel.KartinaDroidSmartTv;

/**
 * A helper class to adjust the size of a SurfaceView 
 * for a video stream.
 * 
 *
 */
class SurfaceSizer implements Runnable {

	final ChannelsActivity activity;
	final PlayerSurface lock;
	final int height;
	final int width;
	final int format;
	
	SurfaceSizer(ChannelsActivity activity, PlayerSurface lock, int format, int width, int height) {
		this.activity = activity;
		this.lock = lock;
		this.format = format;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run() {
		// The size is applied only when the lock's surface is still the active one. Either way,
		// the lock is marked ready below.
		if (ChannelsActivity.getActiveSurface(this.activity) == PlayerSurface.getSurface(this.lock) && this.lock != null) {
			// A format of 0 leaves the holder's current pixel format unchanged.
			if (this.format != 0) {
				ChannelsActivity.getSurfaceHolder(this.activity).setFormat(this.format);
            }
          	ChannelsActivity.getSurfaceHolder(this.activity).setFixedSize(this.width, this.height);
        }

		// notifyAll must run while holding the lock's monitor; it wakes threads waiting on this
		// lock for the ready flag.
		synchronized (this.lock) {
			PlayerSurface.setReady(this.lock, true);
            this.lock.notifyAll();
        }
	}

}
