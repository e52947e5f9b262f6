/*
 * Checked exception that SdkApi throws when a required string argument is null or empty.
 */
package com.valdenix.utspmtrsdk.exception;

public final class EmptyArgumentException extends Exception {
}
