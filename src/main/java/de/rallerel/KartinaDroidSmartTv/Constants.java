/*
 * Final class with no members; it holds nothing.
 */
package de.rallerel.KartinaDroidSmartTv;

public final class Constants {
}
