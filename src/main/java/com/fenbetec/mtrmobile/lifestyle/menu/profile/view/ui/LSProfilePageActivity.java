/*
 * Hosts the profile page by placing a profile fragment into the main-menu layout, and adds a
 * toolbar scan icon for logged-in users. The icon's click path is: anonymous users get a login
 * dialog; everyone else goes through the camera permission check into handleCameraPermission,
 * which opens the QR scanner. A "languageChange" flag is written onto the activity's own intent
 * when a child screen reports result 1, so a rebuilt instance reports result 1 to its caller again
 * in onCreate. restartPage removes the fragment, clears the inbox redirect flag and then recreates
 * the activity.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.membership.scanQR.LSScanQrCodeActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.HashMap;

import databinding.ActivityLsProfilePageBinding;

import utilV2.AccessibilityUtils;

public class LSProfilePageActivity extends LSMainMenuActivity {
    private static final String KEY_PROFILE_SETTING_FRAGMENT = "profile_setting";
    private LSProfilePageFragment profileFragment;
    private ImageView scanButton;

    ActivityLsProfilePageBinding binding;

    @Override
    protected boolean isBackHandlingEnabled() { return false; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either of these two request codes returning 1 marks the page as changed; the flag goes
        // on the intent as well as into the result, because the result set here is lost if the
        // activity is rebuilt.
        if ((requestCode == 16385 && resultCode == 1) || (requestCode == 16389 && resultCode == 1)){
            setResult(1);
            getIntent().putExtra("languageChange", true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers itself as the current activity only when none is set; setUpContentDescription
        // later does nothing while that value is null or finishing.
        Activity app = MTRMobileApplication.getCurrentActivity();
        if (app == null) {
            MTRMobileApplication.setCurrentActivity(this, this);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_profile_page);

        if (getIntent().getBooleanExtra("languageChange", false)) {
            setResult(1);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The local shadows the field, but both point at the same fragment; the field is kept so
        // restartPage can remove this instance before recreating.
        LSProfilePageFragment profileFragment = new LSProfilePageFragment();
        this.profileFragment = profileFragment;
        transaction.replace(R.id.content_wrapper, profileFragment, KEY_PROFILE_SETTING_FRAGMENT);
        transaction.commit();

        if (getIntent() != null) {
            // Entries are put into the logger's map before the event is tracked, and this runs on
            // every creation whether or not the inbox is opened.
            final HashMap<String, String> testData = HockeyAppLogger.getInstance().getLogData();
            testData.put("trigger", "ClickInbox");
            testData.put("source", "MTRMobileHomeScreen");
            HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.INBOX_DETAILS);
            boolean needGoToInbox = getIntent().getBooleanExtra("needGoToInbox", false);
            // When the flag is set, the inbox opens on top of this page; restartPage clears the
            // flag so a recreate does not open it again.
            if (needGoToInbox) {
                startActivity(new Intent(this, LSProfileInboxActivity.class));
            }
        }
        // The scan icon and the accessibility labels exist only for logged-in sessions, so
        // scanButton stays null otherwise and setUpContentDescription is only reached when it is
        // set.
        if(SessionManager.getInstance().isLoggedIn()) {
            LSProfilePageActivity tthis = this;
            scanButton = binding.toolbar.addIconButton(R.drawable.icon_profile_setting_scan);
            scanButton.setOnClickListener(view -> {
                AnalyticsTracker.getInstance().trackEvent("Profile > Click Login CSP", null);
                // Anonymous sessions are stopped here before any permission prompt; the dialog is
                // shown on the application's current activity rather than on this one.
                if (SessionManager2.isAnonymous()) {
                    DialogHelper.show(MTRMobileApplication.getCurrentActivity(),
                            Resource2.error(
                                    new DialogHelper.LoginRequest()));
                } else {
                    checkPermissionCamera(tthis::handleCameraPermission);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            setUpContentDescription();
        }
    }

    @Override
    public void recreateActivity() {
        // Resets the main menu pager to its first page before the rebuild.
        getMainMenuBinding().viewPager.setCurrentItem(0);
        restartPage();
    }

    public void restartPage() {
        // State loss is allowed because this may run after the activity has saved its state;
        // removing the fragment first keeps the old instance from being restored next to the new
        // one.
        getSupportFragmentManager().beginTransaction().remove(this.profileFragment).commitAllowingStateLoss();
        if (getIntent().getBooleanExtra("needGoToInbox", false))
        {
            Intent newIntent = getIntent();
            newIntent.putExtra("needGoToInbox", false);
            setIntent(newIntent);
        }
        super.recreate();
    }

    /**
     * A denied permission does nothing. Login and anonymous state are checked again because they
     * may change while the permission prompt is showing.
     */
    private void handleCameraPermission(boolean isGranted) {
        if (isGranted) {
            boolean isAnonymous = SessionManager2.isAnonymous();
            if (SessionManager.getInstance().isLoggedIn() && isAnonymous) {
                DialogHelper.show(LSProfilePageActivity.this,
                        Resource2.error(new DialogHelper.LoginRequest()));
            } else {
                startActivity(new Intent(LSProfilePageActivity.this, LSScanQrCodeActivity.class));
            }
        }
    }

    private void setUpContentDescription() {
        Activity app = MTRMobileApplication.getCurrentActivity();
        if (app == null || app.isFinishing()) {
            return;
        }
        AppCompatTextView titleView = binding.toolbar.titleTextView;
        // Labels come from named string resources looked up through the application context rather
        // than this activity.
        AccessibilityUtils.setContentDescription(titleView, AppUtils.getString(MTRMobileApplication.getAppContext(),"ls_menu_profile_vi"), AccessibilityUtils.DescriptionType.NORMAL,  MTRMobileApplication.getAppContext());
        AccessibilityUtils.setContentDescription(scanButton, AppUtils.getString(MTRMobileApplication.getAppContext(),"pro_qr_code_button_vi"), AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getAppContext());
    }

    @Override
    public String getLSFloatingAvatarSourceId() {
        return "profile_page";
    }

    @Override
    protected String getLoggingSourceName() {
        return "Settings";
    }
}
