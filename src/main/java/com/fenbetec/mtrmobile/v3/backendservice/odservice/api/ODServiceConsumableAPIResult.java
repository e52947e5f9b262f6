/*
 * LiveData result of one OD service request. createFromRequest calls execute, which sends the
 * request through RequestManager with a one-shot ODServiceResultObserver; that observer passes the
 * response to handleResult through forwardResult. handleResult parses it, publishes success or
 * error, and on session expiry renews the session and re-runs execute with the same request and
 * class. The static force-logout flag in AuthSession limits this: it is set before the retry and
 * cleared on any success.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import network.RequestManager;
import request.ApiRequest;

public class ODServiceConsumableAPIResult<T> extends ResourceLiveData {
  private final AuthSession sessionManager;

  private ODServiceConsumableAPIResult() {
    super(new ErrorResourceFactory());
    this.sessionManager = AuthSession.getInstance();
  }

  private void handleResult(
	  Class resultClass,
	  ODServiceRequest request,
	  Resource2 resources
  ) {
    // A response without data is published as an error that carries the network error.
    if (resources.data != null) {
	  Resource2 result =
		  ODServiceResponseParser.tryParseResource(
			  this.factory,
			  resources,
			  resultClass
		  );
	  Resource2.Status status = result.status;
	  if (status == Resource2.Status.ERROR && result.error instanceof SessionExpiredException) {
	    // While the flag is set, which holds after a renewal until some success clears it, a
	    // further expiry is published as an error instead of renewing again, so a retry that
	    // expires a second time ends rather than loops.
	    if (!AuthSession.isForceLogout()) {
	      tryRenewAccessToken((SessionExpiredException) result.error, request, resultClass);
	    } else {
	      this.setValue(ErrorResource.fromException(result.error));
	    }
	    return;
	  }
	  if (status == Resource2.Status.ERROR && result.error instanceof ForcedLogoutException) {
	    // Error
	    sessionManager.logoutWithOptions(true, true);
	    this.setValue(ErrorResource.fromException(result.error));
	    return;
	  }
	  if (status == Resource2.Status.SUCCESS) {
	    // Success
	    AuthSession.clearForceLogout();
	  }
	  // Parsed results go out through postValue, which hands the value to the main thread later;
	  // the other branches use setValue and so must run on the main thread.
	  this.postValue(result);
    } else {
	  this.setValue(ErrorResource.fromException(resources.error));
    }
  }

  private void tryRenewAccessToken(
	  SessionExpiredException sx,
	  ODServiceRequest req,
	  Class<T> resultClass
  ) {
    // A null login result means no renewal can start, so the original expiry is published.
    Adb2cLoginLiveData result = sessionManager.createDeviceLoginResult();
    if (result != null) {
	  // Retries the request once the session has been renewed
	  result.observeForever(
		  new Observer<Resource2.Status>() {
	      @Override
		    public void onChanged(Resource2.Status value) {
			  // SUCCESS and ERROR each remove the observer; any other status leaves it waiting.
			  if (value == Resource2.Status.SUCCESS) {
				AuthSession.setForceLogout();
				// The retry publishes into this same LiveData, so current observers get the new
				// result without subscribing again.
				ODServiceConsumableAPIResult.this.execute(req, resultClass);
				result.removeObserver(this);
			  }
			  if (value == Resource2.Status.ERROR) {
				sessionManager.logoutWithCleanup(true);
				ODServiceConsumableAPIResult.this.setValue(ErrorResource.fromException(new Adb2cSessionExpiredException(sx)));
				result.removeObserver(this);
			  }
		    }
	    }
    );
    } else {
	  this.setValue(ErrorResource.fromException(sx));
    }
  }

  public static void forwardResult(
	  ODServiceConsumableAPIResult result,
	  Class clazz,
	  ODServiceRequest req,
	  Resource2 value
  ) {
    result.handleResult(clazz, req, value);
  }

  public static <T> ODServiceConsumableAPIResult<T> createFromRequest(ODServiceRequest request,
																	  Class<T> resultClass) {
    ODServiceConsumableAPIResult<T> result = new ODServiceConsumableAPIResult<>();
    result.execute(request, resultClass);
    return result;
  }

  protected void execute(ApiRequest request, Class resultClass) {
    // Any request that is not an ODServiceRequest fails here with ClassCastException.
    execute((ODServiceRequest) request, resultClass);
  }

  protected void execute(ODServiceRequest request, Class<T> resultClazz) {
	RequestManager.getInstance()
	  .request(request)
	  .observeOnce(new ODServiceResultObserver(this, resultClazz, request));
  }
}
