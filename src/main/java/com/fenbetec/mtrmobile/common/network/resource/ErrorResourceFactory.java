/*
 * Uses the same status mapping as DefaultResourceFactory but returns ErrorResource, so each result
 * carries its own consumed flag. Because the raw ResourceFactory type is implemented, these
 * methods can narrow their return type to ErrorResource.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;

public class ErrorResourceFactory implements ResourceFactory {
    @Override
    public ErrorResource error(Exception error) {
        return new ErrorResource(Status.ERROR, error);
    }

    @Override
    public ErrorResource loading(Object data) {
        return new ErrorResource(Status.LOADING, data);
    }

    @Override
    public ErrorResource errorWithData(Object data, Exception error) {
        return new ErrorResource(Status.ERROR, data, error);
    }

    @Override
    public ErrorResource success(Object data) {
        return new ErrorResource(Status.SUCCESS, data);
    }
}
