/*
 * Extends Base, so creating it or calling its static methods first initializes Base and its
 * resource-provider setup. Beyond that, it exposes license error codes 0 to 5, a process-wide
 * language Locale and a fixed version string.
 */
package com.zenmeria.starbeacon.corefoundation;

import android.content.Context;

import com.zenmeria.starbeacon.common.Base;

import java.util.Locale;

public class CoreFoundation extends Base {
    public static final int LicenseValidationErrorAppIDNotFound = 0;
    public static final int LicenseValidationErrorBundleIDInvalid = 1;
    public static final int LicenseValidationErrorLicenceInvalid = 2;
    public static final int LicenseValidationErrorLicenseExpired = 3;
    public static final int LicenseValidationErrorNetworkError = 4;
    public static final int LicenseValidationErrorUnknown = 5;
    /**
     * Shared across the process, and null until it is assigned.
     */
    public static Locale language;

    public CoreFoundation(Context context) {
        super(context);
    }

    public static Locale getLanguage() {
        return language;
    }

    public static void setLanguage(Locale language) {
        CoreFoundation.language = language;
    }

    public static String getVersion() {
        return "2.0.4";
    }
}
