// Stand-in for the Alipay+ transit SDK (not served here): the certificate data a retrieval returns and generation signs with.
package com.alipay.plus.android.transit.model;

public class AuthInfo {
    public String certVersion;
    public String config;
    public long expireTime;
    public long serverTime;
    public String instCertData;
    public String privateKey;
    /** The signed user data the codes start with. */
    public String offlineDataCode;
    /** The config that came with the certificate (fallback for the section config). */
    public String cert;
    public String certType;
}
