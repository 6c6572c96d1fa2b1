/*
 * Stand-in for the VLC engine (org.videolan.libvlc.LibVLC, an old API that no registry
 * serves). It renders nothing: it keeps the surface it is attached to and the audio
 * tracks of the media it is given, and which track is selected.
 */
package org.videolan.libvlc;

import java.util.LinkedHashMap;
import java.util.Map;

import android.view.Surface;

public class LibVLC {

	private Surface surface;
	private String media = "";
	private Object player;
	private final Map<Integer, String> audioTracks = new LinkedHashMap<Integer, String>();
	private int audioTrack = -1;

	public void attachSurface(Surface surface, Object player) {
		this.surface = surface;
		this.player = player;
	}

	/** Takes the media to play; its audio tracks are not read, as nothing is decoded. */
	public void play(String media) {
		this.media = media;
		audioTracks.clear();
		audioTrack = -1;
	}

	public void detachSurface() {
		surface = null;
		player = null;
	}

	public Map<Integer, String> getAudioTrackDescription() {
		return new LinkedHashMap<Integer, String>(audioTracks);
	}

	public int getAudioTracksCount() {
		return audioTracks.size();
	}

	public void setAudioTrack(int index) {
		if (audioTracks.containsKey(index))
			audioTrack = index;
	}
}
