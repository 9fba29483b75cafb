/*
 * Gzip-decompresses a byte array held entirely in memory and returns the result as UTF-8 text.
 */
package com.garvaza.compression;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * <pre>
 * Decompression gzip
 * </pre>
 */
public class Gzip {

	public static String decompress(final byte[] compressed) throws Exception {
		try (final GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
			// Reads the whole decompressed stream at once, and the try block closes it afterwards.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
