/*
 * Hosts a membership registration flow in one frame container, swapping pages such as terms, the
 * join page, the registration form, migration, direct marketing and a preferences page according
 * to the integer member_flow extra and to user actions. Its view models are scoped to this
 * activity: RegisterViewModel holds form input, and three toggle view models plus the form are
 * passed to submitRegistration. Observers on registerResult and checkResult drive navigation: a
 * successful registration opens mobile verification, while errors show a dialog and send the user
 * back to the form. Results from the login and verification activities it starts are passed back
 * to its caller through setResult codes that depend on finishFlow.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.binding11.SingleFrameBaseBinding;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import app.exitinfo.viewmodel.ExitInfoViewModel;
import app.exitinfo.viewmodel.MemberViewModel;
import app.exitinfo.viewmodel.RegisterViewModel;
import app.exitinfo.viewmodel.RegistrationSubmitViewModel;
import app.settings.UserSettingManager;
import app.viewmodel3.MallPreferenceViewModel;
import app.viewmodel3.NotificationToggleViewModel;
import app.viewmodel3.PreferenceToggleViewModel;

import ui.dialog.CommonDialog;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui.LSDirectMarketingFragment;
import com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui.LSLocalTrackingFragment;
import com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui.LSOblaLioFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMRegisterMemberResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.membership.RegistrationProgress;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep4Fragment;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.PreferenceStore;

/**
 * Every page change is a replace on fl_register_join_now_ui, so findFragmentById on that container
 * gives the current page, and handleBackPressed and the permission handlers branch on it.
 */
public class LSRegistrationJoinNowActivity extends LifeStyleBaseActivity {
    private static final String TAG = "LSRegistrationJoinNowActivity";

    private SingleFrameBaseBinding binding;
    private RegistrationSubmitViewModel joinViewModel;
    private RegisterViewModel registrationViewModel;
    public MemberViewModel userViewModel;
    private PreferenceToggleViewModel marketingViewModel;
    private NotificationToggleViewModel trackingViewModel;
    private MallPreferenceViewModel locationViewModel;
    /**
     * Overwritten in onCreate from the member_flow extra, which becomes 0 when that key is absent.
     * The value 3 opens the preferences page, 22 opens the join page and also changes back
     * handling there, and 1 changes openLogin; restartActivity copies it into the new instance.
     */
    public int memberFlow = 2;
    /**
     * Set true by the deep-link referral, mgmRefCode and registration_page entry paths, and it
     * stops openLogin from taking its memberFlow == 1 branch.
     */
    public boolean referralFlow = false;
    /**
     * Null until showRegistrationForm or handleCheckTransitionResult creates a form.
     * handleRegisterError uses it to pop the existing form's child page instead of replacing the
     * whole form.
     */
    LSRegistrationFormFragment registrationFormFragment;
    /**
     * Stays 0 unless the finish_flow extra is present. The value 1 makes finishWithResult,
     * openLogin and acceptTermsAndFinish return a result code to the caller instead of continuing
     * on their own.
     */
    public int finishFlow = 0;
    /**
     * When its result LiveData holds true, pressing back on the registration form returns to the
     * migration form with decryptionSuccess true.
     */
    public ExitInfoViewModel decryptionViewModel;

    /**
     * Set only by restartActivity; setExitPendingTransition skips one exit animation while it is
     * true and then clears it.
     */
    private boolean ignoreTransition = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app-wide value is cleared right away, so only this launch sees it; the local copy is
        // checked further down for the referral path.
        String launchToken = MTRMobileApplication.getAccessToken();
        if (!TextUtils.isEmpty(launchToken)) {
            MTRMobileApplication.setAccessToken(null);
        }
        // Each view model is requested with this activity as owner, so every later lookup with the
        // same owner returns the same instance, and the instance survives configuration changes.
        joinViewModel = ViewModelProviders.of(this).get(RegistrationSubmitViewModel.class);
        registrationViewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(MemberViewModel.class);
        marketingViewModel = ViewModelProviders.of(this).get(PreferenceToggleViewModel.class);
        locationViewModel = ViewModelProviders.of(this).get(MallPreferenceViewModel.class);
        trackingViewModel = ViewModelProviders.of(this).get(NotificationToggleViewModel.class);
        decryptionViewModel = ViewModelProviders.of(this).get(ExitInfoViewModel.class);

        //Observe Terms and condition result
        registrationViewModel.cmsTermsResult.observe(this, (resource)->{
           logTncResource(resource);
        });

        // The layout must be set before the fragment transactions below, because they all target
        // fl_register_join_now_ui inside it.
        binding = DataBindingUtil.setContentView(this, R.layout.ls_registration_join_now);
        binding.setLifecycleOwner(this);

        //Initial mode by intent
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras. getInt returns 0 when member_flow is
        // missing, and 0 leads to the terms page below.
        memberFlow = bundle.getInt("member_flow");
        if(bundle.containsKey("finish_flow"))
        {
            finishFlow = bundle.getInt("finish_flow");
        }

        // Examples: member_flow 3 shows the preferences page, 22 shows the join page, and 0, 1 or
        // 2 show the terms fragment. The referral branches further down may then replace that page
        // with the registration form.
        if(memberFlow == 3)
        {
            showOblaLio();
        }
        else if(memberFlow == 22)
        {
            showJoinMembershipPage();
        }
        else
        {
            showTermsFragment();
        }

        setListener();

        // Only a saved value containing "mgm/?code=" is handed to DeepLinkHandler, which returns
        // the extracted code through onResult.
        if (!TextUtils.isEmpty(launchToken) && launchToken.contains("mgm/?code=")) {
            DeepLinkHandler.getInstance().runWithSession(this, new DeepLinkHandler.ReferralCallback() {
                @Override
                public void onResult(String refCode) {
                    // With a network connection, the callback marks the user as a member, saves
                    // the current terms versions, opens the form and sets the code as input.
                    // Without one, it only shows the no-network dialog, and skips even that if the
                    // activity is already finishing.
                    if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
                        userViewModel.setMemberFlag(true);
                        referralFlow = true;
                        // If the terms have not loaded yet, the version-saving loop is skipped.
                        // Entry type "app" is saved as "appTnC", "member" as "loyaltyTnC" and
                        // "pics" as "pics", and any other type is ignored. The same mapping is
                        // repeated below and in acceptTermsAndFinish.
                        if(getRegistrationViewModel(LSRegistrationJoinNowActivity.this) != null &&
                                getRegistrationViewModel(LSRegistrationJoinNowActivity.this).cmsTermsResult.getValue() != null &&
                                getRegistrationViewModel(LSRegistrationJoinNowActivity.this).cmsTermsResult.getValue().data != null)
                        {
                            for (LSCMSTermsAndConditionsResponse.TermsAndConditions tnc : getRegistrationViewModel(LSRegistrationJoinNowActivity.this).cmsTermsResult.getValue().data.getEntries()) {
                                if(tnc.type.equals("app"))
                                {
                                    DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", tnc.version_number);
                                }
                                else if(tnc.type.equals("member"))
                                {
                                    DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", tnc.version_number);
                                }
                                else if(tnc.type.equals("pics"))
                                {
                                    DataUpdateManager.getInstance().saveCheckVersionInt("pics", tnc.version_number);
                                }
                            }
                        }

                        userViewModel.setMemberFlag(true);
                        // The code is set after showRegistrationForm, which first calls reset() on
                        // this same view model.
                        showRegistrationForm();
                        if(getRegistrationViewModel(LSRegistrationJoinNowActivity.this) != null)
                        {
                            getRegistrationViewModel(LSRegistrationJoinNowActivity.this).setOctopusInput(refCode);
                        }
                    }
                    else
                    {
                        if(!isFinishing())
                        {
                            ApiErrorDialogs.showNoNetworkError(LSRegistrationJoinNowActivity.this);
                        }

                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // Runs the same steps as the deep-link callback, but synchronously and without the network
        // check, taking the code from the mgmRefCode extra.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("mgmRefCode")))
        {
            userViewModel.setMemberFlag(true);
            referralFlow = true;
            if(registrationViewModel != null && registrationViewModel.cmsTermsResult.getValue() != null &&
                    registrationViewModel.cmsTermsResult.getValue().data != null)
            {
                for (LSCMSTermsAndConditionsResponse.TermsAndConditions tnc : registrationViewModel.cmsTermsResult.getValue().data.getEntries()) {
                    if(tnc.type.equals("app"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", tnc.version_number);
                    }
                    else if(tnc.type.equals("member"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", tnc.version_number);
                    }
                    else if(tnc.type.equals("pics"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("pics", tnc.version_number);
                    }
                }
            }

            userViewModel.setMemberFlag(true);
            showRegistrationForm();
            if(registrationViewModel != null)
            {
                registrationViewModel.setOctopusInput(getIntent().getStringExtra("mgmRefCode"));
            }
        }

        // Same as the referral path, but no code is set; it only saves the terms versions and
        // opens the form.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("registration_page")))
        {
            userViewModel.setMemberFlag(true);
            referralFlow = true;
            if(registrationViewModel != null && registrationViewModel.cmsTermsResult.getValue() != null &&
                    registrationViewModel.cmsTermsResult.getValue().data != null)
            {
                for (LSCMSTermsAndConditionsResponse.TermsAndConditions tnc : registrationViewModel.cmsTermsResult.getValue().data.getEntries()) {
                    if(tnc.type.equals("app"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", tnc.version_number);
                    }
                    else if(tnc.type.equals("member"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", tnc.version_number);
                    }
                    else if(tnc.type.equals("pics"))
                    {
                        DataUpdateManager.getInstance().saveCheckVersionInt("pics", tnc.version_number);
                    }
                }
            }

            userViewModel.setMemberFlag(true);
            showRegistrationForm();
        }
    }

    private void setListener() {
        // The progress manager watches the same LiveData under the key "register" to show loading,
        // while the observer below handles the outcome.
        getProgressDialogManager().observeWithKey(joinViewModel.registerResult, this, "register");
        joinViewModel.registerResult.observe(this, (resource) -> {
            // The cast assumes registerResult delivers ErrorResource values; handleRegisterResult
            // reads status, data and markConsumed from them.
            handleRegisterResult((ErrorResource) resource);
        });

        getProgressDialogManager().observeWithDefaultKey(joinViewModel.checkResult, this);
        joinViewModel.checkResult.observe(this,(resource)-> {
            // Outcomes of submitUserInfo's checkRegistration call arrive here.
            handleCheckTransitionResult((Resource2) resource);
        });
    }

    /**
     * Lets the anonymous DeepLinkHandler callback reach this activity's registration view model
     * through the outer instance.
     */
    static RegisterViewModel getRegistrationViewModel(LSRegistrationJoinNowActivity activity) {
        return activity.registrationViewModel;
    }

    /**
     * Uses the email, area code and mobile number typed into the form, together with the code
     * prefix and session from the register response. result.data must be an
     * LSCRMRegisterMemberResponse.
     */
    private void openMobileVerification(LSCRMResponse result) {
        //Go to mobile verification here
        Intent intent = new Intent(getApplicationContext(), V3MobileVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_ADDRESS", registrationViewModel.email.getValue());
        bundle.putString("AREA_CODE", registrationViewModel.areaCode.getValue());
        bundle.putString("TELEPHONE_NUMBER", registrationViewModel.mobileNumber.getValue());
        bundle.putString("VERIFY_CODE_PREFIX", ((LSCRMRegisterMemberResponse)result.data).verifyCodePrefix);
        bundle.putString("VERIFICATION_SESSION", ((LSCRMRegisterMemberResponse)result.data).verificationSession);
        bundle.putBoolean("NeedSaveVersion", true);
        // opening_flow is forwarded unchanged, with 0 when absent.
        bundle.putInt("opening_flow", getIntent().getIntExtra("opening_flow", 0));

        // This local variable shadows the field and reads the intent directly with default -1. It
        // is true exactly when the field would be 1, since the field stays 0 when the extra is
        // absent.
        boolean finishFlow = getIntent() != null && getIntent().getIntExtra("finish_flow", -1) == 1;
        if(finishFlow)
        {
            bundle.putInt("finish_flow", 1);
        }
        intent.putExtras(bundle);


        if(finishFlow)
        {
            // When started with request 722 this activity stays open, and onActivityResult relays
            // result 555 to its caller. Otherwise it finishes right after starting verification.
            startActivityForResult(intent, 722);
        }
        else
        {
            startActivity(intent);
            finish();
        }

    }

    /**
     * Logs whether the terms resource is null and, if not, its status.
     */
    private static void logTncResource(Resource2 resource)
    {
        if(resource != null)
        {
            AppLogger.logDebug(TAG, String.format("tncResource not null\nstatus: %s", resource.status));
        }
        else
        {
            AppLogger.logDebug(TAG, "tncResource is null");
        }
    }

    /**
     * Only SUCCESS and ERROR are handled, and other statuses are ignored. On success the
     * registration progress is reset before navigating, and the resource is marked consumed after
     * navigation.
     */
    private void handleRegisterResult(ErrorResource errorResource)
    {
        if(errorResource.status == Resource2.Status.SUCCESS)
        {
            RegistrationProgress.reset();
            openMobileVerification((LSCRMResponse) errorResource.data);
            errorResource.markConsumed();
        }
        else if(errorResource.status == Resource2.Status.ERROR)
        {
            //Show dialog
            ApiErrorDialogs.showErrorOnDismiss(this, errorResource, (di)->{handleRegisterError(errorResource, di);});
        }
    }

    /**
     * Routes by returnCode. Code "103201809" puts the display message and a true confirm state on
     * the registration view model. Code "103201807" sets the email validation message and
     * areaCodeInput and pops the current form's child page. Null data, a null returnCode, any
     * other code, or "103201807" when no form is held all replace the container with a fresh form.
     */
    private void handleRegisterError(ErrorResource errorResource, DialogInterface dderInterface)
    {
        if(errorResource.data != null && ((LSCRMResponse)errorResource.data).returnCode != null)
        {
            if(((LSCRMResponse)errorResource.data).returnCode.equals("103201809"))
            {
                registrationViewModel.octopusError.setValue(((LSCRMResponse)errorResource.data).getDisplayMessage());
                registrationViewModel.octopusConfirmState.setValue(true);
            }
            else if(((LSCRMResponse)errorResource.data).returnCode.equals("103201807"))
            {
                if(registrationFormFragment != null)
                {
                    registrationViewModel.emailValidationInput.setValue(((LSCRMResponse)errorResource.data).getDisplayMessage());
                    registrationViewModel.areaCodeInput.setValue(true);
                    registrationFormFragment.popChildFragment();
                }
                else
                {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_register_join_now_ui, new LSRegistrationFormFragment()).commit();
                }
            }
            else
            {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_register_join_now_ui, new LSRegistrationFormFragment()).commit();
            }
        }
        else
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_register_join_now_ui, new LSRegistrationFormFragment()).commit();
        }
    }
    /**
     * finishFlow 1 returns 555, which openLogin's and openMobileVerification's 722 handling also
     * relay; otherwise it returns RESULT_OK.
     */
    public void finishWithResult() {
        if(finishFlow == 1)
        {
            setResult(555);
            finish();
        }
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Request 721 with result 555 switches memberFlow to 3 and shows the preferences page with
     * that argument. Requests 722 with 555 and 1011 with RESULT_OK pass the same code up and
     * finish. Any other combination leaves this activity on its current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 721)
        {
            if (resultCode == 555)
            {
               memberFlow = 3;
               showOblaLio();
            }
        }
        else if (requestCode == 722)
        {
            if (resultCode == 555) {
                setResult(555);
                finish();
            }


        }
        else if (requestCode == 1011)
        {
            if (resultCode == RESULT_OK)
            {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Boolean.TRUE.equals treats a null logLocationEnabled as false. Both callbacks dismiss the
     * loading indicator and call proceedToNextStep, so registration continues whether or not the
     * subscription succeeds.
     */
    public void registerLocationService()
    {
        showLoading();
        Boolean needSubscribe = locationViewModel.logLocationEnabled.getValue();
        LocationSubscriber.getInstance().subscribe(this, Boolean.TRUE.equals(needSubscribe), new LocationSubscriber.LocationCallback2<LocationServiceResponse>() {
            @Override
            public void onSuccess(String eventType, LocationServiceResponse response2) {
                dismissLoading();
                AppLogger.logError(TAG, "registerLocationService - onSuccess: " + eventType + " | " + response2.getMessage());

                //Update location status
                UserSettingManager.getInstance().setLocationServiceSync(true);
                UserSettingManager.getInstance().updateLocationSyncTime();

                proceedToNextStep();


            }

            @Override
            public void onError(String eventType, String exStr) {
                dismissLoading();

                AppLogger.logError(TAG, "registerLocationService - onError: " + eventType + " | " + exStr);

                UserSettingManager.getInstance().setLocationServiceSync(false);

                //Show alert
                ApiErrorDialogs.showErrorOnDismiss(LSRegistrationJoinNowActivity.this, Resource2.error(
                        new RuntimeException(
                                getString(R.string.traffic_new_msg_serverErr)
                        )
                ), (di)-> {ignoreDismiss(di);});
                // Called right after the dialog is shown, so the next step starts while the dialog
                // is still visible.
                proceedToNextStep();
            }

            private void ignoreDismiss(DialogInterface di) {
            }
        });
    }

    //region Step handling
    public void showTermsFragment()
    {
        // This is added to the back stack under "tncFraForm", unlike the join page and
        // registration form, which replace without a back-stack entry.
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        LSTncFragment tncTnc = new LSTncFragment();
        ts.replace(R.id.fl_register_join_now_ui, tncTnc,"tncFraForm");
        ts.addToBackStack("tncFraForm");
        ts.commit();
    }

    public void showJoinMembershipPage()
    {
        UserTracker.getInstance().logEvent("Ask if Join Membership Page", null);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LSRegistrationJoinNowBaseFragment fragment;
        // An absent opening_flow counts as 0 and gives the join page; any other value gives the
        // loyalty dialog fragment.
        if (getIntent().getIntExtra("opening_flow", 0) == 0) {
            fragment = new LSRegistrationJoinNowFragment();
        } else {
            fragment = new LSLoyaltyDialogFragment();
        }
        ft.replace(R.id.fl_register_join_now_ui, fragment,"regJoinNowForm");
        ft.commit();
    }

    public void showOblaLio()
    {
        UserTracker.getInstance().logEvent("Registration > Traffic News page", null);
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        LSOblaLioFragment mOblaLioFrag = new LSOblaLioFragment();

        // The member_flow argument is set only when memberFlow is 3, for example after
        // onActivityResult handles request 721; otherwise the fragment gets no arguments.
        if(memberFlow == 3)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("member_flow",3);
            mOblaLioFrag.setArguments(bundle);
        }
        ts.replace(R.id.fl_register_join_now_ui, mOblaLioFrag,"oblaLioForm");

        // The back-stack entry is named "registerForm" while the fragment tag is "oblaLioForm".
        ts.addToBackStack("registerForm");
        ts.commit();
    }

    public void showMigrationForm(Boolean isDecryptionSuccess)
    {
        Bundle bundle = new Bundle();
        // The flag is passed as a fragment argument; handleBackPressed passes true when the
        // decryption result is true.
        bundle.putBoolean("decryptionSuccess", isDecryptionSuccess);

        LSRegisterMigrationFragment migrationFragment = new LSRegisterMigrationFragment();
        migrationFragment.setArguments(bundle);
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ts.replace(R.id.fl_register_join_now_ui, migrationFragment,"regMigrationFraForm");
        ts.addToBackStack("regMigrationFraForm");
        ts.commit();
    }

    public void showRegistrationForm()
    {
        UserTracker.getInstance().logEvent("Registration input Page", null);
        // The shared registration view model is reset each time a fresh form is shown, and the new
        // fragment is kept in registrationFormFragment for handleRegisterError.
        registrationViewModel.reset();
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        registrationFormFragment = new LSRegistrationFormFragment();
        ts.replace(R.id.fl_register_join_now_ui, registrationFormFragment,"registerForm");
        ts.commit();
    }

    public void showDirectMarketingForm()
    {
        UserTracker.getInstance().logEvent("Registration > Communication Channel page", null);
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        LSDirectMarketingFragment trafficFragment = new LSDirectMarketingFragment();
        ts.replace(R.id.fl_register_join_now_ui, trafficFragment,"directMarketingForm");

        ts.commit();

    }

    /**
     * A GDPR restriction shows the logout prompt and stops. Otherwise: memberFlow 1 without
     * referral opens login with member_flow 3 for request 721; finishFlow 1 opens it with
     * finish_flow 1 for 722; a return-result extra opens it for 1011; with none of these, login
     * starts and this activity stays open.
     */
    public void openLogin()
    {
        if(LSGDPRManager.getInstance().isInRestrictionMode())
        {
            ApiErrorDialogs.showLogoutPrompt(this, false);

            return;
        }
        if(memberFlow == 1 && !referralFlow)
        {
            Intent intent = new Intent(this, LSLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("member_flow",3);
            intent.putExtras(bundle);
            startActivityForResult(intent, 721);
        }
        else if(finishFlow == 1)
        {
            Intent intent = new Intent(this, LSLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("finish_flow", 1);
            intent.putExtras(bundle);

            startActivityForResult(intent, 722);
        }
        else
        {
            Intent intent = new Intent(this, LSLoginActivity.class);
            if(getIntent().getBooleanExtra("return-result", false))
            {
                intent.putExtra("return-result", true);
                startActivityForResult(intent, 1011);
            }
            else {
                startActivity(intent);
            }
        }

    }

    public void acceptTermsAndFinish()
    {
        // Saves the terms versions with the same type-to-key mapping as onCreate, and skips this
        // if the terms have not loaded.
        if(registrationViewModel != null && registrationViewModel.cmsTermsResult.getValue() != null &&
                registrationViewModel.cmsTermsResult.getValue().data != null)
        {
            for (LSCMSTermsAndConditionsResponse.TermsAndConditions tnc : registrationViewModel.cmsTermsResult.getValue().data.getEntries()) {
                if(tnc.type.equals("app"))
                {
                    DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", tnc.version_number);
                }
                else if(tnc.type.equals("member"))
                {
                    DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", tnc.version_number);
                }
                else if(tnc.type.equals("pics"))
                {
                    DataUpdateManager.getInstance().saveCheckVersionInt("pics", tnc.version_number);
                }
            }
        }
        if(finishFlow == 1)
        {
            // In finishFlow mode the caller receives 77 instead of the menu being opened.
            setResult(77);
            finish();
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
            // With CLEAR_TOP, any activities above an existing MenuActivity in the task are
            // removed when it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }
    //endregion
    //region Overrides
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch hides the keyboard and clears focus inside the frame, then is dispatched as
        // usual.
        if (event != null) {
            MtrUtils.hideKeyboardActivity(this);
            binding.frameLayout.clearFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean handleBackPressed()
    {
        // The direct marketing, preferences and local tracking pages return true with no
        // navigation. The form goes back to migration or the join page, migration goes to the join
        // page, the join page finishes with 831 when memberFlow is 22 and otherwise shows terms,
        // and terms finishes. Any other page, such as the loyalty dialog fragment, returns false.
        Fragment fraForm = getSupportFragmentManager().findFragmentById(R.id.fl_register_join_now_ui);
        if (fraForm instanceof LSDirectMarketingFragment) {

            return true;
        } else if (fraForm instanceof LSOblaLioFragment) {

            return true;
        } else if (fraForm instanceof LSLocalTrackingFragment) {

            return true;
        } else if (fraForm instanceof LSRegistrationFormFragment) {

            if(decryptionViewModel != null && decryptionViewModel.result != null && Boolean.TRUE.equals(decryptionViewModel.result.getValue()))
            {
                showMigrationForm(true);
                return true;
            }
            showJoinMembershipPage();
            return true;
        } else if (fraForm instanceof LSRegisterMigrationFragment) {

            showJoinMembershipPage();
            return true;
        }
        //Join Membership Page
        else if (fraForm instanceof LSRegistrationJoinNowFragment) {
            if(memberFlow == 22)
            {
                setResult(831);
                finish();
                return true;
            }
            showTermsFragment();
            return true;
        }
        else if (fraForm instanceof LSTncFragment) {

            finish();
            return true;
        }
        return false;
    }

    //endregion
    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    public void proceedToNextStep()
    {
        // Only existing members submit here; non-members are sent to the preferences page. Only
        // toggles that are still null are filled from stored preferences, so values already set
        // are kept.
        if(userViewModel.isMember)
        {
            PreferenceStore store = new PreferenceStore(this, PreferenceStore.DEFAULT_PREFS_NAME);
            if(marketingViewModel.emailEnabled.getValue() == null)
            {
                marketingViewModel.emailEnabled.setValue(store.getBool("DIRECT_MARKET_PUSH"));
            }

            if(marketingViewModel.smsEnabled.getValue() == null)
            {
                marketingViewModel.smsEnabled.setValue(store.getBool("DIRECT_MARKET_EMAIL"));
            }
            // The outcome comes back through registerResult, which setListener observes.
            joinViewModel.submitRegistration(registrationViewModel, marketingViewModel, trackingViewModel, locationViewModel);
        }
        else
        {
            showOblaLio();
        }
    }

    /**
     * Ignores needReget, so the location registration runs after both a grant and a denial of
     * request 22.
     */
    com.fenbetec.mtrmobile.PermissionCheckCallback permissionCallback = new com.fenbetec.mtrmobile.PermissionCheckCallback() {
        @Override
        public void onResult(boolean needReget) {
            registerLocationService();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 24, only an explicit denial of the first result shows the dialog; a grant or
        // an empty result array continues to the current page's submit step. For request 22, an
        // empty array takes the denial branch.
        switch (requestCode) {
            case 24:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showNotificationPermissionDialog();
                } else {
                    Fragment fraForm = getSupportFragmentManager().
                            findFragmentById(R.id.fl_register_join_now_ui);
                    // The preferences page submits its preferences. A registration form whose
                    // current step is V3RegistrationStep4Fragment completes registration, and any
                    // other page does nothing.
                    if (fraForm instanceof LSOblaLioFragment) {
                        ((LSOblaLioFragment) fraForm).submitPreferences();
                    } else if (fraForm instanceof LSRegistrationFormFragment) {
                        if (((LSRegistrationFormFragment) fraForm).currentStepFragment != null &&
                                ((LSRegistrationFormFragment) fraForm).currentStepFragment instanceof V3RegistrationStep4Fragment) {
                            ((V3RegistrationStep4Fragment) ((LSRegistrationFormFragment) fraForm).currentStepFragment).completeRegistration();
                        }
                    }
                }
                break;

            case 22:
                // Each permission's result is stored only when both arrays are non-null and have
                // equal length.
                if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
                    for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
                        AppUtils.storePermissionStatus(this, permissions[i], grantResults[i]);
                    }
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    permissionCallback.onResult(true);
                }
                else {// permission denied

                    // After a denial, false here commonly means the system will not ask again, so
                    // a flag is stored for that permission; when true, nothing is stored.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                    {



                    } else {
                        AppUtils.storePermissionFlag(this, Manifest.permission.ACCESS_FINE_LOCATION, true);
                    }

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {

                    } else {
                        AppUtils.storePermissionFlag(this, Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    }

                    // BLUETOOTH_SCAN is a runtime permission only from API 31, so it is checked
                    // only there.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN))
                        {

                        } else {
                            AppUtils.storePermissionFlag(this, Manifest.permission.BLUETOOTH_SCAN, true);
                        }
                    }



                    permissionCallback.onResult(false);
                }
                break;

        }

    }
    /**
     * The dialog cannot be cancelled and has one confirm button. Any action dismisses it and
     * continues exactly like the grant branch of request 24, so a denial does not block the flow.
     */
    private void showNotificationPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setConfirmText(getString(R.string.Button_Confirm));
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.ls_post_notification_permission_dialog_title));
        builder.setMessage(getString(R.string.ls_post_notification_dialog_context));
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                dialog.dismiss();

                Fragment fraForm = getSupportFragmentManager().
                        findFragmentById(R.id.fl_register_join_now_ui);
                if(fraForm instanceof LSOblaLioFragment)
                {
                    ((LSOblaLioFragment)fraForm).submitPreferences();
                } else if (fraForm instanceof LSRegistrationFormFragment) {
                    if(((LSRegistrationFormFragment)fraForm).currentStepFragment != null &&
                            ((LSRegistrationFormFragment)fraForm).currentStepFragment instanceof V3RegistrationStep4Fragment)
                    {
                        ((V3RegistrationStep4Fragment)((LSRegistrationFormFragment)fraForm).currentStepFragment).completeRegistration();
                    }
                }
            }
        });
        builder.build().show();
    }

    @Override
    public void setEnterPendingTransition() {
        // restartActivity sets IGNORE_TRANSITION, so the relaunched instance appears without the
        // slide-down animation.
        if(getIntent().getBooleanExtra("IGNORE_TRANSITION", false))
        {
            return;
        }
        overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
    }

    @Override
    public void setExitPendingTransition() {
        if (ignoreTransition) {
            ignoreTransition = false;
            return;
        }
        overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
    }

    /**
     * Applies the language choice, then relaunches this activity with only member_flow and
     * IGNORE_TRANSITION. finish_flow, opening_flow and the referral extras are therefore absent in
     * the new instance.
     */
    public void restartActivity(boolean isChecked) {
        LanguageManager.setLanguage(this, isChecked);
        AnalyticsTracker.trackSignupLogin("Onboarding flow");
        Intent registerIntent = new Intent(this, LSRegistrationJoinNowActivity.class);
        registerIntent.putExtra("member_flow", memberFlow);
        registerIntent.putExtra("IGNORE_TRANSITION", true);
        this.overridePendingTransition(0, 0);
        startActivity(registerIntent);
        // Set before finish() so that the next setExitPendingTransition call returns without
        // animating, keeping the swap at zero animation.
        ignoreTransition = true;
        this.overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Requires memberResponse to be loaded. The member id comes from the stored user setting, or
     * falls back to the username when that setting or its id is null or empty. The result arrives
     * through checkResult.
     */
    public void submitUserInfo()
    {
        UserInfoResponse userInfo = userViewModel.memberResponse.getUserinfo();
        String memberId = (UserSettingManager.getInstance().getUserSetting() == null || TextUtils.isEmpty(UserSettingManager.getInstance().getUserSetting().getMemberId())) ? userInfo.getUsername() : UserSettingManager.getInstance().getUserSetting().getMemberId();
        joinViewModel.checkRegistration(memberId, userInfo.getEmail(), userInfo.getMobile(), userInfo.getOctopus());
    }

    private void handleCheckTransitionResult(Resource2 checkTransitionResult) {
        // A SUCCESS is acted on only when both the response and its inner data are non-null; any
        // other status except ERROR is ignored.
        if(checkTransitionResult.status == Resource2.Status.SUCCESS && checkTransitionResult.data != null && ((LSCRMResponse)checkTransitionResult.data).data != null)
        {
            // When available, a new form is built carrying the user info and check data and is
            // added to the back stack. Otherwise the dialog saying the account is already
            // registered is shown and the page stays as it is.
            if(((LSCRMCheckTransition)((LSCRMResponse)checkTransitionResult.data).data).isAvailableMtrClubID)
            {
                registrationFormFragment = null;
                registrationFormFragment = new LSRegistrationFormFragment();
                registrationFormFragment.setUserInfo(userViewModel.memberResponse.getUserinfo());
                registrationFormFragment.setCrmCheckTransition((LSCRMCheckTransition)((LSCRMResponse)checkTransitionResult.data).data);
                FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
                ts.replace(R.id.fl_register_join_now_ui, registrationFormFragment, "registerForm");
                ts.addToBackStack("regJoinNowForm");
                ts.commit();
            }
            else
            {
                new ApiErrorDialogs.DialogBuilder(this)
                        .setTitle(getString(R.string.fti_club_account_registered_error_message))
                        .setPositiveButtonRes(R.string.Button_Confirm, null)
                        .show2();
            }
        }
        // This is a separate check from the one above, but the two statuses exclude each other, so
        // at most one branch runs.
        if(checkTransitionResult.status == Resource2.Status.ERROR)
        {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getResources().getString(R.string.mtrclub_error_msg_response_invalid))
                    .setPositiveButtonRes(R.string.Button_OK, null)
                    .setCancelable(false)
                    .show2();
        }
    }

}
