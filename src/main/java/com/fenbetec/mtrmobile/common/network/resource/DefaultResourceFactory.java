/*
 * Implements ResourceFactory by building a new Resource for each call with a fixed Status: ERROR
 * for error and errorWithData, LOADING for loading and SUCCESS for success. It keeps no state, so
 * one instance can serve every caller.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;

/**
 * Builds Resource objects with the same results as Resource2's static factories.
 */
public class DefaultResourceFactory implements ResourceFactory {
    @Override
    public Resource2 error(Exception error) {
        return new Resource(Status.ERROR, error);
    }

    @Override
    public Resource2 loading(Object data) {
        return new Resource(Status.LOADING, data);
    }

    @Override
    public Resource2 errorWithData(Object data, Exception error) {
        return new Resource(Status.ERROR, data, error);
    }

    @Override
    public Resource2 success(Object data) {
        return new Resource(Status.SUCCESS, data);
    }
}
