/*
 * Base type for runtime exceptions raised from server failures, where each subclass names a string
 * resource to show the user. The constructors only pass their arguments to RuntimeException.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.annotation.StringRes;

public abstract class ServerException extends RuntimeException {
    /**
     * Subclasses return an Android string resource ID for the message shown to the user, separate
     * from the technical exception message.
     */
    public abstract @StringRes
    int getFriendlyErrorMessageStringRes();

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }

    public ServerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
