/*
 * Carries a one-shot request result back to its BadgeResultViewModel, together with the class the
 * reply must be parsed into.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class BadgeResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

    public final BadgeResultViewModel owner;
    public final Class resultClass;

    public BadgeResultObserver(BadgeResultViewModel owner, Class resultClass) {
        this.owner = owner;
        this.resultClass = resultClass;
    }

    /**
     * Each update goes to the owner's static dispatch, which either parses the update or turns it
     * into an error, using the stored resultClass.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        BadgeResultViewModel.dispatchResource(owner, resultClass, resource);
    }
}
