/*
 * Holds the fields returned when a transit offline certificate is retrieved: version, certificate
 * data, a config string, a deprecated key, and expiry and server timestamps that stay 0 unless
 * set.
 */
package com.sellania.mobile.component.common.rpc.transit.result;

import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;

/**
 * 证书结果
 */
public class TransitCertRetrieveRpcResult extends BaseServiceResult {
  /**
   * 离线证书版本号
   */
  public String certVersion;

  /**
   * 离线证书参数
   */
  public String instCertData;

  public String config;

  /**
   * 机构私钥
   */
  @Deprecated
  public String privateKey;

  /**
   * 证书过期时间 TimeStamp
   */
  public long expireTime = 0;

  /**
   * 云端时间 TimeStamp
   */
  public long serverTime = 0;
}
