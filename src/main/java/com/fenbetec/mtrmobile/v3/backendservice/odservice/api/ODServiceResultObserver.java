/*
 * Observer registered once per request that carries the owning result, the result class and the
 * request, so the response can be parsed into the right type and the same request sent again after
 * a session renewal.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import http.HttpResponse;

public final class ODServiceResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
  public final ODServiceConsumableAPIResult owner;
  public final Class resultClass;
  public final ODServiceRequest request;

  public ODServiceResultObserver(ODServiceConsumableAPIResult owner, Class resultClass, ODServiceRequest request) {
    super();
    this.owner = owner;
    this.resultClass = resultClass;
    this.request = request;
  }

  @Override
  public final void onChanged(Resource2<HttpResponse> value) {
    // Goes through the static forwardResult because handleResult is private to
    // ODServiceConsumableAPIResult.
    ODServiceConsumableAPIResult.forwardResult(this.owner, this.resultClass, this.request, value);
  }
}
