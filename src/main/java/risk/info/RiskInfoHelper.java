/*
 * Gathers device details as short strings: a non-loopback IP address, milliseconds since boot, an
 * airplane-mode flag, screen pixel size and time zone. Apart from getTimestamp, each method
 * catches any Throwable and returns a fixed default ("" or "0") instead of throwing. The IP,
 * airplane-mode and time-zone lookups also log the failure under the TcmRiskInfoManager tag.
 */
package risk.info;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.TimeZone;

import tcm.logging.TcmLogger;

public abstract class RiskInfoHelper {
    /**
     * 获取客户端本机IP地址
     *
     * @return 客户端本机ip地址
     */
    public static String getClientIp() {
        String clientIp = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netInterface = interfaces.nextElement();
                // Interfaces and addresses are scanned in enumeration order, and the first
                // non-loopback address wins.
                for (Enumeration<InetAddress> enumIpAddr = netInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // IPv4 and IPv6 are handled the same way, so whichever non-loopback address
                    // appears first is returned, not necessarily an IPv4 one.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return truncate(inetAddress.getHostAddress());
                    } else if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        return truncate(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().error("TcmRiskInfoManager", "get client ip failed");
        }

        // Reached when no non-loopback address exists or enumeration failed.
        return clientIp;
    }

    /**
     * 返回当前系统的时间戳，从系统启动开始到当前的毫秒数（包括系统睡眠时间）
     *
     * @return 当前系统的时间戳
     */
    public static String getTimestamp() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    /**
     * @return 如果打开飞行模式，返回“1”,否则返回“0"
     */
    public static String getAirplaneMode(Context context) {
        String airplaneModeStatus = "0";
        int airplaneMode = 0;
        try {
            // Missing setting reads as the default 0.
            airplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().error("TcmRiskInfoManager", "get Flight Mode failed");
        }

        // Only an exact 1 counts as on; 0, a failed read or any other value gives "0".
        if (airplaneMode == 1) {
            airplaneModeStatus = "1";
        }
        return airplaneModeStatus;
    }

    /**
     * @param context 上下文
     * @return 当前手机屏幕的长*宽
     */
    public static String getScreenSize(Context context) {
        String screenSize;
        try {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Width comes first, e.g. 1080 by 2340 pixels gives "1080*2340".
            screenSize = Integer.toString(displayMetrics.widthPixels)
                    + "*" + Integer.toString(displayMetrics.heightPixels);
        } catch (Throwable e) {
            screenSize = "";
        }
        return screenSize;
    }

    /**
     * @return 设备当前的时区信息
     */
    public static String getTimeZone() {
        String tz = "";
        try {
            TimeZone zone = TimeZone.getDefault();
            if (zone == null) {
                TcmLogger.getLogHelper().error("TcmRiskInfoManager", "get time zone failed");
                return tz;
            }
            // The false daylight argument selects the standard-time short name even during
            // daylight saving; a space then separates it from the zone ID.
            tz = zone.getDisplayName(false, TimeZone.SHORT) + " " + zone.getID();
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().error("TcmRiskInfoManager", "get time zone failed");
        }
        return tz;
    }

    /**
     * Caps address strings at 32 characters; null or empty input is returned unchanged. A
     * 39-character full IPv6 form keeps its first 32 characters.
     */
    private static String truncate(String ip) {
        if (TextUtils.isEmpty(ip) || ip.length() <= 32) {
            return ip;
        } else {
            return ip.substring(0, 32);
        }
    }
}
