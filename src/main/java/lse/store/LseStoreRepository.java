package lse.store;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import livedata.ResourceLiveData;

/**
 * The latest result of one e-Store request (such as the multipass sign-in) as live data: each new
 * request's live data is handed over with setSource, and observers see its resources.
 */
public class LseStoreRepository<T> extends ResourceLiveData<Resource2<T>> {
}
