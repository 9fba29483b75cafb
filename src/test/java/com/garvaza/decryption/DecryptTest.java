/*
 * Builds a hybrid-encrypted payload and checks that Decrypt recovers it. "Bonjour" is gzipped,
 * AES-encrypted with a fresh key and Base64-encoded, and the AES key bytes are RSA-encrypted with
 * the public key.
 */
package com.garvaza.decryption;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class DecryptTest {

	@Test
	public void decryptsHybrid() throws Exception {
		final KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		final SecretKey aes = KeyGenerator.getInstance("AES").generateKey();
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the gzip stream before toByteArray writes the gzip trailer, so the bytes form a
		// complete stream.
		try (final GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write("Bonjour".getBytes());
		}
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, aes);
		final String cipherText = Base64.encodeBase64String(cipher.doFinal(bytes.toByteArray()));
		final Cipher rsa = Cipher.getInstance("RSA");
		rsa.init(Cipher.ENCRYPT_MODE, pair.getPublic());
		// The spec holds the RSA-encrypted key bytes rather than a usable AES key, so Decrypt
		// receives the key still wrapped.
		final SecretKey crypted = new SecretKeySpec(rsa.doFinal(aes.getEncoded()), "AES");
		assertEquals("Bonjour", new Decrypt(pair.getPrivate(), crypted).decrypt(cipherText));
	}
}
