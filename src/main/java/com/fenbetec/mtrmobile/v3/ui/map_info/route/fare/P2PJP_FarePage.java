/*
 * Shows the fares for one trip in three tabs: Octopus, single ride ticket and other fares. Each
 * tab is a fragment that is added once, hidden, and then shown or hidden by showTab. onCreate sets
 * up the header and ads and registers an observer on fareInfoLiveData. It then creates the
 * fragments, starts the CMS fetch and picks the first tab, so the fragments exist before any tab
 * or layout callback uses them. Fetched fare info goes from CmsApi into fareInfoLiveData and is
 * drawn into the ticket suggestion, the Octopus fragment and the other-fare link list. Only the
 * Octopus tab can show the promotion bottom sheet, whose sizes are recomputed whenever its header
 * or list changes height.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbetec.mtrmobile.HtmlTAndCPageActivity;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFareRelatedInfoResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.TextViewHelper;
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.PromotionVerticalAdapter;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.v3.utils.HeightChangeListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.carbon.SpUtils;
import app.binding8.OverlayLayoutBinding;
import app.deeplink.DeepLinkHandler;
import ads.AdHelper;
import ads.BannerAdManager;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends baseActivity, which provides the inherited showGoogleCellAd that showAd forwards to.
 */
public class P2PJP_FarePage extends baseActivity {

    /**
     * pageName and sectionName are passed only to showGoogleCellAd, as the labels for the ad
     * placement.
     */
    private final String pageName = "TrainTripPlanner";
    private final String sectionName = "Fare";

    private AdHelper adHelper;
    private OverlayLayoutBinding binding;

    private FareOctopusFragment octopusFragment;
    private FareSingleRideTicketFragment singleRideFragment;
    private FareOtherFragment otherFareFragment;

    private String originValue, destinationValue, originType;
    /**
     * Read back by the global layout listener, so the tab shown before the ad container had a
     * height is shown again once the sizes are known.
     */
    private int selectedTab = 0; // 0 = Octopus, 1 = single ride ticket, 2 = other
    /**
     * Starts true so that the first showTab(0) sets up the sheet before any promotions arrive;
     * showPromotions sets it to false on an empty list, and only the Octopus branch of showTab
     * reads it.
     */
    private boolean hasPromotions = true;

    /**
     * Holds the FareRelatedInfo from fetchFareInfo; the observer in observeFareInfo is tied to
     * this activity's lifecycle, so values are drawn only while the activity is active.
     */
    private MutableLiveData fareInfoLiveData = new MutableLiveData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gets this activity as lifecycle owner so LiveData bound in the layout can
        // update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.p2pjp_activity_fare1);
        binding.setLifecycleOwner(this);

        Bundle intentBundle = getIntent().getExtras();
        originValue = getIntent().getStringExtra("oValue");
        destinationValue = getIntent().getStringExtra("dValue");
        originType = intentBundle.getString("oType");

        // The order matters: initUI registers the fare observer before initData starts the fetch,
        // and setupSheetHeightListener comes last because its callback uses octopusFragment.
        initUI();
        initData();
        setupSheetHeightListener();
    }

    /**
     * Waits for the first layout pass in which the ad container has a height, then removes itself
     * so it runs once. It sets the Octopus fragment's empty layout to the ad height plus 140dp and
     * re-applies the current tab so the sheet is measured again.
     */
    private void setupSheetHeightListener() {
        binding.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes where the height is still 0 leave the listener registered,
                        // so the sizing waits until the ad is laid out.
                        if (binding.adContainer.getHeight() > 0) {
                            binding.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // For example, an ad 150px high at a density of 2 gives 150 + 280 =
                            // 430px.
                            int paddingBottom = binding.adContainer.getHeight() + ScreenUtils.dpToPx(P2PJP_FarePage.this, 140);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, paddingBottom);
                            P2PJP_FarePage.this.octopusFragment.getEmptyLayout().setLayoutParams(lp);
                            showTab(P2PJP_FarePage.this.selectedTab);
                        }
                    }
                });
    }

    // ── Initialization ──

    private void initUI() {
        AccessibilityUtils.setAccessibilityLabel(binding.header.closeButton, getString(R.string.talkback_in_app_tutorial_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setAccessibilityLabel(binding.header.settingsButton, getString(R.string.Label_Setting), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        binding.header.leftIcon.setVisibility(View.GONE);
        binding.header.title.setText(R.string.v3_fare_title);
        binding.header.settingsButton.setBackgroundResource(R.drawable.icon_header_settings_white);
        binding.header.settingsButton.setOnClickListener(v -> onSettingsClick(v));
        binding.header.closeButton.setOnClickListener(v -> onBackClick(v));

        // Group focus lets a screen reader read each fare row as one item rather than cell by
        // cell.
        AccessibilityUtils.setGroupFocusable(findViewById(R.id.ll_Fare_FirstClass), true);
        AccessibilityUtils.setGroupFocusable(findViewById(R.id.ll_Fare_NormalClass), true);
        AccessibilityUtils.setGroupFocusable(findViewById(R.id.ll_Fare_AEL), true);

        // The helper is created only once and attached to the window's decor view; onDestroy
        // releases it.
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        adHelper.attach(this, getWindow().getDecorView());

        observeFareInfo();
    }

    // ── Data Loading ──

    private void initData() {
        initFragments();
        fetchFareInfo();
        restoreLastTab();
    }

    private void initFragments() {
        // The Octopus and single ride fragments get the intent extras as arguments; the other-fare
        // fragment gets none and is filled later through addMoreItem.
        octopusFragment = new FareOctopusFragment();
        octopusFragment.setArguments(getIntent().getExtras());
        singleRideFragment = new FareSingleRideTicketFragment();
        singleRideFragment.setArguments(getIntent().getExtras());
        otherFareFragment = new FareOtherFragment();

        // All three fragments are added hidden in one transaction, so later showTab transactions
        // only switch which one is visible.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, octopusFragment).hide(octopusFragment)
                .add(R.id.container, singleRideFragment).hide(singleRideFragment)
                .add(R.id.container, otherFareFragment).hide(otherFareFragment)
                .commit();

        // Tab widths are adjusted only for English, where the single ride label may not fit in a
        // third of the screen.
        if (LanguageManager.isEnglish()) {
            measureTabWidths();
        }

        binding.tabBar.rowLeft.setOnClickListener(this::onTabOneClick);
        binding.tabBar.rowCenter.setOnClickListener(this::onTabTwoClick);
        binding.tabBar.rowRight.setOnClickListener(this::onTabThreeClick);
    }

    /**
     * observeForever is not tied to the lifecycle, so the observer removes itself on the first
     * final result. A LOADING status keeps it registered, and a null resource is ignored.
     */
    private void fetchFareInfo() {
        final ResultLiveData resultLiveData =
                CmsApi.getInstance().getFareRelatedInfo();
        resultLiveData.observeForever(new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                if (resource == null) return;
                Resource.Status status = resource.status;
                if (status == Resource.Status.SUCCESS && resource.data != null) {
                    // The response data is cast to LSCMSFareRelatedInfoResponse, and only its fare
                    // info is passed on to the observed LiveData.
                    resultLiveData.removeObserver(this);
                    fareInfoLiveData.setValue(((LSCMSFareRelatedInfoResponse) resource.data).getFareInfo());
                } else if (status == Resource.Status.ERROR ||
                        (status != Resource.Status.LOADING && resource.data == null)) {
                    // This branch handles ERROR and also any status other than LOADING that has no
                    // data, such as SUCCESS with null data. In that case the observer is removed
                    // and nothing is shown.
                    resultLiveData.removeObserver(this);
                }
            }
        });
    }

    private void observeFareInfo() {
        fareInfoLiveData.observe(this, value -> showRelatedInfo((FareRelatedInfo) value));
    }

    private void restoreLastTab() {
        // Reads "source_type" from the "app_setting" preferences, with 0 as the default when it is
        // absent.
        int sourceType = SpUtils.factory.getInstance(this, "app_setting").getInt("source_type", 0);
        if (sourceType == 1) {
            // Clicking the centre tab goes through onTabTwoClick, which calls showTab(1) and also
            // records the click for analytics; any other value shows the Octopus tab.
            binding.tabBar.rowCenter.performClick();
        } else {
            showTab(0);
        }
    }

    // ── Font/Tab ──

    private void measureTabWidths() {
        // The label is measured in a throwaway TextView at 16 (scaled pixels, the TextView default
        // unit), plus 20dp of padding.
        TextView tmp = new TextView(this);
        tmp.setTextSize(16);
        int width = (int) TextViewHelper.measureTextWidth(tmp,
                getString(R.string.Label_Single_Ride_Ticket)) + ScreenUtils.dpToPx(this, 20);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // For example, on a 1080px screen a 400px label is wider than 360, so the centre tab gets
        // 400 and each side tab gets (1080 − 400) / 2 = 340. A 300px label leaves the layout as it
        // is.
        if (width > screenWidth / 3) {
            int otherWidth = (screenWidth - width) / 2;
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams sideParams = new LinearLayout.LayoutParams(otherWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.tabBar.rowCenter.setLayoutParams(centerParams);
            binding.tabBar.rowLeft.setLayoutParams(sideParams);
            binding.tabBar.rowRight.setLayoutParams(sideParams);
        }
    }

    // ── Tab Switching ──

    private void showTab(int type) {
        // Only the Octopus tab keeps the sheet visible here; setupSheet below may hide it again
        // when there are no promotions.
        binding.promotionSheet.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        selectedTab = type;
        if (type == 0) {
            // Only the Octopus tab passes hasPromotions. The other tabs pass false, which removes
            // the height listeners, resets the list height and hides the sheet.
            setupSheet(binding.promotionSheet, binding.contentLayout, binding.promotionHeader, binding.promotionListContainer, hasPromotions);
            updateTabStyle(true, binding.tabBar.labelOne, binding.tabBar.dividerTop);
            updateTabStyle(false, binding.tabBar.labelTwo, binding.tabBar.dividerMiddle);
            updateTabStyle(false, binding.tabBar.labelThree, binding.tabBar.dividerBottom);

            // Each branch shows one fragment and hides the other two; any type other than 0 or 1
            // falls through to the other-fare tab.
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(octopusFragment)
                    .hide(singleRideFragment)
                    .hide(otherFareFragment)
                    .commit();
        } else if (type == 1) {
            setupSheet(binding.promotionSheet, binding.contentLayout, binding.promotionHeader, binding.promotionListContainer, false);
            updateTabStyle(false, binding.tabBar.labelOne, binding.tabBar.dividerTop);
            updateTabStyle(true, binding.tabBar.labelTwo, binding.tabBar.dividerMiddle);
            updateTabStyle(false, binding.tabBar.labelThree, binding.tabBar.dividerBottom);

            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(octopusFragment)
                    .show(singleRideFragment)
                    .hide(otherFareFragment)
                    .commit();
        } else {
            setupSheet(binding.promotionSheet, binding.contentLayout, binding.promotionHeader, binding.promotionListContainer, false);
            updateTabStyle(false, binding.tabBar.labelOne, binding.tabBar.dividerTop);
            updateTabStyle(false, binding.tabBar.labelTwo, binding.tabBar.dividerMiddle);
            updateTabStyle(true, binding.tabBar.labelThree, binding.tabBar.dividerBottom);

            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(octopusFragment)
                    .hide(singleRideFragment)
                    .show(otherFareFragment)
                    .commit();
        }
    }

    /**
     * The selected tab gets a 3dp bar in the accent colour, and the others get a 1dp bar in the
     * divider colour. Both are pinned to the bottom, so the indicator's parent must be a
     * RelativeLayout for these params to apply.
     */
    private void updateTabStyle(boolean isSelected, TextView labelView, View indicatorView) {
        RelativeLayout.LayoutParams selectedParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(this, 3));
        RelativeLayout.LayoutParams normalParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(this, 1));
        selectedParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        normalParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int colorSelected = getResources().getColor(R.color.v3_color_2D70AD);
        int colorNormal = getResources().getColor(R.color.v3_color_6F8799);
        int colorDivider = getResources().getColor(R.color.v3_recycler_line_color);
        labelView.setTextColor(isSelected ? colorSelected : colorNormal);
        indicatorView.setBackgroundColor(isSelected ? colorSelected : colorDivider);
        indicatorView.setLayoutParams(isSelected ? selectedParams : normalParams);
    }

    /**
     * The parameters are named after view types. The first is the sheet that carries the
     * BottomSheetBehavior, the second is the area whose height is the reference, the third is the
     * header and the fourth is the list container.
     */
    private void setupSheet(final ViewGroup relativeLayout1, final ViewGroup constraintLayout,
                            final View linearLayout, final ViewGroup constraintLayout2,
                            boolean visibility) {
        // The old listeners are removed first so that repeated showTab calls don't stack duplicate
        // listeners on the same views.
        ViewExtensions.removeHeightChangeListener(constraintLayout2);
        ViewExtensions.removeHeightChangeListener(linearLayout);

        if (visibility) {
            binding.promotionSheet.setVisibility(View.VISIBLE);
            HeightChangeListener listener = (top, bottom) -> {
                syncSheetLayout(relativeLayout1, constraintLayout, linearLayout, constraintLayout2, top, bottom);
            };
            // One listener is shared by the header and the list container, so a height change in
            // either one recomputes the sheet.
            ViewExtensions.setHeightChangeListener(constraintLayout2, listener);
            ViewExtensions.setHeightChangeListener(linearLayout, listener);
            // The posted notifications run after the current layout pass, so syncSheetLayout sees
            // measured heights even if no height change fires.
            constraintLayout2.post(() -> notifyGroup3Height(listener, constraintLayout2));
            linearLayout.post(() -> notifyGroup2Height(listener, linearLayout));
        } else {
            // With no sheet, the list container goes back to MATCH_PARENT so it no longer keeps a
            // height that syncSheetLayout set earlier.
            ViewExtensions.setHeight(constraintLayout2, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.promotionSheet.setVisibility(View.GONE);
        }
    }

    private void syncSheetLayout(ViewGroup relativeLayout1, ViewGroup constraintLayout,
                                 View linearLayout, ViewGroup constraintLayout2, int oldHeight, int newHeight) {
        // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
        // bottom sheet behavior, so the first argument must be such a view.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(relativeLayout1);
        int constraintLayoutHeight = constraintLayout.getMeasuredHeight();
        int linearLayoutHeight = linearLayout.getMeasuredHeight();

        int dp158 = ScreenUtils.dpToPx(this, 158);
        // The sheet peeks 158dp only when the header is taller than that; otherwise the peek
        // height is 0.
        int peekHeight = linearLayoutHeight > dp158 ? dp158 : 0;
        behavior.setPeekHeight(peekHeight);

        // The list container fills the reference height minus the peek. For example, with a
        // density of 1, an 800px area and a 300px header, the peek is 158 and the container is
        // 642.
        int contentContainerHeight = constraintLayoutHeight - peekHeight;
        ViewExtensions.setHeight(constraintLayout2, contentContainerHeight);

        // The half-expanded point is the smaller of the header height and half the container plus
        // the peek, as a fraction of the area. With the numbers above, 321 + 158 = 479 is more
        // than 300, so the ratio is 300 / 800 = 0.375.
        float anchorPtRatio = ((contentContainerHeight / 2.0f) + peekHeight > linearLayoutHeight
                ? linearLayoutHeight : (contentContainerHeight / 2.0f) + peekHeight) / constraintLayoutHeight;
        behavior.setHalfExpandedRatio(anchorPtRatio);
    }

    /**
     * syncSheetLayout measures the views itself, so both height arguments here just carry the
     * current height.
     */
    private static void notifyGroup3Height(HeightChangeListener listener,
                                           ViewGroup constraintLayout2) {
        listener.onHeightChange(constraintLayout2.getHeight(), constraintLayout2.getHeight());
    }

    private static void notifyGroup2Height(HeightChangeListener listener,
                                           View linearLayout) {
        listener.onHeightChange(linearLayout.getHeight(), linearLayout.getHeight());
    }

    // ── Fare Info Display ──

    private void showRelatedInfo(FareRelatedInfo fareRelatedInfo) {
        // A missing or disabled info object returns before any view is touched, so nothing shown
        // earlier is cleared.
        if (fareRelatedInfo == null || !fareRelatedInfo.getEnable()) return;

        final FareRelatedInfo.InfoItem ticketSuggestion = fareRelatedInfo.getTicketSuggestionInformation();
        final FareRelatedInfo.InfoItem qrCodeTicket = fareRelatedInfo.getQrCodeTicketInformation();
        final List<FareRelatedInfo.InfoItem> moreInformation = fareRelatedInfo.getMoreInformation();
        final FareRelatedInfo.InfoItem yoyYouCard = fareRelatedInfo.getYoyYouCardInformation();

        if (ticketSuggestion != null && !ticketSuggestion.isHidden()) {
            binding.ticketSuggestionLayout.setVisibility(View.VISIBLE);
            binding.ticketSuggestionDescription.setText(fareRelatedInfo.getTicketSuggestionInformation().getDescription());

            String action_button_title = fareRelatedInfo.getTicketSuggestionInformation().getAction_button_title();
            binding.ticketSuggestionButton.setText(action_button_title);
            binding.ticketSuggestionLayout.setOnClickListener(view -> onTicketSuggestionClick(ticketSuggestion, view));
        }

        if (yoyYouCard != null && !yoyYouCard.isHidden()) {
            // The whole info object is passed, and the fragment binds the card from it.
            octopusFragment.bindYoyYouCard(fareRelatedInfo);
        }

        // The QR code ticket, when visible, goes first; hasTopLinePreset then marks index 0 so
        // that only that entry is flagged to addMoreItem.
        List<FareRelatedInfo.InfoItem> infoList = new ArrayList<>();
        boolean hasTopLinePreset = false;
        if (qrCodeTicket != null && !qrCodeTicket.isHidden()) {
            infoList.add(qrCodeTicket);
            hasTopLinePreset = true;
        }
        if (moreInformation != null && !moreInformation.isEmpty()) {
            infoList.addAll(moreInformation);
        }
        if (!infoList.isEmpty()) {
            for (int i = 0; i < infoList.size(); i++) {
                final FareRelatedInfo.InfoItem link = infoList.get(i);
                // Hidden items are skipped, and the items after them are still added.
                if (link.isHidden()) continue;
                final String url = link.getUrl();
                final String iconUrl = link.getIcon() != null && link.getIcon().getUrl() != null
                        ? link.getIcon().getUrl() : "";
                // Only the text after the first '=' is passed. For example, "page?target=abc"
                // gives "abc" and "a=b=c" gives "b=c". A URL with no '=' passes an empty string.
                if (url.contains("=")) {
                    String itemUrl = url.substring(url.indexOf("=") + 1);
                    otherFareFragment.addMoreItem(itemUrl, link.getDisplay_name(), iconUrl, i == 0 && hasTopLinePreset);
                } else {
                    otherFareFragment.addMoreItem("", link.getDisplay_name(), iconUrl, i == 0 && hasTopLinePreset);
                }
            }
        }
    }

    // ── Listeners ──

    public void setTermsLink(TextView view) {
        // The span opens the terms page with the "tandcHtml" extra that this activity received,
        // and records the click.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(P2PJP_FarePage.this, HtmlTAndCPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tandcHtml", getIntent().getStringExtra("tandcHtml"));
                intent.putExtras(bundle);
                // CLEAR_TOP brings an existing terms activity in the task to the front and closes
                // any activities above it, rather than stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link text is drawn in the accent colour with no underline.
                ds.setColor(getColor(R.color.v3_color_2D70AD));
                ds.setUnderlineText(false);
            }
        };

        SpannableString spannableString;
        if (LanguageManager.isEnglish()) {
            spannableString = new SpannableString("Check Terms & Condition");
            // Offsets 6 to 23 skip "Check " and cover the rest of the 23-character English text;
            // the Chinese branch covers the last five of its seven characters.
            spannableString.setSpan(clickableSpan, 6, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("查閱條款及細則");
            spannableString.setSpan(clickableSpan, 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableString);
        // Without LinkMovementMethod the span would not receive clicks, and the transparent
        // highlight removes the pressed background.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    private void onSettingsClick(View view) {
        // The settings button opens ticket type selection through DeepLinkHandler.
        DeepLinkHandler.getInstance().openTicketTypeSelect(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabOneClick(View view) {
        showTab(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabTwoClick(View view) {
        showTab(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabThreeClick(View view) {
        showTab(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTicketSuggestionClick(FareRelatedInfo.InfoItem ticketSuggestion, View view) {
        DeepLinkHandler.getInstance().openInAppWebBrowser(this, ticketSuggestion.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindStations(TextView view, TextView oLabel, TextView dLabel) {
        // Station names are used only when both are non-empty; otherwise, and on any exception,
        // the views fall back to the label extras.
        try {
            String originName = getIntent().getStringExtra("VALUE_O_NAME");
            String destinationName = getIntent().getStringExtra("VALUE_D_NAME");
            if (!TextUtils.isEmpty(originName) && !TextUtils.isEmpty(destinationName)) {
                view.setText(originName);
                oLabel.setText(destinationName);
                dLabel.setText(destinationName);
            } else {
                view.setText(getIntent().getStringExtra("oLabel"));
                oLabel.setText(getIntent().getStringExtra("dLabel"));
                dLabel.setText(getIntent().getStringExtra("dLabel"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.setText(getIntent().getStringExtra("oLabel"));
            oLabel.setText(getIntent().getStringExtra("dLabel"));
            dLabel.setText(getIntent().getStringExtra("dLabel"));
        }
    }

    public void showPromotions(List promotionList) {
        // An empty or null list turns promotions off, so the next showTab(0) passes false to
        // setupSheet and keeps the sheet hidden.
        if (promotionList == null || promotionList.isEmpty()) {
            hasPromotions = false;
            binding.promotionSheet.setVisibility(View.GONE);
        } else {
            hasPromotions = true;
            binding.promotionSheet.setVisibility(View.VISIBLE);
            // Each call builds a new adapter. A click reads the item at the clicked position,
            // tracks it under "fare_table" and opens its detail page.
            PromotionVerticalAdapter promotionVerticalAdapter = new PromotionVerticalAdapter(this);
            promotionVerticalAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                String uid = promotionVerticalAdapter.getData().get(i).getUid();
                AnalyticsTracker.trackPromotionDetail("fare_table", uid);
                promotionVerticalAdapter.getData().get(i).tryToDetailPage(this, "fare_table");
            });
            promotionVerticalAdapter.setNewData(promotionList);
            binding.promotionList.setAdapter(promotionVerticalAdapter);
        }
    }

    // ── Lifecycle ──

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad helper is released after super.onDestroy; the null check covers the case where
        // initUI never ran.
        if (adHelper != null) adHelper.release();
    }

    @Override
    protected void onResume() {
        // The fare page view is tracked on every resume, before the superclass handles onResume.
        AnalyticsTracker.trackTripPlannerFare();
        super.onResume();
    }

    /**
     * Exposes the promotion sheet view to callers as the content container.
     */
    public ViewGroup getContentContainer() {
        return binding.promotionSheet;
    }

    void showAd(ViewGroup viewGroup, ViewGroup viewGroup2) {
        // The two view groups are passed in swapped order, together with the ad container, the
        // page and section labels and the three fare ad constants from BannerAdManager.
        showGoogleCellAd(viewGroup2, viewGroup, binding.adContainer, pageName, sectionName, BannerAdManager.ttpMtrFareCellAd, BannerAdManager.ttpMtrFareBanner, BannerAdManager.ttpMtrFareVideoCellAd);
    }
}
