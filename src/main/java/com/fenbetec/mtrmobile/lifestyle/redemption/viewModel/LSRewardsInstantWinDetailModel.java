/*
 * Loads and exposes the data for one instant-win campaign's detail screen. setInstantCampaign
 * stores the campaign and starts the chance-detail request, whose result fills saleList. doDraw,
 * getRewardMaster, getWalletDetail and getCampaignReward each attach a network result to their own
 * ResourceLiveData. Failed detail or draw responses show an alert when the response has a body, or
 * a toast when it does not.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

import utilV2.Logger;

import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;

/**
 * Holds an instant-win campaign's detail, draw result and reward master for the detail screen. The
 * Activity from setInstantCampaign is held weakly and used for error dialogs and toasts while it is
 * alive, so it must be set before any detail or draw result arrives.
 */
public class LSRewardsInstantWinDetailModel extends ViewModel{

    public MutableLiveData instantCampaign = new MutableLiveData();
    public MutableLiveData saleList = new MutableLiveData();
    public MutableLiveData<InstWinDrawResponse> instWinDraw = new MutableLiveData<>();


    public ResourceLiveData<LSCRMResponse<InstWinDetailResponse>> detailObservable = new ResourceLiveData<>();
    public ResourceLiveData<LSCRMResponse<InstWinDrawResponse>> drawObservable = new ResourceLiveData<>();
    public final ResourceLiveData<LSCRMResponse<LSCRMGetWalletDetailResponse>> walletResultObservable = new ResourceLiveData<>();
    public final ResourceLiveData<LSCMSCampaignRewardResponse> campaignResultObservable = new ResourceLiveData<>();

    public ResourceLiveData<LSCMSRewardMasterResponse> rewardMasterObservable = new ResourceLiveData<>();

    /**
     * Only the detail request feeds this merged state; draw, wallet, campaign and reward-master
     * loads are not part of it.
     */
    public MergedResource state = MergedResource.from(detailObservable);
    public MutableLiveData<RewardMaster> rewardMaster = new MutableLiveData<>();

    private WeakReference<Activity> activityRef;

    /**
     * Returns null when no Activity was set, when it has been garbage collected, or when it is
     * finishing or destroyed. Callers then skip the dialog or toast instead of attaching UI to a
     * dead window.
     */
    private Activity liveActivity() {
        Activity a = activityRef != null ? activityRef.get() : null;
        return a != null && !a.isFinishing() && !a.isDestroyed() ? a : null;
    }

    private void getInstantWinDetail(String instWinCampaignID) {
        TokenResultLiveData detailResult = CrmApi.getInstance().getInstWinChanceDetail(instWinCampaignID);
        // setSourceWithObserver routes each emission of the detail result into
        // onInstantWinDetailResult, cast to the CRM response type.
        detailObservable.setSourceWithObserver(detailResult, r -> onInstantWinDetailResult((Resource2<LSCRMResponse<InstWinDetailResponse>>) r));
    }

    private void onDrawResult(Resource2<LSCRMResponse<InstWinDrawResponse>> res) {
        Logger.log("TestH", "api status: " + res.status);
        // A non-null body on a non-success status is treated as a server-side message to show. A
        // null body means a transport failure, reported with the resource's own error message.
        if (res.data != null) {
            if (res.status == Resource.Status.SUCCESS) {
                instWinDraw.setValue(res.data.data);
                Logger.log("TestH", "instWinDraw type: " + instWinDraw.getValue().getRewardType());
            } else {
                // The draw result is cleared on failure so observers can tell that the last draw
                // did not succeed.
                instWinDraw.setValue(null);
                Logger.log("TestH", "success format error ");
                Activity current = liveActivity();
                if (current != null) {
                    new DialogHelper.AlertDialogBuilder(current)
                            .setMessage(res.data.displayMessage != null ? res.data.displayMessage :"")
                            .setPositiveButton(R.string.Button_OK, null)
                            .show();
                }
            }
        } else {
            Logger.log("TestH", "Response error ");
            Activity current = liveActivity();
            if (current != null) {
                Toast.makeText(current, res.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onInstantWinDetailResult(Resource2<LSCRMResponse<InstWinDetailResponse>> res) {
        Logger.log("TestH", "api status: " + res.status);
        if (res.data != null) {
            if (res.status == Resource.Status.SUCCESS) {

                // saleList is updated only when sales are present, so a success without sales
                // leaves the previous list in place.
                if(res.data != null && res.data.data.getSales() != null) {

                    saleList.setValue(res.data.data.getSales());
                }
            } else {
                Logger.log("TestH", "success format error ");
                Activity current = liveActivity();
                if (current != null) {
                    new DialogHelper.AlertDialogBuilder(current)
                            .setMessage(res.data.displayMessage != null ?res.data.displayMessage :"")
                            .setPositiveButton(R.string.Button_OK, null)
                            .show();
                }
            }
        } else {
            Logger.log("TestH", "Response error ");
            Activity current = liveActivity();
            if (current != null) {
                Toast.makeText(current, res.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onRewardMasterResult(Resource<LSCMSRewardMasterResponse> r) {
        // The value is cleared before every result, so loading or failed emissions leave observers
        // with null until a success supplies the reward master.
        rewardMaster.setValue(null);
        if (r.status == Resource.Status.SUCCESS && r.data != null) {
            rewardMaster.setValue(r.data.getRewardMaster());
        }
    }

    public void doDraw(String instWinCampaignID) {
        TokenResultLiveData drawResult = CrmApi.getInstance().drawInstantWin(instWinCampaignID);
        drawObservable.setSourceWithObserver(drawResult, r -> onDrawResult((Resource2<LSCRMResponse<InstWinDrawResponse>>) r));
    }

    public ResultLiveData getCampaignReward(String id) {
        final ResultLiveData result = CmsApi.getInstance().getCampaignRewardsById(id);
        // setSource is used without a handler, so the returned result is the caller's only way to
        // react to it besides campaignResultObservable.
        campaignResultObservable.setSource(result);
        return result;
    }


    public void getRewardMaster(String rewardMasterId) {
        CmsResult<LSCMSRewardMasterResponse> result = CmsApiManager.getInstance().getRewardMaster(rewardMasterId);
        rewardMasterObservable.setSourceWithObserver(result, r -> onRewardMasterResult((Resource<LSCMSRewardMasterResponse>) r));
    }

    public void getWalletDetail(String personal_id) {
        TokenResultLiveData walletDetailResult = CrmApi.getInstance().getWalletDetail(personal_id);
        walletResultObservable.setSource(walletDetailResult);
    }

    public void setInstantCampaign(InstantWinCampaign instantCampaign, Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.instantCampaign.setValue(instantCampaign);
        // With no campaign, or no instant-win part, the ID is an empty string. The detail request
        // still runs in the second case, but not when the campaign itself is null.
        String id = instantCampaign != null && instantCampaign.getInstantWin() != null ? instantCampaign.getInstantWin().getMemInstWinChanceID() : "";
        if (instantCampaign != null) {
            getInstantWinDetail(id);
        }
    }
}
