/*
 * Shows the reward redemption list, with reward groups in a horizontal strip above the rewards.
 * All of its state lives in LSGiftListViewModel, whose LiveData drive the bound layout and the
 * observers wired here: rewardGroup, selectedRewardGroup, filteredList, selectedMalls and
 * currentSortType. onCreate starts the data load and binds the layout, then adds observers, click
 * listeners, a banner ad, a floating avatar and accessibility labels. The launch extra
 * "categoryID" preselects a group. The extra "uid" opens that reward's detail page once, or shows
 * a not-found dialog when an update has no matching reward.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.V3GiftListBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.V3RewardGroupAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController;
import com.fenbetec.mtrmobile.v3.common.GuideSource;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import com.fenbetec.mtrmobile.v3.common.dialog.MallSelectDialog;

import app.transit.ui.SortPopupWindow;

import utilV2.AccessibilityUtils;

public class LSGiftListActivity extends LifeStyleBaseActivity {

    private static final String LOG_MAIN_SOURCE = "Loyalty";
    private static final String LOG_SECONDARY_SOURCE_DETAIL = "Gift Redemption";

    private LSGiftListViewModel viewModel;
    private V3RewardGroupAdapter rewardGroupAdapter;
    private V3GiftListBinding binding;
    /**
     * Set to true once the detail page has been started from the "uid" extra, so later
     * filteredList updates do not open it again.
     */
    private boolean hasVisitDetail = false;
    private GuideOverlayController floatingAvatarController;

    /**
     * Requests a banner into llAdsContainer, tagged with the loyalty screen and source names, and
     * pads the loaded ad view by 8dp at top and bottom.
     */
    private void handleGoogleAd(){
        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);
        builder.setCellContainer(binding.llAdsContainer);
        builder.setDoublerAdUnitId(BannerAdManager.lyGiftRedeemBanner);
        builder.setAnalyticsScreen(LOG_MAIN_SOURCE);
        builder.setAnalyticsSource(LOG_SECONDARY_SOURCE_DETAIL);
        builder.setAdListener(fullScreenHelper);
        builder.setOnAdViewReady((adLayout)-> {
            ViewExtensions.setVerticalPadding(
                    adLayout,
                    ScreenUtils.dpToPx(adLayout, 8)
            );
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        builder.load();
    }

    /**
     * Builds the avatar controller with this activity as lifecycle owner and a source identifying
     * the redeem page.
     */
    private void initFloatingAvatar() {
        GuideOverlayController.Builder guideOverlayControllerBuilder = new GuideOverlayController.Builder(this);
        guideOverlayControllerBuilder.lifecycleOwner = this;
        guideOverlayControllerBuilder.source = new GuideSource(this) {
            @Override
            public String getSourceId() {
                return "redeem";
            }

            @Override
            public String getSourceName() {
                return "Redeem";
            }

            @Override
            public String getSourceNameInClicking() {
                return "redeem";
            }
        };
        GuideOverlayController controller = guideOverlayControllerBuilder.build();
        // Keep the avatar above the ad container as its height changes
        ViewExtensions.setHeightChangeListener(
                binding.llAdsContainer,
                (h, w) -> {
                    // The step is 8dp plus the ad height; for example, a 150px ad at 3x density
                    // gives 24 + 150 = 174px.
                    controller.setStep(ScreenUtils.dpToPx(this,8) + h);
                }
        );
    }

    /**
     * Overrides the base-class hook with false, because the avatar for this screen is built by
     * initFloatingAvatar during onCreate.
     */
    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return false;
    }

    private void initUI() {
        handleGoogleAd();

        // Each time the group list updates, the first group whose deeplink identifier equals this
        // extra becomes the selected group. A missing or empty extra leaves the selection alone.
        String rewardGroupId = getIntent().getStringExtra("categoryID");
        viewModel.rewardGroup.observe(this, (rewardGroupList) -> {
            if (rewardGroupId != null && !rewardGroupId.isEmpty() && rewardGroupList != null){
                for (EStoreRewardGroup rewardGroup : rewardGroupList){
                    if (rewardGroup.getDeeplinkIdentifier() != null && rewardGroup.getDeeplinkIdentifier().equals(rewardGroupId)){
                        viewModel.selectedRewardGroup.setValue(rewardGroup);
                        break;
                    }
                }
            }
        });

        // Sets the reward group strip to scroll horizontally.
        binding.rvRewardGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        Intent intent = getIntent();
        String uid = null;
        if (intent != null) {
            uid = intent.getStringExtra("uid");
        }
        // Open the matching reward's detail page directly when launched with a reward uid
        if (!hasVisitDetail && uid != null && !uid.isEmpty()){
            String finalUid = uid;
            // The observer runs on each filteredList update and does nothing once the detail
            // page has been opened.
            viewModel.filteredList.observe(this, gifts -> {
                if(gifts != null && !hasVisitDetail) {
                    // Starts true, because uid was already checked to be non-empty, and is cleared
                    // only when a gift matches. Any update with no match shows the not-found
                    // dialog.
                    boolean jump = !TextUtils.isEmpty(finalUid);
                    for (CampaignReward gift : gifts) {
                        if (finalUid.equals(gift.uid)) {
                            Intent newIntent = new Intent(this, LSRewardsDetailActivity.class);
                            newIntent.putExtra("isRedemption", true);
                            newIntent.putExtra(CampaignReward.class.getSimpleName(), gift);
                            startActivity(newIntent);
                            jump = false;
                            hasVisitDetail = true;
                        }
                    }
                    if(jump) {
                        new ApiErrorDialogs.DialogBuilder(this)
                                .setMessage(getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK), null)
                                .show();
                    }
                }
            });
        }

        // Clears the flag on every group first, so the toggle below leaves only the chosen group
        // selected. It then shows the mall filter only for groups with malls enabled, refreshes
        // the strip and scrolls to the group.
        viewModel.selectedRewardGroup.observe(this,  (rewardGroup) -> {
            if (rewardGroup != null) {
                for (EStoreRewardGroup temp : viewModel.rewardGroup.getValue()) {
                    temp.setSelect(false);
                }
                if (rewardGroup.getEnableMall()){
                    binding.llRewardGroupMallContainer.setVisibility(View.VISIBLE);
                }else{
                    binding.llRewardGroupMallContainer.setVisibility(View.GONE);
                }
                rewardGroup.setSelect(!rewardGroup.isSelect());
                rewardGroupAdapter.notifyDataSetChanged();
                scrollToRewardGroup(rewardGroup);
            }
        });
    }

    /**
     * Finds the group's index by uid rather than by reference and returns early when the list, the
     * group or its uid is null. For example, if the matching uid is at index 4, the strip scrolls
     * to position 4.
     */
    private void scrollToRewardGroup(EStoreRewardGroup rewardGroup) {
        List<EStoreRewardGroup> rewardGroupList = viewModel.rewardGroup.getValue();
        if (rewardGroupList == null || rewardGroup == null || rewardGroup.getUid() == null) {
            return;
        }
        for(int i = 0; i < rewardGroupList.size(); i++) {
            if (rewardGroupList.get(i).getUid() != null && rewardGroupList.get(i).getUid().equals(rewardGroup.getUid())){
                final int pos = i;
                // Posting queues the scroll on the main thread behind the refresh started by
                // notifyDataSetChanged.
                binding.rvRewardGroup.post(() -> binding.rvRewardGroup.smoothScrollToPosition(pos));
                break;
            }
        }
    }

    /**
     * Wires the sort button and the mall picker, and keeps the mall button's label and colour in
     * step with selectedMalls.
     */
    private void setListener() {
        binding.appBar.filterButton.setOnClickListener((btnFilter) -> {
            showOrderDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(btnFilter);
        });
        binding.llRewardGroupMall.setOnClickListener((btnMallSelect) -> {
            MallSelectDialog dialog = new MallSelectDialog(this, viewModel.selectedMalls.getValue(), (d, ls) -> {
                // Stores a new ArrayList, so the LiveData holds its own list and not the one the
                // dialog passed back.
                viewModel.selectedMalls.setValue(new ArrayList<>(ls));
                return Unit.INSTANCE;
            });
            dialog.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(btnMallSelect);
        });

        viewModel.selectedMalls.observe(this, mallList -> {
            // A non-empty selection shows the count with a highlight, for example "3" substituted
            // into the selected-count string. A null or empty selection restores the default text
            // and a white background.
            if(mallList != null && mallList.size() > 0) {
                String selectedCount = String.format(getString(R.string.v3_reward_group_mall_selected), String.valueOf(mallList.size()));
                binding.llRewardGroupMall.setBackgroundColor(getResources().getColor(R.color.v3_color_DBF4FF));
                binding.tvRewardGroupMall.setText(selectedCount);
            }else {
                binding.llRewardGroupMall.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvRewardGroupMall.setText(getString(R.string.v3_reward_group_mall_default));
            }
        });
    }

    private void setUpContentDescription() {
        // Checks the application's current activity, not necessarily this one, and sets the labels
        // only when that activity exists and is not finishing.
        Activity activity = MTRMobileApplication.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.v3_gift_list_page_header), AccessibilityUtils.AccessibilityRole.NORMAL, this);
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);
            AccessibilityUtils.setContentDescription(binding.appBar.filterButton, getString(R.string.mm_filter), AccessibilityUtils.AccessibilityRole.BUTTON, this);
        }
    }

    /**
     * Anchors the popup to the app bar with the current sort type preselected, and writes the
     * user's choice back to currentSortType.
     */
    private void showOrderDialog() {
        SortPopupWindow sortPopupMenu = new SortPopupWindow(this, binding.appBar, (sortType) -> {
            viewModel.currentSortType.setValue(sortType);
        }, viewModel.currentSortType.getValue());
        sortPopupMenu.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Redeem Page", null);
        // The view model must exist before the adapter, which takes it as an argument, and before
        // binding.setViewModel.
        viewModel = ViewModelProviders.of(this).get(LSGiftListViewModel.class);
        viewModel.loadData();
        rewardGroupAdapter = new V3RewardGroupAdapter(this, viewModel);

        // The binding has to be set before initUI and the later setup calls, because they all read
        // views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_gift_list);
        binding.setAdapter(new LSOfferListAdapter(this));
        binding.setRewardGroupAdapter(rewardGroupAdapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setListener();
        initFloatingAvatar();
        setUpContentDescription();
    }
}
