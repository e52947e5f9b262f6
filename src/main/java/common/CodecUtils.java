package common;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import app.util2.EncodeUtils;

/**
 * The encoding helpers of the ride-code cert store under the names it calls; the work is done by
 * {@link EncodeUtils}.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /** The string's UTF-8 bytes as uppercase hex. */
    public static String toHex(String text) {
        return text == null ? "" : EncodeUtils.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The device id the SDK stores its user and card certs under. */
    public static String getDeviceId(Context context) {
        return EncodeUtils.getDeviceUuid(context);
    }

    /** MD5 of the bytes as 32 uppercase hex characters. */
    public static String hash(byte[] data) {
        return EncodeUtils.md5Hex(data);
    }
}
