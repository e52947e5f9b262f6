/*
 * Checked exception thrown when the SDK's Android context is not yet available to QrDataStore.
 */
package com.valdenix.utspmtrsdk.exception;

public final class NotInitializedException extends Exception {
}
