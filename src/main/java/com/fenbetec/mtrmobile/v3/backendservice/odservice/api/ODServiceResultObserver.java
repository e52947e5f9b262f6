package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

/**
 * Holds the owner, result type and request so each emission, including a retry, is forwarded with
 * the same context.
 */
public final class ODServiceResultObserver implements ResourceLiveData2.ResourceObserver {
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
  public final void onChanged(Resource2 value) {
    ODServiceConsumableAPIResult.forwardResult(this.owner, this.resultClass, this.request, value);
  }

  @Override
  public void onChanged(Object o) {
    // Untyped emissions go through the helper to reach the typed onChanged.
    ResourceObserverHelper.notifyUnchecked(this,o);
  }
}
