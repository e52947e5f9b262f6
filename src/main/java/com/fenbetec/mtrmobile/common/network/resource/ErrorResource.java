/*
 * Adds a consumed flag to Resource2 that starts false and stays true once markConsumed sets it;
 * fromException builds an ERROR instance that holds no data.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public class ErrorResource<T> extends Resource2<T> {
    private boolean consumed;

    public void markConsumed() {
        this.consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public static <T> ErrorResource<T> fromException(Exception error) {
        return new ErrorResource<T>(Status.ERROR, error);
    } 

    /**
     * The constructors are package-private, so code outside this package gets instances from
     * fromException or ErrorResourceFactory.
     */
    ErrorResource(Status status, T data) {
        super(status, data);
    }
    ErrorResource(Status status, Exception error) {
        super(status, error);
    }
    ErrorResource(Status status, T data, Exception error) {
        super(status, data, error);
    }
}
