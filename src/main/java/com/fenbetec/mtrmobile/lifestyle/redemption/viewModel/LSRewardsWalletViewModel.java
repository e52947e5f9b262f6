/*
 * Loads a member's rewards wallet page by page from the CRM API, pairs each reward with its
 * campaign details fetched through the CMS paging manager, and exposes the result grouped and
 * filtered for display. getWallet fetches the first page, and while a page returns 100 rewards it
 * chains getMoreWallet and getWalletMoreInfo to fetch the next, collecting entries in
 * tempWalletData. When finishCallGetWallet turns true, the collected list is pushed into
 * walletData, which drives both the items mapping and state. A failure at any stage replaces
 * walletData's request with an error resource. Separately, viewCoupon chains three requests into a
 * parcelable coupon state on viewCouponObservable, and getWalletDetail forwards a detail request
 * to walletResultObservable.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetEntitlementResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;

import app.events.LifestyleRequestAlpha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LSRewardsWalletViewModel extends ViewModel {
    /**
     * Filter keys used in selectedFilters and availableFilters; the ride key covers rewardType 3,
     * 4, 5 and 7, the rewards key covers type 1, and the evoucher key covers types 2 and 6.
     */
    public static final String WALLET_FILTER_TYPE_RIDE = "wallet_filter_ride";
    public static final String WALLET_FILTER_TYPE_REWARDS = "wallet_filter_rewards";
    public static final String WALLET_FILTER_TYPE_EVOUCHER = "wallet_filter_evoucher";

    /**
     * Set during loading when a memReward's memRewardID equals fromInstantWinId's current value,
     * so fromInstantWinId has to be set before getWallet runs for a match to be found.
     */
    public MutableLiveData<Entry> byIdEntry = new MutableLiveData<>();
    public MutableLiveData<String> fromInstantWinId = new MutableLiveData<>();

    public CampaignReward selectedCampaignReward;
    /**
     * Holds three lists in fixed order (available, redeemed, expired), or an empty outer list
     * while walletData carries no data, such as during loading or after an error.
     */
    public final LiveData<List<List<Entry>>> items;
    public final LifestyleRequestAlpha walletResultObservable;
    public final ResourceLiveData viewCouponObservable;

    private final ResourceLiveData walletData;
    public final MergedResourceLiveData state;

    /**
     * Read only inside the items mapping, so a new selection takes effect the next time walletData
     * emits.
     */
    public MutableLiveData<ArrayList<String>> selectedFilters = new MutableLiveData<>();
    public MutableLiveData<ArrayList<String>> availableFilters = new MutableLiveData<>();
    /**
     * Accumulates entries across all pages; getWallet clears it, and the list object itself is
     * what gets handed to Resource2.success when loading finishes.
     */
    private final List<LSRewardsWalletViewModel.Entry> tempWalletData = new ArrayList<>();
    /**
     * getWallet sets this to 1, and it is incremented before each further page request, so the
     * first follow-up request asks for page 2.
     */
    private int walletPage = 0;
    private TokenResultLiveData getWalletResult;
    /**
     * getWallet resets this to false; it becomes true once a page with fewer than 100 rewards has
     * been processed.
     */
    public MutableLiveData<Boolean> finishCallGetWallet = new MutableLiveData<>();

    public LSRewardsWalletViewModel() {
        walletData = new ResourceLiveData();
        // state reflects walletData only, so loading and error status come from the wallet
        // requests alone.
        state = MergedResourceLiveData.from(new LiveData[]{walletData});
        // Groups the wallet into available, redeemed and expired rewards
        items = Transformations.map(walletData, walletObject -> {
            Resource2 walletResult = (Resource2) walletObject;
            // Stays empty when walletResult.data is null, so consumers must check the size before
            // indexing the three groups.
            List<List<Entry>> groupedData = new ArrayList<>(3);

            if (walletResult.data != null) {
                List<Entry> walletEntries = (List<Entry>) walletResult.data;
                List<Entry> availableRewards = new ArrayList<>(walletEntries.size());
                List<Entry> redeemedRewards = new ArrayList<>(walletEntries.size());
                List<Entry> expiredRewards = new ArrayList<>(walletEntries.size());

                ArrayList<String> tempAvailableFilters = new ArrayList<>();

                // Collects each filter key that the wallet actually contains, adding each key at
                // most once; reward types outside the listed cases add no key.
                for (Entry entry : walletEntries) {
                    switch (entry.memReward.rewardType) {
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                            if (!(tempAvailableFilters.size() > 0 && tempAvailableFilters.contains(WALLET_FILTER_TYPE_RIDE))) {
                                tempAvailableFilters.add(WALLET_FILTER_TYPE_RIDE);
                            }
                            break;
                        case 1:
                            if (!(tempAvailableFilters.size() > 0 && tempAvailableFilters.contains(WALLET_FILTER_TYPE_REWARDS))) {
                                tempAvailableFilters.add(WALLET_FILTER_TYPE_REWARDS);
                            }
                            break;
                        case 2:
                        case 6:
                            if (!(tempAvailableFilters.size() > 0 && tempAvailableFilters.contains(WALLET_FILTER_TYPE_EVOUCHER))) {
                                tempAvailableFilters.add(WALLET_FILTER_TYPE_EVOUCHER);
                            }
                            break;
                    }
                }

                // Rebuilds the keys in the fixed order ride, evoucher, rewards, whatever order
                // they were found in. For example, entries of type 1 then 2 give [rewards,
                // evoucher] here, but [evoucher, rewards] is published. If no known type is
                // present, availableFilters keeps its previous value.
                if (tempAvailableFilters.size() > 0) {
                    ArrayList<String> outputList = new ArrayList<>();
                    if (tempAvailableFilters.contains(WALLET_FILTER_TYPE_RIDE)) {
                        outputList.add(WALLET_FILTER_TYPE_RIDE);
                    }
                    if (tempAvailableFilters.contains(WALLET_FILTER_TYPE_EVOUCHER)) {
                        outputList.add(WALLET_FILTER_TYPE_EVOUCHER);
                    }
                    if (tempAvailableFilters.contains(WALLET_FILTER_TYPE_REWARDS)) {
                        outputList.add(WALLET_FILTER_TYPE_REWARDS);
                    }

                    availableFilters.setValue(outputList);
                }

                List<Entry> filteredData = new LinkedList<>();

                // An entry is kept if it matches any selected filter, and the break stops checking
                // further filters once it is added. For example, with [ride, rewards] selected, a
                // type 1 entry passes on the rewards check and a type 2 entry is dropped.
                if (selectedFilters.getValue() != null && selectedFilters.getValue().size() > 0) {
                    for (Entry entry : walletEntries) {
                        for (String selectedFilter : selectedFilters.getValue()) {
                            if (selectedFilter.equals(WALLET_FILTER_TYPE_RIDE)) {
                                int rewardType = entry.memReward.rewardType;
                                if (rewardType == 3 || rewardType == 4 || rewardType == 5 || rewardType == 7) {
                                    filteredData.add(entry);
                                    break;
                                }
                            }
                            if (selectedFilter.equals(WALLET_FILTER_TYPE_REWARDS) && entry.memReward.rewardType == 1) {
                                filteredData.add(entry);
                                break;
                            }
                            if (selectedFilter.equals(WALLET_FILTER_TYPE_EVOUCHER)) {
                                int rewardType = entry.memReward.rewardType;
                                if (rewardType == 2 || rewardType == 6) {
                                    filteredData.add(entry);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With no filter selected, every entry is grouped, and the same list is reused
                    // rather than copied.
                    filteredData = walletEntries;
                }

                // Statuses 1 and 5 count as available; entries whose status is not 1 to 5 land in
                // none of the three groups.
                for (Entry entry : filteredData) {
                    switch (entry.memReward.memRewardStatus) {
                        case 1:
                        case 5:
                            availableRewards.add(entry);
                            break;
                    }
                }
                // Orders by ascending expiryDate, with entries lacking an expiryDate placed first;
                // the expired group below uses the same rule.
                Collections.sort(availableRewards, (o1, o2) -> {
                    if (o1.memReward.expiryDate == null && o2.memReward.expiryDate == null) return 0;
                    if (o1.memReward.expiryDate == null) return -1;
                    if (o2.memReward.expiryDate == null) return 1;
                    return o1.memReward.expiryDate.compareTo(o2.memReward.expiryDate);
                });
                for (Entry entry : filteredData) {
                    switch (entry.memReward.memRewardStatus) {
                        case 2:
                            redeemedRewards.add(entry);
                            break;
                    }
                }
                // Redeemed entries are ordered the same way, by redeemedDate, with null dates
                // first.
                Collections.sort(redeemedRewards, (o1, o2) -> {
                    if (o1.memReward.redeemedDate == null && o2.memReward.redeemedDate == null)
                        return 0;
                    if (o1.memReward.redeemedDate == null) return -1;
                    if (o2.memReward.redeemedDate == null) return 1;
                    return o1.memReward.redeemedDate.compareTo(o2.memReward.redeemedDate);
                });

                for (Entry entry : filteredData) {
                    switch (entry.memReward.memRewardStatus) {
                        case 3:
                        case 4:
                            expiredRewards.add(entry);
                            break;
                    }
                }
                Collections.sort(expiredRewards, (o1, o2) -> {
                    if (o1.memReward.expiryDate == null && o2.memReward.expiryDate == null) return 0;
                    if (o1.memReward.expiryDate == null) return -1;
                    if (o2.memReward.expiryDate == null) return 1;
                    return o1.memReward.expiryDate.compareTo(o2.memReward.expiryDate);
                });

                // Indexes 0, 1 and 2 are fixed as available, redeemed and expired.
                groupedData.add(availableRewards);
                groupedData.add(redeemedRewards);
                groupedData.add(expiredRewards);
            }
            return groupedData;
        });

        walletResultObservable = new LifestyleRequestAlpha();
        viewCouponObservable = new ResourceLiveData();
    }

    public void getWallet() {
        // Reset first so the finish observer registered at the end of this method fires only after
        // this load has completed.
        finishCallGetWallet.setValue(false);

        walletPage = 1;
        tempWalletData.clear();

        // Kept in a field so the anonymous observer can remove itself from this exact LiveData.
        getWalletResult = CrmApi.getInstance().getWalletFirstPage();
        getWalletResult.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 walletResult) {
                // Null and loading emissions are ignored, and the observer stays attached until a
                // success or error arrives.
                if (walletResult == null || walletResult.status == Resource2.Status.LOADING) return;

                if (walletResult.status == Resource2.Status.SUCCESS && walletResult.data != null) {
                    // The CRM response wraps the wallet payload, so two casts are needed to reach
                    // it.
                    LSCRMGetWalletResponse walletInfo = (LSCRMGetWalletResponse) ((LSCRMResponse) walletResult.data).data;

                    final List<String> campaignRewardIDList = walletInfo.getCampaignRewardIDList();
                    // Requests the campaign details for only the campaign reward IDs this page
                    // references, and handles just the first result.
                    LSCMSPagingManager.getInstance().getList(
                            (converter, page) -> converter.getCampaignRewardsPaged(campaignRewardIDList, page)
                    ).observeOnce((Observer<Resource2>) campaignRewardResult -> applyCampaignRewardsResult(walletInfo, campaignRewardResult));

                } else {
                    // On failure, walletData gets an error resource and finishCallGetWallet is
                    // never set to true, so the finish observer stays registered.
                    ResourceLiveData2<List<Entry>> source = new ResourceLiveData2<>();
                    source.setResource(Resource2.error(new WalletLoadException("Cannot load wallet", walletResult.error)));
                    walletData.setRequest(source);
                }

                // Removed only after a terminal result, because the early return above keeps it
                // attached through loading.
                getWalletResult.removeObserver(this);
            }

            // Joins rewards to campaign details by matching campaignRewardID to
            // campaign_reward_id. A reward with no matching campaign reward is left out; a reward
            // that matches several campaign rewards yields one entry per match, unless the
            // instant-win match breaks the loop first.
            private void applyCampaignRewardsResult(LSCRMGetWalletResponse walletInfo, Resource2<List<CampaignReward>> campaignRewardResult) {
                if (campaignRewardResult.status == Resource2.Status.SUCCESS && campaignRewardResult.data != null) {
                    List<Entry> walletResult = new ArrayList<>(walletInfo.memRewardList.size());
                    for (LSCRMGetWalletResponse.MemReward memReward : walletInfo.memRewardList) {
                        for (CampaignReward campaignReward : campaignRewardResult.data) {
                            if (campaignReward == null) continue;
                            if (memReward.campaignRewardID.equals(campaignReward.campaign_reward_id)) {
                                Entry entry = new Entry(memReward, campaignReward);
                                walletResult.add(entry);
                                // After the instant-win reward is matched, the break stops
                                // scanning further campaign rewards for it, and byIdEntry receives
                                // a separate Entry object holding the same pair.
                                if (fromInstantWinId != null && memReward.memRewardID.equals(fromInstantWinId.getValue())) {
                                    byIdEntry.setValue(new Entry(memReward, campaignReward));
                                    break;
                                }
                            }
                        }
                    }

                    tempWalletData.addAll(walletResult);
                    // A full page of 100 rewards means another page may follow
                    if (walletInfo.memRewardList.size() < 100) {
                        // For example, a first page of 37 rewards ends loading here, while a page
                        // of 100 moves walletPage from 1 to 2 and requests the next page.
                        finishCallGetWallet.setValue(true);
                    } else {
                        walletPage++;
                        getMoreWallet();
                    }
                } else {
                    // The collected pages are not published on this path; walletData is switched
                    // to a source carrying the campaign fetch error.
                    ResourceLiveData2<List<Entry>> source = new ResourceLiveData2<>();
                    reportCampaignFetchError(source, campaignRewardResult);
                    walletData.setRequest(source);
                }
            }
        });
        // Publishes the collected wallet once every page has been loaded
        finishCallGetWallet.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finished) {
                // Boolean.TRUE.equals treats both null and false as not finished. The observer
                // then removes itself, so each getWallet call publishes at most once through its
                // own observer.
                if (Boolean.TRUE.equals(finished)) {
                    walletData.setValue(Resource2.success(tempWalletData));
                    finishCallGetWallet.removeObserver(this);
                }
            }
        });
    }

    /**
     * Requests the page number currently in walletPage and hands a successful page to
     * getWalletMoreInfo; failures go to walletData the same way as for the first page.
     */
    private void getMoreWallet() {
        final LiveData pageResult = CrmApi.getInstance().getWalletPage(walletPage);
        pageResult.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 walletResult) {
                if (walletResult == null || walletResult.status == Resource2.Status.LOADING) return;

                if (walletResult.status == Resource2.Status.SUCCESS && walletResult.data != null) {
                    LSCRMGetWalletResponse walletMoreInfo = (LSCRMGetWalletResponse) ((LSCRMResponse) walletResult.data).data;
                    getWalletMoreInfo(walletMoreInfo);
                } else {
                    ResourceLiveData2<List<Entry>> source = new ResourceLiveData2<>();
                    source.setResource(Resource2.error(new WalletLoadException("Cannot load wallet", walletResult.error)));
                    walletData.setRequest(source);
                }

                // The observer detaches after the first terminal result, so each page request is
                // handled once.
                pageResult.removeObserver(this);
            }
        });
    }

    /**
     * Follow-up pages go through a ResourceLiveData2 source instead of filling tempWalletData
     * directly. On campaign failure the source carries the error and becomes walletData's request;
     * on success it carries this page's entries, and then the page-size check either finishes
     * loading or fetches the next page.
     */
    public void getWalletMoreInfo(LSCRMGetWalletResponse walletResult) {
        final ResourceLiveData2<List<Entry>> source = new ResourceLiveData2<>();

        final List<String> campaignRewardIDList = walletResult.getCampaignRewardIDList();
        source.observeResource(
                LSCMSPagingManager.getInstance().getList(
                        (converter, page) -> converter.getCampaignRewardsPaged(campaignRewardIDList, page)
                ),
                campaignResult -> {
                    reportCampaignFetchError(source, (Resource2) campaignResult);
                    walletData.setRequest(source);
                },
                campaignRewardResult -> {
                    List<Entry> items = new ArrayList<>(walletResult.memRewardList.size());
                    for (LSCRMGetWalletResponse.MemReward memReward : walletResult.memRewardList) {
                        for (CampaignReward campaignReward : (List<CampaignReward>) campaignRewardResult) {
                            if (campaignReward == null) continue;
                            if (memReward.campaignRewardID.equals(campaignReward.campaign_reward_id)) {
                                Entry entry = new Entry(memReward, campaignReward);
                                items.add(entry);

                                if (fromInstantWinId != null && memReward.memRewardID.equals(fromInstantWinId.getValue())) {
                                    byIdEntry.setValue(new Entry(memReward, campaignReward));
                                    break;
                                }
                            }
                        }
                    }

                    // The success resource is set before finishCallGetWallet, so source emits this
                    // page's entries before the finish observer publishes tempWalletData.
                    source.setResource(Resource2.success(items));

                    if (walletResult.memRewardList.size() < 100) {
                        finishCallGetWallet.setValue(true);
                    } else {
                        walletPage++;
                        getMoreWallet();
                    }
                }
        );

        // Appends only a successful, non-null page to tempWalletData; an error resource adds
        // nothing.
        source.observeOnce(result -> {
            Resource2 walletEntries = (Resource2) result;
            if (walletEntries.status == Resource2.Status.SUCCESS && walletEntries.data != null) {
                tempWalletData.addAll((List<Entry>) walletEntries.data);
            }
        });
    }

    /**
     * Remembers the campaign reward of the entry being opened, then routes the detail request for
     * its memRewardID through walletResultObservable.
     */
    public void getWalletDetail(Entry entry) {
        this.selectedCampaignReward = entry.campaignReward;
        LSCRMGetWalletResponse.MemReward memReward = entry.memReward;

        TokenResultLiveData result = CrmApi.getInstance().getWalletDetail(memReward.memRewardID);
        walletResultObservable.setSource(result);
    }

    /**
     * Builds the coupon view state for one wallet entry. Rewards that are not in status 1 get a
     * state without coupon or campaign. Otherwise it chains three requests (view coupons,
     * entitlement, wallet detail), each starting only after the previous one succeeds. Failures of
     * the first two show an error dialog on the current activity; failure of the third throws
     * WalletViewCouponException from its callback.
     */
    public void viewCoupon(final Entry entry, final String redeemLocId) {
        final LSCRMGetWalletResponse.MemReward memReward = entry.memReward;

        final ResourceLiveData2<WalletViewCouponState> source = new ResourceLiveData2<>();
        try {
            // Any status other than 1 takes this path, including status 5, which the items mapping
            // also groups as available.
            if (memReward.memRewardStatus != 1) {
                source.setResource(Resource2.success(new WalletViewCouponState(entry)));
                return;
            }

            // Both null and empty campaign IDs produce an error resource instead of starting any
            // request.
            if (memReward.dcCampaignID == null || memReward.dcCampaignID.isEmpty()) {
                source.setResource(Resource2.error(new WalletViewCouponException("dcCampaignID empty ?!?!")));
                return;
            }

            // Loads the coupon, then the campaign entitlement, then the wallet detail holding the coupon code
            source.observeResource(
                    DigitalCouponApi.getInstance().viewCoupons(entry.memReward.dcCampaignID),
                    couponResult -> reportCouponError((Resource2) couponResult),
                    viewCouponResponse -> {
                        source.observeResource(
                                DigitalCouponApi.getInstance().getEntitlement(memReward.dcCampaignID),
                                couponResult -> reportCouponError((Resource2) couponResult),
                                entitlementResponse -> {
                                    source.observeResource(
                                            CrmApi.getInstance().getWalletDetail(memReward.memRewardID),
                                            couponResult -> throwViewCouponError((Resource2) couponResult),
                                            walletDetailResponse -> source.setResource(Resource2.success(new WalletViewCouponState(entry,
                                                    (LSDigitalCouponViewCouponResponse) viewCouponResponse,
                                                    (LSDigitalCouponGetEntitlementResponse) entitlementResponse,
                                                    ((LSCRMGetWalletDetailResponse) ((LSCRMResponse) walletDetailResponse).data).dcCouponCode,
                                                    redeemLocId)))
                                    );
                                }
                        );
                    }

            );

        } finally {
            // Runs on the early returns too, so viewCouponObservable always receives this call's
            // source whichever path was taken.
            viewCouponObservable.setRequest(source);
        }
    }

    /**
     * Pairs a member's wallet reward with the campaign reward whose campaign_reward_id matched it.
     */
    public static class Entry {
        public LSCRMGetWalletResponse.MemReward memReward;
        public CampaignReward campaignReward;

        public Entry(LSCRMGetWalletResponse.MemReward memReward, CampaignReward campaignReward) {
            this.memReward = memReward;
            this.campaignReward = campaignReward;
        }
    }

    /**
     * Carries everything needed to show one coupon. The fields are written and read in the same
     * order (memReward, campaignReward, coupon, campaign, redeemLocId), and that order must stay
     * identical in both places for unparcelling to work.
     */
    public static class WalletViewCouponState implements Parcelable {
        public final LSCRMGetWalletResponse.MemReward memReward;
        public final CampaignReward campaignReward;
        public final DigitalCouponCoupon coupon;
        public final DigitalCouponCampaign campaign;
        public String redeemLocId;

        WalletViewCouponState(Entry entry, LSDigitalCouponViewCouponResponse viewCouponResponse, LSDigitalCouponGetEntitlementResponse entitlementResponse, String dcCouponCode, String redeemLocId) {
            this.memReward = entry.memReward;
            this.campaignReward = entry.campaignReward;
            // Selects the coupon from the view-coupons response using the coupon code taken from
            // the wallet detail response.
            this.coupon = viewCouponResponse.getCoupon(dcCouponCode);
            this.campaign = entitlementResponse.getCampaign();
            this.redeemLocId = redeemLocId;
        }

        /**
         * Used for rewards that are not in status 1, so coupon, campaign and redeemLocId stay
         * null.
         */
        WalletViewCouponState(Entry entry) {
            this.memReward = entry.memReward;
            this.campaignReward = entry.campaignReward;
            this.coupon = null;
            this.campaign = null;
            this.redeemLocId = null;
        }

        public WalletViewCouponState(LSCRMGetWalletResponse.MemReward memReward, CampaignReward campaignReward, DigitalCouponCoupon coupon, DigitalCouponCampaign campaign, String redeemLocId) {
            this.memReward = memReward;
            this.campaignReward = campaignReward;
            this.coupon = coupon;
            this.campaign = campaign;
            this.redeemLocId = redeemLocId;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them.
         */
        WalletViewCouponState(Parcel in) {
            this.memReward = in.readParcelable(LSCRMGetWalletResponse.MemReward.class.getClassLoader());
            this.campaignReward = in.readParcelable(CampaignReward.class.getClassLoader());
            this.coupon = in.readParcelable(DigitalCouponCoupon.class.getClassLoader());
            this.campaign = in.readParcelable(DigitalCouponCampaign.class.getClassLoader());
            this.redeemLocId = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.memReward, flags);
            dest.writeParcelable(this.campaignReward, flags);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.campaign, flags);
            dest.writeString(this.redeemLocId);
        }

        /**
         * Android's Parcelable contract requires this static CREATOR to rebuild instances from a
         * Parcel through the Parcel constructor.
         */
        public static final Creator<WalletViewCouponState> CREATOR = new Creator<WalletViewCouponState>() {
            @Override
            public WalletViewCouponState createFromParcel(Parcel source) {
                return new WalletViewCouponState(source);
            }

            @Override
            public WalletViewCouponState[] newArray(int size) {
                return new WalletViewCouponState[size];
            }
        };
    }

    /**
     * Wraps the campaign fetch's error as the cause of a WalletLoadException and stores it as the
     * error resource of the given source.
     */
    void reportCampaignFetchError(ResourceLiveData2<List<Entry>> resultLiveData, Resource2<?> campaignResult) {
        resultLiveData.setResource(Resource2.error(new WalletLoadException("Cannot fetch campaign reward", campaignResult.error)));
    }

    /**
     * Shows an API error dialog on whichever activity the application reports as current.
     */
    static void reportCouponError(Resource2<?> couponResult) {
        ApiErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), couponResult);
    }

    /**
     * The exception is thrown inside an observer callback, so it propagates to whatever code is
     * dispatching that result.
     */
    static void throwViewCouponError(Resource2<?> couponResult) {
        throw new WalletViewCouponException("Could not call GetWallet Detail API", couponResult.error);
    }

    /**
     * Declared as a non-static inner class, so creating one requires an instance of this view
     * model, and each instance keeps a reference to it.
     */
    public class WalletLoadException extends ApiErrorDialogs.WrappedException {
        WalletLoadException(String detailMessage, Throwable cause) {
            super(detailMessage, cause);
        }
    }

    /**
     * Static, so the static error helpers above can create it without a view model instance; it is
     * used both with and without an underlying cause.
     */
    public static class WalletViewCouponException extends ApiErrorDialogs.WrappedException {
        WalletViewCouponException(String detailMessage) {
            super(detailMessage);
        }

        WalletViewCouponException(String detailMessage, Throwable cause) {
            super(detailMessage, cause);
        }
    }
}
