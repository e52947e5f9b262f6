/*
 * Holds the message and code read from a failed server reply, folding both into the exception text
 * and keeping the transport failure as cause.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.wayfinding.result;

public class ServerErrorException extends RuntimeException {
    final String message;
    final int code;

    ServerErrorException(String message, int code, Throwable th) {
        super(String.format("Server error (JSON): code=%s, message=%s", new Object[]{Integer.valueOf(code), message}), th);
        this.message = message;
        this.code = code;
    }
}
