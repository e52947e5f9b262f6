// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message, domain;

    public LoadAdError(int code, String message, String domain) { this.code = code; this.message = message; this.domain = domain; }
    static LoadAdError noFill() { return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"); }
    public String getMessage() { return message; }
    @Override public String toString() { return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }"; }
}
