/*
 * Backs a reward detail screen. init copies a campaign reward, a member reward and QR details from
 * a Bundle into fields and LiveData. For reward type 6 with a usage location, init also starts a
 * paged shop lookup that tries mall shops first, then station shops, to fill merchantName and
 * merchantMallLoc. The getters derive titles, labels and visibility flags from memRewardStatus and
 * rewardType. The call* methods start CRM or ticket requests and route each result through its own
 * ResourceMapper or sscpFreeTicketResult. init should run first, because several call* methods
 * dereference memReward or campaignReward directly.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import app.cms.mapper.ResourceMapper;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;
import http.HttpResponse;
import app.http.request.TicketStatusRequest;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequestManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response.LSSSCPFreeTicketResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

public class LSPhysicalGiftDetailViewModel extends ViewModel {

    /**
     * Both are filled only by init. Most getters below return "" or false while either is null.
     */
    public CampaignReward campaignReward;
    public LSCRMGetWalletResponse.MemReward memReward;

    public MediatorLiveData campaignRewardLiveData = new MediatorLiveData();

    /**
     * These default to "" and 0 when absent from the Bundle. callCRMUpdateQRTicketStatus and
     * callSSCPFreeTicketApi do nothing in that state.
     */
    private String qrMemRewardID;
    private int qrValidityPeriod;


    public LSPhysicalGiftDetailViewModel() {

    }

    /**
     * Returns true only when both parcelables are present. Fields and campaignRewardLiveData are
     * still set when it returns false, and a null bundle returns before anything is touched.
     */
    public boolean init(Bundle bundle){
        if(bundle == null)
            return false;

        campaignReward = bundle.getParcelable("campaignReward");
        campaignRewardLiveData.setValue(campaignReward);
        memReward = bundle.getParcelable("memReward");
        eVoucherReferenceNo = bundle.getString("referenceNo");
        qrMemRewardID = bundle.getString("qrMemRewardID", "");
        qrValidityPeriod = bundle.getInt("qrValidityPeriod", 0);
        egvUsageLoc = bundle.getString("egvUsageLoc", "");

        // The location lookup needs both rewards. Every location whose code matches redeemLocID is
        // written, so the last match wins, and a missing redeemLocID leaves redemptedLocation
        // unset.
        if (memReward != null && campaignReward != null) {
            redeemLocID.setValue(bundle.getString("redeemLocID"));
            for (RedemptionLocation redeemLocation : campaignReward.getAllRedemptionLocations()) {
                if (redeemLocation.code.equals(redeemLocID.getValue())) {
                    redemptedLocation.setValue(redeemLocation.title);
                }
            }
        }


        // observeOnce hands a single result of the filtered mall-shop query to mtrMallCallback,
        // which may start a second, station-shop query.
        if (memReward != null && memReward.rewardType == 6) {
            if (egvUsageLoc != null && !egvUsageLoc.isEmpty()) {
                LSCMSPagingManager.getInstance().getList((api, page) -> {
                    return api.getMtrMallShopsFiltered(true, null, null, egvUsageLoc, page);
                }).observeOnce(mtrMallCallback);
            }
        }


        // For types 3, 4, 6 and 7 the QR code is hidden and the bottom button shows only at status
        // 1. For example, type 4 at status 1 gives showQRCode false and showBottomButton true.
        if (memReward != null &&
                (memReward.rewardType == 3 ||
                        memReward.rewardType == 4 ||
                        memReward.rewardType == 6 ||
                        memReward.rewardType == 7
                )
        ) {
            showQRCode.setValue(false);
            if (memReward != null) {
                if (memReward.rewardType == 3 ||
                        memReward.rewardType == 4 ||
                        memReward.rewardType == 6 ||
                        memReward.rewardType == 7
                ) {
                    showBottomButton.setValue(memReward.memRewardStatus == 1);
                }else {
                    showBottomButton.setValue(false);
                }
            }else {
                showBottomButton.setValue(false);
            }
        } else {
            // For any other type, or a null memReward, the QR code shows only at status 1 and the
            // button is always hidden. For example, type 1 at status 2 gives both false.
            showQRCode.setValue(memReward != null && memReward.memRewardStatus == 1);
            showBottomButton.setValue(false);
        }


        return campaignReward != null && memReward != null;
    }

    public TokenResultLiveData updateQRTicketStatusResult;
    /**
     * Keeps the returned LiveData in updateQRTicketStatusResult and makes it the source of
     * updateQRTicketStatusObservable, so observers of the mapper receive the result. memReward
     * must be non-null once qrMemRewardID is set.
     */
    public void callCRMUpdateQRTicketStatus() {
        if (TextUtils.isEmpty(qrMemRewardID)) {
            return;
        }
        TokenResultLiveData result = CrmApi.getInstance().updateQrTicketStatus(qrMemRewardID, memReward.campaignRewardID);
        updateQRTicketStatusResult = result;
        updateQRTicketStatusObservable.setSource(result);
    }

    public MediatorLiveData showQRCode = new MediatorLiveData();
    public MediatorLiveData showBottomButton = new MediatorLiveData();

    /**
     * Status 2 gives the reference-QR title, 3 or 4 give an empty title, and every other status
     * gives the tips title.
     */
    public String getHowToCollectOrUseSessionTitle(){
        if(campaignReward == null || memReward == null){
            return "";
        }else if(memReward.memRewardStatus == 2){
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_reference_qr_code));
        }else if(memReward.memRewardStatus == 4 || memReward.memRewardStatus == 3){
            return "";
        }else{
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_tips_title));
        }
    }

    /**
     * Physical gifts get the general description; every other reward gets the reference-QR
     * description.
     */
    public String getQrCodeDescription(){
        if(campaignReward == null){
            return "";
        }else if(campaignReward.isPhysicalGift()){
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_description);
        }else{
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_reference_qr_code_description);
        }
    }

    /**
     * Screens observe these mappers. Each call* method swaps in a new source rather than creating
     * a new mapper, so existing observers keep receiving results.
     */
    public ResourceMapper updateQRTicketStatusObservable = new ResourceMapper();
    public ResourceMapper walletDetailObservable = new ResourceMapper();
    public ResourceMapper oclAPPCollectionObservable = new ResourceMapper();

    public TokenResultLiveData getWalletDetailResult;
    /**
     * The language check runs once, when the view model is built. A later language switch does not
     * change the formats of this instance.
     */
    private SimpleDateFormat dateFormat = (MtrUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.localDateFormat);
    private SimpleDateFormat dateTimeFormat = (MtrUtils.isEnglish() ? DateFormatUtils.englishDateTimeFormat : DateFormatUtils.localDateTimeFormat);
    public MediatorLiveData redeemLocID=new MediatorLiveData();
    public MediatorLiveData redemptedLocation=new MediatorLiveData();
    public String eVoucherReferenceNo;

    /**
     * Labels only statuses 2, 3 and 4. A redeemed reward reads "used" when getIsUsage is true and
     * "collected" otherwise.
     */
    public String getRewardStatus(){
        if(memReward == null){
            return "";
        }
        switch (memReward.memRewardStatus) {
            case 2: // Redeemed
                return getIsUsage() ? MTRMobileApplication.getInstance().getString(R.string.rd_member_reward_state_used) : MTRMobileApplication.getInstance().getString(R.string.rd_member_reward_state_collected);
            case 3: // Expired
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_expired);
            case 4: // Cancelled
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_cancelled);
            default:
                return "";
        }
    }

    /**
     * Type 6 never shows a status. Other types show one only for the three statuses that
     * getRewardStatus labels.
     */
    public boolean shouldShowStatus(){
        if(memReward == null){
            return false;
        }
        if( memReward.rewardType == 6){
            return false;
        }
        switch (memReward.memRewardStatus) {
            case 2: // Redeemed
            case 3: // Expired
            case 4: // Cancelled
                return true;
            default:
                return false;
        }
    }

    private String egvUsageLoc;
    public MediatorLiveData merchantName = new MediatorLiveData();
    public MediatorLiveData merchantMallLoc = new MediatorLiveData();
    /**
     * Only SUCCESS results are handled; any other status leaves merchantName and merchantMallLoc
     * as they were. An empty or null mall list falls back to the station-shop lookup.
     */
    ResourceLiveData2.ResourceObserver mtrMallCallback = new ResourceLiveData2.ResourceObserver<Object>() {
        @Override
        public void onChanged(Resource2 resource) {
            if(resource.status == Resource2.Status.SUCCESS){
                if(resource.data == null || ((List<MTRMallShop>)resource.data).size() == 0){
                    // No MTR Mall shop found, look the location up among the station shops
                    LSCMSPagingManager.getInstance().getList((api,page)-> {
                        return api.getStationShopsFiltered(true, null, egvUsageLoc, page);
                    }).observeOnce(new Observer<Resource2>(){
                        @Override
                        public void onChanged(Resource2 resource) {
                            // Only the first result that is not loading arrives here; null or
                            // empty data, an error's included, clears merchantName.
                            if (resource.data == null || ((List<WelraRia>) resource.data).size() == 0) {
                                merchantName.setValue(null);
                                return;
                            }
                            // Only a uid equal to egvUsageLoc sets the name. With no match,
                            // merchantName keeps its previous value.
                            for (WelraRia shop : ((List<WelraRia>) resource.data)) {
                                if (shop.uid.equals(egvUsageLoc)) {
                                    merchantName.setValue(shop.name);
                                }
                            }
                        }
                    });
                }else {
                    new LinkedHashMap<>();
                    new LinkedHashMap<>();
                    new ArrayList<>();

                    // The last shop whose uid matches wins. merchantMallLoc is set only when that
                    // shop has a mall.
                    for (MTRMallShop shop : (List<MTRMallShop>) resource.data) {
                        if (shop.uid.equals(egvUsageLoc)) {
                            merchantName.setValue(shop.name);
                            if (shop.getMTRMall() != null) {
                                merchantMallLoc.setValue(shop.getMTRMall().title);
                            }
                        }
                    }
                }
            }
        }
    };

    public ResourceMapper eVoucherVerifyObservable = new ResourceMapper();

    public ResourceMapper sjqrCollectionObservable = new ResourceMapper();
    /**
     * Submits a collection for memRewardID and routes the result through
     * oclAPPCollectionObservable. memReward must be non-null.
     */
    public void callOclAppCollection(){
        TokenResultLiveData result = CrmApi.getInstance().submitOclAppCollection(memReward.memRewardID);
        oclAPPCollectionObservable.setSource(result);
    }

    /**
     * Same pattern as callOclAppCollection, using the SJQR endpoint and sjqrCollectionObservable.
     */
    public void callSJQRCollection(){
        TokenResultLiveData result = CrmApi.getInstance().submitSjqrCollection(memReward.memRewardID);
        sjqrCollectionObservable.setSource(result);
    }

    /**
     * The caller supplies the expected expiry date, and the result arrives on
     * eVoucherVerifyObservable. campaignReward must be non-null.
     */
    public void callEVoucherVerify(String expectedExpiryDate) {
        DataResultLiveData result = CrmApi.getInstance().verifyVoucherEligibility(campaignReward.campaign_reward_id, expectedExpiryDate);
        eVoucherVerifyObservable.setSource(result);
    }

    /**
     * This field is replaced by a new instance on every call. Observers attached before a call
     * will not see that call's result, so observe after calling.
     */
    public ResourceLiveData2 sscpFreeTicketResult = new ResourceLiveData2();
    public void callSSCPFreeTicketApi(){
        if(TextUtils.isEmpty(qrMemRewardID) || qrValidityPeriod == 0){
            return;
        }
        sscpFreeTicketResult = new ResourceLiveData2();
        JSONObject postData = new JSONObject();
        try {
            // The body is filled only while a member session exists. Without one, an empty JSON
            // object is still sent.
            if (LsSessionManager.getMember() != null) {
                // The request sequence joins the third-party number and the current epoch
                // milliseconds, in the shape "<number>-<millis>".
                postData.put("reqSeq", String.format("%s-%s", LsSessionManager.getThirdPartyNo(), new java.util.Date().getTime()));
                postData.put("mtrMemberId", LsSessionManager.getThirdPartyNo());
                postData.put("productCode", "2001");
                postData.put("productNo", qrMemRewardID);
                postData.put("productInfo", "");
                postData.put("validityDay", qrValidityPeriod);

            }
        } catch (JSONException e) {
            // A JSON failure is only logged. The request still goes out with whatever fields were
            // already added.
            AppLogger.logException("LSRewardsDetail", "callSSCPApi():", e);
        }

        TicketStatusRequest request = new TicketStatusRequest(
                1,
                2,
                postData
        );

        // Exactly one result is passed on to setSscpFreeTicketResult.
        ApiRequestManager.getInstance().request(request).observeOnce(
                (Observer<Resource2>) resource -> setSscpFreeTicketResult(resource)
        );

    }

    /**
     * Non-null data is parsed and posted with postValue, which delivers it later on the main
     * thread. Null data becomes an error that carries the original resource's error.
     */
    private void setSscpFreeTicketResult(Resource2 resource) {
        if (resource.data != null) {
            Resource2 parsedResource = tryParseResource(resource);
            sscpFreeTicketResult.postValue(parsedResource);
        } else {
            sscpFreeTicketResult.setResource(Resource2.error(resource.error));
        }
    }

    /**
     * Expects data to be an HttpResponse whose body is JSON for LSSSCPFreeTicketResponse. Gson
     * returns null for an empty body, and that is turned into an error. Any exception, including a
     * bad cast, is logged and returned as an error resource instead of being thrown.
     */
    private Resource2 tryParseResource(Resource2 resource) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        try {
            LSSSCPFreeTicketResponse parsedData = ApiJson.gson.fromJson(((HttpResponse) resource.data).getBodyString(), LSSSCPFreeTicketResponse.class);
            if (parsedData == null) {
                throw new RuntimeException("Could not parse resource.data string body; resource.data string body could be empty string");
            }
            return Resource2.success(parsedData);
        } catch (Exception ex) {
            AppLogger.logException("LSRewardsDetail", "Could not parse resource.data string body", ex);
            return Resource2.error(ex);
        }
    }

    /**
     * Statuses 1 and 5 show the validity range. Status 2 shows the redeemed date and time, status
     * 3 shows the expiry date only, and every other status shows "".
     */
    public String getTime(){
        if(memReward == null){
            return "";
        }

        switch (memReward.memRewardStatus){
            case 1:
            case 5:
                return getValidTimePeriod(campaignReward, memReward);
            case 2:
                return memReward.redeemedDate != null ? dateTimeFormat.format(memReward.redeemedDate) : "";
            case 3:
                return (((LSCRMGetWalletResponse.MemReward) memReward).expiryDate != null && memReward.memRewardStatus == 3)? dateFormat.format(((LSCRMGetWalletResponse.MemReward) memReward).expiryDate) : "";
            default:
                return "";
        }
    }

    /**
     * The start date comes from the reward, using reservedDate and expiryDate. The end date is
     * computed from the parsed start, and any exception leaves it null. Only when both are
     * non-empty is "start - end" returned; otherwise the placeholder "- - -" is returned.
     */
    private String getValidTimePeriod(CampaignReward reward, LSCRMGetWalletResponse.MemReward memReward) {
        String collectionStartDate = reward.getCollectionStartDate(dateFormat, memReward.reservedDate, memReward.expiryDate);
        String collectionEndDate = null;
        try {
            collectionEndDate = reward.getCollectionEndDate(dateFormat, dateFormat.parse(collectionStartDate), memReward.expiryDate);
        } catch (Exception ex) {

        }
        if (!TextUtils.isEmpty(collectionStartDate) && !TextUtils.isEmpty(collectionEndDate)) {
            return String.format("%s - %s", collectionStartDate, collectionEndDate);
        }
        return "- - -";
    }

    /**
     * Joins two localized parts, with a space in English and none otherwise. The first part is the
     * usage or collection period title at statuses 1 and 5, and "used" or "collected" at any other
     * status. The second part is the channel or location title. For example, a usage reward at
     * status 1 that is a channel gives "<usage title> <channel title>".
     */
    public String getLocationTitle(){
        if (campaignReward == null) {
            return "";
        }
        String format = MtrUtils.isEnglish() ? "%s %s" : "%s%s";
        return String.format(
                format,
                campaignReward.isUsage() ?
                        (memReward != null && (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5)) ?
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) :
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_used) :
                        (memReward != null && (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5)) ?
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection) :
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_collected),

                campaignReward.isChannel() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location)
        );
    }

    /**
     * Statuses 1 and 5 fill the period template with usage or collection and channel or location.
     * Every other status, including a null memReward, gets the overview title.
     */
    public String getPeriodSectionTitle() {
        if (campaignReward == null) {
            return "";
        }
        String sectionTitle;
        if (memReward != null && (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5)) {
            sectionTitle = String.format(
                    MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title),
                    campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection),
                    campaignReward.isChannel() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel_session_title) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location_session_title)
            );
        } else {
            sectionTitle = MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_reward_gift_overview);
        }

        return sectionTitle;
    }

    /**
     * Statuses 1 and 5 give the period subtitle. Status 2 gives the time subtitle with "used" or
     * "collected". Every other status falls through to the expired-date subtitle.
     */
    public String getPeriodTitle(){
        if(memReward == null || campaignReward == null){
            return "";
        }
        String title = "";
        switch (memReward.memRewardStatus){
            case 1:
            case 5:
                title = String.format(
                        MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle),
                        campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection)
                );
                break;
            case 2:
                title = String.format(
                        MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_time_subtitle),
                        campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_used) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_collected)
                );
                break;
            default:
                title = MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_expired_date_subtitle);
        }
        return title;
    }

    /**
     * Hidden when hideCollectionDetail is set and the reward is at status 1 or 5, and also at
     * statuses 2, 3 and 4.
     */
    public boolean shouldShowChannelOrLocation() {
        if (memReward == null || campaignReward == null) {
            return false;
        }
        if (campaignReward.hideCollectionDetail && memReward != null &&
                (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5)) {
            return false;
        }

        switch (memReward.memRewardStatus) {
            case 2:
            case 3:
            case 4:
                return false;
            default:
                return true;
        }
    }

    /**
     * Hidden under the same hideCollectionDetail rule as shouldShowChannelOrLocation, and also for
     * a redeemed type-4 reward.
     */
    public boolean shouldShowOverview() {
        if (memReward == null || campaignReward == null) {
            return false;
        }

        if (campaignReward.hideCollectionDetail && memReward != null &&
                (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5)) {
            return false;
        }

        return !(memReward.memRewardStatus == 2 && memReward.rewardType == 4);
    }

    /**
     * A redeemed type-6 reward shows the QR view. Otherwise only type 1 does, and not when expired
     * or cancelled; for example, type 1 at status 2 returns true.
     */
    public boolean shouldShowQRCodeView() {
        if (memReward == null || campaignReward == null) {
            return false;
        }
        if (memReward.rewardType == 6 &&
                memReward.memRewardStatus == 2) {
            return true;
        }
        if (memReward.rewardType != 1) {
            return false;
        } else {
            return !(memReward.memRewardStatus == 4 || memReward.memRewardStatus == 3);
        }

    }

    /**
     * The price label appears only at statuses 1 and 5, and only when the reward's label is
     * non-empty.
     */
    public String getPriceLabel() {
        if (memReward != null && campaignReward != null &&
                (memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5) &&
                !TextUtils.isEmpty(campaignReward.getPriceRequiredLabel())) {
            return campaignReward.getPriceRequiredLabel();
        }
        return "";
    }

    public boolean shouldShowQrCodeDescription() {
        if (campaignReward == null) {
            return false;
        }
        return campaignReward.isEVoucher();
    }

    /**
     * Reads the validity period from memReward rather than the value stored by init. An exception
     * leaves "".
     */
    public String getExpiredFreeRideDate() {
        String expiryDate = "";
        if (memReward != null) {
            try {
                expiryDate = String.valueOf(memReward.getQrValidityPeriod());
            } catch (Exception ex) {

            }
        }
        return expiryDate;
    }

    /**
     * True only when collectOrUsage equals "Usage" exactly, case included. A null campaignReward
     * gives false.
     */
    public boolean getIsUsage() {
        return campaignReward != null && "Usage".equals(campaignReward.collectOrUsage);

    }
}
