/*
 * Lazily creates one shared ElrirenService, and each getElriren call wraps a new CmsRequest in
 * ElrirenResultLiveData, which parses the reply as ElrirenResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import elriren.ElrirenResponse;
import app.request.CmsRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result.ElrirenResultLiveData;

public class ElrirenService {
    private static ElrirenService instance;

    public static synchronized ElrirenService getInstance() {
        if (instance == null) {
            instance = new ElrirenService();
        }
        return instance;
    }

    public synchronized ElrirenResultLiveData<ElrirenResponse> getElriren(){
        return ElrirenResultLiveData.create(
                new CmsRequest(),
                ElrirenResponse.class
        );
    }
}
