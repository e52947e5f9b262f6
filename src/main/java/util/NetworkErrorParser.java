package util;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.TcmDeactivateData;
import com.fenbetec.mtrqrcode.general.data.TcmOverrideData;

/**
 * Reads the text shown on the QR page's deactivated and override states from the notice bundles
 * app.customerinfo.CustomerInfoLoader sends (bundle_deactivate_data / bundle_override_data).
 */
public class NetworkErrorParser {

    /** The effective time of the deactivation, or "" without data. */
    public static String parseDeactivatedMessage(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("bundle_deactivate_data")) {
            return "";
        }
        TcmDeactivateData data = (TcmDeactivateData) bundle.getSerializable("bundle_deactivate_data");
        return data == null || data.getEffectiveTime() == null ? "" : data.getEffectiveTime();
    }

    /** The channel now bound and its effective time, or "" without data. */
    public static String parseOverrideMessage(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("bundle_override_data")) {
            return "";
        }
        TcmOverrideData data = (TcmOverrideData) bundle.getSerializable("bundle_override_data");
        if (data == null) {
            return "";
        }
        String name = data.getBindingChannelName() == null ? "" : data.getBindingChannelName();
        String time = data.getBindingChannelEffectiveTime();
        return TextUtils.isEmpty(time) ? name : (name + " " + time).trim();
    }
}
