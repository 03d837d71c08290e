/*
 * Hashes the UTF-8 bytes of a text with MD5 and returns the 16-byte digest as 32 lower-case hex
 * characters.
 */
package net.LorraLia.ColoringGameForJa.Utils.MD;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digest of a text as lower-case hex.
 */
public class MD {
	public String encrypt(String text) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		StringBuilder hex = new StringBuilder();
		try {
			// Each byte gives exactly two digits: a byte of -1 masks to 255 and prints as "ff",
			// and a byte of 5 prints as "05".
			for (byte b : digest.digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b & 0xff));
		} catch (java.io.UnsupportedEncodingException e) {
			// The Java platform guarantees UTF-8, so this is never expected to run.
			throw new IllegalStateException(e);
		}
		return hex.toString();
	}
}
