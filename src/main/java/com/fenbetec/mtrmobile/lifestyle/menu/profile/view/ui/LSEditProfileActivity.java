/*
 * Hosts the member profile editing screens and sends the member to the page chosen by the
 * launching Intent's extras. It opens the Octopus card activity directly, or places the mobile
 * form or the profile option list in the menu frame. The public open and show methods are page
 * actions that start other activities or swap forms into the form frame, and each one updates the
 * shared EditPageViewModel pageKey. A back-stack listener hides the form frame from accessibility
 * while entries are stacked. Touches outside the fields close the keyboard.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.databinding3.MenuFormBaseBinding;
import app.viewmodel4.EditPageViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSChangePasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSEditProfileActivity extends LifeStyleBaseActivity {
    //page view model
    private EditPageViewModel viewModel;
    //page binding
    private MenuFormBaseBinding binding;
    //page param
    private boolean showOctopus = false;
    /**
     * Set from the "showMobile" extra; it also changes back handling and how showMobileForm adds
     * its fragment.
     */
    private boolean showMobile = false;
    /**
     * Read from the extra named by memberHeaderResponseValidKey. When false, onCreate shows a
     * blocking error dialog.
     */
    private boolean memberHeaderResponseValid = false;
    public static String memberHeaderResponseValidKey = "memberHeaderResponseValid";
    /** Extras callers add when opening this page: the octopus card page, and where it was opened from. */
    public static final String EXTRA_SHOW_OCTOPUS = "showOctopus";
    public static final String CHECK_OCTOPUS = "checkOctopus";
    public static final String EXTRA_FROM_IN_APP_WEB = "fromInAppWeb";
    //page form
    private LSEditMobileFormFragment mobileFormFragment = null;
    /**
     * Checked in handleBackPressed; the mobile-only flow returns to the menu only while this is
     * true.
     */
    public boolean backPressEnabled = true;

    /**
     * Activity life cycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Personal Settings > Personal Profile Page", null);
        viewModel = ViewModelProviders.of(this).get(EditPageViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_edit_profile);
        binding.setLifecycleOwner(this);
        // Every flag defaults to false when the Intent has no extras. So a missing
        // memberHeaderResponseValid leads to the invalid-response dialog below, unless the page redirects.
        if (getIntent().getExtras() != null) {
            // The "showOctopus" literal is the same key as EXTRA_SHOW_OCTOPUS.
            showOctopus = getIntent().getBooleanExtra("showOctopus", false);
            showMobile = getIntent().getBooleanExtra("showMobile", false);
            memberHeaderResponseValid = getIntent().getBooleanExtra(memberHeaderResponseValidKey, false);
        }

        FragmentManager manager = getSupportFragmentManager();
        // showOctopus takes priority over showMobile. This page redirects to the octopus card
        // activity and finishes, returning early so the validity check below does not run.
        if (showOctopus) {
            //Redirect to octopus card page directly
            Intent intent = new Intent(this, V3ProfileOctopusCardActivity.class);
            startActivity(intent);
            finish();
            return;
        } else if (showMobile) {
            viewModel.pageKey.setValue("editOctopusPage");
            manager.beginTransaction().replace(R.id.flMenu, new LSEditMobileFormFragment()).commit();
            // The listener is added once, in onCreate, and it runs on every back-stack change for
            // the life of this activity.
            manager.addOnBackStackChangedListener(() -> {
                updateBackButtonForOctopus(manager);
            });
        } else {
            manager.beginTransaction().replace(R.id.flMenu, new LSEditProfileOptionFragment()).commit();
            manager.addOnBackStackChangedListener(() -> {
                updateBackButtonForProfile(manager);
            });
        }

        // The dialog cannot be cancelled. Its OK button sends a back press, which leaves the page
        // that was just set up.
        if (!memberHeaderResponseValid) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getResources().getString(R.string.mtrclub_error_msg_response_invalid))
                    .setPositiveButtonRes(R.string.Button_OK, (dialogInterface, i) -> {
                        getOnBackPressedDispatcher().onBackPressed();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    })
                    .setCancelable(false)
                    .show2();
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // In the mobile-only flow, back reopens MenuActivity with CLEAR_TOP and finishes this
        // activity. It returns false in every case.
        if (showMobile && backPressEnabled) {
            //return to the menu page
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return false;
    }

    /**
     * Page action
     */

    public void openAccountCancellation() {
        Intent intent = new Intent(this, LSAccountCancellationActivity.class);
        startActivity(intent);
    }

    public void openChangePassword() {
        // In GDPR restriction mode the logout prompt is shown instead of the password flow.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showLogoutPrompt(this, true);
            return;
        }

        // The password change goes through the login activity, with the target flow given as the
        // simple class name under "USER_FLOW".
        Intent intent = new Intent(this, LSLoginActivity.class);
        intent.putExtra("USER_FLOW", LSChangePasswordActivity.class.getSimpleName());
        startActivity(intent);
    }

    public void showMobileForm() {
        viewModel.pageKey.setValue("editMobilePage");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // In the mobile-only flow the fragment is kept in mobileFormFragment and not added to the
        // back stack. Otherwise back pops it and returns to the previous form.
        if (showMobile) {
            mobileFormFragment = new LSEditMobileFormFragment();
            fragmentTransaction.replace(R.id.flForm, mobileFormFragment);
        } else {
            fragmentTransaction.replace(R.id.flForm, new LSEditMobileFormFragment());
        }
        if (!showMobile) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    public void openOctopusCard() {
        UserTracker.getInstance().logEvent("Earn > Octopus Page", null);
        viewModel.pageKey.setValue("editOctopusPage");
        Intent intent = new Intent(this, V3ProfileOctopusCardActivity.class);
        startActivity(intent);
    }

    public void showProfileForm() {
        viewModel.pageKey.setValue("editProfilePage");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flForm, new LSEditProfileFormFragment());
        // Added to the back stack, so back returns to the option list that was in the frame
        // before.
        fragmentTransaction.addToBackStack(null).commit();
    }

    public void openSavedPaymentTokens() {
        Intent intent = new Intent(this, LSSavedPaymentTokenActivity.class);
        startActivity(intent);
    }

    /**
     * FragmentManager
     */

    private void updateBackButtonForOctopus(FragmentManager manager) {
        // Any stacked entry hides the form frame from accessibility services, and an empty stack
        // shows it again.
        final int count = manager.getBackStackEntryCount();
        utilV2.AccessibilityUtils.setAccessibilityHidden(binding.formFrame, count > 0);
    }

    private void updateBackButtonForProfile(FragmentManager manager) {
        final int count = manager.getBackStackEntryCount();
        utilV2.AccessibilityUtils.setAccessibilityHidden(binding.formFrame, count > 0);
    }

    /**
     * Touch Event
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every ACTION_DOWN closes the keyboard and clears focus in the menu frame. The event is
        // then dispatched as usual, so taps still reach their views.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            MtrUtils.hideKeyboardActivity(this);
            binding.menuFrame.clearFocus();
        }
        return super.dispatchTouchEvent(event);
    }
}
