/*
 * Supplies the instant-win congratulation screen with three lookups that run independently: wallet
 * detail and campaign reward results are forwarded through ResourceMappers, and the reward master
 * is unpacked into rewardMaster. showType starts at 0.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

import utilV2.AppLogger;

public class LSRewardsInstantWinCongratulationViewModel extends ViewModel {

    public MutableLiveData<Integer> showType = new MutableLiveData<>();

    /**
     * Set only when the reward master lookup succeeds with data; failures leave the previous
     * value.
     */
    public MutableLiveData<RewardMaster> rewardMaster = new MutableLiveData<>();

    /**
     * Unlike the two mappers below, this one is used through observe() with a handler, not
     * setSource().
     */
    public ResourceMapper rewardMasterObservable = new ResourceMapper();

    /**
     * Each getWalletDetail() call replaces the source, so observers see only the latest
     * reservation's result.
     */
    public final ResourceMapper walletResultObservable = new ResourceMapper();

    public final ResourceMapper campaignResultObservable = new ResourceMapper();

    public LSRewardsInstantWinCongratulationViewModel() {
        showType.setValue(0);
    }

    public void getWalletDetail(final String rewardReservationId) {
        final TokenResultLiveData walletResult = CrmApi.getInstance().getWalletDetail(rewardReservationId);
        walletResultObservable.setSource(walletResult);
    }

    /**
     * Requests the reward master, with its image, for the given UID and routes each result to
     * handleRewardMasterResult().
     */
    public void getRewardMaster(final String campaignRewardUID) {

        final ResultLiveData<LSCMSRewardMasterResponse> rewardMasterResult = CmsApi.getInstance().getRewardMasterWithImage(campaignRewardUID);
        rewardMasterObservable.observe(rewardMasterResult, campaignReward -> {
            handleRewardMasterResult((Resource2<LSCMSRewardMasterResponse>) campaignReward);
        });
    }


    /**
     * On SUCCESS with data, logs the reward name and publishes the reward master. Any other status
     * is logged with its error message, and rewardMaster is not changed.
     */
    private void handleRewardMasterResult(final Resource2<LSCMSRewardMasterResponse> rewardMaster) {
        if (rewardMaster.status == Resource2.Status.SUCCESS) {
            if (rewardMaster.data != null) {
                AppLogger.logError("TestH", "success : " + rewardMaster.data.getRewardMaster().name);
                this.rewardMaster.setValue(rewardMaster.data.getRewardMaster());
            }
        } else {
            AppLogger.logError("TestH", "error : " + rewardMaster.getErrorMessage());
        }
    }

    /**
     * Sets the request as campaignResultObservable's source and also returns it, so a caller can
     * observe it directly.
     */
    public ResultLiveData<?> getCampaignReward(final String campaignRewardId) {
        final ResultLiveData<?> campaignRewardResult = CmsApi.getInstance().getCampaignRewardsById(campaignRewardId);
        campaignResultObservable.setSource(campaignRewardResult);
        return campaignRewardResult;
    }
}
