/*
 * ResourceFactory that builds each load state as a FlaggedResource through its package-private
 * constructors, so every result starts unflagged and can later be marked with markFlagged.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.Nullable;

public class FlaggedResourceFactory<T> implements ResourceFactory<FlaggedResource<T>, T> {

    @Override
    public FlaggedResource<T> error(@Nullable Exception e) {
        // Uses the exception-only constructor, so a plain error is built without any data.
        return new FlaggedResource<>(Resource2.Status.ERROR, e);
    }


    @Override
    public FlaggedResource<T> errorWithData(@Nullable T data, @Nullable Exception e) {
        return new FlaggedResource<>(Resource2.Status.ERROR, data, e);
    }


    @Override
    public FlaggedResource<T> loading(@Nullable T data) {
        return new FlaggedResource<>(Resource2.Status.LOADING, data);
    }

    @Override
    public FlaggedResource<T> success(@Nullable T data) {
        return new FlaggedResource<>(Resource2.Status.SUCCESS, data);
    }
}
