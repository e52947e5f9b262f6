/*
 * Shows the rewards wallet as pager tabs backed by one shared view model, and sends a tapped
 * wallet entry to the matching detail screen. On resume it rebuilds the pager adapter, moves any
 * pending instant-win id from the host activity into the view model and reloads the wallet. The
 * view model publishes the tab lists, an entry looked up by id, wallet detail results and coupon
 * view results, and each is observed here. A tap records analytics, stores the entry and requests
 * its wallet detail, and the detail's reward type then picks a physical gift screen, a second
 * coupon request or a promotion screen. Handled results are set back to null so they are not
 * handled again.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.WalletViewCouponState;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import app.deeplink.FloatingAvatarController;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtils;

/**
 * Implements the item click listener so that the list adapter each tab fragment builds with this
 * fragment sends taps here.
 */
public class LSRewardsWalletListFragment extends LifeStyleBaseFragment implements LSRewardsWalletAdapter.WalletItemBinder.OnItemClickListener {

    private LSRewardsWalletViewModel viewModel;
    private LSRewardsWalletBinding binding;
    private LSRewardsWalletViewPagerAdapter adapter;
    /**
     * Last page the user selected, or -1 before any selection; it is reapplied on each non-empty
     * list update so the pager keeps its position after a reload.
     */
    private int whichPage = -1;
    private String fromInstantWinId;
    /**
     * Entry whose wallet detail was last requested; the detail and coupon handlers read it to fill
     * the intent extras.
     */
    private Entry entry;
    /**
     * Page requested from outside through setupPresetWhichPage; it is applied once on the next
     * non-empty list update, then reset to -1, and it takes priority over whichPage.
     */
    private int presetWhichPage = -1;
    // Wallet detail of a coupon reward, used once the coupon view result arrives
    private Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>> forDCUse;
    /**
     * Wires the filter button and every view-model observer and is called once from onCreateView;
     * most observers use the fragment as owner, but the list observer uses the view lifecycle.
     */
    private void setListener() {
        getProgressDialogManager().observeWithDefaultKey(viewModel.viewCouponObservable, this);
        binding.ivFilter.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LSRewardsWalletFilterActivity.class);
            intent.putStringArrayListExtra("availableFilters", viewModel.availableFilters.getValue());
            // Selected filters are passed only when at least one is chosen, so with none chosen
            // the filter screen gets only the available list.
            if (viewModel.selectedFilters.getValue() != null && viewModel.selectedFilters.getValue().size() > 0) {
                intent.putStringArrayListExtra("selectedFilters", viewModel.selectedFilters.getValue());
            }
            // Request code 100 is matched in onActivityResult to read back the chosen filters.
            startActivityForResult(intent, 100);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewModel.viewCouponObservable.observeResource(this, resource -> {
            handleViewCouponResult((Resource2<WalletViewCouponState>) resource);
        });
        // Routes a successful wallet detail by reward type: types 1 and 3 to 7 open the physical
        // gift screen, type 2 first requests the coupon view and finishes in
        // handleViewCouponResult, and any other type opens the promotion screen directly.
        viewModel.walletResultObservable.<Resource2<LSCRMResponse<LSCRMGetWalletDetailResponse>>>observeOnce(this, cmsConfigResourceSet -> {
            if (cmsConfigResourceSet.status == Resource2.Status.SUCCESS) {
                if (cmsConfigResourceSet.data.data.rewardType == 1
                        || cmsConfigResourceSet.data.data.rewardType == 3
                        || cmsConfigResourceSet.data.data.rewardType == 4
                        || cmsConfigResourceSet.data.data.rewardType == 5
                        || cmsConfigResourceSet.data.data.rewardType == 6
                        || cmsConfigResourceSet.data.data.rewardType == 7) {
                    Intent intent = new Intent(getActivity(), LSPhysicalGiftDetailActivity.class);
                    intent.putExtra("campaignReward", entry.campaignReward);
                    intent.putExtra("memReward", entry.memReward);
                    intent.putExtra("redeemLocID", cmsConfigResourceSet.data.data.redeemLocID);
                    // The reference number is added only for reward type 6, and only when it is
                    // not empty.
                    if (cmsConfigResourceSet.data.data.rewardType == 6 && !TextUtils.isEmpty(cmsConfigResourceSet.data.data.referenceNo))
                        intent.putExtra("referenceNo", cmsConfigResourceSet.data.data.referenceNo);
                    intent.putExtra("qrMemRewardID", cmsConfigResourceSet.data.data.qrMemRewardID);
                    intent.putExtra("qrValidityPeriod", cmsConfigResourceSet.data.data.qrValidityPeriod);
                    startActivity(intent);
                } else if (cmsConfigResourceSet.data.data.rewardType == 2) {
                    // Kept so that handleViewCouponResult can read the campaign id and coupon code
                    // once the coupon result comes back.
                    forDCUse = cmsConfigResourceSet;
                    viewModel.viewCoupon(entry, cmsConfigResourceSet.data.data.redeemLocID);
                } else {
                    // Builds a promotion with one campaign, made from the detail's campaign id,
                    // one reward taken from the view model's selected reward, and the detail's
                    // coupon code.
                    Campaign campaign = new Campaign(cmsConfigResourceSet.data.data.dcCampaignID);
                    List<Campaign> campaignList = new ArrayList<>();
                    campaignList.add(campaign);
                    List<CampaignReward> campaignRewardList = new ArrayList<>();
                    campaignRewardList.add(viewModel.selectedCampaignReward);
                    PrivilegePromotion privilegePromotion = new PrivilegePromotion(campaignList, campaignRewardList, cmsConfigResourceSet.data.data.dcCouponCode);
                    Intent intent = new Intent(getActivity(), LSPrivilegePromotionDetailActivity.class);
                    intent.putExtra("dcRuleID", entry.memReward.dcRuleID);
                    intent.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
                    startActivity(intent);
                }
            } else {
                // On any non-success status the response's own display message is shown in a
                // dialog that cannot be cancelled and is closed only with OK.
                new DialogHelper.AlertDialogBuilder(getContext())
                        .setMessage(cmsConfigResourceSet.data.getDisplayMessage())
                        .setCancelable(false)
                        .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK), null)
                        .show();
            }
            // Clears the result so the same detail is not routed again on a later delivery.
            viewModel.walletResultObservable.setValue(null);
        });
        // Restores the page only when there is at least one list, and a preset page wins over the
        // last user page. For example, presetWhichPage 2 selects page 2 and is reset to -1, so
        // later updates fall back to whichPage.
        viewModel.items.observe(getViewLifecycleOwner(), lists -> {
            if (lists != null && lists.size() > 0) {
                if (presetWhichPage != -1) {
                    binding.vpgInfo.setCurrentItem(presetWhichPage, false);
                    presetWhichPage = -1;
                } else if (whichPage != -1) {
                    binding.vpgInfo.setCurrentItem(whichPage, false);
                }
            }
        });
        // A non-null entry published by the view model is opened as though the user had tapped it.
        viewModel.byIdEntry.observe(this, entry -> {
            if (entry != null)
                toDetail(entry);
        });

    }

    /**
     * Opens the entry, then clears both the instant-win id and the looked-up entry so the same
     * entry is not opened again when the observers fire later.
     */
    private void toDetail(Entry entry) {
        onItemClick(entry);
        viewModel.fromInstantWinId.setValue(null);
        viewModel.byIdEntry.setValue(null);
    }

    /**
     * Second step of the type 2 route: on success, with the saved wallet detail and coupon state
     * present, it opens the promotion screen with the coupon state stored under its class's simple
     * name and adds the location id only when it is set. Any other case, including a missing saved
     * detail, shows the resource error, and the observable is always reset to null afterwards.
     */
    private void handleViewCouponResult(Resource2<WalletViewCouponState> resource) {
        if (resource.status == Resource2.Status.SUCCESS && forDCUse != null && forDCUse.data != null && resource.data != null) {
            Campaign campaign = new Campaign(forDCUse.data.data.dcCampaignID);
            List<Campaign> campaignList = new ArrayList<>();
            campaignList.add(campaign);
            List<CampaignReward> campaignRewardList = new ArrayList<>();
            campaignRewardList.add(viewModel.selectedCampaignReward);
            PrivilegePromotion privilegePromotion = new PrivilegePromotion(campaignList, campaignRewardList, forDCUse.data.data.dcCouponCode);
            Intent intent = new Intent(getActivity(), LSPrivilegePromotionDetailActivity.class);
            intent.putExtra("dcRuleID", entry.memReward.dcRuleID);
            intent.putExtra(resource.data.getClass().getSimpleName(), resource.data);
            intent.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
            if (resource.data.redeemLocId != null) {
                intent.putExtra("redeemLocID", resource.data.redeemLocId);
            }
            startActivity(intent);
        } else {
            DialogHelper.showResourceError(getLifeStyleBaseActivity(), resource);
        }
        viewModel.viewCouponObservable.setValue(null);
    }

    /**
     * A new pager adapter on the child fragment manager is created on every resume and handed to
     * the layout through data binding.
     */
    private void setUpAdapter() {
        adapter = new LSRewardsWalletViewPagerAdapter(getChildFragmentManager());
        binding.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK return from the filter screen, started with request code 100, updates the
        // selected filters; a cancel leaves them unchanged.
        if (requestCode == 100 && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectedFilters = new ArrayList<>();
            selectedFilters = data.getStringArrayListExtra("result");
            // getStringArrayListExtra returns null when the "result" extra is absent, and that
            // value is stored as it is.
            viewModel.selectedFilters.setValue(selectedFilters);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is fetched first so that the tab fragments built by the adapter get the
        // same instance through getViewModel.
        viewModel = getViewModel();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_rewards_wallet, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Tab titles come from the pager; false turns off automatic tab refresh when the adapter
        // changes.
        binding.tabs.setupWithViewPager(binding.vpgInfo, false);
        binding.vpgInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is remembered so list updates can restore it; positions 0, 1 and 2 log
                // the active, redeemed and expired page events, and any other position logs
                // nothing.
                whichPage = position;
                if (position == 0) {
                    AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet Active Page", null);
                } else if (position == 1) {
                    AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet Redeemed Page", null);
                } else if (position == 2) {
                    AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet Expired Page", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Listeners are set only after the binding exists, because they use its views.
        setListener();
        setUpContentDescription();
        attachScrollViewForFAB((ViewGroup) binding.getRoot());

        return binding.getRoot();
    }

    /**
     * Logs a click event for status 1 as active, 2 as redeemed, or 3 and 4 as expired, then
     * requests the detail for reward types 1 to 7; any other reward type is logged but opens
     * nothing.
     */
    @Override
    public void onItemClick(Entry entry) {
        if (entry.memReward.memRewardStatus == 1) {
            Map<String, String> data = new HashMap<>();
            data.put("ID", entry.memReward.memRewardID + "");
            AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet > Active > Click Offer", data);
        } else if (entry.memReward.memRewardStatus == 2) {
            Map<String, String> data = new HashMap<>();
            data.put("ID", entry.memReward.memRewardID + "");
            AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet > Redeemed > Click Offer", data);
        } else if (entry.memReward.memRewardStatus == 3 || entry.memReward.memRewardStatus == 4) {
            Map<String, String> data = new HashMap<>();
            data.put("ID", entry.memReward.memRewardID + "");
            AnalyticsTracker.getInstance().trackEvent("Rewards > Wallet > Expired > Click Offer", data);
        }

        switch (entry.memReward.rewardType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                goToPhysicalGiftDetail(entry);
                break;
            case 2:
                goToPrivilegeDetail(entry);
                break;
        }

    }

    /**
     * Both routes do the same work, requesting the detail and remembering the entry; the reward
     * type in the returned detail decides which screen opens.
     */
    private void goToPhysicalGiftDetail(Entry entry) {
        viewModel.getWalletDetail(entry);
        this.entry = entry;
    }

    private void goToPrivilegeDetail(Entry entry) {
        viewModel.getWalletDetail(entry);
        this.entry = entry;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt before the reload, so the pager starts fresh each time the screen
        // resumes.
        setUpAdapter();
        // The unchecked cast requires the host to be LSRewardsTabsActivity; a pending instant-win
        // id is moved into the view model and cleared on the activity so it is handled only once.
        fromInstantWinId = ((LSRewardsTabsActivity) getActivity()).getInstantWinId();
        if (!TextUtils.isEmpty(fromInstantWinId)) {
            viewModel.fromInstantWinId.setValue(fromInstantWinId);
            ((LSRewardsTabsActivity) getActivity()).clearInstantWinId();
        }
        // Reloads the wallet on every resume.
        viewModel.getWallet();
    }

    /**
     * Skipped when the app has no current activity or that activity is finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.tabs1, getString(R.string.rd_privileges_list_status_1_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.tabs2, getString(R.string.rd_privileges_list_status_redeemed), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.tabs3, getString(R.string.rd_privileges_list_status_expired), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    /**
     * Takes effect on the next non-empty list update.
     */
    public void setupPresetWhichPage(int presetWhichPage) {
        this.presetWhichPage = presetWhichPage;
    }

    /**
     * Lazily creates the view model scoped to this fragment, so the child tab fragments that call
     * this method share the instance used by onCreateView.
     */
    public LSRewardsWalletViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(LSRewardsWalletViewModel.class);
        }
        return viewModel;
    }

    /**
     * Does nothing unless the host is LSRewardsTabsActivity and it has a floating avatar
     * controller, which is then attached to the root view.
     */
    private void attachScrollViewForFAB(ViewGroup scrollLayout) {
        if (getActivity() == null || !(getActivity() instanceof LSRewardsTabsActivity))
            return;

        FloatingAvatarController manager = ((LSRewardsTabsActivity) getActivity()).getLSFloatingAvatarManager();
        if (manager != null) {
            manager.attach(scrollLayout);
        }
    }
}
