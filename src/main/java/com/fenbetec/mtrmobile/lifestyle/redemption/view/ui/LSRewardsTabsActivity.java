/*
 * Hosts the My Reward screen as one container whose fl_main area swaps between wallet, stamp card,
 * instant win and badge fragments. Tab clicks only set a page name in the view model. An observer
 * on showingPage then sets pageIndex and calls the matching show method, so pages also change when
 * the view model's page changes for any other reason. Intent extras are copied into fields that
 * the fragments read through the public getters and empty through the reset and clear methods.
 * pageIndex in turn picks the screen name returned by getLoggingSourceName.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebViewFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsTabsBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.EventTracker;

public class LSRewardsTabsActivity extends LifeStyleBaseActivity {
    private LSRewardsTabsViewModel viewModel;
    private LSRewardsTabsBinding binding;
    private LSRewardsPrivilegesListFragment privilegesFragment;
    private LSRewardsWalletListFragment rewardsFragment;
    private LSRewardsStampListFragment stampListFragment;
    private LSBadgeWebViewFragment badgeWebViewFragment;
    private LSRewardsInstantWinListFragment instantsFragment;
    /**
     * Pre-selection values copied from the launching or a new intent. Each is null until an extra
     * arrives and an empty string once cleared, and TextUtils.isEmpty treats both as nothing
     * pre-selected.
     */
    private String uid4GotoDetailPage = null;
    private String preSelectedStampCardProgramID;
    private String preSelectedInstantWinId;
    public String instantPreOpenID;

    /**
     * Wallet sub-tab preset, read from the walletTab extra in onCreate only; -1 means none. It is
     * never reset, so every later switch to the wallet tab passes the same preset again.
     */
    private int whichPage4WalletPage = -1;
    /**
     * Set by the showingPage observer: wallet 0, stamp 1, instant win 2, badge 3.
     * getLoggingSourceName maps it to a screen name.
     */
    private int pageIndex = 0;

    public static final String KEY_WALLET_MODE = "walletMode";
    public static final String KEY_WALLET_MODE_TAB = "walletTab";
    /**
     * Values for the walletTab extra, handed on to the wallet fragment through
     * setupPresetWhichPage.
     */
    public static final int KEY_WALLET_MODE_TAB_VALID = 0;
    public static final int KEY_WALLET_MODE_TAB_COLLECTED = 1;
    public static final int KEY_WALLET_MODE_TAB_EXPIRED = 2;
    public static final int KEY_WALLET_MODE_TAB_BADGES = 3;
    public static final String KEY_STAMP_MODE = "stampMode";
    public static final String KEY_TML_MODE = "tmlMode";
    public static final String KEY_BADGE_MODE = "badgeMode";
    public static final String KEY_INSTANT_WIN_MODE = "instantWinMode";


    /**
     * Copies each extra only when it is present and non-empty. A new intent without a given extra
     * leaves the earlier value in place rather than clearing it.
     */
    private void getIntentMsg(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("PrivilegePromotionUID"))) {
            uid4GotoDetailPage = intent.getStringExtra("PrivilegePromotionUID");
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("stampCardProgramID"))) {
            preSelectedStampCardProgramID = intent.getStringExtra("stampCardProgramID");
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("instantWinId"))) {
            preSelectedInstantWinId = intent.getStringExtra("instantWinId");
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("instantPreOpenID"))) {
            instantPreOpenID = intent.getStringExtra("instantPreOpenID");
        }
    }

    /**
     * Maps tab clicks to view model page names and registers the observers that act on them. It
     * reads binding and viewModel, so it must run after both are set in onCreate.
     */
    private void setListener() {
        binding.llWalletTab.setOnClickListener(arg -> {
            viewModel.setPage("walletPage");
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        // This tab does not change showingPage. It opens the TML menu item through DeepLinkHandler
        // instead.
        binding.llDeviceBasedCouponTab.setOnClickListener(arg -> {
            DeepLinkHandler.getInstance().openMenuItem(this, ShortcutMenuManager.MenuItemType.TML);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        binding.llStampTab.setOnClickListener(arg -> {
            viewModel.setPage("stampCardPage");
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        binding.llBadgesTab.setOnClickListener(arg -> {
            viewModel.setPage("badge");
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        binding.llInstantWinTab.setOnClickListener(arg -> {
            HockeyAppLogger.getInstance().logInstantWinClick("ClickInstantWinButton","MyRewardPage");
            utilV2.AnalyticsTracker.trackInstantWin("MyRewardPage");
            viewModel.setPage("instantWinPage");
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });

        // Observers registered during onCreate first fire once the activity is started, so the
        // fields that getIntentMsg fills later in onCreate are ready before any fragment is shown.
        // A page name that matches no case leaves the current fragment and pageIndex unchanged.
        // Example: tapping the badges tab sets "badge", which gives pageIndex 3 and the log name
        // My Reward - Badge.
        viewModel.showingPage.observe(this, on -> {
            if (on == null) {
                return;
            }
            switch (on) {
                case "walletPage":
                    pageIndex = 0;
                    // With a walletTab extra of 1 (KEY_WALLET_MODE_TAB_COLLECTED), the collected
                    // sub-tab is preset on the fragment. With -1, the overload without a preset is
                    // used.
                    if (whichPage4WalletPage == -1){
                        showWalletPage();
                    } else {
                        showWalletPage(whichPage4WalletPage);
                    }
                    resetFAB();
                    break;

                case "stampCardPage":
                    pageIndex = 1;
                    this.showStampPage();
                    resetFAB();
                    break;

                case "badge":
                    pageIndex = 3;
                    this.showBadgePage();
                    resetFAB();
                    break;

                case "instantWinPage":
                    pageIndex = 2;
                    this.showInstantWinPage();
                    resetFAB();
                    break;
            }
        });

        // The device coupon tab is shown only when an offer exists and has a non-empty image URL.
        // A null offer hides it as well.
        this.viewModel.digitalRewardOffer.observe(this, on -> {
            if (on == null || TextUtils.isEmpty(on.getImageURL())) {
                this.binding.llDeviceBasedCouponTab.setVisibility(View.GONE);
            } else {
                this.binding.llDeviceBasedCouponTab.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Changes the selected state only when it differs from the flag, so an equal flag leaves the
     * view untouched.
     */
    public static void setSelectedTab(TextView textView, boolean flag) {
        if (textView.isSelected() != flag) {
            textView.setSelected(flag);
        }
    }

    /**
     * Returns early, leaving all descriptions unset, when the application reports no current
     * activity or that activity is finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.PRIVILEGES_LIST_HEADER_vi), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.llWalletTab, getString(R.string.WALLET_LIST_TAG_2_vi), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.llDeviceBasedCouponTab, getString(R.string.WALLET_LIST_TAG_3_vi), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.llBadgesTab, getString(R.string.pro_badge_button_vi), AccessibilityRole.NORMAL, mContext);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created and initialised from the intent before the layout is bound, so
        // the binding sees its initial values.
        this.viewModel = ViewModelProviders.of(this).get(LSRewardsTabsViewModel.class);
        if (getIntent() != null) {
            // Only onCreate reads this extra; onNewIntent does not update the wallet preset.
            whichPage4WalletPage = this.getIntent().getIntExtra(LSRewardsTabsActivity.KEY_WALLET_MODE_TAB,-1);
        }
        this.viewModel.init(this.getIntent());
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_rewards_tabs);
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        this.setListener();
        getIntentMsg(this.getIntent());
        this.setUpContentDescription();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        getIntentMsg(intent);

        // A pre-selected instant win ID switches the view model to the wallet page
        if (!TextUtils.isEmpty(preSelectedInstantWinId)) {
            viewModel.showingPage.setValue("walletPage");
        }
    }

    @Override
    protected String getLoggingSourceName() {
        // Cases 3 and 4 return the same badge name. Any index outside 0 to 4 returns the generic
        // name.
        switch (pageIndex) {
            case 0: {
                return "My Reward - Privileges";
            }
            case 1: {
                return "My Reward - Stamps";
            }
            case 2: {
                return "My Reward - Instant Win";
            }
            case 3: {
                return "My Reward - Badge";
            }
            case 4: {
                return "My Reward - Badge";
            }
            default: {
                return "My Reward";
            }
        }
    }

    public void showBadgePage() {
        AnalyticsTracker.getInstance().trackEvent("My Reward > Badge", null);
        HockeyAppLogger.getInstance().logBadgePageView();
        // Posted so the full scroll of the tab strip to the right runs after pending layout, once
        // the scroll range is known.
        this.binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_RIGHT));

        // Each fragment is created once and cached, so returning to a tab puts the same instance
        // back into fl_main instead of a new one.
        if (this.badgeWebViewFragment == null) {
            this.badgeWebViewFragment = new LSBadgeWebViewFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.badgeWebViewFragment, "badge").commit();
    }

    public void showInstantWinPage() {

        if (this.instantsFragment == null) {
            this.instantsFragment = new LSRewardsInstantWinListFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.instantsFragment, "instantWinPage").commit();
    }

    public void clearInstantWinId() {
        this.preSelectedInstantWinId = "";
    }

    public void showPrivilegesPage() {
        AnalyticsTracker.getInstance().trackEvent("Rewards > Privileges Page", null);
        if (this.privilegesFragment == null) {
            this.privilegesFragment = new LSRewardsPrivilegesListFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.privilegesFragment, "privilegesPage").commit();
    }

    public void showStampPage() {
        HockeyAppLogger.getInstance().logStampClick("ClickStampButton", "MyRewardPage");
        utilV2.AnalyticsTracker.trackStampCard("MyRewardPage");

        if (this.stampListFragment == null) {
            this.stampListFragment = new LSRewardsStampListFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.stampListFragment, "stampCardPage").commit();
    }

    public void showTmlPage() {
        AnalyticsTracker.getInstance().trackEvent("Rewards > Stamp Active Page", null);
        if (this.stampListFragment == null) {
            this.stampListFragment = new LSRewardsStampListFragment();
        }
        // Reuses the cached stamp fragment instance but commits it under the tag tmlPromotionPage.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.stampListFragment, "tmlPromotionPage").commit();
    }

    public void showWalletPage() {
        AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet Active Page", null);
        if (this.rewardsFragment == null) {
            this.rewardsFragment = new LSRewardsWalletListFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.rewardsFragment, "walletPage").commit();
    }

    public void showWalletPage(int walletTab) {
        AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet Active Page", null);
        if (this.rewardsFragment == null) {
            this.rewardsFragment = new LSRewardsWalletListFragment();
        }
        // The preset is handed to the fragment before the transaction is committed, so it is
        // already in place when the fragment is attached.
        rewardsFragment.setupPresetWhichPage(walletTab);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, this.rewardsFragment, "walletPage").commit();
    }

    public String getUid4GotoDetailPage() {
        return this.uid4GotoDetailPage;
    }

    /**
     * Empties the UID. Only a later intent with a non-empty PrivilegePromotionUID extra sets it
     * again.
     */
    public void resetUid4GotoDetailPage() {
        this.uid4GotoDetailPage = "";
    }

    public String getStampProgramId() {
        return preSelectedStampCardProgramID;
    }

    public String getInstantWinId() {
        return this.preSelectedInstantWinId;
    }

    public void clearStampProgramId() {
        preSelectedStampCardProgramID = "";
    }

    @Override
    protected String getLSFloatingAvatarSourceId(){
        return "reward";
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin(){
        return 15;
    }
}
