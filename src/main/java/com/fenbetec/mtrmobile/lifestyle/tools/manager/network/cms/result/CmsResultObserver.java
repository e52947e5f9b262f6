/*
 * Relays each Resource2 a request's LiveData reports to the CmsResult that started it, along with
 * the class to parse into. It goes through the static CmsResult.deliverResource because
 * handleResult is private.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class CmsResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

    public final CmsResult owner;
    public final Class responseClass;

    public CmsResultObserver(CmsResult owner, Class responseClass) {
        this.owner = owner;
        this.responseClass = responseClass;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        CmsResult.deliverResource(owner, responseClass, resource);
    }
}
