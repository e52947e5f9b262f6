/*
 * Carries the parameters of a request to retrieve a transit offline certificate: the held
 * certificate version, the institution details, and a deprecated institution id.
 */
package com.sellania.mobile.component.common.rpc.transit.request;

import com.sellania.mobile.component.common.facade.base.request.BaseServiceRequest;
import com.sellania.mobile.component.common.facade.transit.model.InstitutionInfo;

public class TransitCertRetrieveRpcRequest extends BaseServiceRequest {

  /**
   * 离线证书版本号
   */
  public String certVersion;

  /**
   * 机构ID
   */
  @Deprecated
  public String institutionId;

    public InstitutionInfo institutionInfo;
}
