/*
 * Hashes a string's bytes (platform default charset) with MD5 and hex-formats the digest; null or
 * empty input gives an empty string, and any failure gives null.
 */
package crypto;

import android.text.TextUtils;

import app.util2.EncodeUtils;

import java.security.MessageDigest;

public abstract class Md5Util {
	public static String md5(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}

		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
			byte[] b = md5.digest();

			return EncodeUtils.bytesToHexFormatted(b);
		} catch (Exception e) {
			return null;
		}
	}
}
