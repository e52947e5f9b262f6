/*
 * Join-now prompt of the registration flow. It shows the CMS title, description and image for the
 * welcomeoffer dialog entry, a personal-information statement with two tappable links, and buttons
 * to register, skip, log in or go back. It reads CMS results from a RegisterViewModel and sets the
 * member flag on a MemberViewModel, both scoped to the host activity. The buttons drive the host
 * activity through its activity field, calling showRegistrationForm, showOblaLio, openLogin or
 * finish depending on memberFlow and network state. Images load through DialogImageTarget, which
 * reaches back into this fragment's binding on failure.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DialogDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import app.config.DataUpdateManager;
import app.image.ImageLoaderFacade;
import app.onboarding.JoinPromptBindingBase;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import app.exitinfo.viewmodel.MemberViewModel;
import app.exitinfo.viewmodel.RegisterViewModel;

public class LSRegistrationJoinNowFragment extends LSRegistrationJoinNowBaseFragment {

    private JoinPromptBindingBase binding;
    private MemberViewModel joinNowViewModel;
    private RegisterViewModel contentViewModel;

    private void setListener() {
        // CMS dialog results are observed with the view lifecycle, so updates stop once the view
        // is destroyed.
        contentViewModel.cmsPolicyResult.observe(getViewLifecycleOwner(), this::updateDialogContent);
        binding.btnJoin.setOnClickListener(this::onRegisterClicked);
        binding.btnNotNow.setOnClickListener(this::onNotJoinClicked);
        binding.btnAlreadyRegister.setOnClickListener(this::onAlreadyMemberClicked);
    }

    private void setUpContentDescription(){
        // Labels are set only when the application reports a current activity that is not
        // finishing; otherwise this whole step is skipped.
        if(!(MTRMobileApplication.getCurrentActivity()==null || MTRMobileApplication.getCurrentActivity().isFinishing())){
            AccessibilityUtils.setAccessibilityText(binding.btnJoin, getString(R.string.v3_registration_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityText(binding.btnAlreadyRegister, getString(R.string.v3_already_join_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityText(binding.btnNotNow, getString(R.string.v3_not_join_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityText(binding.tvPersonalInformationCollectionStatement, getString(R.string.fti_join_now_personal_information_collection_statement_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityText(binding.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        }
    }

    /**
     * Selects which CMS dialog entry fills this screen, and is protected so a subclass can return
     * another type.
     */
    protected String getDialogType() {
        return "welcomeoffer";
    }

    // Used by DialogImageTarget to reach the image view of this screen
    JoinPromptBindingBase getBinding() {
        return binding;
    }

    /**
     * Only a SUCCESS result is used, and its entries are read again from the LiveData's current
     * value. Each entry whose type matches overwrites the title and description, so the last
     * matching entry's text remains.
     */
    private void updateDialogContent(Resource2<LSCMSDialogDetailResponse> resource) {
        if (resource != null && resource.status == Resource2.Status.SUCCESS) {
            if(contentViewModel.cmsPolicyResult.getValue() != null && contentViewModel.cmsPolicyResult.getValue().data != null){
                List<DialogDetail> dialogDetailList = contentViewModel.cmsPolicyResult.getValue().data.getEntries();
                String currentFlow = getDialogType();
                for(DialogDetail detail : dialogDetailList){
                    if(detail.type.equals(currentFlow)){
                        binding.tvTitle.setText(detail.headerTitle);
                        binding.tvDesc.setText(detail.description);
                        // Tablets use the tablet URL and phones the phone URL, with no fallback to
                        // the other size. A null URL leaves imageUrl empty, so no load starts and
                        // the view keeps its current image.
                        String imageUrl = "";
                        if(DeviceUtils.TabletChecker.isTablet(requireContext())){
                            if(detail.getTabletImageURL() != null){
                                imageUrl = detail.getTabletImageURL();
                            }
                        }else{
                            if(detail.getPhoneImageURL() != null){
                                imageUrl = detail.getPhoneImageURL();
                            }
                        }

                        if(!imageUrl.isEmpty())
                            ImageLoaderFacade.requestFor(imageUrl)
                                    .into(new DialogImageTarget(this, binding.myImageView));
                    }
                }
            }
        }
    }

    private void onTermsLinkClicked(View v, String link) {
        // The span callback passes the tapped link text, which is compared with the same two
        // strings given to getSpanForTnC. The first opens the pics terms screen and the second
        // opens the web page; any other text does nothing.
        if (link.equals(getString(R.string.fti_join_now_link_1))) {
            openTermsAndConditions();
        } else if (link.equals(getString(R.string.fti_join_now_link_2))) {
            openWebPage();
        }
    }
    private void onBackButtonClicked(View v){
        // Going through the activity's dispatcher lets registered back callbacks handle this like
        // a system back press.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void onRegisterClicked(View v) {
        // In restriction mode only the logout prompt shows, and no flags or versions change.
        if(LSGDPRManager.getInstance().isInRestrictionMode()){
            ApiErrorDialogs.showLogoutPrompt(getContext(),false);
        }else{
            AnalyticsTracker.trackOnboardingRegister();
            // When offline, only the error dialog shows (skipped if the activity is finishing),
            // and no flags or versions change.
            if(MtrUtils.isNetworkAvailable(activity.getApplicationContext())){
                joinNowViewModel.setMemberFlag(true);
                activity.referralFlow = true;
                // Stores each terms entry's version_number by its type: app under appTnC, member
                // under loyaltyTnC, pics under pics. Other types are ignored, and the whole step
                // is skipped when no terms result is present.
                if(contentViewModel != null && contentViewModel.cmsTermsResult.getValue() != null && contentViewModel.cmsTermsResult.getValue().data != null){
                    List<LSCMSTermsAndConditionsResponse.TermsAndConditions> resultList =  contentViewModel.cmsTermsResult.getValue().data.getEntries();
                    for(LSCMSTermsAndConditionsResponse.TermsAndConditions item: resultList){
                        if(item.type.equals("app")){
                            DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", item.version_number);
                        }else  if(item.type.equals("member")){
                            DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC",item.version_number);
                        }else  if(item.type.equals("pics")){
                            DataUpdateManager.getInstance().saveCheckVersionInt("pics",item.version_number);
                        }
                    }
                }
                joinNowViewModel.setMemberFlag(true);
                activity.showRegistrationForm();
            }else{
                if (!activity.isFinishing()) {
                    ApiErrorDialogs.showNoNetworkError(getActivity());
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void onNotJoinClicked(View v) {
        activity.referralFlow = false;
        AnalyticsTracker.trackOnboardingNotNow();
        // memberFlow 2 or 22 closes the host, and 22 first sets result 831. Any other value clears
        // the member flag and calls showOblaLio instead.
        if(activity.memberFlow == 2 || activity.memberFlow == 22) {
            if(activity.memberFlow == 22){
                activity.setResult(831);
            }
            activity.finish();
        }else {
            joinNowViewModel.setMemberFlag(false);
            activity.showOblaLio();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAlreadyMemberClicked(View v) {
        AnalyticsTracker.trackOnboardingLogin();
        activity.referralFlow = false;
        // Only memberFlow 2 closes the host here; every other value, including 22, calls
        // openLogin.
        if(activity.memberFlow == 2) {
            activity.finish();
        }else {
            activity.openLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openTermsAndConditions() {
        Intent intent = new Intent(activity, LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("KEY_TNC_TYPE","pics");
        startActivity(intent);
    }


    private void openWebPage() {
        Intent intent = new Intent(activity, InAppWebBrowser.class);
        // The URL depends on language: English gets termsUrlEn, any other language termsUrlZh.
        intent.putExtra("key_webURL", MtrUtils.isEnglish() ? AppConfig.termsUrlEn : AppConfig.termsUrlZh);
        intent.putExtra("key_disableWebviewFunctionBar", true);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models come from the host activity, so they share state with it and with
        // LSRegistrationFormFragment's RegisterViewModel. activity is set by the base class and
        // must be non-null here.
        joinNowViewModel = ViewModelProviders.of(activity).get(MemberViewModel.class);
        contentViewModel = ViewModelProviders.of(activity).get(RegisterViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_registration_join_now, container, false);
        binding.setViewModel(joinNowViewModel);
        // The owner is the activity, not the view lifecycle, so binding observers stay attached
        // until the activity is destroyed.
        binding.setLifecycleOwner(getActivity());
        String sourceString = getString(R.string.fti_join_now_personal_information_collection_statement);
        List<String> termsString = new ArrayList<>();
        termsString.add(getString(R.string.fti_join_now_link_1));
        termsString.add(getString(R.string.fti_join_now_link_2));
        // The two link strings inside the statement become clickable spans that call
        // onTermsLinkClicked. LinkMovementMethod makes them respond to taps, and highlight color 0
        // removes the tap highlight.
        SpannableString spannableString = LSSpannableStringGenerator.getSpanForTnC(sourceString, termsString, this::onTermsLinkClicked);
        binding.tvPersonalInformationCollectionStatement.setVisibility(View.VISIBLE);
        binding.tvPersonalInformationCollectionStatement.setText(spannableString);
        binding.tvPersonalInformationCollectionStatement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPersonalInformationCollectionStatement.setHighlightColor(0);

        // Listeners and accessibility labels use the binding and the view models, so they run only
        // after both are set.
        setListener();
        setUpContentDescription();

        binding.backButton.setOnClickListener(this::onBackButtonClicked);
        return binding.getRoot();
    }
}
