/*
 * Plain runtime exception for HTML or empty e-store bodies that keeps the code and the message
 * text as separate fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

public class EStoreHtmlError extends RuntimeException {
    final String statusCode;
    final String message;

    EStoreHtmlError(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;

    }
}
