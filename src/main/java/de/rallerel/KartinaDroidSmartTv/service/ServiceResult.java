package de.rallerel.KartinaDroidSmartTv.service;

/**
 * Result of a settings request: which of the lists in AppState is loaded.
 *
 */
public class ServiceResult {

	/**
	 * One constant per settings getter. The constant received tells which list the answer filled.
	 */
	public enum Type {
		GENRES_LOADED,
		VOD_LOADED,
		TRACKS_LOADED,
		CHANNELS_LOADED,
		KEYS_LOADED
	}

	private final Type type;

	public ServiceResult(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
