/*
 * Holds a CrmResultLiveData owner, a result class and a request, and forwards each reply it
 * observes to CrmResultLiveData.handleResult with those three values.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import http.HttpResponse;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import network.request.BaseApiRequest;

public final class ListResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
  public final CrmResultLiveData owner;
  public final Class resultClass;
  public final BaseApiRequest request;

  public ListResultObserver(CrmResultLiveData owner, Class resultClass, BaseApiRequest request) {
    this.owner = owner;
    this.resultClass = resultClass;
    this.request = request;
  }

  @Override
  public final void onChanged(@Nullable Resource2 apiResult) {
    CrmResultLiveData.handleResult(owner, resultClass, request, apiResult);
  }
}
