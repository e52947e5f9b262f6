/*
 * Static helpers for converting between bytes, hex, Base64, URL-encoded and JSON forms, plus
 * cached device and network identifiers. The Base64 and URL helpers report failures through
 * AppLogger.logException and return null. The hex writers all emit uppercase digits. getDeviceUuid
 * and getLocalIpAddress keep their results in static fields, so once a non-empty value is found,
 * later calls skip the lookup.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.rentemex.appsdk.data.QrCodeManager;

public abstract class EncodeUtils {
    /**
     * Null until an address is found; once it is non-empty, getLocalIpAddress returns it without
     * scanning.
     */
    private static String localIp;
    /**
     * Cache for getDeviceUuid; when it is already non-empty, it is returned without reading
     * preferences.
     */
    public static String deviceId;

    /**
     * Writes two uppercase hex digits per byte, high nibble first; for example, {0x1F, (byte)0xA0}
     * gives "1FA0". Null or empty input gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF undoes sign extension, so a negative byte becomes 128..255 instead
            // of a negative index.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Decodes standard Base64 with no line wrapping; malformed input is logged together with the
     * data and yields null.
     */
    public static byte[] base64Decode(String data) {
        byte[] result = null;
        try {
            result = Base64.decode(data, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.logException("", e, "base64Decode: " + data);
        }

        return result;
    }

    public static String bytesToHexFormatted(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        return bytesToHexSegment(bytes, 0, bytes.length);
    }

    /**
     * Returns the hex of data[offset, offset+length). It returns null for null data or a negative
     * or out-of-range slice, and "" when length is 0.
     */
    public static String bytesToHexSegment(byte[] data, int offset, int length) {

        if (data == null || offset < 0 || length < 0 || data.length < offset + length) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (int i = offset; i < offset + length; i++) {
            // %02X formats a Byte as unsigned, so (byte)-1 gives "FF".
            sb.append(String.format(Locale.getDefault(), "%02X", data[i]));
        }

        return sb.toString();
    }

    /**
     * Looks first in the static cache, then under the uuid key of the private "device"
     * preferences. Only if both are empty does it create a random UUID and store it with a
     * synchronous commit, which keeps the id stable across restarts.
     */
    public static String getDeviceUuid(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences settings = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            deviceId = settings.getString("uuid", null);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                if (TextUtils.isEmpty(deviceId)) {
                    QrCodeManager manager = QrCodeManager.INSTANCE;
                    deviceId = String.valueOf(manager.getServerTime() + manager.getServerTime() * Math.random());
                }
                AppLogger.debug("", "uuid = " + deviceId);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("uuid", deviceId);
                editor.commit();
            }
        }

        return deviceId;
    }

    /**
     * Walks every address of every interface and keeps the last one that is neither loopback nor
     * link-local, so with several candidates the last one enumerated wins, and it may be IPv6. A
     * socket error is logged and whatever was found so far is returned.
     */
    public static String getLocalIpAddress() {
        if (!TextUtils.isEmpty(localIp)) {
            return localIp;
        }
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        localIp = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            AppLogger.error("WifiPreference IpAddress", ex.toString());
        }
        return localIp;
    }

    /**
     * Makes a shallow copy: nested JSONObject or JSONArray values are stored as they are, not
     * converted. Returns null on a JSONException.
     */
    public static Map jsonToMap(JSONObject json) {
        try {
            Iterator<String> keysItr = json.keys();
            Map<String, Object> map = new HashMap<String, Object>();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = json.get(key);
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the MD5 of the bytes as 32 uppercase hex characters; null input gives "" and a
     * digest failure gives null.
     */
    public static String md5Hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        final char hexDigits[] = "0123456789ABCDEF".toCharArray();
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(bytes);
            byte[] md = mdTemp.digest();
            char strChar[] = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf, the high nibble even
                // for a negative byte.
                strChar[k++] = hexDigits[byte0 >>> 4 & 0xf];
                strChar[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(strChar);
        } catch (Exception e) {
        }
        return null;
    }

    public static String getOkHttpCacheDir(Context ctx) {
        return AppSettings.getBaseDir(ctx) + File.separator + "okhttp";
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * convert hex string to express human-readable text characters
     */
    public static String hexToString(String bytes) {
        // Each hex pair becomes one char with a code from 0 to 255; for example, "4142" gives
        // "AB". A trailing odd character is ignored, and a non-hex pair throws
        // NumberFormatException.
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i + 1 < bytes.length(); i += 2) {
            char c = (char) Integer.parseInt("" + bytes.charAt(i) + bytes.charAt(i + 1), 16);
            buf.append(c);
        }
        return buf.toString();
    }


    /**
     * convert hex string to byte[]
     */
    public static byte[] hexToBytes(String s) {
        // Returns null for null, empty or odd-length input; for example, "0aFF" gives {0x0A,
        // (byte)0xFF}.
        byte[] bytes = null;
        if (!TextUtils.isEmpty(s) && s.length() % 2 == 0) {
            int len = s.length();
            bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
            }
        }
        return bytes;
    }

    /**
     * 填充型转十六进制型 8位
     */
    public static String intToHex(int content) {
        int tempInt;
        char c;
        StringBuffer digits = new StringBuffer();
        // Always emits exactly 8 digits, lowest nibble first, then reverses them; for example, 255
        // gives "000000FF". The unsigned shift makes -1 give "FFFFFFFF".
        for (int i = 0; i < 8; i++) {
            tempInt = content & 0xf;
            if (tempInt > 9) {
                // 55 plus a nibble from 10 to 15 gives the codes for 'A' to 'F'.
                c = (char) (tempInt + 55);
                digits.append(c);
            } else {
                digits.append(tempInt);
            }
            content >>>= 4;
        }
        return digits.reverse().toString();
    }


    public static byte[] urlBase64Decode(String data) {
        byte[] result = null;
        try {
            // URL-decodes first, keeping a literal '+' as '+', then strips spaces before Base64
            // decoding. Returns null on failure.
            result = Base64.decode(URLDecoder.decode(data.replace("+", "%2B"), "UTF-8").replaceAll(" ", ""), Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.logException("", e, "urlBase64Decode: " + data);
        }

        return result;
    }

    /**
     * Returns null after logging if UTF-8 is unsupported.
     */
    public static String urlDecode(String data) {
        try {
            return URLDecoder.decode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException("", e, "urlDecode: " + data);
        }
        return null;
    }

    /**
     * Returns null after logging if UTF-8 is unsupported.
     */
    public static String urlEncode(String data) {
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException("", e, "urlEncode: " + data);
        }
        return null;
    }

    /**
     * Splits on '&' and uses the text before the first '=' as the key. Pairs with no '=' or an
     * empty key are skipped, values stay URL-encoded, and a repeated key keeps its last value. For
     * example, "a=1&b&=2&a=x=y" gives {"a":"x=y"}.
     */
    public static JSONObject queryToJson(String query) {
        JSONObject result = new JSONObject();
        String[] kvs = query.split("&");
        for (String kv : kvs) {
            int pos = kv.indexOf('=');
            if (pos > 0) {
                try {
                    result.putOpt(kv.substring(0, pos), kv.substring(pos + 1));
                } catch (JSONException e) {

                }
            }
        }
        return result;
    }
}
