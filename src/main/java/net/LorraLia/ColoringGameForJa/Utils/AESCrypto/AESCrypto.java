package net.LorraLia.ColoringGameForJa.Utils.AESCrypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 256-bit key made from the salt; the cipher text is the random nonce followed by
 * the sealed text, as Base64 on one line. Text sealed under another salt fails to decrypt.
 */
public class AESCrypto {
	private static final int NONCE_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private String sSalt = "";

	public void setSalt(String salt) {
		sSalt = salt;
	}

	public String Encrypt(String text) throws Exception {
		byte[] nonce = new byte[NONCE_LENGTH];
		// A fresh nonce on every call, so the same text encrypts differently each time; GCM must
		// never reuse a nonce under one key.
		new SecureRandom().nextBytes(nonce);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, nonce));
		byte[] sealed = cipher.doFinal(text.getBytes("UTF-8"));
		byte[] data = new byte[NONCE_LENGTH + sealed.length];
		System.arraycopy(nonce, 0, data, 0, NONCE_LENGTH);
		System.arraycopy(sealed, 0, data, NONCE_LENGTH, sealed.length);
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public String Decrypt(String text) throws Exception {
		byte[] data = Base64.decode(text, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The first 12 bytes are the nonce; doFinal checks the 128-bit tag and throws if the data
		// or the salt differs.
		cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, NONCE_LENGTH));
		return new String(cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH), "UTF-8");
	}

	private SecretKeySpec key() throws Exception {
		// SHA-256 always gives 32 bytes, so any salt length yields an AES-256 key.
		return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(sSalt.getBytes("UTF-8")), "AES");
	}
}
