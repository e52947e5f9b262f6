package com.fenbetec.mtrmobile;

/**
 * The permission result callback of baseActivity, under the top-level name some screens use.
 */
public interface PermissionCheckCallback extends baseActivity.PermissionCheckCallback {
}
