/*
 * A one-shot reply observer for DataResultLiveData that keeps the owner, result class and request,
 * so the reply is parsed into the right type for the right instance.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import http.HttpResponse;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import network.request.PlainJsonRequest;

public final class DataResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
  public final DataResultLiveData owner;
  public final Class resultClass;
  public final PlainJsonRequest request;

  public DataResultObserver(DataResultLiveData owner, Class resultClass, PlainJsonRequest request) {
    this.owner = owner;
    this.resultClass = resultClass;
    this.request = request;
  }

  @Override
  public final void onChanged(@Nullable Resource2 apiResult) {
    DataResultLiveData.handleResultChanged(owner, resultClass, request, apiResult);
  }
}
