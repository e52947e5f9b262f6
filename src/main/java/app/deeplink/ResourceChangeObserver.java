package app.deeplink;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

/**
 * Passes each emitted resource, with the four values fixed at construction, to
 * SearchRepository.deliverMallShops.
 */
public final class ResourceChangeObserver implements ResourceLiveData2.ResourceObserver {
    public final SearchRepository viewModel;
    public final MutableLiveData owner;
    public final boolean forceReload;
    public final boolean silent;

    public ResourceChangeObserver(SearchRepository viewModel, MutableLiveData owner, boolean forceReload, boolean silent) {
        this.viewModel = viewModel;
        this.owner = owner;
        this.forceReload = forceReload;
        this.silent = silent;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        SearchRepository.deliverMallShops(this.viewModel, this.owner, this.forceReload, this.silent, resource);
    }

    /**
     * The untyped overload hands this observer and the raw value to ResourceObserverHelper.notifyUnchecked.
     */
    @Override
    public void onChanged(Object o) {
        ResourceObserverHelper.notifyUnchecked(this, o);
    }
}
