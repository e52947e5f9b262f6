/*
 * Links the request callback back to the live data: it stores the target view model and result
 * class, then forwards each raw resource change to ElrirenResultLiveData.onResourceChanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class ResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

	/**
	 * Registered through observeOnce in ElrirenResultLiveData.load.
	 */
	public final ElrirenResultLiveData viewModel;
    public final Class resultClass;

	public ResultObserver(ElrirenResultLiveData viewModel, Class resultClass) {
		this.viewModel = viewModel;
        this.resultClass = resultClass;
	}

	@Override
	public final void onChanged(Resource2 resource) {
		ElrirenResultLiveData.onResourceChanged(viewModel, resultClass, resource);
	}
}
