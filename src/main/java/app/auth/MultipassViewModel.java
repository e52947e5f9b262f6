/*
 * Obtains a multipass token for the stored path and publishes the outcome through two LiveData
 * fields. checkTokenAndRefresh is the entry point. If the access token is expired or near expiry,
 * it starts a device login whose success re-enters observeMultipass on the main thread. Otherwise
 * it calls observeMultipass at once, which chains into observeCrmToken when the member is not
 * revoked. setPath must run before that chain reaches observeCrmToken, because the exchange reads
 * path. An empty multipassToken value means the attempt failed, while revocation and forced logout
 * arrive as errors on multipassResult.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EStoreTokenApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import livedata.LiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipassViewModel extends ViewModel {

    /**
     * In the shown code this carries only error outcomes (a revoked mobile or a forced logout); a
     * successful token goes to multipassToken instead.
     */
    public LiveEvent<Resource2<LSEStoreMultipassResponse>> multipassResult = new LiveEvent<>();
    private String path;
    /**
     * Receives the exchanged token on success, or an empty string when the header check, the token
     * exchange or the session restore fails.
     */
    public MutableLiveData<String> multipassToken = new MutableLiveData<>();

    public String getPath() {
        return path;
    }

    private String decodeBase64(String chunk) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(chunk, Base64.URL_SAFE);
        return new String(data, "UTF-8");
    }

    private boolean isTokenExpired(String token) throws JSONException {
        try {
            String[] split = token.split("\\.");
            JSONObject claims = new JSONObject(decodeBase64(split[1]));
            long timeoutMilli = claims.getLong("exp") * 1000;
            Calendar todayCalendar = Calendar.getInstance();
            // Adding AppConfig.sessionTimeout to now makes a token count as expired that much
            // early. For example, exp 1000 s gives 1,000,000 ms, and now 990,000 ms plus a 20,000
            // ms timeout gives 1,010,000, which is past it.
            long nowMilli = todayCalendar.getTimeInMillis() + AppConfig.sessionTimeout;
            return nowMilli > timeoutMilli;
        } catch (UnsupportedEncodingException e) {
            // A decoding failure is treated as not expired, so the caller goes straight to
            // observeMultipass.
            e.printStackTrace();
        }
        return false;
    }

    private void observeMultipass() {
        final LiveData source = CrmApi.getInstance().getMemberHeaderSummary();
        // The one-slot holder lets the lambda refer to itself, so it can detach from source once a
        // non-LOADING status arrives; otherwise the forever-observer would stay registered.
        final Observer[] self = new Observer[1];
        Observer observer = (Observer<Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>>) result -> {
            if (result.status != Resource2.Status.LOADING) source.removeObserver(self[0]);
            if (result.status == Resource2.Status.LOADING) {
                // wait for the final result
            } else if (result.status == Resource2.Status.SUCCESS) {
                LSCRMMemberHeaderResponse header = result.data.decryptedData;
                boolean isMobileRevoked = header.isMobileRevoked();
                if(isMobileRevoked){
                    // The revoked header is saved before the error is reported, and this branch
                    // makes no token request.
                    LsSessionManager.getInstance().saveMember(header);
                    multipassResult.setValue(Resource2.error(new RuntimeException("user mobile is revoked")));
                } else {
                    observeCrmToken();
                }
            } else if (result.status == Resource2.Status.ERROR) {
                if (result.error instanceof ForcedLogoutException) {
                    // Clearing the path means any later exchange made without a new setPath sends
                    // an empty path.
                    setPath("");
                    multipassResult.setValue(Resource2.error(result.error));
                } else {
                    multipassToken.setValue("");
                }
            }
        };
        self[0] = observer;
        source.observeForever(observer);
    }

    public void observeCrmToken() {
        // Exchanges whatever path setPath last stored. As in observeMultipass, the observer
        // detaches on the first non-LOADING result, and ERROR or a SUCCESS without data both
        // publish an empty token.
        final LiveData source = EStoreTokenApi.getInstance().exchangeToken(getPath());
        final Observer[] self = new Observer[1];
        Observer observer = (Observer<Resource2<LSEStoreMultipassResponse>>) result -> {
            if (result.status != Resource2.Status.LOADING) source.removeObserver(self[0]);
            if (result.status == Resource2.Status.LOADING) {
                // wait for the final result
            } else if (result.status == Resource2.Status.SUCCESS && result.data != null) {
                String token = result.data.multipassToken;
                multipassToken.setValue(token);
            } else {
                multipassToken.setValue("");
            }
        };
        self[0] = observer;
        source.observeForever(observer);
    }

    public void refreshSession() {
        // A null return from this call is treated as no signed-in user and leads to the plain
        // logout below; otherwise the callback decides the outcome.
        boolean notLogin = AuthSession.getInstance().createDeviceLoginResultWithCallback((success, result) -> {
            if (result.status == Resource2.Status.SUCCESS) {
              // Posting to the main looper is needed because observeMultipass calls observeForever
              // and setValue, which must run on the main thread.
              new Handler(Looper.getMainLooper()).post(this::resubscribeMultipass);
            } else if (result.status == Resource2.Status.ERROR) {
                AuthSession.getInstance().logoutWithCleanup(true);
                AuthSession.getInstance().logout();
                // postValue is used rather than setValue because this callback may run off the
                // main thread.
                multipassToken.postValue("");
            }
        }) == null;
        if (notLogin) {
            AuthSession.getInstance().logout();
        }
    }

    /**
     * Follows the same flow as refreshSession but only when the access token is expiring; unlike
     * refreshSession, the no-login case here also publishes an empty token.
     */
    public void checkTokenAndRefresh() throws JSONException {
        if (isTokenExpired(AuthSession.getInstance().getAccessToken())) {
            boolean notLogin = AuthSession.getInstance().createDeviceLoginResultWithCallback((success, result) -> {
                if (result.status == Resource2.Status.SUCCESS) {
                    new Handler(Looper.getMainLooper()).post(this::resubscribeMultipass);
                } else if (result.status == Resource2.Status.ERROR) {
                    AuthSession.getInstance().logoutWithCleanup(true);
                    AuthSession.getInstance().logout();
                    multipassToken.postValue("");
                }
            }) == null;
            if (notLogin) {
                AuthSession.getInstance().logout();
                multipassToken.setValue("");
            }
            // wait load getMemberHeaderSummary
        } else {
            observeMultipass();
        }
    }

    public void setPath(String path) {
        // Strips one leading slash, so "/shop/a" becomes "shop/a"; null and unslashed values are
        // stored unchanged.
        if (path != null && path.startsWith("/"))
            this.path = path.substring(1);
        else
            this.path = path;
    }

    private void resubscribeMultipass() {
        observeMultipass();
    }
}
