// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    protected AdRequest() {}
}
