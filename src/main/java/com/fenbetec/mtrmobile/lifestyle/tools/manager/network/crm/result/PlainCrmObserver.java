/*
 * Forwards each raw response of a plain CRM request to CrmResponseResource.dispatchResult,
 * together with the owner, target type and request captured at construction, so the owner can
 * parse it and re-send the same request after a re-login.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import request.ApiRequest;

public final class PlainCrmObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final CrmResponseResource owner;
    public final Class type;
    public final ApiRequest request;

    public PlainCrmObserver(CrmResponseResource owner, Class type, ApiRequest request) {
        this.owner = owner;
        this.type = type;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        CrmResponseResource.dispatchResult(this.owner, this.type, this.request, resource);
    }

    @Override
    public void onChanged(Object o) {
        // Casts and forwards to the typed overload; a value that is not a Resource2 would throw
        // ClassCastException.
        onChanged((Resource2) o);
    }
}
