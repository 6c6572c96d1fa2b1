package de.rallerel.KartinaDroidSmartTv;

// Compile-time debug flag
public final class FeatureFlags {
    public static final boolean DEBUG = false;
}
