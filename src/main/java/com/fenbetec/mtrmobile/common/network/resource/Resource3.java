package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Status, data and error of one result, with its own status type.
 */
public class Resource3<T> {
    public enum ResourceStatus {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final ResourceStatus status;
    @Nullable
    public final T data;
    @Nullable
    public final Exception error;

    protected Resource3(@NonNull ResourceStatus status, @Nullable T data, @Nullable Exception error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /** An error result carrying the given exception. */
    public static <T> Resource3<T> create(Exception error) {
        return new Resource3<>(ResourceStatus.ERROR, null, error);
    }

    public static <T> Resource3<T> success(@Nullable T data) {
        return new Resource3<>(ResourceStatus.SUCCESS, data, null);
    }

    public static <T> Resource3<T> loading(@Nullable T data) {
        return new Resource3<>(ResourceStatus.LOADING, data, null);
    }

    /** Null unless this is an error; otherwise the exception's message or its class name. */
    public String getErrorMessage() {
        if (status != ResourceStatus.ERROR || error == null) {
            return null;
        }
        String message = error.getMessage();
        return message == null || message.isEmpty() ? "Error - " + error.getClass().getCanonicalName() : message;
    }
}
