/*
 * Builds the reward list shown on the gift screen from CMS campaign rewards, reward groups and an
 * e-store entry. loadData starts three requests. The paged reward list feeds
 * campaignRewardObservable, which fullList maps to plain data. The group and e-store responses are
 * each written once into eStoreRewardGroup and eStoreEntry. filteredList combines fullList with
 * the selected group, selected malls, sort option and e-store entry, and passes each combination
 * to filterRewards. filterRewards drops suspended rewards and rewards without a reward master,
 * sorts by the chosen option, then either narrows by group and mall or inserts the e-store entry.
 * rewardGroup exposes the loaded groups with a leading "all" choice.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardEntryResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardGroupResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardEntry;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import barcode.LiveDataCombiner;
import barcode.Quintuple;

public class LSGiftListViewModel extends ViewModel {

    /**
     * Reward data from campaignRewardObservable, or null while that request is loading. It is the
     * first input of filteredList.
     */
    private final LiveData<List<CampaignReward>> fullList;
    /**
     * Loading state built from the reward request alone; the group and e-store requests are not
     * part of it.
     */
    public final MergedResourceLiveData mergedState;
    private final ResourceLiveData campaignRewardObservable = new ResourceLiveData();

    // filter parameter
    public final MutableLiveData<List<EStoreRewardGroup>> eStoreRewardGroup = new MutableLiveData<>();
    /**
     * Set only by loadData, on a successful response that carries an entry. It stays null
     * otherwise, and filterRewards then inserts nothing.
     */
    public final MutableLiveData<EStoreRewardEntry> eStoreEntry = new MutableLiveData<>();
    /**
     * filterRewards reads this both through the combined filters and directly through getValue.
     * Null, or a group whose uid is "all", means no group or mall narrowing.
     */
    public final MutableLiveData<EStoreRewardGroup> selectedRewardGroup = new MutableLiveData<>();
    public final MutableLiveData<List<MTRMall>> selectedMalls = new MutableLiveData<>();
    /**
     * Starts at kRecommend, so the first sort ranks by label and then by points.
     */
    public final MutableLiveData<AppUtils.SortOption> currentSortType = new MutableLiveData<>(AppUtils.SortOption.kRecommend);

    public final LiveData<List<EStoreRewardGroup>> rewardGroup;
    public final LiveData<List<CampaignReward>> filteredList;

    public LSGiftListViewModel() {
        // Maps each resource through extractRewards, so a LOADING state reaches the filter as a
        // null list even when the resource already carries data.
        this.fullList = Transformations.map(campaignRewardObservable, LSGiftListViewModel::extractRewards);
        mergedState = MergedResourceLiveData.from(new LiveData[]{campaignRewardObservable});
        rewardGroup = Transformations.map(eStoreRewardGroup, LSGiftListViewModel::buildRewardGroups);
        // The raw Quintuple cast relies on the combiner passing the five values in this order:
        // rewards, group, malls, sort, entry.
        filteredList = LiveDataCombiner.combineQuintuple(fullList, selectedRewardGroup, selectedMalls, currentSortType, eStoreEntry, filters -> filterRewards((Quintuple) filters));
    }

    /**
     * True when any non-null selected mall has the given uid; an empty selection gives false.
     */
    private boolean checkMallExist(List<MTRMall> selectedMalls, String mallUid) {
        for (MTRMall selectedMall : selectedMalls) {
            if (selectedMall != null && selectedMall.uid.equals(mallUid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the reward's group list holds a group whose uid equals the selected one, but a
     * match on "all" never counts; null entries and null uids are skipped. Example: selected uid
     * g1 and list [null, all, g1] gives true at g1.
     */
    private boolean checkRewardGroupExist(EStoreRewardGroup selectedGroup, List<EStoreRewardGroup> rewardGroups) {
        for (EStoreRewardGroup rewardGroup : rewardGroups) {
            if (rewardGroup != null && rewardGroup.getUid() != null) {
                if (rewardGroup.getUid().equals(selectedGroup.getUid())) {
                    if (!rewardGroup.getUid().equalsIgnoreCase("all")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null input and LOADING both give null. SUCCESS and any other status pass resource.data
     * through, which may itself be null.
     */
    private static List<CampaignReward> extractRewards(Resource2<List<CampaignReward>> resource) {
        if (resource == null) {
            return null;
        } else if (resource.status == Resource2.Status.LOADING) {
            return null;
        } else {
            return resource.data;
        }
    }

    /**
     * Always returns a new list whose first item is a synthetic "all" group with a localized
     * label. Loaded groups follow in their given order, and a null input leaves only that item.
     */
    private static List<EStoreRewardGroup> buildRewardGroups(List<EStoreRewardGroup> eStoreRewardGroups) {
        List<EStoreRewardGroup> temp = new ArrayList<>();
        // All button default
         temp.add(new EStoreRewardGroup(
                "all",
                MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_reward_group_all),
                "",
                false,
                true
        ));
        if (eStoreRewardGroups != null) {
            for (EStoreRewardGroup group : eStoreRewardGroups) {
                temp.add(group);
            }
        }
        return temp;
    }

    /**
     * Returns null while rewards are loading, otherwise a new list; the incoming reward list is
     * not modified.
     */
    private List<CampaignReward> filterRewards(Quintuple<List<CampaignReward>, EStoreRewardGroup, List<MTRMall>,
            AppUtils.SortOption, EStoreRewardEntry> filters) {
        List<CampaignReward> fullList = filters.first;
        EStoreRewardGroup eStoreRewardGroup = filters.second;
        List<MTRMall> selectedMalls = filters.third;
        AppUtils.SortOption sortMethod = filters.fourth;
        EStoreRewardEntry eStoreReward = filters.fifth;

        // remove suspended campaigns
        List<CampaignReward> filteredList = new ArrayList<>();
        List<CampaignReward> itemList = new ArrayList<>();

        // A null fullList skips all of this and leaves itemList empty.
        if (fullList != null) {
            for (CampaignReward cr : fullList) {
                if (!cr.suspend) {
                    filteredList.add(cr);
                }
            }

            // reorder list, hot is the first for the same label.
            for (CampaignReward cr : filteredList) {
                // Three passes build the order: hot-tagged in-stock rewards, then other in-stock
                // rewards, then out-of-stock ones, each in source order. Collections.sort is
                // stable, so this order survives as the tie-breaker for rewards the comparator
                // rates equal.
                if (cr.getDisplayTagLabel().equals("H") && cr.has_stock) {
                    itemList.add(cr);
                }
            }
            for (CampaignReward cr : filteredList) {
                if (!cr.getDisplayTagLabel().equals("H") && cr.has_stock) {
                    itemList.add(cr);
                }
            }
            for (CampaignReward cr : filteredList) {
                if (!cr.has_stock) {
                    itemList.add(cr);
                }
            }

            // Rewards without a reward master are dropped here, before sorting and before the
            // group filter reads getRewardMaster.
            itemList = getCorrectRewardList(itemList);

            // The comparator picks its rule from sortMethod on every comparison; a null sortMethod
            // falls through to the final branch.
            Collections.sort(itemList, new Comparator<CampaignReward>() {
                @Override
                public int compare(CampaignReward lhs, CampaignReward rhs) {
                    if (sortMethod == AppUtils.SortOption.kLowToHigh) {
                        // Ascending by points. Example: 300 against 500 gives -1, so the 300-point
                        // reward comes first.
                        return lhs.point_required < rhs.point_required ? -1 : (lhs.point_required > rhs.point_required) ? 1 : 0;
                    } else if (sortMethod == AppUtils.SortOption.kHighToLow) {
                        return lhs.point_required < rhs.point_required ? 1 : (lhs.point_required > rhs.point_required) ? -1 : 0;
                    }else if (sortMethod == AppUtils.SortOption.kEndSoon) {
                        // A reward with no end date sorts after every reward that has one, and
                        // rewards without one keep their earlier ordering among themselves.
                        boolean isLeftNull = lhs.getRedemptionEndDate() == null;
                        boolean isRightNull = rhs.getRedemptionEndDate() == null;
                        if (isLeftNull != isRightNull) {
                            return isLeftNull ? 1 : -1;
                        }
                        // When both dates are present, the earlier end date comes first. Equal
                        // dates give 0, so the pre-sort order holds.
                        if (!isLeftNull && !isRightNull) {
                            Date d1 = lhs.getRedemptionEndDate();
                            Date d2 = rhs.getRedemptionEndDate();
                            if (d1.before(d2)) {
                                return -1;
                            } else if (d2.before(d1)){
                                return 1;
                            }
                        }
                        return 0;
                    } else {
                        // sort by label first
                        int r =  compareStateLabels(lhs, rhs);
                        // Label rank decides first, and only rewards of equal rank fall through to
                        // ascending points. This branch also serves kRecommend and any other
                        // option.
                        if (r != 0)
                            return r;

                        // if labels are the same, sort by cost.
                        return lhs.point_required < rhs.point_required ? -1 : (lhs.point_required > rhs.point_required) ? 1 : 0;
                    }
                }

                // Ranks by the ordinal of ListPriority, so the enum's declaration order decides
                // which label group comes first.
                private int compareStateLabels(CampaignReward lhs, CampaignReward rhs) {
                    int r = 0;
                    CampaignReward.LabelPriority l = getPriorityInNumber(lhs);
                    CampaignReward.LabelPriority r2 = getPriorityInNumber(rhs);
                    CampaignReward.ListPriority lhsP = getListPriority(l);
                    CampaignReward.ListPriority rhsP = getListPriority(r2);

                    r = Integer.compare(lhsP.ordinal(), rhsP.ordinal());
                    return r;
                }
                // The checks run in a fixed precedence: out of stock, then coming soon, then
                // limited stock, then hot. Example: a hot item with has_stock false ranks as
                // OutOfStock.
                private CampaignReward.LabelPriority getPriorityInNumber(CampaignReward cr) {
                    if (cr.has_stock == false) {
                        return CampaignReward.LabelPriority.OutOfStock;
                    }
                    if (cr.isComingSoon()) {
                        return CampaignReward.LabelPriority.ComingSoon;
                    }
                    if (cr.limited_stock == true) {
                        return CampaignReward.LabelPriority.LimitedStock;
                    }
                    if (cr.hot_item == true) {
                        return CampaignReward.LabelPriority.Hot;
                    }
                    return CampaignReward.LabelPriority.NoLabels;
                }

                // Maps each label to the list priority of the same name; any other value falls
                // back to NoLabels.
                private CampaignReward.ListPriority getListPriority(CampaignReward.LabelPriority p) {
                    switch(p) {
                        case OutOfStock:
                            return CampaignReward.ListPriority.OutOfStock;
                        case ComingSoon:
                            return CampaignReward.ListPriority.ComingSoon;
                        case LimitedQuota:
                            return CampaignReward.ListPriority.LimitedQuota;
                        case LimitedStock:
                            return CampaignReward.ListPriority.LimitedStock;
                        case Hot:
                            return CampaignReward.ListPriority.Hot;
                        case NoLabels:
                            return CampaignReward.ListPriority.NoLabels;
                        default:
                            return CampaignReward.ListPriority.NoLabels;
                    }
                }

            });
        }

        // Group and mall narrowing apply only when rewards are loaded and the selected group is
        // set and is not "all". This branch returns without inserting the e-store entry.
        if (selectedRewardGroup.getValue() != null && fullList != null
                && (selectedRewardGroup.getValue() == null
                || !selectedRewardGroup.getValue().getUid().equalsIgnoreCase("all"))) {

            // 1. Logic to filter the reward groups
            List<CampaignReward> rewardsListSelectedReward = new ArrayList<>();
            // Skipped when the combined group value is null, which leaves the sorted list as it
            // is. Each reward is added at most once, in sorted order.
            if (eStoreRewardGroup != null) {
                for (CampaignReward cr : itemList) {
                    if (cr.getRewardMaster() != null) {
                        if (cr.getRewardMaster().rewards_group != null) {
                            if (!cr.getRewardMaster().rewards_group.isEmpty()) {
                                if (checkRewardGroupExist(selectedRewardGroup.getValue(), cr.getRewardMaster().rewards_group)) {
                                    if (!rewardsListSelectedReward.contains(cr)) {
                                        rewardsListSelectedReward.add(cr);
                                    }
                                }
                            }
                        }
                    }
                }
                itemList = rewardsListSelectedReward;
            }

            // 2. Logic to filter the merchants tags in the rewards
            List<CampaignReward> rewardsListSelectedMall = new ArrayList<>();
            // Mall narrowing needs a non-empty mall selection and a selected group with mall
            // filtering enabled. A reward is kept if any of its mall taggings matches a selected
            // mall uid.
            if (selectedMalls != null && !selectedMalls.isEmpty() && selectedRewardGroup.getValue().getEnableMall()) {
                for (CampaignReward cr : itemList) {
                    if (cr.getMTRMallTaggings() != null) {
                        if (cr.getMTRMallTaggings().isEmpty() == false) {
                            for (MTRMall rewardMall : cr.getMTRMallTaggings()) {
                                if (rewardMall != null) {
                                    if (checkMallExist(selectedMalls, rewardMall.uid)) {
                                        if (!rewardsListSelectedMall.contains(cr)) {
                                            rewardsListSelectedMall.add(cr);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                itemList = rewardsListSelectedMall;
            }
            return itemList;
        }

        // With no group filter in force, a non-empty list gets the e-store entry inserted.
        if (itemList != null && itemList.size() != 0) {
            return getRewardListWithEStore(itemList, eStoreReward);
        }
        // When nothing survives filtering, an empty list is returned, or null while loading.
        return fullList != null ? itemList : null;
    }

    /**
     * Copies into a new list, in order, only the rewards that have a reward master.
     */
    public List<CampaignReward> getCorrectRewardList(List<CampaignReward> itemList) {
        List<CampaignReward> temp = new ArrayList<>();
        for (CampaignReward cr : itemList) {
            if(cr.getRewardMaster() != null) {
                temp.add(cr);
            }
        }

        return temp;
    }

    /**
     * Copies the list, then adds the e-store entry only when it is present and enabled. The entry
     * goes in third place, or at the end of a list with fewer than two items: [A, B, C] becomes
     * [A, B, E, C], and [A] becomes [A, E].
     */
    public List<CampaignReward> getRewardListWithEStore(List<CampaignReward> itemList, EStoreRewardEntry eStoreReward) {
        List<CampaignReward> temp = new ArrayList<>();

        temp.addAll(itemList);
        if (itemList.size() == 0) {
            return temp;
        }
        if (eStoreReward == null) {
            return temp;
        }
        if (!eStoreReward.getEnable()){
            return temp;
        }

        if (itemList.size() < 2) {
            temp.add(eStoreReward);
        } else {
            temp.add(2, eStoreReward);
        }

        return temp;
    }

    /**
     * Rewards flow in through campaignRewardObservable; the other two responses are read by
     * one-shot observers.
     */
    public void loadData() {
        ResourceLiveData2<List<CampaignReward>> resource = LSCMSPagingManager.getInstance()
                .getList((cmsClient, page) -> cmsClient.getCampaignRewardsPage(page));

        // Binds the paged request to the observable that fullList and mergedState watch.
        campaignRewardObservable.setRequestWithObserver(resource, null);

        ResultLiveData<EStoreRewardGroupResponse> eStoreGroupResponse = CmsApi.getInstance().getRewardsGroups();
        // observeForever has no lifecycle owner, so the observer removes itself after the first
        // non-loading result, whether it succeeded or not. On failure, eStoreRewardGroup keeps its
        // previous value.
        eStoreGroupResponse.observeForever(new Observer<Resource2<EStoreRewardGroupResponse>>() {
            @Override
            public void onChanged(Resource2<EStoreRewardGroupResponse> eStoreRewardGroupResponseResource) {
                if(eStoreRewardGroupResponseResource !=null && eStoreRewardGroupResponseResource.status != Resource2.Status.LOADING){
                    if(eStoreRewardGroupResponseResource.status == Resource2.Status.SUCCESS && eStoreRewardGroupResponseResource.data !=null){
                        eStoreRewardGroup.setValue(eStoreRewardGroupResponseResource.data.entries);
                    }
                    eStoreGroupResponse.removeObserver(this);
                }
            }
        });

        ResultLiveData<EStoreRewardEntryResponse> eStoreRewardResponse = CmsApi.getInstance().getEStoreRewardEntry();
        // Same one-shot pattern; eStoreEntry is set only when the response carries an entry.
        eStoreRewardResponse.observeForever(new Observer<Resource2<EStoreRewardEntryResponse>>() {
            @Override
            public void onChanged(Resource2<EStoreRewardEntryResponse> eStoreRewardEntryResponseResource) {
                if(eStoreRewardEntryResponseResource !=null && eStoreRewardEntryResponseResource.status != Resource2.Status.LOADING){
                    if(eStoreRewardEntryResponseResource.status == Resource2.Status.SUCCESS && eStoreRewardEntryResponseResource.data !=null && eStoreRewardEntryResponseResource.data.getEntry() !=null){
                        eStoreEntry.setValue(eStoreRewardEntryResponseResource.data.getEntry());
                    }
                    eStoreRewardResponse.removeObserver(this);
                }
            }
        });
    }
}
