/*
 * Turns the authorisation redirect URLs seen during login into navigation events.
 * handleAuthRedirect sorts a URL by prefix. A code or an access token starts a login through
 * SessionManager, and the resulting LoginResult becomes a source of the navigation
 * MediatorLiveData, whose finished result is posted as code 800. The password-reset error is
 * posted as code 801 with any email hint. init reads the email and user flow from the launching
 * intent.
 */
package app.login.viewmodel;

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.BaseLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.LogUtil2;

public class LoginViewModel extends ViewModel {

    /**
     * Defaults to the simple name of LSOnboardActivity and keeps that value when the intent
     * carries no extras.
     */
    private String userFlow = LSOnboardActivity.class.getSimpleName();
    private String email;

    public LoadingFlags loadingFlags = new LoadingFlags();

    public ObservableBoolean loginEnabled = new ObservableBoolean(true);
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * The first element is the event code and the second its payload: the LoginResult for 800, the
     * email string for 801.
     */
    private MediatorLiveData<Pair<Integer, Object>> navigationEvent = new MediatorLiveData<>();

    public SessionManager sessionManager;

    public LoginViewModel() {
        super();
        this.sessionManager = SessionManager.getInstance();
    }

    private void requestLogin(String code) {
        LoginResult loginResult = SessionManager.getInstance().createLoginResult(code);

        // Each call adds a new LoginResult as a source; its values go through onLoginResult rather
        // than straight to observers.
        navigationEvent.addSource(loginResult, integer -> onLoginResult(loginResult, integer));
    }

    private void onLoginResult(LoginResult loginResult, Integer integer) {

        // Null and loading states are skipped, so only a finished result reaches observers,
        // whatever its outcome.
        if (integer == null || integer == BaseLoginResult.STATE_LOADING) {
            return;
        }

        navigationEvent.setValue(new Pair<>(800, loginResult));
    }

    public boolean handleAuthRedirect(String url) {
        if (url.startsWith("com.example.lifestyle.mobile.app://authen/?code=")) {
            //success use auth code
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            requestLogin(code);
            return true;
        } else if (url.startsWith("com.example.lifestyle.mobile.app://authen/#access_token=")) {
            //success use token in fragment
            Uri uri = Uri.parse(url);
            // Uri does not parse a fragment as a query, so the fragment is placed after a
            // placeholder base URL and a question mark. For a fragment of access_token=abc&state=1
            // this yields abc.
            Uri params = Uri.parse("https://www.example.org/?" + uri.getFragment());
            String code = params.getQueryParameter("access_token");
            requestLogin(code);
            return true;
        } else if (url.startsWith("com.example.lifestyle.mobile.app://authen/?error=access_denied&error_description=AADB2C90118")) {
            //forgot password
            Uri uri = Uri.parse(url);
            String errorDescription = uri.getQueryParameter("error_description");
            String emailAddress = "";
            if (errorDescription != null) {
                // Group 1 captures the email address that follows the login_hint label; with no
                // match, the empty string is posted.
                String regex = "login_hint: ([a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*)";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(errorDescription);
                if (matcher.find()) {
                    emailAddress = matcher.group(1);
                }
            }
            navigationEvent.setValue(new Pair<>(801, emailAddress));
            return true;
        } else {
            // Unrecognised URLs are logged and reported as unhandled by returning false.
            LogUtil2.logDebug("LSLoginViewModel", "Unknown URL: " + url);
            return false;
        }
    }

    public String getEncodedEmail() {
        String emailAddress = "";
        if (email != null) {
            try {
                // Form-encodes the address as UTF-8, so spaces become plus signs and @ becomes
                // %40. A failure gives the empty string, as does a missing email.
                emailAddress = URLEncoder.encode(email, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                // fall back to an empty string
            }
        }
        return emailAddress;
    }

    public void init(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            email = bundle.getString("EMAIL_ADDRESS", null);

            // Together these two lines yield USER_FLOW when the extra is present and non-null, and
            // otherwise the onboard activity's simple name.
            String defaultFlow = bundle.getString("USER_FLOW") != null ? bundle.getString("USER_FLOW") : LSOnboardActivity.class.getSimpleName();
            userFlow = bundle.getString("USER_FLOW", defaultFlow);
        }
    }

    public void clearNavigation() {
        // Replacing the held value with null keeps a newly attached observer from receiving the
        // last event again; setValue must run on the main thread.
        navigationEvent.setValue(null);
    }

    public LiveData<Pair<Integer, Object>> getNavigationEvent() {
        return navigationEvent;
    }

    public String getEnvironmentUrl() {
        return AppUtils.isEnglish() ? AppConfig.authorizeUrlEn : AppConfig.authorizeUrlZh;
    }

    public String getUserFlow() {
        return userFlow;
    }

    public boolean isAuthUrl(String url) {
        // TextUtils.isEmpty rejects null or empty URLs before the prefix test.
        return !TextUtils.isEmpty(url) && url.startsWith("com.example.lifestyle.mobile.app://authen");
    }

    public static class LoadingFlags extends FormValidator {
        @Override
        protected void init() {
        }

        @Override
        protected boolean resolve() {
            // Loading stays active while either the apiCall or the pageLoad flag is set, so
            // clearing one leaves it active if the other remains.
            return get("apiCall") || get("pageLoad");
        }

        public void clearLoading(String type) {
            set(type, false);
        }

        public void startLoading(String type) {
            set(type, true);
        }
    }
}
