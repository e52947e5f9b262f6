/*
 * Builds a Resource2 for each load state by wrapping the status, data and exception in a Resource,
 * so code written against ResourceFactory gets plain results from this class and flagged ones from
 * FlaggedResourceFactory with no other change.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.Nullable;

/**
 * ResourceFactory for plain Resource (a Resource2), mirroring its static constructors so callers can swap in
 * FlaggedResourceFactory.
 */
public class BasicResourceFactory<T> implements ResourceFactory<Resource2<T>, T> {

    @Override
    public Resource2<T> error(@Nullable Exception e) {
        // The error case takes no data argument and uses the status-plus-exception constructor.
        return new Resource<T>(Resource2.Status.ERROR, e);
    }

    @Override
    public Resource2<T> loading(@Nullable T data) {
        return new Resource<>(Resource2.Status.LOADING, data);

    }

    @Override
    public Resource2<T> errorWithData(@Nullable T data, @Nullable Exception e) {
        // Keeps the data alongside the exception, so an error can still carry a value.
        return new Resource<T>(Resource2.Status.ERROR, data, e);

    }

    @Override
    public Resource2<T> success(@Nullable T data) {
        return new Resource<T>(Resource2.Status.SUCCESS, data);
    }
}
