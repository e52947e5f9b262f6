/*
 * Declares an empty utility class with no fields or methods.
 */
package com.brabeto.sjqr.utils;

public class SJQRMobileSDKRSAUtils {
}
