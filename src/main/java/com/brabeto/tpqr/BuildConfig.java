package com.brabeto.tpqr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brabeto.tpqr";
  public static final String BUILD_TYPE = "PROD";
  public static final Boolean ISDEBUG = false;
  public static final String TAG = "TPQRMobileSDK-PRO";
  public static final String VERSION_NAME = "V1.0.8";
  public static final int VERSION_CODE = 9;
  public static final String environment = "pro";
}
