/*
 * Bridges one HTTP request to its ResultLiveData. Each Resource2 update it receives is forwarded
 * to ResultLiveData.dispatchResource together with the response class fixed at construction, and
 * that method parses the update and publishes the result.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;

import http.HttpResponse;

public final class ResourceObserver implements ResourceLiveData2.ResourceObserver<HttpResponse >
{
	public final ResultLiveData liveData;
	public final Class responseClass;

	public ResourceObserver(ResultLiveData liveData, Class responseClass)
	{
		this.liveData = liveData;
		this.responseClass = responseClass;
	}

	@Override
	public final void onChanged( @Nullable Resource2<HttpResponse> apiResource2 )
	{
		ResultLiveData.dispatchResource( liveData, responseClass, apiResource2 );
	}
}
