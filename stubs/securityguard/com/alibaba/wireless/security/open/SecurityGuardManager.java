// Stand-in for Alibaba SecurityGuard (not served here): the secure store is unavailable.
package com.alibaba.wireless.security.open;

import android.content.Context;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;

    private SecurityGuardManager() {}

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (instance == null) instance = new SecurityGuardManager();
        return instance;
    }

    /** A store that holds nothing: every read fails as if the native guard were missing. */
    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return (key, flag) -> { throw new SecException("SecurityGuard is not available", 1); };
    }
}
