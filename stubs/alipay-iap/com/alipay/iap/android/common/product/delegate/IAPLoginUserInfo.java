// Stand-in for the Alipay IAP common SDK (not served here): the logged-in user the app reports.
package com.alipay.iap.android.common.product.delegate;

public class IAPLoginUserInfo {
    public String userID;
}
