/*
 * Shows the pre-login screen for earning points and sends the user on to login or registration.
 * onCreate inflates the data-bound layout and then sets accessibility labels on the close button,
 * title, description, login and register views. Both login and register first ask the GDPR manager
 * whether restriction mode is on; if it is, they show the restriction dialog instead of starting
 * the next screen.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.pre_login.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkErrorHandler;

import preloginbinding.ActivityLsEarnPointPreLoginBinding;

import utilV2.AccessibilityUtils;

public class LSEarnPointPreLoginActivity extends LifeStyleBaseActivity {

    private ActivityLsEarnPointPreLoginBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setUpContentDescription, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_earn_point_pre_login);
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        setUpContentDescription();
    }
    private void setUpContentDescription() {
        // Checks the application-wide current activity, not this instance; when it is missing or
        // finishing, no labels are set.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibility(binding.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.titleText, getString(R.string.pre_earn_prelogin_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.descriptionText, getString(R.string.pre_earn_prelogin_description_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.loginButton, getString(R.string.pre_earn_prelogin_login_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.registerButton, getString(R.string.pre_earn_prelogin_register_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * The view argument is ignored, which lets this method act as a click handler that just closes
     * the screen.
     */
    public void finish(View view) {
        finish();
    }

    public void login(View view) {
        //Handle GDPR restricted mode
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            // In restriction mode no login screen opens; only the dialog appears.
            NetworkErrorHandler.showRestrictionDialog(LSEarnPointPreLoginActivity.this,false);
        } else {
            Intent intent = new Intent(this, LSLoginActivity.class);
            startActivity(intent);
        }
    }

    public void register(View view) {
        //Handle GDPR restricted mode
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            NetworkErrorHandler.showRestrictionDialog(LSEarnPointPreLoginActivity.this,false);
        } else {
            // Built from the application context rather than this activity.
            Intent newAccountIntent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
            Bundle bundle = new Bundle();
            // The registration screen receives member_flow as 2 in the extras.
            bundle.putInt("member_flow",2);
            newAccountIntent.putExtras(bundle);
            startActivity(newAccountIntent);
        }
    }
}
