/*
 * Adapts a resource observer into a call to SearchRepository.forwardStationShops. The constructor
 * captures the repository, the owner and the forceRefresh and showLoading flags, and onChanged
 * forwards each Resource2 with them. Because the fields are final, one instance always forwards
 * with the same settings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import androidx.lifecycle.x_2;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class RefreshObserver implements ResourceMutableLiveData.MutableResourceObserver{

    public final SearchRepository viewModel;
    public final x_2 owner;
    public final boolean forceRefresh;
    public final boolean showLoading;
    public RefreshObserver(SearchRepository viewModel, x_2 owner, boolean forceRefresh, boolean showLoading) {
        this.viewModel = viewModel;
        this.owner = owner;
        this.forceRefresh = forceRefresh;
        this.showLoading = showLoading;
    }
    @Override
    public final void onChanged(Resource2 resource) {
        SearchRepository.forwardStationShops(viewModel, owner, forceRefresh, showLoading, resource);
    }
}
