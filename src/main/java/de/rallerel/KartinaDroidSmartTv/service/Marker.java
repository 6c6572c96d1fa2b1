/*
 * Declares an empty annotation type; without @Retention it is invisible at runtime.
 */
package de.rallerel.KartinaDroidSmartTv.service;

public @interface Marker {
}
