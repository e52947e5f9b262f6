/*
 * Static entry points for runtime permissions: the two factories wrap a Fragment or
 * FragmentActivity in a PermissionRequest2, and the two checks query the current grant and
 * notification state without prompting the user.
 */
package app.permission;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 权限工具类
 */
public abstract class PermissionUtils {

    /**
     * 获取从指定的 Fragment 权限请求对象
     */
    public static PermissionRequest2 fromFragment(Fragment fragment) {
        return new PermissionRequest2(fragment);
    }

    /**
     * 获取从指定的 Activity 权限请求对象
     */
    public static PermissionRequest2 fromActivity(FragmentActivity activity) {
        return new PermissionRequest2(activity);
    }

    /**
     * 检查 Context 当前有没有授予指定的危险权限
     */
    public static boolean hasPermission(Context context, String permissions) {
        // Only an exact PERMISSION_GRANTED result gives true; a denied result gives false.
        return ContextCompat.checkSelfPermission(context, permissions) == PERMISSION_GRANTED;
    }

    /**
     * 判断通知权限是否已经开启
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Reads the app-level notification switch through the compat wrapper, so it works across
        // API levels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
