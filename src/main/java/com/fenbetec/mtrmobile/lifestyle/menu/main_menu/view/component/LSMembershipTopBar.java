/*
 * Custom header bar for the membership home screen: it inflates a bound layout, shrinks and fades
 * as an enclosing AppBarLayout scrolls, and sends taps on its search bar, profile, inbox, chatbot
 * and loyalty entries to screens or deep links with analytics. Scroll offsets arrive through
 * bindAppBarLayout and become a collapse distance in setCollapseDistance. That distance drives
 * both the view transforms and the height reported by onMeasure. The top system inset from
 * attachInsetListener pushes the child down and adds to that height. While attached, the bar
 * observes CMS data to swap the chatbot image.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuSearchActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.home.StationCardBaseBinding;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import home.MemberHeaderLiveData;
import app.image.ImageLoaderFacade;
import utilV2.AccessibilityUtils;

import java.util.HashMap;

public class LSMembershipTopBar extends FrameLayout {
    /**
     * Upper bound of the collapse distance, in the same dp units as the 120 dp expanded height; at
     * this value the bar reports 65 dp plus the inset.
     */
    private static float maxCollapseDistance = 55;

    private StationCardBaseBinding binding;
    private String headerImageUrl;
    /**
     * Top system inset in pixels; used both as the child's layout offset and as extra measured
     * height.
     */
    private int insetTop = 0;
    /**
     * Current collapse in dp, always kept within 0 to maxCollapseDistance by setCollapseDistance.
     */
    private float collapseDistance = 0;
    /**
     * Created at most once, and only when network logging is on at the time an inset arrives.
     */
    private View debugOverlay = null;
    /**
     * Assigned in setupViews, which both constructors call, so it is non-null by the time the view
     * is attached.
     */
    private LiveData frequentlyUsedToolsData;
    /**
     * Kept in a field so the same instance can be removed in onDetachedFromWindow.
     */
    private final Observer frequentlyUsedToolsObserver =
            r -> bindHeaderImage((Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse>) r);

    private void setupViews() {
        setClipToPadding(false);
        setFocusable(true);

        // Attaches the inflated layout as child 0, which onMeasure and onLayout assume is the
        // bar's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_membership_top_bar, this, true);

        binding.llSearchBar.setOnClickListener(this::onSearchBarClick);
        binding.profilePoint.setOnClickListener(this::onProfilePointClick);
        binding.ivMessageNews.setOnClickListener(this::onInboxClick);
        binding.earnEntry.button.setOnClickListener(this::onEarnClick);
        binding.redeemEntry.button.setOnClickListener(this::onRedeemClick);
        binding.rewardEntry.button.setOnClickListener(this::onRewardClick);
        binding.promotionEntry.button.setOnClickListener(this::onPointsOfferPromotionClick);
        binding.tvMemberPoints.setOnClickListener(this::onPointBalanceClick);
        binding.ivProfile.setOnClickListener(LSMembershipTopBar::onProfileClick);

        // The cast requires the search bar's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llSearchBar.getLayoutParams();
        // Tier "1" also shows the chatbot button below; the search bar gets 0 dp right margin then
        // and 12 dp otherwise.
        layoutParams.rightMargin = isUserTier("1") ? MtrUtils.dpToPx(0) : MtrUtils.dpToPx(12);
        binding.llSearchBar.setLayoutParams(layoutParams);

        // Each emission of the frequently-used-tools data may replace the chatbot button image
        // while the bar is attached.
        frequentlyUsedToolsData = CmsApi.getInstance().getFrequentlyUsedTools(MTRMobileApplication.getInstance().getApplicationContext());
        binding.ivChatBot.setVisibility(isUserTier("1") ? VISIBLE : GONE);
        binding.ivChatBot.setOnClickListener(this::onChatBotClick);

        // Runs last, after the binding exists, because it labels views reached through the
        // binding.
        refreshLabels();
    }

    public LSMembershipTopBar(Context context) {
        super(context);
        setupViews();
    }

    public LSMembershipTopBar(Context context, AttributeSet attr) {
        super(context, attr);
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so the matching removal on detach is what
        // keeps a detached bar from still receiving updates.
        frequentlyUsedToolsData.observeForever(frequentlyUsedToolsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        frequentlyUsedToolsData.removeObserver(frequentlyUsedToolsObserver);
        super.onDetachedFromWindow();
    }


    /**
     * Each time insets are applied to the parent, the top inset is forwarded to the bar and the
     * insets are returned unconsumed, so other views still receive them.
     */
    public static void attachInsetListener(ViewGroup parent, LSMembershipTopBar topBar) {
        parent.setOnApplyWindowInsetsListener((v, insets) -> {
            topBar.setInsetTop(insets.getSystemWindowInsetTop());
            return insets;
        });
    }

    /**
     * Registers a listener on the AppBarLayout; none of the code here removes it.
     */
    public static void bindAppBarLayout(LSMembershipTopBar topBar, AppBarLayout parentAppBar) {
        // Pass to topBar the offset change
        parentAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                updateCollapseFromScroll(topBar, parentAppBar, appBarLayout, verticalOffset));
    }

    public static void bindState(LSMembershipTopBar view, MemberHeaderLiveData.MemberHeader state) {
        view.binding.setItem(state);
    }

    public static void bindStation(LSMembershipTopBar view, HRStation station) {
        view.binding.setStation(station);

    }

    /**
     * A null Boolean counts as hidden.
     */
    public static void bindVisibility(LSMembershipTopBar view, Boolean visible) {
        view.binding.memberLayout.setVisibility(Boolean.TRUE.equals(visible) ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lays out only child 0, shifted down by insetTop and sized to its own measured width and
        // height.
        View child = getChildAt(0);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(0, insetTop, w, h + insetTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size as given; height comes from the collapse state, not from the
        // child.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        View child = getChildAt(0);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        // Example: collapse 0 gives 120 dp, collapse 27.5 gives 92.5 dp, each plus insetTop
        // pixels.
        setMeasuredDimension(w, MtrUtils.dpToPxAtLeastOne(120 - collapseDistance) + insetTop);
    }

    public boolean isCollapsed() {
        // Exact float equality works because the clamp assigns maxCollapseDistance itself when the
        // input is at or above it.
        return collapseDistance == maxCollapseDistance;
    }

    public void setCollapseDistance(float distance) {
        float collapseDistance = clamp(distance, 0, maxCollapseDistance);
        // Unchanged values return early, so repeated scroll events at the same offset cause no new
        // layout.
        if (this.collapseDistance == collapseDistance) return;
        this.collapseDistance = collapseDistance;

        // Linear fade: distance 0 gives alpha 1, 27.5 gives 0.5, 55 gives 0.
        float alpha = 1 - collapseDistance / maxCollapseDistance;
        binding.expandedHeader.setAlpha(alpha);
        binding.backgroundLayer.setAlpha(alpha);
        binding.expandedHeader.setTranslationY(-MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance, 0, 98)));
        binding.backgroundLayer.setTranslationY(-MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance, 0, 98)));
        binding.footerLayer.setTranslationY(-MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance, 0, 98)));
        binding.shadowView.setTranslationY(MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance - 88, 0, 10)));
        binding.tvJoinNowTitle.setTranslationY(MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance - 96, 0, 2)));
        binding.profilePoint.setTranslationY(MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance - 88, 0, 10)));
        binding.tvMemberPoints.setTranslationY(MtrUtils.dpToPxAtLeastOne(clamp(collapseDistance - 88, 0, 10)));

        // White text whose alpha follows the expanded header
        binding.titleText.setTextColor((((int) (alpha * 255)) << 24) + 0xFFFFFF);

        binding.earnEntry.label.setTextColor((((int) (alpha * 255)) << 24) + 0xFFFFFF);
        binding.redeemEntry.label.setTextColor((((int) (alpha * 255)) << 24) + 0xFFFFFF);
        binding.rewardEntry.label.setTextColor((((int) (alpha * 255)) << 24) + 0xFFFFFF);
        binding.promotionEntry.label.setTextColor((((int) (alpha * 255)) << 24) + 0xFFFFFF);

        // During a layout pass the new height is set directly instead of requesting another
        // layout; at other times requestLayout makes onMeasure pick up the new collapse distance.
        if (isInLayout()) setMeasuredDimension(getMeasuredWidth(), MtrUtils.dpToPxAtLeastOne(120 - distance) + insetTop);
        else requestLayout();
    }

    private static void updateCollapseFromScroll(LSMembershipTopBar topBar, AppBarLayout parentAppBar, AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset = -deltaY
        topBar.setCollapseDistance(-verticalOffset * maxCollapseDistance / parentAppBar.getTotalScrollRange());
    }

    /**
     * Bounds input to the closed range min to max, returning the bound itself when input falls
     * outside.
     */
    private float clamp(float input, float min, float max) {
        if (input > max) input = max;
        else if (input < min) input = min;
        return input;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setInsetTop(int insetTop) {
        this.insetTop = insetTop;
        // The top padding mirrors the inset.
        setPadding(0, insetTop, 0, 0);

        // Reads the network-logging flag on each inset change; the overlay is added only once and
        // is never removed here.
        boolean logging = NetworkLogViewModel.getInstance().isLoggingEnabled.get();
        if (logging && debugOverlay == null) {
            debugOverlay = new View(getContext());
            debugOverlay.setBackgroundColor(Color.RED);
            debugOverlay.setAlpha(.1f);
            // Inserted at child index 1 so the inflated content stays child 0.
            addView(debugOverlay, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Static because it uses no instance state; it records analytics only and opens no screen.
     */
    private static void onProfileClick(View v) {
        UserTracker.getInstance().logEvent("Click Profile", null);
        HockeyAppLogManager.getInstance().trackHomeSettingsClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private LifeStyleBaseActivity getActivity() {
        // Precondition: the view's context must be a LifeStyleBaseActivity, or every handler that
        // calls this throws ClassCastException.
        return (LifeStyleBaseActivity) getContext();
    }

    private void onChatBotClick(View v) {
        DeepLinkHandler.getInstance().goToFunction(getActivity(), ShortcutMenuManager.MenuItemType.CHAT_BOT, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindHeaderImage(Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse> resource) {
        // Quietly ignores a resource with no data, no entries, or no chatbot image on the first
        // entry, so the current image stays.
        if (resource.data == null || resource.data.entries.size() == 0 || resource.data.entries.get(0).chatbotImage == null) return;
        String newUrl = resource.data.entries.get(0).chatbotImage.url;
        // A null or empty URL also leaves the current image in place.
        if (TextUtils.isEmpty(newUrl)) return;

        ImageLoaderFacade.requestFor(newUrl).into(binding.ivChatBot);
    }

    private void onSearchBarClick(View v) {
        UserTracker.getInstance().logEvent("ClickSearchBar", null);
        HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", null);
        Intent intent = new Intent(getContext(), LSHomeMenuSearchActivity.class);
        getActivity().startActivityForResult(intent, 20481);
        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onProfilePointClick(View v) {
        // Without a network it shows the error dialog and still tracks the click before returning,
        // so the points screen is never opened offline.
        if (!MtrUtils.isNetworkAvailable(v.getContext())) {
            ApiErrorDialogs.showNoNetworkError(v.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        Intent intent = new Intent(getActivity(), LSProfilePointActivity.class);
        getActivity().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onInboxClick(View v) {
        UserTracker.getInstance().logEvent("Click Inbox", null);
        DeepLinkHandler.getInstance().goToFunction(getActivity(), ShortcutMenuManager.MenuItemType.INBOX, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onEarnClick(View v) {
        UserTracker.getInstance().logEvent("Click Earn", null);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EARN);
        // Logged-in users go to the earn-points function; others go to the page about earning
        // points.
        DeepLinkHandler.getInstance().goToFunction(getActivity(), AuthSession.getInstance().isLoggedIn() ? ShortcutMenuManager.MenuItemType.EARN_POINT : ShortcutMenuManager.MenuItemType.EARN_POINT_ABOUT, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRedeemClick(View v) {
        UserTracker.getInstance().logEvent("Click Redeem", null);
        DeepLinkHandler.getInstance().goToFunction(getActivity(), ShortcutMenuManager.MenuItemType.REDEMPTION, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRewardClick(View v) {
        // Logged-in users go straight to rewards; the other branches handle the logged-out case.
        if (AuthSession.getInstance().isLoggedIn())  {
            DeepLinkHandler.getInstance().goToFunction(getActivity(), ShortcutMenuManager.MenuItemType.REWARD, null);
        } else {
            // In restriction mode a logged-out user sees the logout prompt and never opens the
            // loyalty dialog; the click is tracked before the early return.
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(getActivity(), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            UserTracker.getInstance().logEvent("Click Reward", null);
            Intent intent = new Intent(getActivity(), LSLoyaltyDialog.class);
            getActivity().startActivity(intent);
        }
        // Reached by the logged-in path and the logged-out non-restricted path, so every path
        // tracks the click exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPointsOfferPromotionClick(View v) {
        HashMap<String, String> customProperties = HockeyAppLogManager.getInstance().buildProperties();
        customProperties.put("trigger", "ClickPointsOfferPromotionIcon");
        customProperties.put("source", "Home");

        // Sends two analytics events and logs two tracker events for a single tap.
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);

        UserTracker.getInstance().logEvent("PointsOfferPromotion", null);
        UserTracker.getInstance().logEvent("PointsOfferPromotionEntry", null);

        DeepLinkHandler.getInstance().goToMenu(getActivity(), ShortcutMenuManager.MenuItemType.LATEST_PROMOTION);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPointBalanceClick(View v) {
        UserTracker.getInstance().logEvent("Click Point Balance", null);
        DeepLinkHandler.getInstance().goToMenu(getActivity(), ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void refreshLabels() {
        // Skips all labelling when there is no current activity or it is finishing; the labels
        // then stay as they were.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        // Each label is looked up by string resource name through the application context.
        AccessibilityUtils.setAccessibleLabel(binding.llSearchBar, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_mainpage_search_message_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.ivChatBot, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_chat_bot_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.ivMessageNews, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_inbox__button_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.ivProfile, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "pro_profile__button_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.tvJoinNowTitle, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_join_now_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.earnEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_earn_button__vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.redeemEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_redeem_button_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.rewardEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_reward_button_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.promotionEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_promotion_button_vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.earnEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_earn_button__vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibleLabel(binding.earnEntry.button, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "nml_top_bar_earn_button__vi"), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    /**
     * True only when the chatbot config value is non-empty and equal to tierid; an empty value
     * makes every tier check false. tierid must not be null while that value is non-empty.
     */
    public boolean isUserTier(String tierid) {
        if (!DataUpdateManager.getInstance().getChatbot().isEmpty()) {
            return tierid.equals(DataUpdateManager.getInstance().getChatbot());
        }
        return false;
    }
}
