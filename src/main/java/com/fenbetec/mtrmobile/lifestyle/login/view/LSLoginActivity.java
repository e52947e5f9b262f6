/*
 * Hosts a login form inside a WebView and turns the view model's results into navigation. onCreate
 * loads the environment URL with the email as a login hint. The WebViewClient catches
 * authentication redirects and hands them to the view model, whose LiveData result reaches
 * handleLoginResult through onApiCallResult. A result that needs an OTP is parked in
 * pendingLoginResult, sent to mobile verification under request code 1 and completed in
 * onActivityResult; a verified result goes on directly. Both paths fetch member settings, then
 * either offer biometric login or leave for the menu, the registration page or the caller.
 */
package com.fenbetec.mtrmobile.lifestyle.login.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.cache2.AuthTokenStore;
import app.cache2.PreferenceStore;
import app.config.DataUpdateManager;
import app.login.BaseLoginBinding;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import login.LoginViewModel;
import app.settings.UserSettingManager;
import app.touchid.TouchIdManager;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSChangePasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSForgetPasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.BaseLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDResultDialog;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class LSLoginActivity extends LifeStyleBaseActivity
{
    /**
     * Set only when the "member_flow" extra is 3; bundle.getInt returns 0 for a missing key. It
     * sends navigateAfterTouchIdResult to the registration page and makes finishToMenu return
     * result 555.
     */
    boolean isOnboarding = false; // started from onboard flow
    /**
     * Read from the "finish_flow" extra. When it is 1, several exit paths set result 555 and
     * finish instead of opening MenuActivity.
     */
    int finishFlow = 0;

    /**
     * Login result waiting for OTP verification. It is written to the saved instance state so
     * onActivityResult can still complete it if the activity is recreated while the verification
     * screen is open.
     */
    private LoginResult pendingLoginResult;

    private WebView webView;

    private LoginViewModel viewModel;
    private BaseLoginBinding binding;

    /**
     * Set when verification cannot complete or when forget password is opened. onResume then
     * reloads the login page once and clears the flag.
     */
    private boolean reloadOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        if(bundle != null)
        {
            // start by onboarding menu
            if(bundle.getInt("member_flow") == 3)
                isOnboarding = true;

            if(bundle.containsKey("finish_flow"))
                finishFlow = bundle.getInt("finish_flow");
        }

        UserTracker.getInstance().logEvent("Login input page", null);

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        viewModel.readIntentExtras(getIntent());

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_login);

        binding.setViewModel(viewModel);

        binding.setLifecycleOwner(this);

        binding.ivBack.setOnClickListener(view ->
        {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Set up the login web view
        webView = findViewById(R.id.wvLogin);

        // JavaScript on, no cache, and text zoom fixed at 100 percent. Clearing the cache, history
        // and form data below makes each visit start from a freshly fetched page.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setTextZoom(100);

        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        CookieSyncManager.createInstance(webView.getContext());

        webView.setWebViewClient(new WebViewClient()
        {
            // Set when a redirect is intercepted. The next onPageFinished call is then skipped
            // once, so "pageLoad" and the busy flag are left alone while the API call runs.
            private boolean skipPageFinish = false;

            // Dismiss listener for the load error dialog; it closes the login screen.
            @SuppressWarnings("UnusedParameters")
            private void finishActivity(DialogInterface ignored)
            {
                LSLoginActivity.this.finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Every page start adds "pageLoad". onPageFinished removes it and clears busy,
                // unless skipPageFinish consumes that call.
                LSLoginActivity.this.viewModel.loadingState.addPending("pageLoad");
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                if (skipPageFinish)
                {
                    skipPageFinish = false;
                    return;
                }

                LSLoginActivity.this.viewModel.loadingState.removePending("pageLoad");

                LSLoginActivity.this.viewModel.busy.set(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // The default request-based implementation forwards to the String overload below,
                // so redirect detection lives in one place.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl)
            {
                // Authentication redirects are not loaded. The view model handles the URL instead,
                // and "apiCall" stays pending until onApiCallResult removes it when the result
                // arrives.
                if (LSLoginActivity.this.viewModel.isAuthenticationUrl(newUrl))
                {
                    LSLoginActivity.this.viewModel.loadingState.addPending("apiCall");

                    LSLoginActivity.this.viewModel.handleRedirectUrl(newUrl);

                    skipPageFinish = true;
                    return true;
                }

                // Returning false lets the WebView load every other URL itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);

                // Any load error shows a dialog; dismissing it finishes the activity through
                // finishActivity.
                new ApiErrorDialogs.DialogBuilder(LSLoginActivity.this)
                .
                setTitle("Failed to load login page")
                .
                setDismissListener(this::finishActivity)
                .
                show2();
            }
        });

        // Results are untyped Pairs whose first value is an action code (800 or 801).
        // onApiCallResult drops null values.
        viewModel.getLoginResult().observe(this, result -> onApiCallResult((Pair) result));

        // The hint is joined with "&", so the environment URL must already contain a query string.
        // The email comes from the view model in encoded form.
        final String url = viewModel.getEnvironmentUrl() + "&login_hint=" + viewModel.getEncodedEmailAddress();

        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);

        setUpContentDescription();
    }

    @Override
    protected void onDestroy()
    {
        // Detaches the WebView from its parent and clears its children before destroy() releases
        // it.
        ViewGroup viewGroup = (ViewGroup)(webView.getParent());

        if (viewGroup != null)
        {
            viewGroup.removeView(this.webView);
        }

        webView.removeAllViews();
        webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // This reload uses the bare environment URL, without the login_hint that onCreate adds.
        if (reloadOnResume)
        {
            // Reopen the login page
            webView.clearFormData();

            final String url = viewModel.getEnvironmentUrl();
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);

            // Cleared so each request causes exactly one reload; busy is shown until
            // onPageFinished clears it.
            reloadOnResume = false;

            viewModel.loadingState.addPending("pageLoad");
            viewModel.busy.set(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Stored under the LoginResult class's simple name and read back under the same key in
        // onRestoreInstanceState.
        outState.putParcelable(LoginResult.class.getSimpleName(), pendingLoginResult);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        pendingLoginResult = savedInstanceState.getParcelable(LoginResult.class.getSimpleName());
    }

    /**
     * Positive-button handler for the login error dialog. It reloads the page without a login hint
     * and reports the click to analytics.
     */
    @SuppressWarnings("UnusedParameters")
    private void reloadLoginPage(DialogInterface dialogInterface, int which)
    {
        webView.clearFormData();

        final String url = viewModel.getEnvironmentUrl();
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);

        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    /**
     * Final step of the OTP path when no biometric prompt is shown. Onboarding and finishFlow 1
     * both hand result 555 back to the caller. Otherwise MenuActivity is brought forward with
     * CLEAR_TOP and SINGLE_TOP, which reuses an existing instance and removes activities above it.
     */
    private void finishToMenu(){

        MtrUtils.hideKeyboardActivity(this);

        if(isOnboarding){
            setResult(555);
            finish();
        }
        else if(finishFlow == 1){
            setResult(555);
            finish();
        }
        else{
            Intent intent = new Intent(this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the mobile verification started in handleLoginResult. Three cases
        // abandon the login and schedule a page reload in onResume: no parked result, no extras
        // (for example when the user backs out), or an empty deviceSessionID.
        if (requestCode == 1)
        {
            if (pendingLoginResult == null)
            {
                reloadOnResume = true;

                return;
            }

            final Bundle extras = data != null ? data.getExtras() : null;

            if (extras == null)
            {
                reloadOnResume = true;

                return;
            }

            // The "" default makes a missing key behave like an empty one.
            final String deviceSessionId = extras.getString("deviceSessionID", "");

            if (deviceSessionId.isEmpty())
            {
                reloadOnResume = true;

                return;
            }

            // Completes the parked login with the session id returned by verification.
            pendingLoginResult.verifyOtp(deviceSessionId);

            // Any earlier TouchId enablement is switched off here. It is only switched back on
            // after a new successful authentication in showTouchIdAuthDialog.
            AuthTokenStore sessionStore = AuthTokenStore.getInstance();

            // TouchId cache keys
            if (sessionStore.isTouchIdEnabled())
                sessionStore.setTouchIdEnabled(false);

            // The biometric offer appears only when the remote setting allows it and the device
            // supports it.
            if (DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(this))
            {
                final CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(this);

                dialogBuilder.setImageResId(R.drawable.v3_icon_edit_biometric);
                dialogBuilder.setConfirmText(getString(R.string.v3_pro_touch_id_dialog_allow));
                dialogBuilder.setCancelText(getString(R.string.v3_pro_touch_id_dialog_not_allow));
                dialogBuilder.setCanceledOnTouchOutside(false);
                dialogBuilder.setTitle(getString(R.string.dialog_login_allow_fingerprint_access));
                dialogBuilder.setMessage(getString(R.string.dialog_login_make_logging_quick_and_easy));
                dialogBuilder.setOnActionListener((dialog, action) ->
                {
                    dialog.dismiss();

                    if (action == CommonDialog.ButtonAction.Confirm)
                    {
                        showTouchIdAuthDialog();
                    }
                    else
                    {
                        // Declining still runs the same preference clean-up and member settings
                        // fetch, then navigates as after a TouchId result.
                        PreferenceStore.getInstance().clearNewsData();
                        PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");
                        UserTracker.getInstance().trackRegistered("login");
                        observeMemberSettings(() ->
                        {
                            MtrUtils.hideKeyboardActivity(this);
                            navigateAfterTouchIdResult();
                        });
                    }
                });

                dialogBuilder.build().show();
            }
            else
            {
                // Without a prompt, logging is enabled and the same clean-up runs; finishToMenu
                // runs only after member settings succeed or fail.
                HockeyAppLogManager.enabled = true;
                PreferenceStore.getInstance().clearNewsData();
                PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");
                UserTracker.getInstance().trackRegistered("login");
                observeMemberSettings(() -> finishToMenu());
            }
        }
    }

    /**
     * Next step after a verified login, once member settings are done. A user flow of MenuActivity
     * returns result 1001, and a flow of LSChangePasswordActivity opens that screen. Otherwise it
     * shows the biometric offer, handled by LoginDialogActionListener, or exits. The exit returns
     * 555 for finishFlow 1, RESULT_OK when the "return-result" extra is true, and otherwise opens
     * the menu.
     */
    private void navigateAfterLogin()
    {
        // Resets the deep link handler's chat bot flag before any navigation.
        DeepLinkHandler.getInstance().chatBotLaunched = false;

        if(viewModel.getUserFlow().equals(MenuActivity.class.getSimpleName()))
        {
            setResult(1001);
            finish();
            return;
        }
        else if(viewModel.getUserFlow().equals(LSChangePasswordActivity.class.getSimpleName()))
        {
            startActivity(new Intent(this, LSChangePasswordActivity.class));
            finish();
            return;
        }

        AuthTokenStore sessionStore = AuthTokenStore.getInstance();

        // TouchId cache keys
        if(sessionStore.isTouchIdEnabled())
            sessionStore.setTouchIdEnabled(false);

        if(DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(this))
        {
            final CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(this);

            dialogBuilder.setImageResId(R.drawable.v3_icon_edit_biometric);
            dialogBuilder.setConfirmText(this.getString(R.string.v3_pro_touch_id_dialog_allow));
            dialogBuilder.setCancelText(this.getString(R.string.v3_pro_touch_id_dialog_not_allow));
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setTitle(this.getString(R.string.dialog_login_allow_fingerprint_access));
            dialogBuilder.setMessage(this.getString(R.string.dialog_login_make_logging_quick_and_easy));
            dialogBuilder.setOnActionListener(new LoginDialogActionListener(this));

            dialogBuilder.build().show();
        }
        else
        {

            if(finishFlow == 1){
                setResult(555);
                finish();
            }
            else if (getIntent().getBooleanExtra("return-result", false))
            {
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                final Intent intent = new Intent(this, MenuActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);

                finish();
            }
        }
    }

    /**
     * Dispatches on the action code. For 800, the second value is a LoginResult that leads to OTP,
     * verified or error handling. For 801 (forget password), it is an optional email String. The
     * finally block clears the view model's result even if a cast throws.
     */
    private void handleLoginResult(Pair<Integer, ?> result)
    {
        try
        {
            // Busy is cleared before branching, so every outcome stops the loading indicator.
            viewModel.busy.set(false);

            if (result.first == 800)
            {
                // login button pressed

                UserTracker.getInstance().logEvent("Login input page > Click Sign in", null);

                LoginResult loginResult = (LoginResult)result.second;

                // STATE_OTP_REQUIRED goes through mobile verification (request code 1), and the login
                // finishes in onActivityResult. STATE_VERIFIED goes straight to member
                // settings and navigation.
                if (loginResult.getValue().intValue() == BaseLoginResult.STATE_OTP_REQUIRED)
                {
                    PreferenceStore.getInstance().clearNewsData();
                    PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");

                    // Capture the result to process after the other activity returns
                    pendingLoginResult = loginResult;

                    // Verification receives this screen as USER_FLOW, plus the code prefix and
                    // session taken from the login result.
                    final Intent intent = new Intent(getApplicationContext(), V3MobileVerificationActivity.class);
                    intent.putExtra("USER_FLOW", LSLoginActivity.class.getSimpleName());
                    intent.putExtra("VERIFY_CODE_PREFIX", loginResult.getVerifyCodePrefix());
                    intent.putExtra("VERIFICATION_SESSION", loginResult.getVerificationSession());
                    startActivityForResult(intent, 1);
                }
                else if (loginResult.getValue().intValue() == BaseLoginResult.STATE_VERIFIED)
                {
                    HockeyAppLogManager.enabled = true;
                    PreferenceStore.getInstance().clearNewsData();
                    PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");
                    UserTracker.getInstance().trackRegistered("login");

                    observeMemberSettings(() -> navigateAfterLogin());
                }
                else if (loginResult.getValue().intValue() == BaseLoginResult.STATE_ERROR)
                {
                    // Shows the server's error message; OK reloads the login page through
                    // reloadLoginPage.
                    new ApiErrorDialogs.DialogBuilder(this)
                    .
                    setTitle(loginResult.getErrorMessage())
                    .
                    setPositiveButtonRes(R.string.Button_OK, this::reloadLoginPage)
                    .
                    show2();
                }
            }
            // forget password button pressed
            else if (result.first == 801)
            {
                UserTracker.getInstance().logEvent("Click Forgot Password", null);

                final Intent intent = new Intent(getApplicationContext(), LSForgetPasswordActivity.class);
                if (result.second != null)
                {
                    intent.putExtra("EMAIL_ADDRESS", (String) result.second);
                }

                startActivity(intent);

                // The login page is reloaded when the user comes back from forget password.
                reloadOnResume = true;
            }
        }
        finally
        {
            viewModel.clearResult();
        }
    }

    /**
     * A null value is ignored without touching the pending state. Otherwise "apiCall" is removed
     * before the result is handled.
     */
    private void onApiCallResult(Pair<Integer, ?> loginResult)
    {
        if (loginResult == null)
        {
            return;
        }

        viewModel.loadingState.removePending("apiCall");

        handleLoginResult(loginResult);
    }

    /**
     * Runs for each member settings emission. Only a SUCCESS with data saves the email and push
     * opt-ins to the default preferences, the location opt-in to "LogLocation", and the preferred
     * mall. onComplete runs on SUCCESS or ERROR, so navigation waits through any other status.
     */
    private void handleMemberSettings(Runnable onComplete, Resource result)
    {
        if (result == null)
        {
            return;
        }

        if (result.status == Resource.Status.SUCCESS)
        {
            // enable push flag
            UserSettingManager.getInstance().setPushFlag(true);
            // save the marketing preferences
            if (result.data != null)
            {
                // save the MP and LOC preferences
                final utilV2.PreferenceStore preferenceHelper = new utilV2.PreferenceStore(this, utilV2.PreferenceStore.DEFAULT_PREFS_NAME);

                preferenceHelper.setBool("DIRECT_MARKET_EMAIL", ((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).dmByEmailOptin);
                preferenceHelper.setBool("DIRECT_MARKET_PUSH", ((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).dmByPushOptin);

                final boolean canLogLocation = ((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).locOptin;

                // The location opt-in is kept in its own "LogLocation" preferences file under
                // "canLogLocation".
                SharedPreferences pref = getSharedPreferences("LogLocation", MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();

                edit.putBoolean("canLogLocation", canLogLocation).apply();
                edit.commit();

                final PreferenceStore preferenceStore = PreferenceStore.getInstance();

                // restore the selected mall preference
                if (((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall != null)
                {
                    if (preferenceStore != null)
                    {
                        preferenceStore.putString("selectedMall", ((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall);
                        preferenceStore.putBoolean("needReselectedMall", TextUtils.isEmpty(((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall));
                    }
                }
                else
                {
                    if (preferenceStore != null)
                    {
                        preferenceStore.putString("selectedMall", null);
                        preferenceStore.putBoolean("needReselectedMall", true);
                    }
                }
            }
        }

        // Any other status leaves onComplete waiting for a later emission.
        if (result.status == Resource.Status.SUCCESS || result.status == Resource.Status.ERROR)
            onComplete.run();
    }

    /**
     * Each call starts a new getMemberSetting request and observes it with this activity as
     * lifecycle owner, so callbacks stop once the activity is destroyed.
     */
    private void observeMemberSettings(Runnable onComplete)
    {
        CrmApi.getInstance().getMemberSetting().observe(this, result -> handleMemberSettings(onComplete, (Resource) result));
    }

    /**
     * Onboarding goes on to the registration Join Now page with member_flow 3. finishFlow 1
     * returns result 555. Any other case goes back to MenuActivity.
     */
    private void navigateAfterTouchIdResult()
    {
        if(isOnboarding)
        {   // show Registration-Join Now page
            AnalyticsTracker.trackSignupLogin("Onboarding flow");
            Intent RegistrationIntent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("member_flow", 3);
            RegistrationIntent.putExtras(bundle);
            startActivity(RegistrationIntent);
            finish();

        }else if(finishFlow == 1){
            setResult(555);
            finish();
        }else
        {   //Back to menu level
            Intent intent = new Intent(this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Package-private because LoginDialogActionListener calls it. It disables the form and shows
     * the authentication dialog. On success it fetches member settings, then shows the result
     * dialog, whose dismissal navigates. Cancel leaves at once. An error shows a failed result
     * dialog.
     */
    void showTouchIdAuthDialog()
    {
        viewModel.formEnabled.set(false);

        final TouchIDResultDialog resultDialog = new TouchIDResultDialog();

        resultDialog.setCancelable(false);

        resultDialog.setOnDismissedListener(this::navigateAfterTouchIdResult);

        final AuthTokenStore sessionStore = AuthTokenStore.getInstance();
        final TouchIDAuthDialog authDialog = new TouchIDAuthDialog();

        authDialog.setCancelListener(new TouchIDAuthDialog.CancelListener()
        {
            private void showResult(AuthTokenStore sessionStore, TouchIDResultDialog resultDialog)
            {
                // TouchId is enabled only when the manager holds a key, but the result dialog
                // reports success either way.
                if (TouchIdManager.getInstance().hasKey())
                    sessionStore.setTouchIdEnabled(true);
                resultDialog.setSucceeded(true);
                resultDialog.show(getSupportFragmentManager(), "FINGERPRINT_AUTH");
            }

            @Override
            public void onSucceeded()
            {
                PreferenceStore.getInstance().clearNewsData();
                PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");

                observeMemberSettings(() -> this.showResult(sessionStore, resultDialog));
            }

            @Override
            public void onCancel()
            {
                // Unlike navigateAfterTouchIdResult, cancelling has no onboarding branch.
                if (finishFlow == 1){
                    setResult(555);
                    finish();
                }

                else
                {   //Back to menu level
                    Intent intent = new Intent(LSLoginActivity.this, MenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError()
            {
                authDialog.dismiss();
                sessionStore.setTouchIdEnabled(false);
                resultDialog.setSucceeded(false);

                // A DialogFragment shown after state is saved throws IllegalStateException. In
                // that case no result dialog appears, so its dismissal navigation does not run.
                if (!getSupportFragmentManager().isStateSaved())
                {
                    resultDialog.show(getSupportFragmentManager(), "FINGERPRINT_AUTH");
                }
            }
        });

        authDialog.show(getSupportFragmentManager(), "FINGERPRINT_AUTH");
    }

    private void setUpContentDescription()
    {
        // The back button's accessibility description is set only while the application's current
        // activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing())
        {
            AccessibilityUtils.setContentDescription(this.binding.ivBack, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        }
    }
}
