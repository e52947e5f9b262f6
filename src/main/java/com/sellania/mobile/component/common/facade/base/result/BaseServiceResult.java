package com.sellania.mobile.component.common.facade.base.result;

import java.util.Map;

/** Common part of a service result: whether it succeeded, the error if not, and extra values. */
public class BaseServiceResult {
    public boolean success;
    public String errorCode;
    public String errorMessage;
    public Map<String, String> extendInfo;
}
