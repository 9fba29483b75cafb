/*
 * Unwraps an AES session key with an RSA private key once, at construction, then decrypts Base64
 * text with it and gunzips the result. The constructor must finish before decrypt is called,
 * because it fills sessionKey.
 */
package com.garvaza.decryption;

import com.garvaza.compression.Gzip;

import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * <pre>
 * Decriptage avec clefs hybrides
 * 
 * </pre>
 */
public class Decrypt {

	private PrivateKey privateKey;
	/**
	 * Its encoded bytes hold the RSA-encrypted session key, not a usable AES key.
	 */
	private SecretKey cryptedSessionKey;
	private SecretKey sessionKey;
	
	public Decrypt(final PrivateKey privateKey, final SecretKey cryptedSessionKey) throws Exception{
		this.privateKey = privateKey;
		this.cryptedSessionKey = cryptedSessionKey;
		sessionKey = decryptSessionKey();
	}
	
	public String decrypt(final String cipherText) throws Exception {
		final byte[] decodedCipherText = new Base64().decode(cipherText);
		// Plain "AES" takes the provider's default mode and padding, which must match what the
		// encrypting side used.
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, sessionKey);
		final byte[] compressedPlainText = cipher.doFinal(decodedCipherText);
		// Decompression comes after decryption, so the plaintext was gzipped before it was
		// encrypted.
		final String plainText = Gzip.decompress(compressedPlainText);
		return plainText;
	}
	
	private SecretKey decryptSessionKey() throws Exception{
		final Cipher rsaCipher = Cipher.getInstance("RSA");
		rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);
		final byte[] sessionKeyBytes = rsaCipher.doFinal(cryptedSessionKey.getEncoded());
		// The key length is the decrypted byte count, so 16 bytes give AES-128.
		final SecretKey originalSessionKey = new SecretKeySpec(sessionKeyBytes, 0, sessionKeyBytes.length, "AES");
		return originalSessionKey;
	}
}
