/*
 * Declares a final, memberless class, which cannot be subclassed.
 */
package com.zenmeria.starbeacon.transitsdk;

public final class TransitSdkUtils {
}
