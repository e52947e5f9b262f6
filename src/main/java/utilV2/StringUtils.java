package utilV2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Text and permission helpers under the name some screens use; the permission and tablet checks
 * are those of AppUtils.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Drops every non-ASCII character, e.g. the Chinese part of a mixed exit label. */
    public static String removeNonAscii(String text) {
        return text == null ? "" : text.replaceAll("[^\\x00-\\x7F]", "");
    }

    public static boolean isTablet(Context context) {
        return AppUtils.isTablet(context);
    }

    /** Records that the permission was refused for good (see AppUtils.isPermissionRecorded). */
    public static void markPermissionRequested(Context context, String permission, boolean flag) {
        AppUtils.storePermissionFlag(context, permission, flag);
    }

    /** True when the permission was refused for good, so only the settings screen can grant it. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return AppUtils.isPermissionRecorded(activity, permission);
    }

    /** Opens this app's system settings screen. */
    public static void openAppSettings(Activity parent, DialogInterface dialog) {
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.setData(Uri.fromParts("package", parent.getPackageName(), null));
        parent.startActivity(settings);
    }
}
