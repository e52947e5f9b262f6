/*
 * A resource holder that starts a request when it is created and publishes the parsed result.
 * create() builds the instance and calls load(), which registers a ResourceObserver. Updates from
 * that observer come back through dispatchResult to postResult, which parses responses that carry
 * data and turns the rest straight into error resources.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

import network.RequestManager;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import app.endpoint.ServiceEndpoint;

public class ResultLiveData extends ResourceLiveData {

  private ResultLiveData() {
    super(new DefaultResourceFactory());
  }
  
    public static void dispatchResult(final ResultLiveData viewModel, Class resultClass,
        Resource2 resource) {
    viewModel.postResult(resultClass, resource);
  }

  public static ResultLiveData create(ServiceEndpoint endpoint,Class resultClass){
    ResultLiveData viewModel = new ResultLiveData();
    viewModel.load(endpoint, resultClass);
    return viewModel;
  }
  
  /**
   * Only resources with data go to ResponseParser, whose precondition rejects null data.
   */
  private void postResult(Class resultClass, Resource2 resource) {
    if (resource.data != null) {
      postValue(ResponseParser.parseResponse(factory, resource, resultClass));
    } else {
      setValue(Resource2.error(resource.error));
    }
  }

  protected void load(ServiceEndpoint endpoint,Class resultClass) {
    RequestManager.getInstance().request(endpoint).observeOnce(new ResourceObserver(this,resultClass));
  }

}
