/*
 * Callback for a permission result, given the requested permissions and a flag that is true when
 * all were granted.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean isAllGranted);

}
