/*
 * Builds the instant-win list screen from two back ends. getData fetches CMS single-mall campaigns
 * and two CRM chance lists, one per status. Each chance list is published right away as wrapper
 * objects. Its distinct campaign IDs then go to a CMS request, and the returned campaigns are
 * attached to the matching wrappers in place before the list is published again. The list fetches
 * and their campaign lookups report through separate ResourceLiveData objects; most of them feed
 * the merged loading state.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWin;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import utilV2.Logger;

import livedata.ResourceLiveData;

public class LSRewardsInstantWinViewModel extends ViewModel {

    /**
     * Campaigns from the CMS single-mall list, each wrapped with only its CMS campaign and no CRM
     * chance.
     */
    public MutableLiveData<List<InstantWinCampaign>> campaignList = new MutableLiveData<>();
    /**
     * Chances fetched with status 1. Their CMS campaign is filled in later by
     * onActiveCampaignsResult.
     */
    public MutableLiveData<List<InstantWinCampaign>> activeList = new MutableLiveData<>();
    /**
     * Chances fetched with status 2. Their CMS campaign is filled in later by
     * onRedeemCampaignsResult.
     */
    public MutableLiveData<List<InstantWinCampaign>> redeemedList = new MutableLiveData<>();
    public MutableLiveData<Integer> selectIndex = new MutableLiveData<>();
    public MutableLiveData currentTab = new MutableLiveData();

    public ResourceLiveData activeListObservable = new ResourceLiveData();
    public ResourceLiveData redeemedListObservable = new ResourceLiveData();
    public ResourceLiveData campaignObservable = new ResourceLiveData();
    public ResourceLiveData campaignSingelMallObservable = new ResourceLiveData();
    public ResourceLiveData activeCampaignObservable = new ResourceLiveData();
    public ResourceLiveData redeemedCampaignObservable = new ResourceLiveData();

    /**
     * campaignSingelMallObservable is left out, so the single-mall fetch does not affect this
     * combined state.
     */
    public MergedResource state = MergedResource.from(campaignObservable, activeListObservable, redeemedListObservable, activeCampaignObservable, redeemedCampaignObservable);

    /**
     * The tab index starts at 0 before the screen observes it.
     */
    public LSRewardsInstantWinViewModel(){
        selectIndex.setValue(0);
        hardCodeUi();
    }

    public void getActiveListObservableData(int status) {
        Logger.log("TestH", "mock : " + status);
        TokenResultLiveData instWinListRes = CrmApi.getInstance().getInstWinChanceList(status);
        // The status is captured by the lambda so each result is tagged with the status it was
        // requested with.
        activeListObservable.addSource(instWinListRes, r -> onActiveListResult(status, (Resource2<LSCRMResponse<InstWinListResponse>>) r));
    }

    public void getCampaignSginleMallData() {
        CmsResult cmsResult = CmsApiManager.getInstance().getSingleMallCampaigns();
        campaignSingelMallObservable.addSource(cmsResult, r -> onSingleMallResult((Resource<LSCMSCampaignResponse>) r));
    }

    /**
     * Status 1 feeds the active list and status 2 the redeemed list. The three requests are
     * independent and may finish in any order.
     */
    public void getData() {
        getCampaignSginleMallData();
        getActiveListObservableData(1);
        getRedeemedListObservableData(2);
    }

    public void getRedeemedListObservableData(int status) {
        TokenResultLiveData instWinListRes = CrmApi.getInstance().getInstWinChanceList(status);
        redeemedListObservable.addSource(instWinListRes, r -> onRedeemedListResult(status, (Resource2<LSCRMResponse<InstWinListResponse>>) r));
    }

    /**
     * Wraps every chance as an active campaign and collects the campaign IDs into a set, so the
     * CMS lookup asks for each ID once. Example: chances with campaign IDs A, A and B give three
     * list entries and the ID set {A, B}. The list is published before the lookup so the screen
     * can show the entries at once.
     */
    private void onActiveListResult(int status, Resource2<? extends LSCRMResponse<InstWinListResponse>> res) {
        Logger.log("TestH", "api status: " + res.status);
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null && res.data.data.memInstWinChanceList != null) {
                Set<String> set = new HashSet<>();
                List<InstantWinCampaign> list = new ArrayList<>();
                for (InstantWin instantWin : res.data.data.memInstWinChanceList) {
                    set.add(instantWin.getInstWinCampaignID());
                    InstantWinCampaign instantWinCampaign = new InstantWinCampaign();
                    instantWinCampaign.setInstantWin(instantWin);
                    instantWinCampaign.setStatus(status);
                    instantWinCampaign.setActive(true);
                    list.add(instantWinCampaign);
                }
                activeList.setValue(list);
                loadActiveCampaigns(set);
            }
        } else {
            // Failures are only logged; activeList keeps whatever value it had.
            Logger.log("TestH", "error : " + res.getErrorMessage());
        }
    }

    /**
     * Every CMS entry is marked as coming from the campaign list and wrapped with the
     * only-campaign flag, so it carries no CRM chance data.
     */
    private void onSingleMallResult(Resource<LSCMSCampaignResponse> res) {
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null && res.data.entries != null) {
                int index = 0;
                List<InstantWinCampaign> list = new ArrayList<>();
                while (index < res.data.entries.size()) {

                    ICampaign temp = res.data.entries.get(index);
                    temp.setFromCampaignList(true);
                    InstantWinCampaign instantWinCampaign = new InstantWinCampaign();
                    instantWinCampaign.setOnlyCampaign(true);

                    instantWinCampaign.setICampaign(temp);
                    list.add(instantWinCampaign);
                    index++;
                }
                campaignList.setValue(list);
            }
        } else {
            Logger.log("TestH", "error2 : " + res.getMessage());
        }
    }

    private void onRedeemedListResult(int status, Resource2<? extends LSCRMResponse<InstWinListResponse>> res) {
        Logger.log("TestH", "api status: " + res.status);
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null && res.data.data.memInstWinChanceList != null) {
                Set<String> set = new HashSet<>();
                List<InstantWinCampaign> list = new ArrayList<>();
                for (InstantWin instantWin : res.data.data.memInstWinChanceList) {
                    set.add(instantWin.getInstWinCampaignID());
                    InstantWinCampaign instantWinCampaign = new InstantWinCampaign();
                    instantWinCampaign.setInstantWin(instantWin);
                    instantWinCampaign.setStatus(status);
                    instantWinCampaign.setActive(false);
                    list.add(instantWinCampaign);
                }
                redeemedList.setValue(list);
                loadRedeemCampaigns(set);
            }
        } else {
            Logger.log("TestH", "error : " + res.getErrorMessage());
        }
    }

    private void loadActiveCampaigns(Set<String> ids) {
        CmsResult cmsResult = CmsApiManager.getInstance().getCampaigns(ids);
        activeCampaignObservable.addSource(cmsResult, r -> onActiveCampaignsResult((Resource<LSCMSCampaignResponse>) r));
    }

    /**
     * For each returned campaign, every active entry whose chance has the same campaign ID gets
     * that campaign. In the example above, campaign A fills both A entries. The entries are
     * changed inside the list already held, and setting the same list again is what notifies
     * observers. This relies on activeList having been set, which onActiveListResult does before
     * it starts this lookup.
     */
    private void onActiveCampaignsResult(Resource<LSCMSCampaignResponse> res) {
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null && res.data.entries != null) {
                int index = 0;
                while (index < res.data.entries.size()) {
                    ICampaign cmsCampaign = res.data.entries.get(index);
                    int indexActiveList = 0;
                    while (indexActiveList < activeList.getValue().size()) {
                        if (cmsCampaign.getCampaign_id().equals(activeList.getValue().get(indexActiveList).getInstantWin().getInstWinCampaignID())) {
                            activeList.getValue().get(indexActiveList).setICampaign(cmsCampaign);
                        }
                        indexActiveList++;
                    }
                    index++;
                }
                activeList.setValue(activeList.getValue());
            }
        } else {
            Logger.log("TestH", "error2 : " + res.getMessage());
        }
    }

    /**
     * Only failures are logged; a successful response is not stored anywhere here.
     */
    private static void onCampaignsResult(Resource<LSCMSCampaignResponse> res) {
        if (res.status != Resource.Status.SUCCESS) {
            Logger.log("TestH", "error2 : " + res.getMessage());
        }
    }

    /**
     * Results reach the merged state only through campaignObservable.
     */
    private void loadCampaigns(Set<String> ids) {
        CmsResult cmsResult = CmsApiManager.getInstance().getCampaigns(ids);
        campaignObservable.addSource(cmsResult, r -> onCampaignsResult((Resource<LSCMSCampaignResponse>) r));
    }


    private void loadRedeemCampaigns(Set<String> ids) {
        CmsResult cmsResult = CmsApiManager.getInstance().getCampaigns(ids);
        redeemedCampaignObservable.addSource(cmsResult, r -> onRedeemCampaignsResult((Resource<LSCMSCampaignResponse>) r));
    }

    /**
     * Works the same way as onActiveCampaignsResult, but on the redeemed list, which
     * onRedeemedListResult sets before starting this lookup.
     */
    private void onRedeemCampaignsResult(Resource<LSCMSCampaignResponse> res) {
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null&& res.data.entries != null) {
                int index = 0;
                while (index < res.data.entries.size()) {
                    ICampaign cmsCampaign = res.data.entries.get(index);
                    int indexRedeemList = 0;
                    while (indexRedeemList < redeemedList.getValue().size()) {

                        if (cmsCampaign.getCampaign_id().equals(redeemedList.getValue().get(indexRedeemList).getInstantWin().getInstWinCampaignID())) {
                            redeemedList.getValue().get(indexRedeemList).setICampaign(cmsCampaign);
                        }
                        indexRedeemList++;
                    }

                    index++;
                }
                redeemedList.setValue(redeemedList.getValue());
            }
        } else {
            Logger.log("TestH", "error2 : " + res.getMessage());
        }
    }

    public void hardCodeUi() {
    }
}
