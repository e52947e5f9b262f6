package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import network2.AuthenticatedRequest;

/**
 * Routes a ticketing request result back to the TicketLiveData that started it. Along with the
 * owner and response class, it keeps the AuthenticatedRequest itself so the owner can resend it
 * after a session refresh. The typed onChanged forwards all three to deliverResult. The untyped
 * overload passes its value to MutableResourceObserverAdapter.invokeOnChanged.
 */
public final class TicketObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final TicketLiveData owner;
    public final Class responseClass;
    /**
     * Handed back with every result. retryAfterSessionRefresh needs it to call fetch again.
     */
    public final AuthenticatedRequest request;

    public TicketObserver(TicketLiveData owner, Class responseClass, AuthenticatedRequest request) {
        this.owner = owner;
        this.responseClass = responseClass;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        TicketLiveData.deliverResult(owner, responseClass, request, resource);
    }

    @Override
    public void onChanged(Object o) {
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
