/*
 * Carries a request's status with optional data and an optional exception, plus a released flag
 * that a caller may set once. The static factories return Resource instances. getErrorMessage
 * turns the exception of an ERROR result into readable text.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class Resource2<T> {
    public enum Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final Exception error;
    /** The same object as error, under the name some callers read. */
    @Nullable
    public final Exception exception;

    /**
     * Data only: error and exception both stay null.
     */
    protected Resource2(@NonNull Status status, @Nullable T data) {
        this.status = status;
        this.data = data;
        this.error = null;
        this.exception = null;
    }

    /**
     * Error only: data stays null, and exception refers to the same object as error.
     */
    protected Resource2(@NonNull Status status, @Nullable Exception error) {
        this.status = status;
        this.data = null;
        this.error = error;
        this.exception = error;
    }

    protected Resource2(@NonNull Status status, @Nullable T data,
                       @Nullable Exception error) {
        this.status = status;
        this.data = data;
        this.error = error;
        this.exception = error;
    }

    /** Set once the page that showed this result has handled it. */
    private boolean released;

    /** Marks this result as handled. */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public static <T> Resource2<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data);
    }

    public static <T> Resource2<T> error(Exception exception) {
        return new Resource<>(Status.ERROR, exception);
    }

    public static <T> Resource2<T> errorWithData(@Nullable T data,
                                        Exception exception) {
        return new Resource<>(Status.ERROR, data, exception);
    }

    public static <T> Resource2<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data);
    }

    /**
     * Gives null for any status other than ERROR, and for an ERROR whose error is null. A
     * VolleyError with a network response reports its code, so a 500 gives "Server returned error
     * code: 500". The response is checked before the timeout, so a TimeoutError that has a
     * response also reports its code. Any other VolleyError falls through to the message text.
     */
    public String getErrorMessage() {
        if (status != Status.ERROR) {
            return null;
        }
        else if (error instanceof VolleyError) {
            VolleyError volleyError = (VolleyError)error;
            if (volleyError.networkResponse != null) {
                return "Server returned error code: "
                        + volleyError.networkResponse.statusCode;
            } else if (volleyError instanceof TimeoutError) {
                return "Connection timed out";
            }
        }
        
        if (error != null) {
            String errorMessage = error.getMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                return errorMessage;
            }
            else {
                // getCanonicalName returns null for anonymous and local classes, which yields
                // "Error - null".
                return "Error - " + error.getClass().getCanonicalName();
            }
        } else {
            return null;
        }
    }
}
