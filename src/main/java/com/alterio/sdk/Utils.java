/*
 * Turns the app's signing certificate into a readable fingerprint string.
 */
package com.alterio.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class Utils {

	/**
	 * The digest ("MD5" or "SHA1") of the app's first signing certificate, as upper-case hex pairs
	 * joined by colons.
	 */
	public static String getCertificateSHA1MD5Fingerprint(Context context, String algorithm) {
		try {
			// Only the first signature is used; an empty signatures array throws, and the catch
			// below wraps it.
			byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(cert)) {
				// The colon goes only between pairs, so bytes 0x0A, 0xFF give 0A:FF, and %02X
				// keeps the leading zero.
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, an unknown algorithm name included, becomes an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
