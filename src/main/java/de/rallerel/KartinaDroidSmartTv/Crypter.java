package de.rallerel.KartinaDroidSmartTv;

import java.io.IOException;

/**
 * Codec of the hidden strings (AppSettings.encryptString/decryptString).
 * In this copy every hidden string is blank, so it encodes and decodes nothing:
 * it keeps only the two members that AppSettings calls.
 *
 */
public final class Crypter {

	/**
	 * Private so the class is never instantiated; it only has static members.
	 */
	private Crypter() {
	}

	public static String encode(byte[] data) {
		// Returns an empty string whatever data is passed, null included.
		return "";
	}

	/**
	 * Never throws; the IOException is in the signature only for callers.
	 */
	public static byte[] decode(String text) throws IOException {
		// Always a new empty array, whatever the text.
		return new byte[0];
	}
}
