/*
 * Gathers device readings as strings: time since boot, the airplane-mode flag, screen size in
 * pixels, the default time zone and the first non-loopback network address. Each method stands
 * alone, shares no state and can be called in any order. Failures never propagate: the
 * airplane-mode, time-zone and address methods log an error and fall back to "0" or "", and the
 * screen method returns "" silently.
 */
package deviceinfo;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.taldera.TcmLogger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.TimeZone;

public class DeviceInfo {

	/**
	 * Milliseconds since boot, including time spent in deep sleep, as a decimal string.
	 */
	public static String getElapsedRealtime() {
		return String.valueOf(SystemClock.elapsedRealtime());
	}

	public static String getAirplaneMode(Context context) {
		int airplaneMode = 0;
		try {
			airplaneMode = Settings.Global.getInt(
					context.getContentResolver(),
					Settings.Global.AIRPLANE_MODE_ON, 0);
		} catch (Throwable t) {
			TcmLogger.getLogger().error("TcmRiskInfoManager",
					"get Flight Mode failed");
		}
		// Only a stored value of exactly 1 gives "1". Any other value, or a failed read that
		// leaves the default 0, gives "0".
		return airplaneMode == 1 ? "1" : "0";
	}

	public static String getScreenResolution(Context context) {
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			String width = Integer.toString(dm.widthPixels);
			String height = Integer.toString(dm.heightPixels);
			// For example, 1080 by 2340 pixels gives "1080*2340".
			return width + "*" + height;
		} catch (Throwable t) {
			return "";
		}
	}

	public static String getTimeZoneInfo() {
		String tsInfo = "";
		try {
			TimeZone ts = TimeZone.getDefault();
			if (ts == null) {
				TcmLogger.getLogger().error("TcmRiskInfoManager",
						"get time zone failed");
				return "";
			}
			// The false argument asks for the standard-time name even while daylight time is in
			// effect. The name and the zone ID are joined by one space.
			String displayName = ts.getDisplayName(false, TimeZone.SHORT);
			String timeZoneID = ts.getID();
			tsInfo = displayName + " " + timeZoneID;
		} catch (Throwable t) {
			TcmLogger.getLogger().error("TcmRiskInfoManager",
					"get time zone failed");
		}
		return tsInfo;
	}

	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address in enumeration order, treating IPv4 and IPv6
			// alike. The interface and address order therefore decides which family comes back.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements();) {
					InetAddress inetAddress = inetAddresses.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return truncate((inetAddress).getHostAddress());
					} else if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
						return truncate((inetAddress).getHostAddress());
					}
				}
			}
		} catch (Throwable t) {
			TcmLogger.getLogger().error("TcmRiskInfoManager",
					"get client ip failed");
		}
		return "";
	}

	/**
	 * Caps the text at 32 characters so a long IPv6 form, such as one with a "%interface" scope
	 * suffix, stays bounded. Null or empty input is returned unchanged.
	 */
	private static String truncate(String data) {
		if(!TextUtils.isEmpty(data) && data.length() > 32) {
			data = data.substring(0, 32);
		}
		return data;
	}
}
