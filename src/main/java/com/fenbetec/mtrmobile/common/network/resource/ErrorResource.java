package com.fenbetec.mtrmobile.common.network.resource;

/**
 * A Resource2 that can be marked consumed; the flag only ever changes from false to true.
 */
public class ErrorResource extends Resource2 {
    private boolean consumed;

    public void markConsumed() {
        this.consumed = true;
    }

    public static ErrorResource fromException(Exception error) {
        return new ErrorResource(Status.ERROR, error);
    } 

    ErrorResource(Status status, Object data) {
        super(status, data);
    }
    ErrorResource(Status status, Exception error) {
        super(status, error);
    }
    ErrorResource(Status status, Object data, Exception error) {
        super(status, data, error);
    }
}
