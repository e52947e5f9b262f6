package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Resource2} under the name most callers use; Resource2's factories build this type, so a
 * result can be read under either name.
 */
public class Resource<T> extends Resource2<T> {
    protected Resource(@NonNull Status status, @Nullable T data) {
        super(status, data);
    }

    protected Resource(@NonNull Status status, @Nullable Exception error) {
        super(status, error);
    }

    protected Resource(@NonNull Status status, @Nullable T data, @Nullable Exception error) {
        super(status, data, error);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Exception exception) {
        return new Resource<>(Status.ERROR, null, exception);
    }

    public static <T> Resource<T> error(String message) {
        return error(new RuntimeException(message));
    }

    public static <T> Resource<T> errorWithData(@Nullable T data, Exception exception) {
        return new Resource<>(Status.ERROR, data, exception);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
