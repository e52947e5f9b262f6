// Stand-in for the Alipay IAP common SDK (not served here): keeps the user the app logged in; reads go through the app's permission check when one is set.
package com.alipay.iap.android.common.product.delegate;

public final class UserInfoManager {
    public interface ICheckPermission {
        boolean checkPermission(IAPLoginUserInfo userInfo);
    }

    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private volatile IAPLoginUserInfo userInfo;
    private volatile ICheckPermission checkPermission;

    private UserInfoManager() {}

    public static UserInfoManager instance() { return INSTANCE; }

    public void loginNotify(IAPLoginUserInfo info) { userInfo = info; }

    public void setICheckPermissionCallback(ICheckPermission callback) { checkPermission = callback; }

    /** The logged-in user, or null when none is logged in or the permission check refuses. */
    public IAPLoginUserInfo getUserInfo() {
        IAPLoginUserInfo info = userInfo;
        ICheckPermission check = checkPermission;
        if (info == null || (check != null && !check.checkPermission(info))) return null;
        return info;
    }

    public String getUserId() {
        IAPLoginUserInfo info = getUserInfo();
        return info == null ? null : info.userID;
    }
}
