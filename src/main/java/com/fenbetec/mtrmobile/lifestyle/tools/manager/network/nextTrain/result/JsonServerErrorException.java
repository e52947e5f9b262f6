/*
 * Unchecked error for a JSON error reply that keeps the server's message and integer code along
 * with the cause; only classes in this package can construct it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

public class JsonServerErrorException extends RuntimeException {
    final String error_message;
    final int error_code;

    JsonServerErrorException(String error_message, int error_code, Throwable original) {
        super(String.format("Server error (JSON): code=%s, message=%s", error_code, error_message), original);
        this.error_message = error_message;
        this.error_code = error_code;
    }
}
