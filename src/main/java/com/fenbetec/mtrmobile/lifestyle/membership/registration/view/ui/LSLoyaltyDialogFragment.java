/*
 * Runs the membership join screen, filling its title, description and image from CMS entries and
 * offering join, already-joined and, when allowed, fingerprint login. Both view models come from
 * the host activity, so the CMS result and member flag are shared with the other registration
 * screens. A fingerprint success from TouchIDAuthDialog arrives in onSucceeded, which hands the
 * login result to LoginObserver. If that observer needs an OTP, it stores the result here through
 * setLoginResult and starts verification. onActivityResult then finishes the login with the
 * returned device session id through completeTouchIdLogin.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DialogDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.TouchIDLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.onboarding.WelcomeBindingBase;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderFacade;

import barcode.LoadingManager;

import app.exitinfo.viewmodel.MemberViewModel;
import app.exitinfo.viewmodel.RegisterViewModel;

import utilV2.AccessibilityUtils;

import app.settings.UserSettingManager;

import app.cache2.AuthTokenStore;
import app.cache2.PreferenceStore;

import app.config.DataUpdateManager;

import app.touchid.TouchIdManager;

import app.config2.AppConfig;

public class LSLoyaltyDialogFragment extends LSRegistrationJoinNowBaseFragment implements TouchIDAuthDialog.CancelListener {

    private WelcomeBindingBase binding;
    private RegisterViewModel cmsViewModel;
    /**
     * Set only by LoginObserver through setLoginResult; while it is null, onActivityResult returns
     * at once.
     */
    private TouchIDLoginResult loginResult;
    private boolean isProcessing = false;
    private MemberViewModel registrationViewModel;

    /**
     * The resource only gates the work on being non-null and SUCCESS; the entries themselves are
     * read from cmsViewModel.cmsPolicyResult. Every entry whose type equals getDialogType is
     * applied in turn, so with duplicate types the last match leaves its title and description on
     * screen.
     */
    private void bindDialogDetail(final Resource2<LSCMSDialogDetailResponse> resource) {
        if (resource == null) {
            return;
        }
        if (resource.status != Resource2.Status.SUCCESS) {
            return;
        }
        if (cmsViewModel.cmsPolicyResult.getValue() == null ||
                cmsViewModel.cmsPolicyResult.getValue().data == null) {
            return;
        }
        for (DialogDetail item : cmsViewModel.cmsPolicyResult.getValue().data.getEntries()) {
            if (item.type.equals(getDialogType())) {
                binding.tvTitle.setText(item.headerTitle);
                binding.tvDesc.setText(item.description);
                binding.myImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Tablets get the tablet image URL and other devices the phone URL. The width
                // passed is the view's current width, which is 0 if the view has not been laid out
                // yet.
                if (DeviceUtils.TabletChecker.isTablet(requireContext())) {
                    ImageLoaderFacade.loadWithPlaceholder(binding.myImageView, item.getTabletImageURL(), binding.myImageView.getWidth());
                } else {
                    ImageLoaderFacade.loadWithPlaceholder(binding.myImageView, item.getPhoneImageURL(), binding.myImageView.getWidth());
                }
            }
        }
    }

    /**
     * With a network, the shared MemberViewModel is flagged and referralFlow is set before the
     * host shows the registration form. Without a network, a no-network dialog is shown unless the
     * activity is finishing. The click is tracked in both cases.
     */
    private void onJoinClicked(View view) {
        UserTracker.getInstance().logEvent("Join Membership > Click Join", null);

        if (MtrUtils.isNetworkAvailable(activity.getApplicationContext())) {
            registrationViewModel.setMemberFlag(true);
            activity.referralFlow = true;
            activity.showRegistrationForm();
        } else if (!activity.isFinishing()) {
            ApiErrorDialogs.showNoNetworkError(getActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * referralFlow is cleared first. When the host's memberFlow is 2 the host simply closes; any
     * other value opens login.
     */
    private void onAlreadyJoinClicked(View view) {
        activity.referralFlow = false;
        if (activity.memberFlow == 2) {
            activity.finish();
        } else {
            activity.openLogin();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears cached news and the app-access key, then observes the member-setting request on the
     * activity lifecycle. On SUCCESS with data, the direct-marketing opt-ins go to the default
     * prefs, the location opt-in goes to the "LogLocation" file, and the preferred mall is saved.
     * On SUCCESS or ERROR the OTP is verified with the device session id and the host finishes
     * with a result, so a failed settings fetch still completes the login.
     */
    private void completeTouchIdLogin(final TouchIDLoginResult loginResult, final String deviceSessionId) {

        // reset data
        PreferenceStore.getInstance().clearNewsData();
        PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");

        CrmApi.getInstance().getMemberSetting().observe(requireActivity(), value -> {
            Resource2 result = (Resource2) value;
            if (result != null) {
                final Context context = requireActivity();
                if (result.status == Resource2.Status.SUCCESS) {
                    UserSettingManager.getInstance().setPushFlag(true);
                    if (result.data != null) {
                        LSCRMMemberSettingResponse setting = (LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data;
                        utilV2.PreferenceStore prefsHelper = new utilV2.PreferenceStore(context, utilV2.PreferenceStore.DEFAULT_PREFS_NAME);
                        prefsHelper.setBool("DIRECT_MARKET_EMAIL", setting.dmByEmailOptin);
                        prefsHelper.setBool("DIRECT_MARKET_PUSH", setting.dmByPushOptin);
                        boolean locOptin = setting.locOptin;
                        SharedPreferences.Editor editor = context.getSharedPreferences("LogLocation", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("canLogLocation", locOptin).apply();
                        editor.commit();
                        PreferenceStore preferenceStore = PreferenceStore.getInstance();
                        // A null mall clears selectedMall and sets needReselectedMall true. An
                        // empty string is stored, but needReselectedMall still becomes true. A
                        // value such as "A" is stored with needReselectedMall false.
                        if (setting.preferredMall != null) {
                            if (preferenceStore != null) {
                                preferenceStore.putString("selectedMall", setting.preferredMall);
                                preferenceStore.putBoolean("needReselectedMall", TextUtils.isEmpty(setting.preferredMall));
                            }
                        } else if (preferenceStore != null) {
                            preferenceStore.putString("selectedMall", null);
                            preferenceStore.putBoolean("needReselectedMall", true);
                        }
                    }
                }
                // Statuses other than SUCCESS or ERROR, such as loading, do nothing and wait for
                // the next emission.
                if (result.status == Resource2.Status.SUCCESS || result.status == Resource2.Status.ERROR) {
                    loginResult.verifyOtp(deviceSessionId);
                    if (activity != null) {
                        activity.finishWithResult();
                    }
                }
            }

        });
    }

    /**
     * Must run after binding and cmsViewModel are set in onCreateView. Observing on the view
     * lifecycle stops rebinding once the view is destroyed.
     */
    private void setListener() {
        cmsViewModel.cmsPolicyResult.observe(getViewLifecycleOwner(), resource -> bindDialogDetail(resource));
        binding.registerButton.setOnClickListener(this::onJoinClicked);
        binding.loginButton.setOnClickListener(this::onAlreadyJoinClicked);
    }

    /**
     * Descriptions are applied only when the app reports a current activity that is not finishing;
     * otherwise the views keep their layout defaults.
     */
    private void setUpContentDescription() {
        if(MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.registerButton, getString(R.string.fti_join_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setContentDescription(binding.loginButton,  getString(R.string.fti_already_join_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setContentDescription(binding.loginWithFingerprint, getString(R.string.fti_not_join_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setContentDescription(binding.tvPersonalInformationCollectionStatement, getString(R.string.fti_join_now_personal_information_collection_statement_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setContentDescription(binding.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        }
    }

    /**
     * name is the tapped link text. It is compared against the same string resources used to build
     * the link list in onCreateView, so the two must stay in step; any unmatched name is ignored.
     */
    private void onLinkClicked(View view, String name) {
        if(name.equals(getString(R.string.v3_fti_join_now_link_1))) {
            openTermsAndConditions();
        } else if(name.equals(getString(R.string.fti_join_now_link_2))) {
            openWebPage();
        }
    }

    private void openTermsAndConditions() {
        Intent intent = new Intent(activity, LSProfileTermsAndConditionsActivity.class);

        intent.putExtra("KEY_TNC_TYPE", "pics");
        startActivity(intent);
    }

    /**
     * The URL is chosen by MtrUtils.isEnglish, and the browser's function bar is turned off
     * through the extra.
     */
    private void openWebPage() {
        Intent intent = new Intent(activity, InAppWebBrowser.class);
        intent.putExtra("key_webURL", MtrUtils.isEnglish() ? AppConfig.termsUrlEn : AppConfig.termsUrlZh);
        intent.putExtra("key_disableWebviewFunctionBar", true);
        startActivity(intent);
    }

    /**
     * Routes through the activity's back dispatcher, so the host handles this button exactly like
     * system back.
     */
    private void onBackClicked(View view) {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Matched against DialogDetail.type in bindDialogDetail; a subclass that overrides this
     * selects a different CMS entry.
     */
    protected String getDialogType() {
        return "loyaltydialog";
    }

    /**
     * Starts the "touchIDLogin" progress request. That request is finished here when AuthSession
     * cannot build a login result, which is reported as a missing refresh token. Otherwise
     * LoginObserver finishes it when the first non-loading state arrives.
     */
    @Override
    public void onSucceeded() {
        getProgressDialogManager().startRequest("touchIDLogin");
        TouchIDLoginResult loginResult = AuthSession.getInstance().createTouchIdLoginResult();
        if (loginResult == null) {
            getProgressDialogManager().finishRequest("touchIDLogin");
            final Resource2 errorResource = Resource2.error(new RuntimeException("No refresh token found."));
            ApiErrorDialogs.showError(getContext(), errorResource);
            return;
        }

        loginResult.observe(getViewLifecycleOwner(), new LoginObserver(this, loginResult));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError() {

    }

    /**
     * Created in onCreateView, so showDefaultMessage must not be called before the view exists.
     */
    private LoadingManager loadingIndicator;

    // Kept until the mobile verification returns a device session id
    void setLoginResult(TouchIDLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * Continues only when a login is pending and the extras carry a non-empty "deviceSessionID".
     * Null data, missing extras or an empty id leave the pending login unfinished. Neither the
     * request code nor the result code is checked.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.loginResult == null) return;
        Bundle extras = data != null ? data.getExtras() : null;
        if (extras == null) return;
        final String deviceSessionId = extras.getString("deviceSessionID", "");
        if (deviceSessionId.isEmpty()) return;
        completeTouchIdLogin(this.loginResult, deviceSessionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingIndicator = new LoadingManager(getActivity());

        // Init ViewModel
        registrationViewModel = ViewModelProviders.of(activity).get(MemberViewModel.class);
        // Both view models are scoped to the activity, so they outlive this fragment and are
        // shared with sibling fragments.
        cmsViewModel = ViewModelProviders.of(activity).get(RegisterViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_home_promotion, container, false);
        binding.setViewModel(registrationViewModel);
        // Binding observers follow the activity lifecycle, not this fragment's view lifecycle.
        binding.setLifecycleOwner(getActivity());

        String text = getString(R.string.fti_join_now_personal_information_collection_statement);
        List<String> links = new ArrayList<>();
        links.add(getString(R.string.v3_fti_join_now_link_1));
        links.add(getString(R.string.fti_join_now_link_2));

        // Each string in links becomes a clickable span inside the statement that calls
        // onLinkClicked with its text. LinkMovementMethod lets the spans receive taps, and the
        // transparent highlight hides the press tint.
        SpannableString spannableText = LSSpannableStringGenerator.getSpanForTnC(text, links, this::onLinkClicked);
        binding.tvPersonalInformationCollectionStatement.setVisibility(View.VISIBLE);
        binding.tvPersonalInformationCollectionStatement.setText(spannableText);
        binding.tvPersonalInformationCollectionStatement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPersonalInformationCollectionStatement.setHighlightColor(Color.TRANSPARENT);

        setListener();

        //Add for Accessibility
        setUpContentDescription();

        binding.backButton.setOnClickListener(this::onBackClicked);

        //TouchId
        final AuthTokenStore store = AuthTokenStore.getInstance();
        // The fingerprint button and its spacer are hidden by default. They are shown only when
        // touch ID is enabled in the token store, a refresh token exists, DataUpdateManager
        // enables it and the device supports it.
        binding.spaceBetweenButton.setVisibility(View.GONE);
        binding.loginWithFingerprint.setVisibility(View.GONE);
        if (store.isTouchIdEnabled() && store.getRefreshToken() != null && DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(getActivity())) {
            binding.spaceBetweenButton.setVisibility(View.VISIBLE);
            binding.loginWithFingerprint.setVisibility(View.VISIBLE);
        }

        binding.loginWithFingerprint.setOnClickListener(this::onTouchIdClicked);

        return binding.getRoot();
    }

    /**
     * Finishes the "default" request on loadingIndicator.
     */
    public void showDefaultMessage() {
        loadingIndicator.finishRequest("default");
    }

    /**
     * If the fingerprint key has been invalidated, the user is warned and touch ID is switched off
     * in the token store instead of prompting. Otherwise the dialog is shown with this fragment as
     * its listener, which is how onSucceeded gets called.
     */
    private void onTouchIdClicked(View view) {
        if (TouchIdManager.getInstance().isKeyInvalidated()) {
            MtrUtils.showSimpleWarningDialog(getActivity(), getString(R.string.mtrclub_login_fingerprint_modified), getString(R.string.mtrclub_ok), null, null, null);
            AuthTokenStore.getInstance().setTouchIdEnabled(false);

        } else {
            UserTracker.getInstance().logEvent("Login Register > Click Login Biometric", null);
            //TouchId
            final TouchIDAuthDialog touchIdDialog = new TouchIDAuthDialog();
            touchIdDialog.setCancelListener(this);
            touchIdDialog.show(getFragmentManager(), "touchIDFragment");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
