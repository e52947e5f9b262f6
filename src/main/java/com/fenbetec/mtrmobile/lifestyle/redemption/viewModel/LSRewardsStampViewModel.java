/*
 * Loads a member's stamp cards, then the campaigns and campaign rewards those cards refer to, and
 * splits the campaigns into active and expired lists with stock flags for the screens to observe.
 * getStamp starts the chain, and handleStampCardResult collects IDs and calls loadCampaigns.
 * loadCampaigns fires two requests whose handlers may finish in either order. Two boolean flags
 * record which handler has finished, and whichever runs second calls addHasStockToEntry to copy
 * reward categories and stock onto the entries and set isFinishLoading. All updates use setValue,
 * so callbacks and public methods must run on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

import app.cms.mapper.ResourceMapper;
import app.events.LifestyleRequestAlpha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import utilV2.AppLogger;

public class LSRewardsStampViewModel extends ViewModel {
    public ResourceMapper stampCampaignObservable = new ResourceMapper();
    public ResourceMapper stampCampaignRewardObservable = new ResourceMapper();
    public ResourceMapper campaignRewardObservable = new ResourceMapper();

    /**
     * Mapped from whatever stampCampaignObservable emits and returns the raw campaign entries. It
     * is null when that result has no data, and it carries neither the active/expired split nor
     * the stock flags.
     */
    public LiveData<List<StampCardCampaignEntry>> stampcampaignList =
            Transformations.map(stampCampaignObservable, input -> {return extractCampaignEntries((Resource2) input);});
    private final ResourceLiveData stampData = new ResourceLiveData();
    public MutableLiveData<List<StampCardCampaignEntry>> activeList = new MutableLiveData<>();
    public MutableLiveData<List<StampCardCampaignEntry>> expiredList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isloadedCampaign = new MutableLiveData<>();
    private MutableLiveData<Set<String>> campaignIdList = new MutableLiveData<>();
    private MutableLiveData<List<StampCard>> stampCardAllList = new MutableLiveData<>();
    private MutableLiveData<Integer> activeCount = new MutableLiveData<>();
    private MutableLiveData<Integer> expireCount = new MutableLiveData<>();
    /**
     * Set to 0 in the constructor, so observers see an index before any selection is made.
     */
    public MutableLiveData<Integer> selectIndex = new MutableLiveData<>();



    private MutableLiveData<Integer> openCount = new MutableLiveData<>();

    /**
     * Both flags are cleared by loadCampaigns and set by the campaign and reward handlers
     * respectively. Each handler checks the other's flag before setting its own, so only the later
     * of the two calls addHasStockToEntry.
     */
    private boolean isloadedCampaignApi = false;
    private boolean isloadedCampaignRewardApi = false;

    /**
     * Maps reward ID to has_stock; rewardList maps reward ID to reward. Both are built by
     * handleCampaignRewardResult and read during the merge.
     */
    private MutableLiveData<HashMap<String, Boolean>> stockList = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, CampaignReward>> rewardList = new MutableLiveData<>();
    private Context context;

    public MergedResourceLiveData state;
    public LifestyleRequestAlpha stampCardListObservable;
    public MutableLiveData<Boolean> isFinishLoading = new MutableLiveData<>();
    public LSRewardsStampViewModel() {

        stampCardListObservable = new LifestyleRequestAlpha();
        // state merges the stamp card request with the campaign and stamp-reward observables; the
        // stamp cards' rewards load into the latter, so their stock is combined once both are in.
        this.state = MergedResourceLiveData.from(stampCardListObservable,stampCampaignObservable,stampCampaignRewardObservable);
        selectIndex.setValue(0);
    }

    /**
     * Only SUCCESS and ERROR are handled; any other status is ignored. Example: cards (P1, type 1,
     * R1), (P1, type 0), (P2, type 1, R2) give campaign IDs {P1, P2} and reward IDs {R1, R2}. Sets
     * drop repeats, and only reward type 1 contributes a reward ID.
     */
    private void handleStampCardResult(Resource2<LSCRMResponse<StampCardListResponse>> result) {
        if (result.status == Resource2.Status.SUCCESS) {
            // Stored before loadCampaigns so that handleCampaignResult can later match cards to
            // campaigns.
            stampCardAllList.setValue(result.data.data.getMemStampCardList());
            Set<String> campaignIds = new HashSet<>();
            Set<String> rewardIds= new HashSet<>();
            for (StampCard stampCard : result.data.data.getMemStampCardList()) {
                campaignIds.add(stampCard.getStampCardProgramID());
                if(stampCard.getStampCardProgramrewardType()==1){
                    rewardIds.add(stampCard.getStampCardProgramRewardID());
                }
            }
            campaignIdList.setValue(campaignIds);
            loadCampaigns(campaignIds,rewardIds);
        } else if (result.status == Resource2.Status.ERROR) {

            // Shows the error using the context from setContext, then empties both lists so that
            // observers receive empty lists rather than nothing.
            ApiErrorDialogs.showErrorOnDismiss(context, result,(dia)->{});
            activeList.setValue(new ArrayList<>());
            expiredList.setValue(new ArrayList<>());
            AppLogger.logError("TestH","error : " + result.getErrorMessage());
        }
    }

    /**
     * Every requested reward ID starts as out of stock with a null reward, so IDs absent from the
     * response stay false. These defaults reach stockList and rewardList even when the request
     * fails.
     */
    private void handleCampaignRewardResult(Set<String> rewardIds, Resource2<LSCMSCampaignRewardResponse> result) {
        HashMap<String,Boolean> tempStockList = new HashMap<>();
        HashMap<String,CampaignReward> tempRewardList=new HashMap<>();
        for (String rewardId : rewardIds) {
            tempStockList.put(rewardId,false);
            tempRewardList.put(rewardId,null);
        }
        stockList.setValue(tempStockList);
        rewardList.setValue(tempRewardList);
        if (result.status == Resource2.Status.SUCCESS) {
            if(result.data!=null&& result.data.entries!=null){

                for(int i=0;i<result.data.entries.size();i++){
                    tempStockList.put(result.data.entries.get(i).campaign_reward_id,result.data.entries.get(i).has_stock);
                    tempRewardList.put(result.data.entries.get(i).campaign_reward_id,result.data.entries.get(i));
                }
                stockList.setValue(tempStockList);
                rewardList.setValue(tempRewardList);
            }
        } else {
            AppLogger.logError("TestH","error2 : " + result.getErrorMessage());
        }
        // Merges only if the campaign result has already arrived. The flag is set afterwards, so
        // if the campaign handler runs later, it does the merge instead.
        if(isloadedCampaignApi){
            addHasStockToEntry();
        }
        isloadedCampaignRewardApi = true;
    }
    private void handleCampaignResult(Resource2<LSCMSMTRStampCardCampaignResponse> result) {
        // Card matching needs stampCardAllList, which is stored on stamp card success before
        // loadCampaigns. Without it, or on failure, both lists become empty.
        if (result.status == Resource2.Status.SUCCESS && result.data!=null&&stampCardAllList.getValue()!=null) {
            List<StampCardCampaignEntry> expiredListContent = new ArrayList<>();
            List<StampCardCampaignEntry> activeListContent = new ArrayList<>();
            List<StampCardCampaignEntry> entryList = result.data.entries;
            for(StampCardCampaignEntry entry : entryList){
                for(int i=0;i<stampCardAllList.getValue().size();i++){
                    StampCard card = stampCardAllList.getValue().get(i);
                    // A card belongs to the entry when its program ID equals the campaign ID, and
                    // every matching card is appended. Only the first reward-type-1 card sets the
                    // reward ID and marks the entry as a gift, because the null check blocks later
                    // ones.
                    if(card.getStampCardProgramID()!=null&&card.getStampCardProgramID().equals(entry.getCampaign_id())){
                        entry.addStampList(card);
                        if(card.getStampCardProgramrewardType()==1&&entry.getStampCardProgramRewardID()==null){
                            entry.setStampCardProgramRewardID(card.getStampCardProgramRewardID());
                            entry.setGift(1);

                        }
                    }
                 }
                // Each entry goes into exactly one list, with active set to 0 when expired and 1
                // otherwise.
                if(entry.isExpired()){
                    entry.setActive(0);
                    expiredListContent.add(entry);
                }else{
                    entry.setActive(1);
                    activeListContent.add(entry);
                }
            }
            activeList.setValue(activeListContent);
            expiredList.setValue(expiredListContent);
        } else {
            activeList.setValue(new ArrayList<>());
            expiredList.setValue(new ArrayList<>());
            AppLogger.logError("TestH","error2 : " + result.getErrorMessage());
        }
        // Mirrors the reward handler: the merge runs only if rewards are already in. Then
        // campaigns are marked loaded and isloadedCampaign is notified.
        if(isloadedCampaignRewardApi){
            addHasStockToEntry();
        }
        isloadedCampaignApi = true;
        isloadedCampaign.setValue(true);
    }
    /**
     * Returns null rather than an empty list when the resource or its data is null, so
     * stampcampaignList observers must handle null.
     */
    private static List<StampCardCampaignEntry> extractCampaignEntries(Resource2<LSCMSMTRStampCardCampaignResponse> stampCampaignObservable) {
        if(stampCampaignObservable!=null&&stampCampaignObservable.data!=null){
            return stampCampaignObservable.data.entries;
        }
        return null;
    }
    /**
     * Clearing both flags first keeps the merge from running until both new responses have
     * arrived.
     */
    private void loadCampaigns(Set<String> campaignIds,Set<String> rewardIds) {
        isloadedCampaignApi = false;
        isloadedCampaignRewardApi = false;
        ResultLiveData campaignRewardObservable =
                CmsApi.getInstance().getCampaignRewardsByIds(rewardIds);
        // Both handlers take the finished results only: a loading one would mark its request as loaded.
        this.stampCampaignRewardObservable.addSource(campaignRewardObservable,result -> {
            if (((Resource2) result).status != Resource2.Status.LOADING) handleCampaignRewardResult(rewardIds, (Resource2) result);
        });

        ResultLiveData stampCampaignObservable = CmsApi.getInstance().getStampCardCampaigns(campaignIds);
        this.stampCampaignObservable.addSource(stampCampaignObservable,result -> {
            if (((Resource2) result).status != Resource2.Status.LOADING) handleCampaignResult((Resource2) result);
        });
    }


    /**
     * Sets hasStock to 1 unless the entry is a gift whose category is physical_gift. For those,
     * hasStock is 1 only when stockList maps the reward ID to true. Example: a physical_gift gift
     * with reward R1 and stockList {R1: false} gets 0, and R1 missing or mapped to null also gives
     * 0. stockList must already be set, which handleCampaignRewardResult does before any merge.
     */
    private void setShockForCampaignList(MutableLiveData<List<StampCardCampaignEntry>> list){
        for(int i=0;i<list.getValue().size();i++){
            if(list.getValue().get(i).isGift()){
                if("physical_gift".equals(list.getValue().get(i).getCategory())){
                    if(stockList.getValue().containsKey(list.getValue().get(i).getStampCardProgramRewardID())){
                        if(stockList.getValue().get(list.getValue().get(i).getStampCardProgramRewardID())==null){
                            list.getValue().get(i).setHasStock(0);
                        }else{
                            list.getValue().get(i).setHasStock(stockList.getValue().get(list.getValue().get(i).getStampCardProgramRewardID())?1:0);
                        }
                    }else{
                        list.getValue().get(i).setHasStock(0);
                    }
                }else{
                    list.getValue().get(i).setHasStock(1);
                }
            }else{
                list.getValue().get(i).setHasStock(1);
            }
        }
        // Re-sets the same list instance so that observers are notified of the in-place changes.
        list.setValue(list.getValue());
    }
    /**
     * Requires activeList, expiredList and rewardList to hold values. Each handler sets its lists
     * before the flag that allows the other handler to call this.
     */
    public void addHasStockToEntry() {
        for(int i=0;i<activeList.getValue().size();i++){
            for(String key :rewardList.getValue().keySet()){
                // An exception for one reward, such as from an empty or null reward_master, is
                // caught and printed so the remaining entry and reward pairs are still checked.
                try{
                    CampaignReward reward = rewardList.getValue().get(key);
                    if(reward!=null&&
                            activeList.getValue().get(i).getStampCardProgramRewardID()!=null&&
                            activeList.getValue().get(i).getStampCardProgramRewardID().equals(reward.campaign_reward_id)){
                        // The category comes from the first reward_master item. It must be set
                        // before setShockForCampaignList runs, because that method tests for
                        // physical_gift.
                        activeList.getValue().get(i).setCategory(reward.reward_master.get(0).category);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        setShockForCampaignList(activeList);



        // Expired entries always count as in stock, and each of their cards whose status is not 3
        // is changed to status 4.
        for(int i=0;i<expiredList.getValue().size();i++){
            expiredList.getValue().get(i).setHasStock(1);
            for(int j=0;j<expiredList.getValue().get(i).getStampCardList().size();j++){
                if(expiredList.getValue().get(i).getStampCardList().get(j).getMemStampCardStatus()!=3){
                    expiredList.getValue().get(i).getStampCardList().get(j).setMemStampCardStatus(4);
                }
            }
        }
        expiredList.setValue(expiredList.getValue());
        // Signals that the merge of both responses has finished.
        isFinishLoading.setValue(true);
    }

    /**
     * Each call adds a new request as a source, and every result it emits reaches
     * handleStampCardResult, whatever its status.
     */
    public void getStamp() {
        TokenResultLiveData stampCardListObservable = CrmApi.getInstance().getStampCardList();
        this.stampCardListObservable.addSource(stampCardListObservable,result -> {
            handleStampCardResult((Resource2) result);
        });
    }


    public void hardUIData(){
        List<StampCardCampaignEntry> expiredListContent = new ArrayList<>();
        List<StampCardCampaignEntry> activeListContent = new ArrayList<>();
        StampCardCampaignEntry entry = new StampCardCampaignEntry();
        StampCardCampaignEntry entry2 = new StampCardCampaignEntry();
        entry.setActive(1);
        entry2.setActive(0);
        expiredListContent.add(entry2);
        expiredListContent.add(entry2);
        expiredListContent.add(entry2);
        activeListContent.add(entry);
        activeListContent.add(entry);
        activeListContent.add(entry);
        activeList.setValue(activeListContent);
        expiredList.setValue(expiredListContent);
    }

    /**
     * Read only when handleStampCardResult shows the error dialog.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
