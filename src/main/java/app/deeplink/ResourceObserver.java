/*
 * Bridges a resource LiveData observer to SearchRepository's static deliverStationShops. The
 * repository, target LiveData and two flags are captured once, and each emission is then routed
 * with them unchanged.
 */
package app.deeplink;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;

/**
 * Forwards each emitted resource to SearchRepository.deliverStationShops, along with the owner,
 * target and both filter flags fixed at construction.
 */
public final class ResourceObserver implements ResourceLiveData2.ResourceObserver<Object> {
    public final SearchRepository owner;
    public final MutableLiveData target;
    public final boolean firstFilterFlag;
    public final boolean secondFilterFlag;

    public ResourceObserver(SearchRepository searchRepository, MutableLiveData target, boolean firstFilterFlag, boolean secondFilterFlag) {
        this.owner = searchRepository;
        this.target = target;
        this.firstFilterFlag = firstFilterFlag;
        this.secondFilterFlag = secondFilterFlag;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        // The four fields are final, so every emission this observer receives is delivered with
        // identical context and only the resource varies.
        SearchRepository.deliverStationShops(this.owner, this.target, this.firstFilterFlag, this.secondFilterFlag, resource);
    }
}
