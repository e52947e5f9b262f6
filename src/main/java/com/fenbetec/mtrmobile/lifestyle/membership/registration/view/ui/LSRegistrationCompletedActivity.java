/*
 * Shows the screen that follows a successful registration. It plays an animation, loads a CMS
 * banner chosen by the opening flow, and sends the user to login with the registered email
 * prefilled. When the launching intent asks for it, onCreate first saves version data and clears
 * the session. When launched with finish_flow 1, login is started for a result, and a 555 result
 * from login is passed back to this activity's own caller.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DialogDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import app.config.DataUpdateManager;
import app.databinding.LoginBannerBinding;
import app.image.ImageLoaderFacade;
import app.settings.UserSettingManager;
import app.exitinfo.viewmodel.LandmarkSearchViewModel;

public class LSRegistrationCompletedActivity extends LifeStyleBaseActivity {

    private LoginBannerBinding binding;
    private LandmarkSearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Registration completed page",null);
        // Only when the NeedSaveVersion extra is true: save the old version, call markLsOpened and
        // clear the stored session. A missing intent or missing extras skips all three.
        if(getIntent() != null && getIntent().getExtras()!= null && getIntent().getExtras().getBoolean("NeedSaveVersion",false)){
            DataUpdateManager.getInstance().saveOldVersion();
            DataUpdateManager.getInstance().markLsOpened();
            UserSettingManager.getInstance().setSession(null);
        }
        // The view model must exist before the binding receives it, and init and initUI both read
        // it, so this order is required.
        viewModel = ViewModelProviders.of(this).get(LandmarkSearchViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_registration_completed);
        binding.setViewModel(viewModel);
        init();
        initUI();
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // The EMAIL_ADDRESS extra is copied into the view model's search text, and goToLogin later
        // reads it back from there.
        viewModel.setSearchText(bundle.getString("EMAIL_ADDRESS"));
    }

    private void initUI() {
        binding.lottieView.playAnimation();
        binding.btnLogin.setOnClickListener(this::goToLogin);
        // Each repository update goes to showSuccessImage while this activity's lifecycle is
        // active.
        viewModel.repository.observe(this, value -> showSuccessImage((Resource2<LSCMSDialogDetailResponse>) value));
        // The banner height is the design-width measure 292, converted to pixels for this screen.
        ViewExtensions.setHeight(binding.ivBanner, ScreenUtils.designWidthToPx(this, 292.0F));
    }


    private String getOpeningFlow(){
        // opening_flow 0 selects the welcomeoffer entry. Any other value selects loyaltydialog, as
        // does a missing extra, which defaults to 1.
        int type = getIntent().getIntExtra("opening_flow",1);
       if(type == 0) {
           return "welcomeoffer";
       }
       return "loyaltydialog";
    }

    private void goToLogin(View view) {
        Intent intent = new Intent(this, LSLoginActivity.class);
        intent.putExtra("EMAIL_ADDRESS", (String) viewModel.searchText.getValue());
        // finish_flow 1 means the caller expects a result. The flag is passed on, and this
        // activity stays open waiting for request 722. Otherwise login simply replaces this
        // activity.
        boolean isOpenInLSHome = getIntent() != null && getIntent().getIntExtra("finish_flow", -1) == 1;

        if(isOpenInLSHome){
            intent.putExtra("finish_flow",1);
        }
        if(isOpenInLSHome){
            startActivityForResult(intent,722);
        }else {
            startActivity(intent);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSuccessImage(Resource2<LSCMSDialogDetailResponse> resource) {
        if (resource != null && resource.status == Resource2.Status.SUCCESS) {
            // The list is read from the repository's current value, not from the argument; both
            // come from the same LiveData.
            Resource2<LSCMSDialogDetailResponse> current = (Resource2<LSCMSDialogDetailResponse>) viewModel.repository.getValue();
            if(current != null && current.data != null) {
                List<DialogDetail> dialogDetailList = current.data.getEntries();
                String currentFlow = getOpeningFlow();
                // Each entry whose type matches the flow and has a success-image URL makes the
                // banner visible and starts a load into it. With no match, the banner's visibility
                // is left unchanged.
                for (DialogDetail detail : dialogDetailList) {
                    if (detail.type.equals(currentFlow)) {
                        if (detail.getRegisterSuccessfulImageURL() != null) {
                            binding.ivBanner.setVisibility(View.VISIBLE);
                            ImageLoaderFacade.requestFor(detail.getRegisterSuccessfulImageURL())
                                    .into(binding.ivBanner);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 722 returning 555 is forwarded: this activity sets 555 as its own result
        // and closes. Any other result leaves it open.
        if(requestCode == 722 && resultCode == 555){
            setResult(555);
            finish();
        }
    }
}
