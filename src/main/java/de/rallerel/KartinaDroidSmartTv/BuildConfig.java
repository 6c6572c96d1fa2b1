package de.rallerel.KartinaDroidSmartTv;

/**
 * Build configuration, as the Android build would generate it.
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
}
