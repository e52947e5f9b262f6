/*
 * Turns authentication redirect URLs into login outcomes. handleRedirectUrl sorts each URL into a
 * code exchange, a token exchange or an access-denied case, and publishes a code and payload pair
 * that observers read through getLoginResult. Intent extras supply the email, which is URL-encoded
 * for callers, and the user flow. Busy and form-enabled flags and a pending-call tracker are kept
 * for the view.
 */
package login;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.membership.onboard.view.ui.LSOnboardActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.BaseLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import app.config2.AppConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.AppLogger;

public class LoginViewModel extends ViewModel {

    /**
     * Pairs a result code with a payload: 800 with the LoginResult once it leaves loading, or 801
     * with a login hint string. clearResult sets it to null.
     */
    private MediatorLiveData<Pair<Integer, Object>> loginResult;
    private String userFlow;
    public AuthSession loginManager;
    public PendingCallsLiveData loadingState;
    private String emailAddress;

    public ObservableBoolean formEnabled;
    public ObservableBoolean busy;

    public LoginViewModel() {
        userFlow = LSOnboardActivity.class.getSimpleName();

        loadingState = new PendingCallsLiveData();

        formEnabled = new ObservableBoolean(true);
        busy = new ObservableBoolean(false);
        loginResult = new MediatorLiveData();

        loginManager = AuthSession.getInstance();
    }

    private void exchangeToken(String code) {

        LoginResult loginResult = AuthSession.getInstance().createLoginResult(code);

        // Each exchange adds its LoginResult as a new source, so updates from an earlier exchange
        // still reach handleLoginStatus.
        this.loginResult.addSource(loginResult, value -> {
            handleLoginStatus(loginResult,value);
        });
    }

    private void handleLoginStatus(LoginResult loginResult,Integer loginStatus) {

        // Null and loading statuses are skipped. Any other status publishes 800 with the whole
        // result, leaving success or failure for the observer to judge.
        if(loginStatus != null && loginStatus.intValue() != BaseLoginResult.STATE_LOADING){
            this.loginResult.setValue(new Pair<>(800, loginResult));
        }
    }

    public boolean handleRedirectUrl(String redirectUrl) {
        if (redirectUrl.startsWith("com.example.lifestyle.mobile.app://authen/?code=")) {
            Uri uri = Uri.parse(redirectUrl);
            String code = uri.getQueryParameter("code");
            exchangeToken(code);
            return true;
        } else if (redirectUrl.startsWith("com.example.lifestyle.mobile.app://authen/#access_token=")) {
            // The fragment is put into the query of a fixed URL so that getQueryParameter can read
            // it. For example, the fragment access_token=abc&state=x yields abc.
            Uri uri = Uri.parse("https://www.example.org/?" + Uri.parse(redirectUrl).getFragment());
            String code = uri.getQueryParameter("access_token");
            exchangeToken(code);
            return true;
        }else if(redirectUrl.startsWith("com.example.lifestyle.mobile.app://authen/?error=access_denied&error_description=AADB2C90118")){
            Uri uri = Uri.parse(redirectUrl);
            String errorDescription = uri.getQueryParameter("error_description");

            String loginHint = "";
            if(errorDescription != null){
                // Group 1 captures the email that follows "login_hint: " in the description. If
                // there is no description or no match, the hint stays empty.
                Pattern pattern = Pattern.compile("login_hint: ([a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*)");
                Matcher matcher = pattern.matcher(errorDescription);
                if(matcher.find()){
                    loginHint = matcher.group(1);
                }
            }

            // 801 is published even when the hint is empty, so observers must allow an empty
            // string.
            this.loginResult.setValue(new Pair<>(801, loginHint));

            return true;
        }

        // Any other URL is only logged, and returning false tells the caller it was not handled.
        AppLogger.logDebug("LSLoginViewModel", "Unknown URL: " + redirectUrl);
        return false;
    }


    public void clearResult() {
        loginResult.setValue(null);
    }

    public LiveData getLoginResult() {
        return loginResult;
    }


    public String getEncodedEmailAddress() {
        if (emailAddress != null) {
            try {
                // A null email or an encoding failure yields an empty string.
                return URLEncoder.encode(emailAddress, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public String getEnvironmentUrl() {
        return MtrUtils.isEnglish() ? AppConfig.authorizeUrl : AppConfig.authorizeUrlZh;
    }

    public String getUserFlow() {
        return userFlow;
    }

    public void readIntentExtras(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            emailAddress = bundle.getString("EMAIL_ADDRESS", null);

            String qrcodeUserFlow = bundle.getString("USER_FLOW");
            // A non-null USER_FLOW extra wins; otherwise the onboard activity's simple name is
            // used. A null bundle leaves both fields as they were.
            userFlow = bundle.getString("USER_FLOW", qrcodeUserFlow != null ? bundle.getString("USER_FLOW") : LSOnboardActivity.class.getSimpleName());
        }
    }

    public boolean isAuthenticationUrl(String url) {
        // Null or empty URLs are rejected before the prefix test.
        return !TextUtils.isEmpty(url) && url.startsWith("com.example.lifestyle.mobile.app://authen");
    }

    public static class PendingCallsLiveData extends FormValidator {
        @Override
        protected boolean resolve() {
            // Loading is on while either the apiCall key or the pageLoad key is set; addPending
            // with any other key does not affect it.
            return get("apiCall") || get("pageLoad");

        }

        @Override
        protected void init() {

        }

        public void removePending(String k) {
            set(k, false);
        }

        public void addPending(String k) {
            set(k, true);
        }
    }

}
