/*
 * Lazily created singleton whose only call wraps a fresh ServiceEndpoint in a ResultLiveData typed
 * to ListItemBase.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result.ResultLiveData;
import app.endpoint.ServiceEndpoint;
import app.base.ListItemBase;

/**
 * Single shared entry point for elriren data.
 */
public class ElrirenApi {
    private static ElrirenApi instance = null;

    public static synchronized ElrirenApi getInstance() {
        if (instance == null) {
            instance = new ElrirenApi();
        }
        return instance;
    }

    /**
     * Builds a new endpoint on every call and is synchronized on the shared instance.
     */
    public synchronized ResultLiveData getElriren() {
        ServiceEndpoint serviceEndpoint = new ServiceEndpoint();
        return ResultLiveData.create(serviceEndpoint, ListItemBase.class);
    }
}
