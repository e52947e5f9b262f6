/*
 * Opens the permission request screen built by PermissionIntents for a list of permission names.
 * When an Activity can be found from the given context, the screen is started for a result.
 * Otherwise it is started as a plain activity from the context.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class PermissionRequester {

    public static void requestPermissions(Context context, List<String> permissions) {
        Activity activity = ContextUtils.findActivity(context);
        if (activity != null) {
            requestPermissionsFromActivity(activity, permissions);
        } else {
            Intent intent = PermissionIntents.create(context, permissions);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context; without it, startActivity
            // throws.
            if (!(context instanceof Activity)) { // 要挂在非 activity 也可以顯示
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void requestPermissionsFromActivity(Activity activity, List<String> permissions) {
        // Uses the fixed request code 1025, so the result arrives in the activity's
        // onActivityResult under that code.
        requestPermissionsForResult(activity, permissions, 1025);
    }

    public static void requestPermissionsForResult(Activity activity, List<String> permissions, int requestCode) {
        activity.startActivityForResult(PermissionIntents.create(activity, permissions), requestCode);
    }
}
