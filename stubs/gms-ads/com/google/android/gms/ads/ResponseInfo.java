// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    ResponseInfo() {}
}
