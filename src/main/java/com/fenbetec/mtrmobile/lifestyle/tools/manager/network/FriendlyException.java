/*
 * Base for runtime exceptions that also name a string resource holding a user-readable message;
 * each subclass supplies it through getFriendlyErrorMessageStringRes, while the constructors
 * simply mirror RuntimeException's.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

public abstract class FriendlyException extends RuntimeException {
	public abstract int getFriendlyErrorMessageStringRes();

	public FriendlyException() {
		super();
	}

	public FriendlyException(String message) {
		super(message);
	}

	public FriendlyException(String message, Throwable cause) {
		super(message, cause);
	}

	public FriendlyException(Throwable cause) {
		super(cause);
	}

	public FriendlyException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
