/*
 * Shows the earn-points screen: a tabbed view pager bound through data binding to
 * LSEarnPointOnboardViewModel, with about, shopping, ride and, when the CMS enables it,
 * point-conversion tabs. onCreate builds the binding, then the selectedTab LiveData drives
 * onSelectedTabChanged, which swaps the shopping and ride error observers and attaches the TelneRa
 * observer. When that CMS entry loads, its enable flag decides the fourth tab's custom view, a
 * one-shot rebind callback restyles the tabs, and the intent extras goToTab and goToTelneRa pick
 * the starting page. Anonymous users are held on tab 0. EarnNavigator gathers the screens this one
 * opens, including the MellaVia flow with its status dialogs and a Base64 draft kept in
 * PreferenceStore.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.ui.LSZalveLorActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaFormActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.ui.LSMellaViaTutorialActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileOctopusCardActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import app.cache2.PreferenceStore;
import app.ui.earnpoints.AppBarTabsBinding;
import viewmodel.LSEarnPointOnboardViewModel;
import earnpoint.EarnPointModel;
import app.earnpoint.EarnPointPagerAdapter;
import app.earnpoint.ConversionAdapter;

import java.util.HashMap;

/**
 * Row clicks from the tab pages come in through two listener interfaces, onTelneRaClick(item) and
 * onConversionClick(item); both log through trackTelneRa and then hand a link to DeepLinkHandler.
 */
public class LSEarnPointOnboardActivity extends LifeStyleBaseActivity implements EarnPointModel.EarnPointClickListener, ConversionAdapter.OnConversionClickListener {
    private AppBarTabsBinding binding;
    private LSEarnPointOnboardViewModel viewModel;
    private EarnPointPagerAdapter adapter;
    /**
     * Alias of the activity, used by the inner classes and lambdas as the Context for intents and
     * dialogs.
     */
    private LSEarnPointOnboardActivity self = this;

    /**
     * Observers are kept in fields so that onSelectedTabChanged can remove the exact same
     * instances it added; a new lambda on each call would never match in removeObserver.
     */
    private Observer<Resource> shoppingObserver = rsrc -> handleShoppingError(rsrc);
    private Observer<Resource> rideObserver = rsrc -> handleRideError(rsrc);
    private Observer<Resource> telneRaObserver = rsrc -> onTelneRaLoaded(rsrc);
    private Observer<SessionManager2.SessionInfo> sessionObserver = info -> onSessionChanged(info);

    /**
     * Last auth state seen by onSessionChanged; null until the first session update.
     */
    protected AuthSession.AuthState sessionState;

    /**
     * Runs after the binding has bound, so the TabLayout already holds its tabs. It swaps each
     * tab's default view for the cell_ls_earn_point_onboard_tab layout. The adapter must have
     * produced at least three tabs, or four while telneRaEnabled, because getTabAt is used without
     * a null check.
     */
    private OnRebindCallback tabRebindCallback = new OnRebindCallback() {
        @Override
        public void onBound(ViewDataBinding view) {
            addTabViews((AppBarTabsBinding) view);
        }

        // Each tab gets its own inflated cell, with its title and icon set from resources.
        public void addTabViews(AppBarTabsBinding tabsBinding) {
            TabLayout.Tab aboutTab = tabsBinding.tabs.getTabAt(0);
            LayoutInflater inflaterAbout = LayoutInflater.from(LSEarnPointOnboardActivity.this);

            // Inflated against the tab's parent view but not attached, so the view can be handed
            // to setCustomView; its layout params are then replaced with WRAP_CONTENT LinearLayout
            // params.
            View itemViewAbout = inflaterAbout.inflate(R.layout.cell_ls_earn_point_onboard_tab, aboutTab.parent, false);
            TextView tabTitleAbout = itemViewAbout.findViewById(R.id.title);
            ImageView tabImgAbout = itemViewAbout.findViewById(R.id.image);

            tabTitleAbout.setText(getText(R.string.nml_where_to_earn_point_ride_button));
            tabImgAbout.setImageResource(R.drawable.icon_tabbar_earn_points_about);
            itemViewAbout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            aboutTab.setCustomView(itemViewAbout);

            TabLayout.Tab shoppingTab = tabsBinding.tabs.getTabAt(1);
            LayoutInflater shoppingInflater = LayoutInflater.from(LSEarnPointOnboardActivity.this);

            View itemViewShopping = shoppingInflater.inflate(R.layout.cell_ls_earn_point_onboard_tab, shoppingTab.parent, false);
            TextView tabTitleShopping = itemViewShopping.findViewById(R.id.title);
            ImageView tabImgShopping = itemViewShopping.findViewById(R.id.image);

            tabTitleShopping.setText(getText(R.string.e1_earn_point_by_shopping_button));
            tabImgShopping.setImageResource(R.drawable.icon_tabbar_earn_points_shopping);
            itemViewShopping.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            shoppingTab.setCustomView(itemViewShopping);

            TabLayout.Tab rideTab = tabsBinding.tabs.getTabAt(2);
            LayoutInflater emphaInflater = LayoutInflater.from(LSEarnPointOnboardActivity.this);

            View itemViewRide = emphaInflater.inflate(R.layout.cell_ls_earn_point_onboard_tab, rideTab.parent, false);
            TextView tabTitleRide = itemViewRide.findViewById(R.id.title);
            ImageView tabImgRide = itemViewRide.findViewById(R.id.image);

            tabTitleRide.setText(getText(R.string.e1_earn_point_by_transportation_button));
            tabImgRide.setImageResource(R.drawable.icon_tabbar_earn_points_ride);
            itemViewRide.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rideTab.setCustomView(itemViewRide);

            // telneRaEnabled is set by onTelneRaLoaded just before it re-registers this callback,
            // so the fourth tab is restyled only after the CMS entry says it is enabled.
            if(telneRaEnabled){
                TabLayout.Tab pointTab = tabsBinding.tabs.getTabAt(3);
                LayoutInflater pointInflater = LayoutInflater.from(LSEarnPointOnboardActivity.this);

                View itemViewPoint = pointInflater.inflate(R.layout.cell_ls_earn_point_onboard_tab, pointTab.parent, false);
                TextView tabTitlePoint = itemViewPoint.findViewById(R.id.title);
                ImageView tabImgPoint = itemViewPoint.findViewById(R.id.image);

                tabTitlePoint.setText(getText(R.string.e1_earn_point_by_point_conversion_button));
                tabImgPoint.setImageResource(R.drawable.icon_tabbar_earn_points_point_conversion);
                itemViewPoint.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pointTab.setCustomView(itemViewPoint);
            }

            // Unregisters itself, so later rebinds do not inflate the tab views again; setUpTabs
            // and onTelneRaLoaded add it back when a restyle is needed.
            tabsBinding.removeOnRebindCallback(this);
        }
    };

    /**
     * Filled from the intent in onCreate; openZalveLor sends it once and then sets it to null, so
     * only the first ZalveLor launch carries the id.
     */
    private String zalveLorId = "";
    /**
     * Public so the layout bindings can reach the navigation actions.
     */
    public final EarnNavigator navigator = new EarnNavigator();

    /** Clicks of the tab pages' rows (ride, shopping and point conversion); their bindings call it. */
    public interface EarnPointListener {
        void onOctopusRewardsIconClick();

        void onZalveLorIconClick(int maxNumber);

        void onOctopusRewardClick();

        void onSeeHowItWorkClick();

        void onBackClick();

        void onShoppingSeeHowItWorkClick();

        void onTelneRaClick();
    }

    /** Handed to the tab rows' bindings; each click goes to the navigator or the pager. */
    public final EarnPointListener clickListener = new EarnPointListener() {
        // Both Octopus clicks, the icon and the reward row, lead to the same registration screen.
        @Override
        public void onOctopusRewardsIconClick() {
            navigator.openOctopusRegistration();
        }

        @Override
        public void onZalveLorIconClick(int maxNumber) {
            navigator.openZalveLor(maxNumber);
        }

        @Override
        public void onOctopusRewardClick() {
            navigator.openOctopusRegistration();
        }

        // The ride tab's see-how-it-works row opens the point history screen, not a tutorial.
        @Override
        public void onSeeHowItWorkClick() {
            navigator.openPointHistory();
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        // Goes straight to openMellaViaForm, so this path skips the enable check and status
        // dialogs that onMellaViaClick runs.
        @Override
        public void onShoppingSeeHowItWorkClick() {
            navigator.openMellaViaForm();
        }

        @Override
        public void onTelneRaClick() {
            // The point conversion tab (index 3) exists only while it is enabled.
            if (telneRaEnabled) {
                binding.viewPager.setCurrentItem(3, false);
            }
        }
    };
    /**
     * Stays false until a SUCCESS TelneRa resource arrives; read by the rebind callback, the click
     * listener and the goToTelneRa routing.
     */
    public Boolean telneRaEnabled = false;

    /**
     * Called with each value of viewModel.selectedTab. Both error observers are removed first, so
     * at most one is attached, the one for the current tab. Moving from 1 to 2 detaches shopping
     * and attaches ride, so a later shopping error shows no dialog. Positions 0 and 3 leave both
     * detached. Re-attaching delivers the LiveData's latest value, so returning to a tab whose
     * last resource was ERROR shows that error dialog again.
     */
    private void onSelectedTabChanged(Integer position) {
        if (position == null) {
            return;
        }

        viewModel.shoppingResource.removeObserver(shoppingObserver);
        viewModel.rideResource.removeObserver(rideObserver);
        if (position == 1) {
            AnalyticsTracker.getInstance().trackEvent("Earn > Shopping or Dining Page", null);
            viewModel.shoppingResource.observe(this, shoppingObserver);
        }
        if (position == 2) {
            AnalyticsTracker.getInstance().trackEvent("Earn > Ride Page", null);
            viewModel.rideResource.observe(this, rideObserver);
        }
        // Registered on every tab change. LiveData ignores a repeat observe of the same observer
        // with the same owner, so onTelneRaLoaded is not attached twice.
        viewModel.telneRaResource.observe(this, telneRaObserver);
    }

    /**
     * Only ERROR shows a dialog; LOADING and SUCCESS pass silently. Works the same way as
     * handleRideError, but on the shopping resource.
     */
    private void handleShoppingError(Resource resource) {
        if (resource == null) {
            return;
        }

        if (resource.status == Resource.Status.ERROR) {
            DialogHelper.showErrorDialog(this, resource, null);
        }
    }

    private void handleRideError(Resource resource) {
        if (resource == null) {
            return;
        }

        if (resource.status == Resource.Status.ERROR) {
            DialogHelper.showErrorDialog(this, resource, null);
        }
    }

    /**
     * On the first update sessionState is null and is set to info.state, so the next comparison
     * matches and resetCreatedAvatarFlag is not called. It is called only when a later update
     * carries a different state. LOGGED_OUT adds the non-member button on every update. LOGGED_IN
     * adds the member button only once the session resource is no longer loading: a LOADING then a
     * SUCCESS update adds it on the second. Any other state adds nothing.
     */
    private void onSessionChanged(SessionManager2.SessionInfo info) {
        if (sessionState == null) {
            setSessionState(info.state);
        }
        if (sessionState != info.state) {
            sessionState = info.state;
            resetCreatedAvatarFlag();
        }
        if (info.state == AuthSession.AuthState.LOGGED_OUT) {
            addFloatingButton("non-member");
        }

        if (info.state == AuthSession.AuthState.LOGGED_IN) {
            // add the avatar once the session resource has finished loading
            if (info.resource != null && info.resource.status != Resource2.Status.LOADING) {
                addFloatingButton("member");
            }
        }
    }

    /**
     * A null CMS entry is ignored. A non-null entry is expected to carry zalveLor, whose
     * maxNumber becomes the "limit" extra.
     */
    private void onZalveLorDescription(LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription cmsContent){
        if (cmsContent!=null) {
            navigator.openZalveLor(cmsContent.zalveLor.maxNumber);
        }
    }

    /**
     * Only a SUCCESS resource is used. Its data must be an
     * LSCMSEarnPointTelneRaDescriptionResponse, and its enable flag decides whether the
     * fourth tab gets a custom view.
     */
    private void onTelneRaLoaded(Resource resource) {
        if ((resource != null) && (resource.status == Resource.Status.SUCCESS)) {
            telneRaEnabled = ((LSCMSEarnPointTelneRaDescriptionResponse) resource.data).getEntry().enable;
            // Re-registers the one-shot tab callback, and invalidateAll forces a rebind so that it
            // runs again, now with the fourth tab included when enabled.
            binding.addOnRebindCallback(tabRebindCallback);
            binding.invalidateAll();

            // The routing runs only when goToTelneRa is true and goToTab is 0 or more. If the
            // feature turns out to be disabled, the main menu is opened instead. The extra is
            // removed first so that a later SUCCESS on the same intent does not open the menu
            // again.
            final int tabIndex = getIntent().getIntExtra("goToTab", -1);
            if(getIntent().getBooleanExtra("goToTelneRa", false) && (tabIndex > -1)) {
                if (!telneRaEnabled){
                    getIntent().removeExtra("goToTelneRa");
                    Intent i = new Intent(this, LSMainMenuActivity.class);
                    startActivity(i);
                }else{
                    // Posted so the switch happens after the pager has laid out its pages; false
                    // jumps without the smooth-scroll animation.
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewPager.setCurrentItem(tabIndex, false);
                        }
                    });
                }
            }

        }
    }

    protected void setSessionState(AuthSession.AuthState sessionState) {
        this.sessionState = sessionState;
    }

    // region Protected Methods
    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return false;
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "earn_point";
    }

    @Override
    protected String getLoggingSourceName() {
        return "Earn";
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 30;
    }
    // endregion

    // region Private Methods - Initialisation
    private void setUpTabs() {
        // Returning true blocks the change. Tabs 1, 2 and 3 need a login. For example, an
        // anonymous user who taps tab 2 is put back on tab 0, the entry source is set to "others"
        // and the loyalty opening-flow dialog is opened. Logged-in users and tab 0 pass through.
        binding.viewPager.setOnBeforeTabChange(new LSObserveTabChangeViewPager.BeforeTabChangeListener() {
            @Override
            public boolean interceptTabChange(int toTabPosition) {
                // Prevent anonymous users from entering protected pages
                if ((toTabPosition == 1 | toTabPosition == 2 | toTabPosition == 3)
                        && !SessionManager.getInstance().isLoggedIn()
                ) {
                    binding.tabs.getTabAt(0).select();
                    utilV2.AnalyticsTracker.setEntrySource("others");
                    DeepLinkHandler.getInstance().openMenuItem(LSEarnPointOnboardActivity.this, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG);
                    return true;
                }

                return false;
            }
        });

        // With autoRefresh false, the tabs are built from the adapter once and are not rebuilt
        // when its content changes, so custom views set by the rebind callback are not lost to a
        // refresh.
        binding.tabs.setupWithViewPager(binding.viewPager, false);
        // Logs "Click" events for tabs 1 and 2, which differ from the "Page" events logged in
        // onSelectedTabChanged, and re-adds the floating button on each selection.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    AnalyticsTracker.getInstance().trackEvent("Earn > Click Shopping or Dining", null);
                } else if (tab.getPosition() == 2) {
                    AnalyticsTracker.getInstance().trackEvent("Earn > Click Ride", null);
                }
                addFloatingButton();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Removing before adding keeps the callback registered only once, even if it is still
        // pending from an earlier registration.
        binding.removeOnRebindCallback(tabRebindCallback);
        binding.addOnRebindCallback(tabRebindCallback);

        // A goToTab of -1 (absent) keeps the default page. Otherwise the switch is posted so that
        // it runs after the pager has its pages.
        final int tabIndex = getIntent().getIntExtra("goToTab", -1);
        if (tabIndex > -1) {
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    binding.viewPager.setCurrentItem(tabIndex, false);
                }
            });
        }
    }

    private void initUI() {
        // This observer is what drives onSelectedTabChanged and, through it, the resource
        // observers.
        viewModel.selectedTab.observe(this, v -> self.onSelectedTabChanged(v));
    }

    private void setUpContentDescription() {
        // Skipped when there is no current activity or it is finishing; the descriptions give the
        // back button and title their accessibility labels.
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.e1_earn_point_page_header_vi), AccessibilityRole.NORMAL, mContext);
    }


    /**
     * Adds its values to the logger's shared params map before logging. The tracked event name is
     * point followed by trigger. For a type named Foo, onTelneRaClick sends
     * "ClickTelneRa -> Foo".
     */
    private void trackTelneRa(String trigger, String point) {
        // The put calls overwrite any earlier enterTime, trigger and source before
        // POINT_CONVERSION is logged. The source is always "TelneRa", and enterTime is formatted
        // as Hong Kong time by the logger.
        HashMap params = HockeyAppLogger.getInstance().getParams();
        params.put("enterTime", HockeyAppLogger.getInstance().formatHongKongTime());
        params.put("trigger", trigger);
        params.put("source", "TelneRa");

        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.POINT_CONVERSION);
        AnalyticsTracker.getInstance().trackEvent(point + trigger, null);
    }
    // endregion

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model and adapter must exist before the binding receives them.
        // setLifecycleOwner lets LiveData expressions in the layout update with this activity's
        // lifecycle.
        viewModel = ViewModelProviders.of(this).get(LSEarnPointOnboardViewModel.class);
        adapter = new EarnPointPagerAdapter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_earn_point_onboard);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        getWindow().setStatusBarColor(getColor(R.color.ui_2_title_color));
        binding.appBar.setBackgroundColor(getColor(R.color.ui_2_title_color));

        // initUI needs the view model, and setUpTabs and setUpContentDescription need the binding,
        // so these three run only after the binding is set up.
        initUI();
        setUpTabs();
        setUpContentDescription();

        // zalveLorID may be absent, which leaves zalveLorId null. openZalveLor treats null and
        // empty the same and then omits the extra.
        if (getIntent() != null && getIntent().getBooleanExtra("goZalveLor", false)) {
            zalveLorId = getIntent().getStringExtra("zalveLorID");
            viewModel.zalveLorDescription.observe(this, rsrc -> onZalveLorDescription(rsrc));
        }

    }

    /**
     * Inner, non-static class, so it uses the activity's startActivity, viewModel, zalveLorId and
     * self. The store it holds keeps the MellaVia tutorial flag and the saved draft.
     */
    public class EarnNavigator {
        private final PreferenceStore storage = PreferenceStore.getInstance();

        public void openPointHistory() {
            AnalyticsTracker.getInstance().trackEvent("Earn > Click Earn Point History", null);

            Intent i = new Intent(self, LSProfilePointActivity.class);
            startActivity(i);
        }

        public void openOctopusRegistration() {
            AnalyticsTracker.getInstance().trackEvent("Earn > Click Register Octopus", null);

            Intent i = new Intent(self, LSProfileOctopusCardActivity.class);
            startActivity(i);
        }

        /**
         * "limit" is always sent, and zalveLorID only when it is non-empty. Clearing zalveLorId
         * after the launch means a second click sends only the limit.
         */
        public void openZalveLor(int maxNumber) {
            AnalyticsTracker.getInstance().trackEvent("Earn > Click Register City Saver", null);

            Intent i = new Intent(self, LSZalveLorActivity.class);

            if (!TextUtils.isEmpty(zalveLorId)) {
                i.putExtra("zalveLorID", zalveLorId);
            }
            i.putExtra("limit", maxNumber);
            startActivity(i);
            zalveLorId = null;
        }

        /**
         * With MellaVia enabled and a message present, the message is shown, and its OK clears the
         * message and then runs showMellaViaStatusDialogs. Enabled with no message does nothing
         * further. When disabled, any message is ignored and the status dialogs run at once.
         */
        public void onMellaViaClick() {
            AnalyticsTracker.getInstance().trackEvent("Earn > Click Self-Earn", null);

            String errorMessage = viewModel.mellaViaMessage.getValue();
            if (errorMessage != null && viewModel.isMellaViaEnabled()) {
                new DialogHelper.AlertDialogBuilder(self)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.Button_OK, (di, i) -> onPointHistoryDialogClick(di, i))
                        .show();
            }

            // if not enabled, show status dialogs
            if (!viewModel.isMellaViaEnabled()) {
                showMellaViaStatusDialogs();
            }
        }

        public void openTicketPurchase() {
            // Without a network connection, a no-network dialog is shown and the ticket screen is
            // not opened.
            if (!AppUtils.isNetworkAvailable(MTRMobileApplication.getCurrentActivity())) {
                DialogHelper.showNoNetworkDialog(self);
                return;
            }

            Intent i = new Intent(self, LSTicketPurchaseMenuActivity.class);
            startActivity(i);
        }

        /**
         * Check self-earn status and show relative dialogs.
         */
        public void showMellaViaStatusDialogs() {
            // The checks run in priority order: error, then notice (with suspended first, if set),
            // then suspended alone, and the form opens only when all three are null. For example,
            // notice and suspended both set: the suspended dialog and then the notice are shown,
            // the notice appearing above. Its OK gets the non-null suspended resource, so the form
            // does not open. With a notice alone, OK opens the form.
            FlaggedResource errorResource = viewModel.mellaViaErrorResource.get();
            FlaggedResource suspendedResource = viewModel.mellaViaSuspendedResource.get();
            FlaggedResource noticeResource = viewModel.mellaViaNoticeResource.get();

            // show dialogs if any status is set
            if (suspendedResource != null || errorResource != null || noticeResource != null) {
                // handle error message first
                if (errorResource != null) {
                    new DialogHelper.AlertDialogBuilder(self)
                            .setMessage((CharSequence) errorResource.data)
                            .setPositiveButton(R.string.Button_OK, null)
                            .setCancelable(true)
                            .show();
                    return;
                }

                // then the notice resource
                if (noticeResource != null) {
                    // show the suspended message as well
                    if (suspendedResource != null) {
                        new DialogHelper.AlertDialogBuilder(self)
                                .setMessage(R.string.dialog_self_earn_function_suspended)
                                .setPositiveButton(R.string.Button_OK, null)
                                .setCancelable(true)
                                .show();
                    }

                    // then, show the notice
                    new DialogHelper.AlertDialogBuilder(self)
                            .setMessage((CharSequence) noticeResource.data)
                            .setPositiveButton(R.string.Button_OK, (di, i) -> onErrorDialogClick(suspendedResource, di, i))
                            .setCancelable(true)
                            .show();
                    // cannot do self earn when the only available message is suspended
                } else if (suspendedResource != null) {
                    new DialogHelper.AlertDialogBuilder(self)
                            .setMessage(R.string.dialog_self_earn_function_suspended)
                            .setPositiveButton(R.string.Button_OK, null)
                            .setCancelable(true)
                            .show();
                }
                // if all messages are null, continue to self earn page
            } else {
                openMellaViaForm();
            }
        }

        /**
         * resource is the suspended value captured when the notice dialog was built, not a fresh
         * read.
         */
        private void onErrorDialogClick(FlaggedResource resource, DialogInterface dialog, int which) {
            // continue to self earn only when not suspended
            if (resource == null) {
                openMellaViaForm();
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * Clears the message first, then runs the same status check that a disabled MellaVia gets.
         */
        private void onPointHistoryDialogClick(DialogInterface dialog, int which) {
            viewModel.clearMellaViaMessage();
            showMellaViaStatusDialogs();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }


        /**
         * There are three outcomes. If the tutorial was never shown, the tutorial opens. If it was
         * shown and a saved draft decodes to a Bundle, the user is asked whether to resume or
         * start over. Otherwise the form opens empty. A stored string whose Bundle comes back null
         * falls through to the empty form.
         */
        public void openMellaViaForm() {
            // if seen tutorial already, prompt or resume saved form
            if (storage.getBoolean("LSMellaViaTutorialShown", false)) {
                final String form = storage.getString("LSMellaViaSavedForm", null);
                if (form != null) {
                    // notify if saved form is available
                    Bundle bundle = loadSavedFormBundle();
                    if (bundle != null) {
                        new AlertDialog.Builder(self)
                                .setMessage(getString(R.string.dialog_continue_saved_draft))
                                .setPositiveButton(getString(R.string.dialog_confirm), (di, i) -> openSavedForm(bundle, di, i))
                                .setNeutralButton(getString(R.string.dialog_no), (di, i) -> openNewForm(di, i))
                                .setCancelable(true)
                                .show();
                        return;
                    }
                }
                // go to self earn form page directly
                Intent i = new Intent(self, LSMellaViaFormActivity.class);
                startActivity(i);
            } else {
                // go to self earn tutorial page
                Intent i = new Intent(self, LSMellaViaTutorialActivity.class);
                startActivity(i);
            }
        }

        /**
         * The draft's Bundle becomes the form's extras. The stored draft is left in place.
         */
        private void openSavedForm(Bundle bundle, DialogInterface dialog, int which) {
            Intent i = new Intent(self, LSMellaViaFormActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * The draft is cleared before the form starts, so the form opens without extras and later
         * opens skip the resume prompt.
         */
        private void openNewForm(DialogInterface dialog, int which) {
            Intent i = new Intent(self, LSMellaViaFormActivity.class);
            clearSavedForm();
            startActivity(i);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        private void clearSavedForm() {
            PreferenceStore.getInstance().putString(
                    "LSMellaViaSavedForm", null);
        }

        /**
         * Reverses the stored format: Base64 with the DEFAULT flag, then raw Parcel bytes. The
         * position is reset to 0 because unmarshall leaves it at the end. The Parcel is recycled
         * in finally even when Base64.decode throws IllegalArgumentException on a bad string; that
         * exception still reaches the caller.
         */
        private Bundle loadSavedFormBundle() {
            String base64EncodedString = storage.getString("LSMellaViaSavedForm", null);
            if (base64EncodedString != null) {
                Parcel parcel = Parcel.obtain();
                try {
                    byte[] imageBytes = Base64.decode(base64EncodedString, 0);
                    parcel.unmarshall(imageBytes, 0, imageBytes.length);
                    parcel.setDataPosition(0);
                    return parcel.readBundle();
                } finally {
                    parcel.recycle();
                }
            }
            return null;
        }


        public void logout() {
            // Hands the logout to DeepLinkHandler and then finishes this screen, so it is not left
            // on the back stack.
            DeepLinkHandler.getInstance().logout(self);
            finish();
        }
    }

    /** A point conversion partner of the grid: opens its link. */
    @Override
    public void onConversionClick(ConversionAdapter.ConversionItem item) {
        trackTelneRa(item.title, "ClickTelneRa -> ");
        DeepLinkHandler.getInstance().openLink(self, item.config);
    }

    /**
     * Logs the same way as onConversionClick, keyed by the item's type name, then opens the type's
     * link. This differs from clickListener.onTelneRaClick, which only switches the pager to tab
     * 3.
     */
    @Override
    public void onTelneRaClick(EarnPointModel.EarnPointItem item) {
        trackTelneRa(item.type.name, "ClickTelneRa -> ");
        DeepLinkHandler.getInstance().openLink(self, item.type.link);
    }

}
