/*
 * Holds a single fixed resource id constant for the exit layout.
 */
package de.rallerel.KartinaDroidSmartTv;

public final class ExitLayoutIds
{
	public static final int exitLayout = 2131034112;
}
