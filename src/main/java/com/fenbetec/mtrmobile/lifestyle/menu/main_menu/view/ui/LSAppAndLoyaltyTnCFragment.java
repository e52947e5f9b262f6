/*
 * Shows the agree or decline screen for updated terms inside LSShowUpdatedTnCActivity. Agreeing
 * stores the app, loyalty and PICS terms versions through DataUpdateManager and returns to the
 * menu. Declining unlinks push, logs the CRM member out, clears AuthSession and asks the host to
 * show its other terms screen. The underlined link opens LSProfileTermsAndConditionsActivity with
 * a comma list of the terms types the host reports. If the host is not LSShowUpdatedTnCActivity,
 * each handler skips its work, and the agree and decline buttons still send their click to Sensors
 * tracking.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.config.DataUpdateManager;
import app.binding11.FragmentLsAppAndLoyaltyTncBinding;
import app.push.PushManager;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSAppAndLoyaltyTnCFragment extends LifeStyleBaseFragment {
    private FragmentLsAppAndLoyaltyTncBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = (FragmentLsAppAndLoyaltyTncBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_app_and_loyalty_tnc, container, false);
        // The activity is the lifecycle owner, so bound LiveData updates follow the activity's
        // lifetime rather than this fragment's view.
        binding.setLifecycleOwner(getActivity());

        // Listeners read binding fields, so they can only be set after the binding is inflated.
        setListener();

        return binding.getRoot();
    }

    /**
     * Stores all three versions, whichever of them the host actually showed, then asks the host to
     * return to the menu.
     */
    private void saveTncFlags(View v) {
        if (getActivity() != null && getActivity() instanceof LSShowUpdatedTnCActivity) {
            DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", ((LSShowUpdatedTnCActivity) getActivity()).getAppTnCVersion());
            DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", ((LSShowUpdatedTnCActivity) getActivity()).getLoyaltyTnCVersion());
            DataUpdateManager.getInstance().saveCheckVersionInt("pics", ((LSShowUpdatedTnCActivity) getActivity()).getPicsVersion());
            ((LSShowUpdatedTnCActivity) getActivity()).returnToMenu();
        }

        // Runs whatever the host type is, so every agree tap is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the extra by adding ",type" for each flag the host reports and then dropping the
     * leading comma. For example, with app and PICS shown, ",app,pics" becomes "app,pics".
     */
    private void launchTncActivity() {
        if (getActivity() != null && getActivity() instanceof LSShowUpdatedTnCActivity) {

            Intent intent = new Intent(getActivity(), LSProfileTermsAndConditionsActivity.class);
            String showTypes = "";
            if(((LSShowUpdatedTnCActivity) getActivity()).isShowAppTnC()){
                showTypes += ",app";
            }
            if(((LSShowUpdatedTnCActivity) getActivity()).isShowLoyalty()){
                showTypes += ",member";
            }
            if(((LSShowUpdatedTnCActivity) getActivity()).isShowPICS()){
                showTypes += ",pics";
            }

            // When the host reports no flags, the string stays empty and the substring is skipped,
            // so an empty extra is sent.
            if (!TextUtils.isEmpty(showTypes)) {
                showTypes = showTypes.substring(1);
            }

            intent.putExtra("KEY_TNC_TYPE", showTypes);
            startActivity(intent);
        }
    }

    private void setListener() {

        binding.agreeButton.setOnClickListener(v -> {
            saveTncFlags(v);
        });

        // Decline works in two steps: the push unlink, then the CRM logout. Loading is shown first
        // and dismissed on every result path.
        binding.declineButton.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof LSShowUpdatedTnCActivity) {
                ((LSShowUpdatedTnCActivity)getActivity()).showLoading(getString(R.string.Loading));
                PushManager.getInstance().unlink(new PushManager.PushCallback() {
                    @Override
                    public void onSuccess(String pushToken, Object obj) {
                        // The second argument is cast to String, so the unlink callback must pass
                        // a String or null here.
                        logoutResult(pushToken, (String) obj);
                    }

                    @Override
                    public void onError(String pushToken, LangResponse error) {
                        ((LSShowUpdatedTnCActivity) getActivity()).dismissLoading();
                        // Picks the English or Chinese text of the error according to the current
                        // app language.
                        new ApiErrorDialogs.DialogBuilder(getActivity()).setTitle(MtrUtils.isEnglish() ? error.getEng() : error.getChi())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK), null).show();
                    }

                    public void logoutResult(String pushToken, String result) {
                        // observeForever is not tied to any lifecycle, so the observer removes
                        // itself once the call reaches SUCCESS or ERROR. Any other status leaves
                        // it registered and waiting.
                        TokenResultLiveData resultLiveData = CrmApi.getInstance().logoutMember();
                        resultLiveData.observeForever(new Observer<Resource>() {
                            @Override
                            public void onChanged(Resource resource) {

                                // A null resource is ignored, and the observer stays attached for
                                // the next emission.
                                if (resource == null) {
                                    return;
                                }

                                if (resource.status == Resource.Status.SUCCESS) {

                                    // The host is checked again because the fragment may have been
                                    // detached before the response arrived. instanceof is false
                                    // for a null activity.
                                    if (getActivity() instanceof LSShowUpdatedTnCActivity) {
                                        ((LSShowUpdatedTnCActivity) getActivity()).dismissLoading();
                                    }
                                    resultLiveData.removeObserver(this);
                                    // The local session is cleared only after the server logout
                                    // succeeds.
                                    AuthSession.getInstance().logout();
                                    if (getActivity() instanceof LSShowUpdatedTnCActivity) {
                                        ((LSShowUpdatedTnCActivity) getActivity()).showAppOrLoyaltyTnC();
                                    }

                                } else if (resource.status == Resource.Status.ERROR) {
                                    if (getActivity() instanceof LSShowUpdatedTnCActivity) {
                                        ((LSShowUpdatedTnCActivity) getActivity()).dismissLoading();
                                        // Error dialogs appear only while the fragment is still
                                        // attached to the host, but the observer is removed in
                                        // either case.
                                        ApiErrorDialogs.showErrorOnDismiss(((LSShowUpdatedTnCActivity) getActivity()), resource, null);
                                    }
                                    resultLiveData.removeObserver(this);
                                }
                            }
                        });
                    }
                });
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The same string is passed as both the text and the link text. Tapping it opens the terms
        // screen through launchTncActivity.
        MtrUtils.setUnderlinedLink(binding.tncLinkText, getString(R.string.fti_body_welcome_tnc), getString(R.string.fti_body_welcome_tnc), () -> {
            launchTncActivity();
        });
    }
}
