/*
 * Receives either the built LocationManager or the exception that stopped loading.
 */
package com.zenmeria.starbeacon.locationsdk.legacy;

import com.zenmeria.starbeacon.locationsdk.LocationManager;

public interface LegacyMapSupportListener {
    void onSuccess(LocationManager manager);

    void onFailure(Exception e);
}
