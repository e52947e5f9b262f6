/*
 * Plain holder for an offline certificate's id, data, key id and signature, plus its update and
 * expire times.
 */
package com.alipay.plus.android.transit.model;

public class OfflineCertData {
    public String certId;

    public String certData;

    public String certKeyId;

    public String certSignature;

    public long updateTime;

    public long expireTime;
}
