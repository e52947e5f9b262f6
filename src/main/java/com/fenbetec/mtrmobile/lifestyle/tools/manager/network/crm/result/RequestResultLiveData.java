/*
 * Sends an AppJsonRequest and publishes its reply as a typed Resource2, with one recovery attempt
 * when the session has expired. create sends the request at once, while failed returns an instance
 * that already holds an error and sends nothing. RequestResultObserver feeds each reply through
 * handleResultChanged into handleResource, which parses it with CrmResponseParser.parsePlain and
 * handles session-expired, forced-logout and HTML server errors before posting anything else.
 * After a successful device login, observeRequest resends the same request.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import network.RequestManager;
import network.request.AppJsonRequest;

public class RequestResultLiveData extends ResourceLiveData {
  private final AuthSession session = AuthSession.getInstance();

  // Prevent instantiation
  private RequestResultLiveData() {
    super(new ErrorResourceFactory());
  }

  public static void handleResultChanged(RequestResultLiveData liveData, Class resultClass, AppJsonRequest request, Resource2 apiResult)
  {
    liveData.handleResource(resultClass, request, apiResult);
  }

  public static RequestResultLiveData create(AppJsonRequest request, Class resultClass)
  {
    RequestResultLiveData result = new RequestResultLiveData();
    result.observeRequest(request, resultClass);
    return result;
  }

  /**
   * A result that sends no request and only publishes the given error, for a request that could
   * not be built.
   */
  public static RequestResultLiveData failed(Exception error)
  {
    RequestResultLiveData result = new RequestResultLiveData();
    // setValue delivers at once and must run on the main thread, so failed has to be called from
    // it.
    result.setValue(ErrorResource.fromException(error));
    return result;
  }

  private void handleResource(Class resultClass, AppJsonRequest request, @NonNull Resource2 apiResult)
  {
    // Without response data there is nothing to parse, so the request's own error is published
    // unchanged.
    if(apiResult.data != null) {
      Resource2 typedApiResult = CrmResponseParser.parsePlain(this.factory, apiResult, resultClass);
      if (typedApiResult.status == Resource2.Status.ERROR) {
        // 只在 token 过期的时候进行补救，不妨碍其他错误的处理。
        if (typedApiResult.error instanceof SessionExpiredException) {
          // force logout 的时候不需要补救。
          if (false == AuthSession.isForceLogout()) {
            // Nothing is published here; the login observer or the resent request sets the value
            // later.
            handleSessionExpired((SessionExpiredException) typedApiResult.error, request, resultClass);
          } else {
            setValue(ErrorResource.fromException(typedApiResult.error));
          }
          return;
        } else if (typedApiResult.error instanceof ForcedLogoutException) {
          // force logout as well
          session.logoutWithOptions(true, true);
          // The logout runs before observers see the error, and the return skips the flag-clearing
          // success path below.
          setValue(ErrorResource.fromException(typedApiResult.error));
          return;
        } else if (typedApiResult.error instanceof HtmlServerErrorException) {
          setValue(ErrorResource.fromException(typedApiResult.error));
          return;
        }
      }

      // Other ERROR results fall through to the post below; only SUCCESS resets the force-logout
      // flag.
      if (typedApiResult.status == Resource2.Status.SUCCESS)
        AuthSession.clearForceLogout();

      postValue(typedApiResult);
    }
    else
      setValue(ErrorResource.fromException(apiResult.error));
  }

  private void handleSessionExpired(final SessionExpiredException exception, final AppJsonRequest request, final Class resultClass)
  {
    // A null login result means no device login can be observed, so the original expiry error is
    // published.
    final Adb2cLoginLiveData loginLiveData = session.createDeviceLoginResult();

    if(loginLiveData == null) {
      this.setValue(ErrorResource.fromException(exception));
      return;
    }

    Observer loginObserver = new Observer()
    {
      public void handleStatus(Resource2.Status status)
      {
        if(status == Resource2.Status.SUCCESS) {
          // The flag is set before resending, so a second expiry on the retried reply publishes
          // the error rather than starting another login.
          AuthSession.setForceLogout();
          observeRequest(request, resultClass);
          loginLiveData.removeObserver(this);
        }

        if(status == Resource2.Status.ERROR) {
          session.logoutWithCleanup(true);
          setValue(ErrorResource.fromException(new Adb2cSessionExpiredException(exception)));
          loginLiveData.removeObserver(this);
        }
      }

      @Override
      public void onChanged(Object o)
      {
        handleStatus((Resource2.Status) o);
      }
    };

    loginLiveData.observeForever(loginObserver);
  }

  protected void observeRequest(AppJsonRequest request, final Class resultClass)
  {
    RequestManager.getInstance().request(request).observeOnce(new RequestResultObserver(this, resultClass, request));
  }
}
