package com.brabeto.sjqr;

/**
 * Build constants of this SDK module (release build, as com.brabeto.tpqr.BuildConfig).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brabeto.sjqr";
  public static final Boolean ISDEBUG = false;
}
