/*
 * Builds the list of stamp-card items shown for one stamp-card campaign. setStampCardCampaign
 * stores the campaign and, if it has at least one card, calls getStampDetailList with the first
 * card's program ID. On success that method stores the member's stamp details in cardList,
 * collects their reward IDs and calls loadRewards to query CmsApi for reward icons. The reward
 * callback joins the campaign's cards, the details and rewardListMap into StampDetailCardItem
 * objects, sorts them and publishes them to itemList. It reads stampCardCampaign, cardList and
 * rewardListMap when it runs, so a reward is attached only if the map was set by then.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.CardIcon;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRewardEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

import app.cms.mapper.ResourceMapper;

import app.events.LifestyleRequestAlpha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import utilV2.AppLogger;

public class LSRewardsStampCardDetailModel extends ViewModel {

    public MergedResourceLiveData state;
    public LifestyleRequestAlpha stampCardListObservable;
    public ResourceMapper stampRewardObservable;
    public MutableLiveData<List<StampDetailCardItem>> itemList = new MutableLiveData<>();
    public LiveData<List<StampCardRewardEntry>> stampRewardList;
    public MutableLiveData<StampCardCampaignEntry> stampCardCampaign = new MutableLiveData<>();
    public MutableLiveData<List<StampCardDetail>> cardList = new MutableLiveData<>();
    public MutableLiveData<List<StampCard>> list = new MutableLiveData<>();
    public ResourceMapper stampCampaignRewardObservable = new ResourceMapper();
    public MutableLiveData<CampaignReward> reward = new MutableLiveData<>();
    /**
     * Keyed by a card's program reward ID. While it is null, every built item gets a null reward.
     */
    private HashMap<String, CampaignReward> rewardListMap;

    public LSRewardsStampCardDetailModel(){
        stampCardListObservable = new LifestyleRequestAlpha();
        stampRewardObservable = new ResourceMapper();
        // Exposes only the entries of the latest reward response, or null when there is no
        // response or it carries no data.
        stampRewardList = Transformations.map(stampRewardObservable, observe -> {
            Resource2<LSCMSMTRStampCardRewardResponse> response = (Resource2<LSCMSMTRStampCardRewardResponse>) observe;
            if (response != null && response.data != null)
                return response.data.entries;
            else
                return null;
        });
        // state merges the loading state of the CRM detail request and the CMS reward request.
        state = MergedResourceLiveData.from(new LiveData[]{stampCardListObservable, stampRewardObservable});
        // Starts itemList as an empty list, so observers see an empty list rather than null before
        // any load finishes.
        List<StampDetailCardItem> list = new ArrayList();
        itemList.setValue(list);
    }

    /**
     * Queries CmsApi for the rewards of the given IDs, then rebuilds itemList from the campaign,
     * cardList and the response.
     */
    private void loadRewards(Set<String> rewardIdSet){
        // Builds a query of the form {"reward_id":{"$in":["id1","id2"]}}
        Iterator<String> it = rewardIdSet.iterator();
        String rewardId = "{\"reward_id\":{\"$in\":[";
        while (it.hasNext()){
            String item = it.next();
            // Each ID is added with a trailing comma, and IDs follow the set's iteration order.
            // For IDs a and b this gives ["a","b",.
            rewardId+= "\""+item +"\",";
        }
        rewardId+="]}}";
        // Strips the last trailing comma, so ["a","b",]}} becomes ["a","b"]}}. An empty set gives
        // an empty $in array, since no comma is present.
        if (rewardId.contains(",]}}")){
            rewardId = rewardId.replace(",]}}","]}}");
        }
        ResultLiveData<LSCMSMTRStampCardRewardResponse> observable = CmsApi.getInstance().getStampCardRewardByQuery(rewardId);
        stampRewardObservable.load(observable, response1 -> {
            Resource2<LSCMSMTRStampCardRewardResponse> response = (Resource2<LSCMSMTRStampCardRewardResponse>) response1;
            // Only a successful response rebuilds the list; any other status leaves itemList
            // unchanged.
            if (response.status == Resource.Status.SUCCESS) {
                List<StampDetailCardItem> sList = new ArrayList<>();
                // Copies the earned and not-earned icon URLs onto each detail whose reward ID
                // matches an entry. A detail with no match keeps the URLs it already had.
                for (StampCardDetail item : cardList.getValue()){
                    for (StampCardRewardEntry reward : response.data.entries) {
                        if (item.getRewardID().equals(reward.getReward_id())) {
                            item.setEarnIconUrl(reward.getEarnImageUrl());
                            item.setNotEarnIconUrl(reward.getNotEarnImageUrl());
                        }
                    }
                }
                // Creates one item per campaign card, each carrying the campaign-wide hasStock
                // flag.
                for (StampCard i : stampCardCampaign.getValue().getStampCardList()){
                    StampDetailCardItem s = new StampDetailCardItem();
                    s.setStampCard(i);
                    s.setHasStock(stampCardCampaign.getValue().getHasStock());
                    for (StampCardDetail item : cardList.getValue()){
                        // Attaches the details whose card number equals this card's. The second
                        // branch compares references, so a card with a null number collects every
                        // detail whose number is also null.
                        if(i!=null && item!=null && i.getMemStampCardNo()!=null && item.getMemStampCardNo()!=null &&i.getMemStampCardNo().equals(item.getMemStampCardNo())) {
                            s.addCardList(item);
                        }else if(i!=null && item!=null && i.getMemStampCardNo() == item.getMemStampCardNo()){
                            s.addCardList(item);
                        }
                    }
                    // Looks up the reward by the card's program reward ID. A missing map or key
                    // sets the reward to null explicitly.
                    if(rewardListMap!=null && rewardListMap.containsKey(i.getStampCardProgramRewardID())){
                        CampaignReward tempReward = rewardListMap.get(i.getStampCardProgramRewardID());
                        s.setReward(tempReward);
                    }else{
                        s.setReward(null);
                    }
                    sList.add(s);
                }

                List<StampDetailCardItem> iconList = new ArrayList<>();
                for (StampDetailCardItem s : sList){
                    List<CardIcon> cardiconList = new ArrayList<>();
                    int earnQuantity = 0;
                    int targetQuantity = 0;
                    // Sums counts across all of an item's details. For each detail it adds
                    // earned-count earn icons, then (target − earned) not-earn icons. For example,
                    // earned 3 and target 5 give 3 earn icons and 2 not-earn icons. When earned
                    // exceeds target, the second loop adds nothing.
                    for (StampCardDetail item : s.getCardList()){
                        earnQuantity+=item.getEarnedQuantity();
                        targetQuantity+=item.getTargetedQuantity();
                        for (int i=0;i<item.getEarnedQuantity();i++){
                            CardIcon  icon = new CardIcon();
                            icon.setUrl(item.getEarnIconUrl());
                            cardiconList.add(icon);
                        }
                        for (int i=0;i<item.getTargetedQuantity()-item.getEarnedQuantity();i++){
                            CardIcon  icon = new CardIcon();
                            icon.setUrl(item.getNotEarnIconUrl());
                            cardiconList.add(icon);
                        }
                    }
                    // Drops items whose details total a target of zero, including cards that
                    // matched no detail.
                    if(targetQuantity>0){
                        s.setEarnIcon(earnQuantity);
                        s.setTargetIcon(targetQuantity);
                        s.setIconList(cardiconList);
                        iconList.add(s);
                    }
                }
                    // Orders cards by status: 2, 1, 0, 3, 4
                    Collections.sort(iconList,   (o1, o2) -> {
                        // Statuses outside 0–4 compare equal to each other and sort after all of
                        // these. Collections.sort is stable, so items with equal status keep the
                        // campaign's card order.
                        if(o1.getStampCard().getMemStampCardStatus()==2 && o2.getStampCard().getMemStampCardStatus()!=2) return -1;
                        if(o1.getStampCard().getMemStampCardStatus()!=2 && o2.getStampCard().getMemStampCardStatus()==2) return 1;
                        if(o1.getStampCard().getMemStampCardStatus()==1 && o2.getStampCard().getMemStampCardStatus()!=1) return -1;
                        if(o1.getStampCard().getMemStampCardStatus()!=1 && o2.getStampCard().getMemStampCardStatus()==1) return 1;
                        if(o1.getStampCard().getMemStampCardStatus()==0 && o2.getStampCard().getMemStampCardStatus()!=0) return -1;
                        if(o1.getStampCard().getMemStampCardStatus()!=0 && o2.getStampCard().getMemStampCardStatus()==0) return 1;
                        if(o1.getStampCard().getMemStampCardStatus()==3 && o2.getStampCard().getMemStampCardStatus()!=3) return -1;
                        if(o1.getStampCard().getMemStampCardStatus()!=3 && o2.getStampCard().getMemStampCardStatus()==3) return 1;
                        if(o1.getStampCard().getMemStampCardStatus()==4 && o2.getStampCard().getMemStampCardStatus()!=4) return -1;
                        if(o1.getStampCard().getMemStampCardStatus()!=4 && o2.getStampCard().getMemStampCardStatus()==4) return 1;
                        return 0;
                });
                // Replaces the whole published list in one step.
                itemList.setValue(iconList);
            }
        });
    }
    /**
     * Requests the member's stamp details for one program from CrmApi. On failure it only logs the
     * error message.
     */
    public void getStampDetailList (String memStampCardProgramID){
        AppLogger.logError("TestH","memStampCardProgramID : "+memStampCardProgramID);
        TokenResultLiveData<LSCRMResponse<StampCardDetailListResponse>> observeObj = CrmApi.getInstance().getStampCardDetail(memStampCardProgramID);
        stampCardListObservable.load(observeObj, response1 -> {
                Resource2<LSCRMResponse<StampCardDetailListResponse>> response = (Resource2<LSCRMResponse<StampCardDetailListResponse>>) response1;
                if(response.status == Resource.Status.SUCCESS){
                    Set<String> rewardIdSet = new HashSet();
                    // cardList must be set before loadRewards runs, because the reward callback
                    // iterates over it.
                    cardList.setValue(response.data.data.getMemStampList());

                    // The HashSet removes duplicate reward IDs, so each reward is queried once
                    // even when several details share it.
                    for (StampCardDetail i : response.data.data.getMemStampList()){
                        rewardIdSet.add(i.getRewardID());
                    }
                    loadRewards(rewardIdSet);
                }else {
                    AppLogger.logError("TestH","error : "+response.getErrorMessage());
                }
        });

    }

    /**
     * Fetches one campaign reward by ID and publishes the first entry, or null when the list is
     * empty. Null data or entries leave reward unchanged, and an error is only logged.
     */
    public void loadCampaignsReward(String rewardID){

        ResultLiveData<LSCMSCampaignRewardResponse> observeObj = CmsApi.getInstance().getCampaignRewardByIdSingle(rewardID);
        stampCampaignRewardObservable.load(observeObj, response1 -> {
            Resource2<LSCMSCampaignRewardResponse> response = (Resource2<LSCMSCampaignRewardResponse>) response1;
            if(response.status == Resource.Status.SUCCESS){
                if(response.data!=null && response.data.entries!=null){
                    if(response.data.entries.size()>0)
                        reward.setValue(response.data.entries.get(0));
                    else
                        reward.setValue(null);

                }
            }else {
                AppLogger.logError("TestH","error2 : "+response.getErrorMessage());
            }
        });

    }

    public void setRewardlistMap(HashMap<String, CampaignReward> map){
        this.rewardListMap = map;
    }

    /**
     * Only the first card's program ID is requested. A campaign with no cards is stored without
     * starting any load.
     */
    public void setStampCardCampaign(StampCardCampaignEntry entry){
        this.stampCardCampaign.setValue(entry);
        if(stampCardCampaign.getValue().getStampCardList().size()>0){
            getStampDetailList(stampCardCampaign.getValue().getStampCardList().get(0).getStampCardProgramID());
        }
    }
}
