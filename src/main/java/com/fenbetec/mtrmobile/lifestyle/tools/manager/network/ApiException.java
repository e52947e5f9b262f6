package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

/**
 * Base of the server-error exceptions (HTML or JSON error bodies); each subclass names the string
 * resource shown to the user.
 */
public abstract class ApiException extends FriendlyException {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
