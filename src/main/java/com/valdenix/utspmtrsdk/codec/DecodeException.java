/*
 * Unchecked decoding failure that keeps its cause in its own field.
 */
package com.valdenix.utspmtrsdk.codec;

public final class DecodeException extends IllegalStateException {
    private Throwable cause;

    /**
     * Package-private, so only codec classes raise it; the cause is stored here because only the
     * message goes to the superclass.
     */
    DecodeException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
