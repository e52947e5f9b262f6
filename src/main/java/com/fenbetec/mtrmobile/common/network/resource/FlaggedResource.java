/*
 * Resource2 subclass that adds a flag which markFlagged sets and nothing here clears; the
 * constructors are package-private, so instances come from the static ofError and ofSuccess
 * helpers or from FlaggedResourceFactory in the same package.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public class FlaggedResource<T> extends Resource2<T> {

    FlaggedResource(Resource2.Status status, T data) {
        super(status, data);
    }

    FlaggedResource(Resource2.Status status, T data, Exception e) {
        super(status, data, e);
    }

    FlaggedResource(Status status, Exception exception) {
        super(status, exception);
    }

    public static <T> FlaggedResource<T> ofError(final Exception e) {
        return new FlaggedResource<T>(Status.ERROR, e);
    }

    public static <T> FlaggedResource<T> ofSuccess(final T data) {
        return new FlaggedResource<T>(Status.SUCCESS, data);
    }

    /**
     * Whether this resource has been flagged.
     */
    private boolean flagged;

    /**
     * The flag starts false and only ever becomes true, so calling this again changes nothing.
     */
    public void markFlagged() {
        flagged = true;
    }

}
