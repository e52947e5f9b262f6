/*
 * App-wide singleton that records network requests keyed by tag in insertion order and lets Volley
 * errors and response bodies be attached to them later. It also holds observable flags and session
 * text for the debug screen. addRequest must come first for a key, because the attach methods
 * ignore keys that have no entry. The three mutators are synchronized on the instance, and
 * refreshSessionInfo copies the current session values into the observable fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.debug;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import net.rentarex.VolleyApiRequest;
import http.HttpResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

public class NetworkLogViewModel extends AndroidViewModel {
    public ObservableBoolean isLoggingEnabled = new ObservableBoolean(false);
    public ObservableBoolean isEnvironmentOverride = new ObservableBoolean(false);
    public ObservableBoolean isDebugOverlay = new ObservableBoolean(false);
    public ObservableField<String> sessionId = new ObservableField<>("");
    public ObservableField<String> userId = new ObservableField<>("");
    public ObservableField<String> deviceId = new ObservableField<>("");

    private static NetworkLogViewModel instance = null;

    /**
     * Re-adding an existing tag replaces its entry but keeps its original place, because
     * LinkedHashMap ordering follows first insertion.
     */
    final Map<String, NetworkLogEntry> networkLogs = new LinkedHashMap<>();

    /**
     * Created on the first call with the application returned by
     * MTRMobileApplication.getInstance().
     */
    public static synchronized NetworkLogViewModel getInstance() {
        if (instance == null)
            instance = new NetworkLogViewModel(MTRMobileApplication.getInstance());
        return instance;
    }

    public NetworkLogViewModel(Application application) {
        super(application);
    }

    public synchronized void attachResponse(String _key, VolleyError _response) {
        NetworkLogEntry entry = networkLogs.get(_key);
        if (entry != null)
            entry.volleyResponse = _response;
    }

    public synchronized void addRequest(String tag, VolleyApiRequest _request) {
        networkLogs.put(tag, new NetworkLogEntry(_request));
    }

    public synchronized void attachResponseBody(String _key, HttpResponse _responseBody) {
        NetworkLogEntry entry = networkLogs.get(_key);
        if (entry != null)
            entry.responseBody = _responseBody;
    }

    /**
     * Empty values display as (null), and the AuthSession getters must not return null because
     * isEmpty is called on each. sessionId shows the access token, userId the device session id
     * and deviceId the refresh token.
     */
    public void refreshSessionInfo() {
        sessionId.set(!AuthSession.getInstance().getAccessToken().isEmpty() ?
                AuthSession.getInstance().getAccessToken() : "(null)");
        userId.set(!AuthSession.getInstance().getDeviceSessionId().isEmpty() ?
                AuthSession.getInstance().getDeviceSessionId() : "(null)");
        deviceId.set(!AuthSession.getInstance().getRefreshToken().isEmpty() ?
                AuthSession.getInstance().getRefreshToken() : "(null)");
    }

    /**
     * Inner class, so each entry holds a reference to the view model that created it.
     */
    public class NetworkLogEntry {
        private final VolleyApiRequest request;
        private VolleyError volleyResponse;
        private HttpResponse responseBody;

        NetworkLogEntry(VolleyApiRequest _request) {
            request = _request;
        }

        /**
         * Canonical class name of the attached error, or null while none is attached;
         * dumpNetworkLogError filters on this value.
         */
        public String getResponseClassName() {
            return volleyResponse != null ? volleyResponse.getClass().getCanonicalName() : null;
        }

        public VolleyApiRequest getRequest() {
            return request;
        }

        public HttpResponse getResponseBody() {
            return responseBody;
        }
    }
}
