package com.sellania.mobile.component.common.facade.base.request;

import com.sellania.mobile.component.common.facade.base.MobileEnvInfo;

import java.util.Map;

/** Common part of a service request: the caller's environment and extra parameters. */
public class BaseServiceRequest {
    public MobileEnvInfo envInfo;
    public Map<String, String> extParams;
}
