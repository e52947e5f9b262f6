/*
 * Bridges a request's resource updates to ResultLiveData. Each change is passed, with the class
 * the response body should be parsed into, to ResultLiveData.dispatchResult, which parses it and
 * posts the outcome.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class ResourceObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

  public final ResultLiveData viewModel;
  public final Class resultClass;

  public ResourceObserver(ResultLiveData viewModel, Class resultClass) {
    this.viewModel = viewModel;
    this.resultClass = resultClass;
  }


  @Override public final void onChanged(Resource2 resource) {
    ResultLiveData.dispatchResult(viewModel, resultClass, resource);
  }
}
