/*
 * Shows the settings screen. onCreate creates the AppSettingsViewModel and the data-bound layout,
 * then runs initUI (click handlers and header texts), initFloatingAvatar, handleAd (banner) and
 * setUpContentDescription (TalkBack labels), in that order, since each reads binding. Most row
 * handlers log a tracking event, and several first check connectivity and show a no-network
 * dialog, before opening another activity. Some handlers launch through ActivityResultHelper so a
 * callback can show a toast or refresh the view model. onResume refreshes the token, re-reads the
 * login and station flags into the footer binding and updates the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRAutoDownloadDataSettingActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.SelectLangActivity;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController;
import com.fenbetec.mtrmobile.v3.common.GuideSource;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.NormalSelectedMTRMallActivity;
import com.fenbetec.mtrmobile.v3.ui.setting.InAppTutorialUsageActivity;
import com.fenbetec.mtrmobile.v3.utils.ActivityResultHelper;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;

import kotlin.Unit;

import java.util.HashMap;

import app.binding8.LifestyleAppBarBinding;
import config.AppConfig;
import feature.FeatureConfig;
import app.viewmodel4.AppSettingsViewModel;
import ads.BannerAdManager;
import ui.dialog.CommonDialog;
import push.FcmHelper;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LSSettingActivity extends LifeStyleBaseActivity {
    /**
     * Bound to the layout in onCreate; updateAuthState is called both on resume and after the data
     * update screen returns.
     */
    public AppSettingsViewModel viewModel;
    /**
     * Set in initFloatingAvatar, which onCreate calls before handleAd; handleAd and its ad
     * callback still null-check it before adjusting its step.
     */
    private GuideOverlayController floatingAvatar;
    /**
     * Created in onCreate before initUI, so every handler that launches through it can assume it
     * is non-null.
     */
    private ActivityResultHelper helper;
    private LifestyleAppBarBinding binding;

    private void onBackClicked(@NonNull View v) {
        finish();

    }
    /**
     * Both branches open the edit screen; only the boolean extra differs. It is true only when a
     * member header exists and its point balance value is non-empty. A header whose balance is ""
     * or null passes false.
     */
    private void onPersonalSettingsClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Personal Settings", null);
        if (!MtrUtils.isNetworkAvailable(v.getContext())) {
            ApiErrorDialogs.showNoNetworkError(v.getContext());
            return;
        }
        LSCRMMemberHeaderResponse headerResponse = LsSessionManager.getMember();
        if (headerResponse != null && headerResponse.getPointBalanceAPIValue() != null && !TextUtils.isEmpty(headerResponse.getPointBalanceAPIValue())) {
            Intent intent = new Intent(this, LSEditProfileActivity.class);
            intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LSEditProfileActivity.class);
            intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, false);
            startActivity(intent);
        }

    }

    /**
     * onDataUpdateResult runs whatever result code comes back, so the auth state is refreshed even
     * if the user just backs out; the zero transition suppresses the open animation.
     */
    private void onDataUpdateClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Data Update", null);
        Intent intent = new Intent(this, MTRAutoDownloadDataSettingActivity.class);
        helper.launch(intent, this::onDataUpdateResult);
        overridePendingTransition(0, 0);

    }

    /**
     * Two events are logged: the click itself before the network check, and "Report Button" with
     * via=Contact Info only once the network is available.
     */
    private void onReportProblemClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Report problem", null);
        if (!MtrUtils.isNetworkAvailable(v.getContext())) {
            ApiErrorDialogs.showNoNetworkError(v.getContext());
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("via", "Contact Info");
        UserTracker.getInstance().logEvent("Report Button", parameters);
        CommonHelper.Companion.sendProblemReport(this);

    }

    /**
     * Returns Unit for the Kotlin callback; the log is sent only when the permission request
     * reports success.
     */
    private Unit onLocationPermissionResult(Boolean resultOk) {
        if (resultOk)
            CommonHelper.Companion.sendZalveLorLog(this);
        return null;
    }

    /**
     * If the permissions are missing, sending is deferred to onLocationPermissionResult after the
     * request; otherwise it is sent at once.
     */
    private void onLocationPermissionClicked(View view) {
        if (!CommonHelper.Companion.hasStoragePermissions(this)) {
            CommonHelper.Companion.requestAlbumPermission(this, this::onLocationPermissionResult);
        } else {
            CommonHelper.Companion.sendZalveLorLog(this);
        }

    }

    /**
     * The TnC type is "app,member" for a logged-in user and "app" otherwise.
     */
    private void onTermsClicked(@NonNull View view) {
        UserTracker.getInstance().logEvent("Profile > Click Terms of use", null);
        if (!MtrUtils.isNetworkAvailable(view.getContext())) {
            ApiErrorDialogs.showNoNetworkError(view.getContext());
            return;
        }
        Intent intent = new Intent(this, LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("title", getString(R.string.v3_setting_terms_of_use));
        String type = AuthSession.getInstance().isLoggedIn() ? "app,member" : "app";
        intent.putExtra("KEY_TNC_TYPE", type);
        startActivity(intent);

    }

    /**
     * Reuses the terms screen and its title string, but with the TnC type "pics".
     */
    private void onPicsClicked(@NonNull View view) {
        UserTracker.getInstance().logEvent("Profile > Click PICS", null);
        if (!MtrUtils.isNetworkAvailable(view.getContext())) {
            ApiErrorDialogs.showNoNetworkError(view.getContext());
            return;
        }
        Intent intent = new Intent(this, LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("title", getString(R.string.v3_setting_terms_of_use));
        intent.putExtra("KEY_TNC_TYPE", "pics");
        startActivity(intent);
    }

    /**
     * Request code 16385 is the one onActivityResult matches to restart this screen after a
     * language change.
     */
    private void onLanguageClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Language", null);
        Intent intent = new Intent(this, SelectLangActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 16385);
        overridePendingTransition(0, 0);

    }

    private void onMallPreferenceClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Mall Preference", null);
        startActivity(new Intent(this, NormalSelectedMTRMallActivity.class));

    }

    /**
     * A toast is shown only when the video screen returns RESULT_OK; any other result is ignored.
     */
    private void onVideoAutoPlayClicked(@NonNull View v) {
        Intent intent = new Intent(this, LSSelectVideoAutoPlayActivity.class);
        helper.launch(intent, (result, data) -> {
            if (result == RESULT_OK) {
                ToastUtils.showToast(this, getString(R.string.v3_setting_change_video_setting));
            }
            return null;
        });
        overridePendingTransition(0, 0);
    }

    private void onTutorialClicked(@NonNull View v) {
        startActivity(new Intent(this, InAppTutorialUsageActivity.class));
    }

    /**
     * Same result pattern as the video callback: a toast only on RESULT_OK, with data ignored.
     */
    private Unit onTicketTypeResult(Integer resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ToastUtils.showToast(this, getString(R.string.v3_setting_change_fare_toast));
        }
        return null;
    }


    private void onTicketTypeClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Ticket Type", null);
        Intent intent = new Intent(this, LSSelectTicketTypeActivity.class);
        helper.launch(intent, this::onTicketTypeResult);
        overridePendingTransition(0, 0);

    }

    /**
     * Request code 0 matches no branch in onActivityResult here, so its result only reaches super;
     * this opening uses a slide animation instead of none.
     */
    private void onNotificationClicked(@NonNull View v) {
        UserTracker.getInstance().logEvent("Profile > Click Notification", null);
        startActivityForResult(new Intent(this, MTROblaLioSettingPage.class), 0);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

    }

    /**
     * Ignores the code and data; it only re-reads auth state.
     */
    private Unit onDataUpdateResult(Integer code, Intent data) {
        viewModel.updateAuthState();
        return null;
    }

    /**
     * The container is hidden and the avatar step set to 30dp until an ad view is ready. The
     * callback then clears the ad's vertical padding, shows the container and drops the step to
     * 8dp. If no ad arrives, the container stays hidden.
     */
    private void handleAd() {
        ViewGroup container = binding.contentFrame;
        ViewExtensions.setVisible(container, false);
        if (floatingAvatar != null) floatingAvatar.setStep(ScreenUtils.dpToPx(this, 30));
        new GoogleAdHelper.AdRequestBuilder(this)
                .setDoublerAdUnitId(BannerAdManager.setListBanner)
                .setAnalyticsScreen("Setting")
                .setAnalyticsSource("Home")
                .setCellContainer(container)
                .setOnAdViewReady(view -> {
                    ViewExtensions.setVerticalPadding(view, 0);
                    ViewExtensions.setVisible(container, true);
                    if (floatingAvatar != null) floatingAvatar.setStep(ScreenUtils.dpToPx(this, 8));
                    return Unit.INSTANCE;
                })
                .load();
    }

    /**
     * The anonymous GuideSource supplies fixed id and name strings for the overlay, which is
     * placed in bottomFrame and tied to this activity's lifecycle.
     */
    private void initFloatingAvatar() {
        GuideOverlayController.Builder builder = new GuideOverlayController.Builder(this);
        builder.lifecycleOwner = this;
        builder.source = new GuideSource(this) {
            @Override
            public String getSourceId() {
                return "profile_page";
            }

            @Override
            public String getSourceName() {
                return "Settings";
            }

            @Override
            public String getSourceNameInClicking() {
                return "settings";
            }
        };
        builder.setContainer(binding.bottomFrame);
        floatingAvatar = builder.build();
    }

    /**
     * The title shows the IP text and the subtitle shows the version and device ID text.
     */
    private void initUI() {
        AnalyticsTracker.trackSettings();

        binding.appBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleText.setText(getIpAddressText());
        binding.footer.personalSettingsButton.setOnClickListener(this::onPersonalSettingsClicked);
        binding.footer.languageButton.setOnClickListener(this::onLanguageClicked);
        binding.footer.mallSettingButton.setOnClickListener(this::onMallPreferenceClicked);
        binding.footer.videoAutoPlayButton.setOnClickListener(this::onVideoAutoPlayClicked);
        binding.footer.tutorialButton.setOnClickListener(this::onTutorialClicked);
        binding.footer.ticketTypeButton.setOnClickListener(this::onTicketTypeClicked);
        binding.footer.notificationButton.setOnClickListener(this::onNotificationClicked);
        binding.footer.dataUpdateButton.setOnClickListener(this::onDataUpdateClicked);
        binding.actionHandler.reportProblemButton.setOnClickListener(this::onReportProblemClicked);
        // The location row is made visible and given a listener only when FeatureConfig.enabled is
        // set; otherwise it keeps its layout visibility and has no handler.
        if (FeatureConfig.enabled) {
            binding.actionHandler.locationRow.setVisibility(View.VISIBLE);
            binding.actionHandler.locationButton.setOnClickListener(this::onLocationPermissionClicked);
        }
        binding.actionHandler.termsButton.setOnClickListener(this::onTermsClicked);
        binding.actionHandler.picsButton.setOnClickListener(this::onPicsClicked);

        binding.subtitleText.setText(getVersionText());

        // Tapping the version line opens a dialog titled with the push token; concatenating ""
        // turns a null token into the text "null".
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessibilityUtils.shouldSkipClick(LSSettingActivity.this))
                    return;
                AppLogger.logError("ProfilePage", "show Token :" + FcmHelper.getPushToken());
                String t = FcmHelper.getPushToken() + "";
                new CommonDialog.Builder(LSSettingActivity.this)
                        .setCancelText(getString(R.string.Button_Cancel))
                        .setConfirmText(getString(R.string.v3_copy_token))
                        .setTitle(t)
                        .setOnActionListener((dialog, buttonAction) -> {
                            // The dialog is dismissed for either button; only Confirm copies the
                            // token and shows a toast.
                            dialog.dismiss();
                            if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                                copyTextToClipboard(LSSettingActivity.this, t);
                                ToastUtils.showToast(LSSettingActivity.this, getString(R.string.v3_setting_copy_device_id));
                            }
                        })
                        .build()
                        .show();
            }


        });
    }

    /**
     * Applies TalkBack content descriptions to all view
     */
    private void setUpContentDescription() {
        // Labels are applied only when the app's current activity is non-null and not finishing;
        // that activity need not be this one. Each label is looked up by resource name through
        // MtrUtils.getStringByName.
        Activity a = MTRMobileApplication.getCurrentActivity();
        if (a != null && !a.isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.footer.personalSettingsButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_personal_setting_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.footer.languageButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_language_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.footer.mallSettingButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_mall_setting_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.footer.notificationButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_notification_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.footer.dataUpdateButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_data_update_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.actionHandler.reportProblemButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_app_report_problem_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.actionHandler.termsButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_terms_of_use_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.actionHandler.picsButton,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_personal_information_collection_statement_button_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());

            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView,
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "Label_Setting_vi"),
                    AccessibilityUtils.DescriptionType.NORMAL, MTRMobileApplication.getInstance());
        }
    }

    // 返回带图标的文本
    public SpannableString getVersionText() {

        // Builds label + versionName (+ ".3110" in test mode) + "\nDevice ID: " + the ID + " %s".
        // The text and a 16dp icon go to TextSpanUtils.drawableSpans. For example, a versionName
        // of "5.0" outside test mode gives label + "5.0\nDevice ID: <id> %s".
        String text = getString(R.string.Version_Text);


        try {
            String appVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            text = text + appVersion;

            text += (AppConfig.testMode ? ".3110" : "");
            // The TalkBack description uses versionName without the test suffix. It is set only on
            // success; if the package lookup fails, the text keeps just the label and the device
            // ID.
            AccessibilityUtils.setContentDescription(binding.subtitleText
                    , String.format(getString(R.string.talkback_three_panel_Version_MTR_Mobile), "" + appVersion),
                    AccessibilityUtils.DescriptionType.NORMAL, this);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException("ProfilePage", "get Version error: ", e);
        }

        text += "\nDevice ID: " + MtrUtils.getDeviceId();

        // 添加粘贴图标的模板
        Drawable drawable = getResources().getDrawable(R.drawable.v3_icon_copy);
        // Fixes the icon size at 16dp by 16dp in pixels for this screen's density.
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(this, 16), ScreenUtils.dpToPx(this, 16));
        text=text+ " %s";
        return TextSpanUtils.drawableSpans(text, drawable);
    }

    /**
     * Appends whatever LSGDPRManager returns to the label; a null value would show as "null".
     */
    public String getIpAddressText() {

        String text = getString(R.string.IP_Text);


        String appVersion = LSGDPRManager.getInstance().getIpAddress();
        text = text + appVersion;

        return text;
    }

    /**
     * Copies the text as plain text under the clip label "label".
     */
    private void copyTextToClipboard(Context context, String text) {
        // 获取 ClipboardManager 实例
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建 ClipData 对象
        ClipData clip = ClipData.newPlainText("label", text);
        // 将 ClipData 对象复制到剪贴板
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Every exit goes through here, including back and the language restart, so the slide-out
     * animation is applied each time.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 for either request code shows a confirmation in the current language and passes
        // result 1 to the caller. The screen then finishes and restarts with its own intent so
        // strings reload, with both transitions suppressed. super runs in all cases.
        if ((requestCode == 16385 && resultCode == 1) || (requestCode == 16389 && resultCode == 1)) {
            ToastUtils.showToast(this, MtrUtils.isEnglish() ? "Language updated" : "成功更改語言");
            setResult(1);
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false; this screen builds its own overlay in initFloatingAvatar.
     */
    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return false;
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen only if no current activity is set yet; setUpContentDescription
        // skips all labels while that value is null.
        if (MTRMobileApplication.getCurrentActivity() == null) {
            MTRMobileApplication.updateCurrentActivity(this, this);
        }
        viewModel = ViewModelProviders.of(this).get(AppSettingsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lssetting);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        helper = ActivityResultHelper.Companion.forActivity(this);
        initUI();
        initFloatingAvatar();
        handleAd();
        setUpContentDescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so login and station changes made elsewhere show up
        // in the footer.
        viewModel.tokenRefresher.refresh();
        binding.footer.setLoggedIn(AuthSession.getInstance().isLoggedIn());
        binding.footer.setHrStationEnabled(CommonHelper.Companion.isHrStationEnabled());
        viewModel.updateRequiredFlag();
        viewModel.updateAuthState();
    }
}
