package device;

import android.os.Build;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.google.android.gcm.GCMRegistrar;

/**
 * What the ticket and push back ends are told about this device.
 */
public class DeviceInfoProvider {

    /** "Android <release>; <manufacturer> <model>", handed to the QR ticket SDKs with the device id. */
    public static String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The push registration id of this install ("" while it has none). */
    public static String getRegistrationId() {
        return GCMRegistrar.getRegistrationId(MTRMobileApplication.getAppContext());
    }
}
