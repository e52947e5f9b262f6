package com.fenbetec.mtrqrcode.foundation.network;

public interface IMtrResponseInterceptor {

    /**
     * Given a class name and a parsed response, reports whether it intercepted.
     */
    public boolean intercept(String className, BaseTcmResponseBean baseResponseBean);
}
