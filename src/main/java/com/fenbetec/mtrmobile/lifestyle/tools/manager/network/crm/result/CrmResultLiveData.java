/*
 * Exposes the result of a CRM API request as LiveData. The request is sent on creation, and its
 * raw result is parsed by CrmResponseParser.parseEncryptedGcm. Session errors are handled before a
 * value is published. On SessionExpiredException it waits for a device login and reissues the same
 * request; on ForcedLogoutException it logs out. createWithoutRetry turns both of these reactions
 * off.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.lifecycle.Observer;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import network.RequestManager;
import network.request.BaseApiRequest;

public class CrmResultLiveData extends ResourceLiveData {
    private final DefaultResourceFactory converter = new DefaultResourceFactory();
    /**
     * Cleared only by createWithoutRetry, before loadData runs, so the first result already sees
     * it.
     */
    private boolean retryEnabled = true;

    private final AuthSession sessionManager = AuthSession.getInstance();

    private CrmResultLiveData() {
        super(new DefaultResourceFactory());
    }

    public static CrmResultLiveData create(BaseApiRequest request, Class tClass) {
        CrmResultLiveData liveData = new CrmResultLiveData();
        liveData.loadData(request, tClass);
        return liveData;
    }

    public static CrmResultLiveData createWithoutRetry(BaseApiRequest request, Class tClass) {
        CrmResultLiveData liveData = new CrmResultLiveData();
        liveData.retryEnabled = false;
        liveData.loadData(request, tClass);
        return liveData;
    }

    private void processResult(Class tClass, BaseApiRequest request, Resource2 result) {
        // Null data means the request itself failed, so its error is published without parsing.
        if (result.data != null) {
            result = CrmResponseParser.parseEncryptedGcm(converter, result, tClass);
            if (result.status == Resource2.Status.ERROR && retryEnabled) {
                if (result.error instanceof SessionExpiredException) {
                    // A session expiry triggers a login-and-reload unless AuthSession reports
                    // force logout. The login observer calls setForceLogout before reloading, and
                    // a later success calls clearForceLogout below.
                    if (!AuthSession.isForceLogout()) {
                        waitForSessionAndRetry((SessionExpiredException) result.error, request, tClass);
                    } else {
                        setValue(Resource2.error(result.error));
                    }
                    return;
                } else if (result.error instanceof ForcedLogoutException) {
                    // The user is logged out before the error is published.
                    sessionManager.logoutWithOptions(true, true);
                    setValue(Resource2.error(result.error));
                    return;
                }
            }
            if (result.status == Resource2.Status.SUCCESS) {
                AuthSession.clearForceLogout();
            }
            postValue(result);
        } else {
            setValue(Resource2.error(result.error));
        }
    }

    /**
     * If no login LiveData can be created, the original expiry is published at once. Otherwise the
     * observer ignores any status other than SUCCESS or ERROR. It removes itself after either of
     * those, since observeForever would otherwise keep it registered.
     */
    private void waitForSessionAndRetry(SessionExpiredException exception, BaseApiRequest request, Class tClass) {
        Adb2cLoginLiveData loginLiveData = sessionManager.createDeviceLoginResult();
        if (loginLiveData == null) {
            setValue(Resource2.error(exception));
        } else {
            loginLiveData.observeForever(new Observer() {
                public void onStatus(Resource2.Status status) {
                    if (status == Resource2.Status.SUCCESS) {
                        AuthSession.setForceLogout();
                        loadData(request, tClass);
                        loginLiveData.removeObserver(this);
                    }

                    if (status == Resource2.Status.ERROR) {
                        if (isRetryEnabled(CrmResultLiveData.this)) {
                            getSessionManager(CrmResultLiveData.this).logoutWithCleanup(true);
                        }
                        setValue(Resource2.error(new Adb2cSessionExpiredException(exception)));
                        loginLiveData.removeObserver(this);
                    }
                }

                @Override
                public void onChanged(Object o) {
                    onStatus((Resource2.Status) o);
                }
            });
        }
    }

    /**
     * Called for the initial request and again by the login observer to reissue the same request
     * after a successful login.
     */
    protected void loadData(BaseApiRequest request, Class tClass) {
        RequestManager.getInstance().request(request).observeOnce(new CrmResultObserver(this, tClass, request));
    }

    // Entry point used by the request observer once a result arrives.
    static void handleResult(CrmResultLiveData liveData, Class tClass, BaseApiRequest request, Resource2 resource) {
        liveData.processResult(tClass, request, resource);
    }

    /**
     * These static accessors let the anonymous login observer reach fields of its enclosing
     * instance.
     */
    static boolean isRetryEnabled(CrmResultLiveData liveData) {
        return liveData.retryEnabled;
    }

    static AuthSession getSessionManager(CrmResultLiveData liveData) {
        return liveData.sessionManager;
    }

}
