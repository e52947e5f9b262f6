/*
 * Unchecked error for an HTML error reply that keeps its status code and text as strings along
 * with the cause; its message reads, for example, "Server error (HTML): 302 Found".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

public class HtmlServerErrorException extends RuntimeException {
    final String statusCode;
    final String message;

    HtmlServerErrorException(String statusCode, String message, Throwable original) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), original);
        this.statusCode = statusCode;
        this.message = message;
    }
}
