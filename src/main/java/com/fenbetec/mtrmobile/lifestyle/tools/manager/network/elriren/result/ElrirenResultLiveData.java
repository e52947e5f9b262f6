/*
 * Issues a CMS request and exposes its outcome as a typed Resource2 value. The static create
 * builds the instance and starts the request at once through the RequestManager singleton. A
 * ResultObserver receives the raw HTTP resource and hands it back through onResourceChanged to
 * handleResource, which either maps the body with ResourceMapper or publishes the incoming error.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;

import app.request.CmsRequest;
import kg.ApiResponse;
import network.RequestManager;

public class ElrirenResultLiveData<T extends ApiResponse> extends NetworkBoundLiveData<CmsRequest, T, T, Resource2<T>> {

	/**
	 * The returned instance has already started loading, so callers only need to observe it.
	 */
	public static <T extends ApiResponse> ElrirenResultLiveData<T> create(CmsRequest request, Class<T> resultClass) {
		ElrirenResultLiveData<T> result = new ElrirenResultLiveData<T>();
		result.load(request, resultClass);
		return result;
	}

	private ElrirenResultLiveData() {
		super(new BasicResourceFactory<T>());
	}

	/**
	 * resultClass travels with the observer so that the later Gson parse knows the target type.
	 */
	protected void load(CmsRequest request, Class<T> resultClass) {
		RequestManager requestManager = RequestManager.getInstance();
		requestManager.request(request).observeOnce(new ResultObserver(this, resultClass));
	}

	/**
	 * Static entry point used by ResultObserver to reach the private handleResource on the
	 * raw-typed view model it holds.
	 */
	public static void onResourceChanged(ElrirenResultLiveData viewModel, Class resultClass, Resource2 resource) {
		viewModel.handleResource(resultClass, resource);
	}

	/**
	 * With no body there is nothing to map, so the incoming error is passed on as is; with a body
	 * the mapper decides between success and error, even when the status is not success.
	 */
	private void handleResource(Class resultClass, Resource2 resource) {
		if (resource.data != null) {
			Resource2 converted = ResourceMapper.mapResource(resourceFactory, resource, resultClass);
			postValue(converted);
		} else {
			setValue(Resource2.error(resource.error));
		}
	}

}
