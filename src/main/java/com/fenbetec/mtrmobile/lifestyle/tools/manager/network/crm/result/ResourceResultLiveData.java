/*
 * Sends a BaseApiRequest, parses its reply with CrmResponseParser.parseEncrypted and publishes the
 * typed Resource2, recovering once from an expired session. create sends the request;
 * ResourceResultObserver returns the reply through handleResultChanged to handleResource, which
 * handles session-expired and forced-logout errors itself and posts every other parsed result. On
 * expiry a device login runs, and on success observeRequest resends the same request. Unlike
 * DataResultLiveData and RequestResultLiveData, errors are wrapped with Resource2.error and HTML
 * server errors have no separate branch.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import network.RequestManager;
import network.request.BaseApiRequest;

public class ResourceResultLiveData extends ResourceLiveData {
  private final AuthSession session
      = AuthSession.getInstance();
  /**
   * This separate factory, not the one given to the superclass, is the one parseEncrypted
   * receives.
   */
  private final DefaultResourceFactory resource = new DefaultResourceFactory();

  // Prevent instantiation
  private ResourceResultLiveData() {
    super(new DefaultResourceFactory());
  }

  public static void handleResultChanged(ResourceResultLiveData liveData, Class resultClass, BaseApiRequest request, Resource2 apiResult)
  {
    liveData.handleResource(resultClass, request, apiResult);
  }

  public static ResourceResultLiveData create(BaseApiRequest request, Class resultClass)
  {
    ResourceResultLiveData result = new ResourceResultLiveData();
    result.observeRequest(request, resultClass);
    return result;
  }

  private void handleResource(Class resultClass, BaseApiRequest request, @NonNull Resource2 apiResult)
  {
    // Without response data the request's own error is published unparsed.
    if(apiResult.data != null) {
      Resource2 typedApiResult = CrmResponseParser.parseEncrypted(resource, apiResult, resultClass);
      if (typedApiResult.status == Resource2.Status.ERROR) {
        // 只在 token 过期的时候进行补救，不妨碍其他错误的处理。
        if (typedApiResult.error instanceof SessionExpiredException) {
          // force logout 的时候不需要补救。
          if (false == AuthSession.isForceLogout()) {
            // The value is set later, by the login observer or by the reply to the resent request.
            handleSessionExpired((SessionExpiredException) typedApiResult.error, request, resultClass);
          } else {
            setValue(Resource2.error(typedApiResult.error));
          }
          return;
        } else if (typedApiResult.error instanceof ForcedLogoutException) {
          // force logout as well
          session.logoutWithOptions(true, true);
          setValue(Resource2.error(typedApiResult.error));
          return;
        }
      }

      if (typedApiResult.status == Resource2.Status.SUCCESS) {
        // 成功了，解除强制注销状态
        AuthSession.clearForceLogout();
      }

      // Unhandled ERROR results fall through and are posted here; postValue delivers on the main
      // thread after this call returns.
      postValue(typedApiResult);
    }
    else
      setValue(Resource2.error(apiResult.error));
  }

  private void handleSessionExpired(final SessionExpiredException exception, final BaseApiRequest request, final Class resultClass)
  {
    final Adb2cLoginLiveData loginLiveData = session.createDeviceLoginResult();

    if(loginLiveData == null) {
      this.setValue(Resource2.error(exception));
      return;
    }

    Observer loginObserver = new Observer()
    {
      public void handleStatus(Resource2.Status status)
      {
        // The flag is set first, so an expired reply to the resent request takes the error branch
        // instead of logging in again.
        if(status == Resource2.Status.SUCCESS) {
          AuthSession.setForceLogout();
          observeRequest(request, resultClass);
          loginLiveData.removeObserver(this);
        }

        if(status == Resource2.Status.ERROR) {
          session.logoutWithCleanup(true);
          setValue(Resource2.error(new Adb2cSessionExpiredException(exception)));
          loginLiveData.removeObserver(this);
        }
      }

      @Override
      public void onChanged(Object o)
      {
        handleStatus((Resource2.Status) o);
      }
    };

    // The observer is not bound to a lifecycle, so it stays attached until a SUCCESS or ERROR
    // status removes it.
    loginLiveData.observeForever(loginObserver);
  }

  protected void observeRequest(BaseApiRequest request, final Class resultClass)
  {
    RequestManager.getInstance().request(request).observeOnce(new ResourceResultObserver(this, resultClass, request));
  }
}
