/*
 * Runs the language picker panel: onCreate slides the panel in through ActivityScrimController,
 * records whether English was active and ticks the icon of the current language. Tapping a
 * language stores the choice with LanguageManager, resets language-dependent state (station
 * placeholder, service and push registration, Alipay, CMS observers, mall cache, MinoLix instance)
 * and calls onBackPressed, which is routed to handleBackPressed. That method dismisses the panel
 * and, in the dismiss callback, sets the activity result to selectedLanguage and applies the new
 * locale when it changed. Scrim and close taps take the same back path without changing anything,
 * leaving the result 0.
 */
package com.fenbetec.mtrmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.basic.LocaleManager;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.MemberTagsStore;
import app.cache2.CmsCache;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppUtils;

public class SelectLangActivity extends baseActivity {
    private ActivityScrimController panelController;
    private View scrimView;
    private ImageView closeButton;
    private ImageView chineseIcon;
    private ImageView englishIcon;
    /**
     * Language in force when the panel opened; the click handlers use it to call
     * MemberTagsStore.onLanguageChanged only when the tap switches away from it.
     */
    private boolean wasEnglish; // captured in onCreate before the language change

    private View rootLayout;

    // 1 when the selected language differs from the current one, else 0
    private int selectedLanguage = 0;

    /**
     * Must run before the ActivityScrimController is built in onCreate, since that constructor
     * takes scrimView.
     */
    private void initUI() {
        scrimView = findViewById(R.id.scrim);
        scrimView.setOnClickListener(this::onScrimClick);
        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(this::onCloseClick);
        findViewById(R.id.fl_chinese).setOnClickListener(this::onChineseClick);
        findViewById(R.id.fl_eng).setOnClickListener(this::onEnglishClick);
        chineseIcon = findViewById(R.id.iv_chinese);
        englishIcon = findViewById(R.id.iv_eng);
        rootLayout = findViewById(R.id.rootLayout);
    }

    private void onScrimClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onChineseClick(View view) {
        // Read before setLanguage so it compares with the language in force at the tap: tapping
        // Chinese while English is active gives 1, tapping it while Chinese is active gives 0.
        selectedLanguage = MtrUtils.isEnglish() ? 1 : 0;
        chineseIcon.setVisibility(View.VISIBLE);
        englishIcon.setVisibility(View.INVISIBLE);
        LanguageManager.setLanguage(this, false);
        Station.allStationPlaceholder = Station.createAllStationPlaceholder();
        // The refresh calls below run even when the tapped language was already active, that is
        // when selectedLanguage is 0.
        onBackPressed();
        updateSerice(null);
        registerPush(null, true);
        AlipayManager.getInstance(MTRMobileApplication.authHandler).notifyLanguageChanged();
        // Only a switch from English to Chinese notifies MemberTagsStore.
        if (this.wasEnglish) {
            MemberTagsStore.onLanguageChanged();
        }
        AnalyticsTracker.trackLanguageSetting("Chinese");
        CmsCache.getInstance().startObservers();
        CmsRepository.Companion.clearMallResponse();
        PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
        refreshMinoLix();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEnglishClick(View view) {
        selectedLanguage = !MtrUtils.isEnglish() ? 1 : 0;
        chineseIcon.setVisibility(View.INVISIBLE);
        englishIcon.setVisibility(View.VISIBLE);
        LanguageManager.setLanguage(this, true);
        Station.allStationPlaceholder = Station.createAllStationPlaceholder();
        onBackPressed();
        updateSerice(null);
        registerPush(null, true);
        AlipayManager.getInstance(MTRMobileApplication.authHandler).notifyLanguageChanged();
        // Only a switch from Chinese to English notifies MemberTagsStore.
        if (!this.wasEnglish) {
            MemberTagsStore.onLanguageChanged();
        }
        AnalyticsTracker.trackLanguageSetting("English");
        CmsCache.getInstance().startObservers();
        CmsRepository.Companion.clearMallResponse();
        PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
        refreshMinoLix();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the shared LSMinoLixManager instance after a language change.
     */
    private void refreshMinoLix() {
        LSMinoLixManager.clearInstance();
    }

    private void setUpContentDescription() {
        View chineseLabel = findViewById(R.id.tv_chinese);
        View englishLabel = findViewById(R.id.tv_eng);
        String engDesc = getString(R.string.talkback_three_panel_English_button);
        AccessibilityUtils.setContentDescription(englishLabel, engDesc, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        String chiDesc = getString(R.string.talkback_three_panel_Chinese_button);
        AccessibilityUtils.setContentDescription(chineseLabel, chiDesc, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }

    @Override
    protected boolean handleBackPressed() {
        // setResult and the locale switch run inside the dismiss callback, so the result code is 1
        // only when the tapped language differed from the one active at the tap.
        panelController.dismiss(() -> {
            setResult(selectedLanguage);
            if (selectedLanguage == 1) {
                LocaleManager.setLocale(LanguageManager.getLocale());
            }
            return null;
        });
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so a recreated activity reports 0 unless a new tap changes the language.
        selectedLanguage = 0;
        setContentView(R.layout.language_layout);
        initUI();

        // Needs scrimView from initUI, so initUI must come first.
        panelController = new ActivityScrimController(this, scrimView, findViewById(R.id.rootLayout));
        panelController.show();

        this.wasEnglish = MtrUtils.isEnglish();
        // Ticks the icon of the language currently in force.
        if (!MtrUtils.isEnglish()) {
            this.chineseIcon.setVisibility(View.VISIBLE);
            this.englishIcon.setVisibility(View.INVISIBLE);
        } else {
            this.chineseIcon.setVisibility(View.INVISIBLE);
            this.englishIcon.setVisibility(View.VISIBLE);
        }

        setUpContentDescription();
    }
    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog AppUtils still shows before the activity goes away.
        AppUtils.getInstance().dismissDialog();
        super.onDestroy();
    }
}
