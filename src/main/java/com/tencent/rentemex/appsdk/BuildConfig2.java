/*
 * Build-time constants: DEBUG_MODE and TRACE_ENABLED copy DEBUG, so all three are false, and
 * SdkImpl reads DEBUG to pick the production URL.
 */
package com.tencent.rentemex.appsdk;

public final class BuildConfig2 {
    public static final Boolean DEBUG = Boolean.FALSE;
    public static final Integer VERSION_CODE = 810000;
    public static final Boolean DEBUG_MODE = DEBUG;
    public static final Boolean TRACE_ENABLED = DEBUG_MODE;
    public static final Integer SDK_VERSION_CODE = 10000365;
}
