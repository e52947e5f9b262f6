/*
 * Builds JSON bodies for the coupon and stamp-reward server methods and hands each one to a
 * live-data factory that runs it and parses the reply into the given response class. Coupon calls
 * pair CouponRequest with DigitalCouponRequestLiveData, and reward calls pair RewardRequest with
 * DigitalCouponBatchLiveData. Apart from the singleton, the only shared value is the device id
 * read once at class load; the member number is fetched from LsSessionManager on each call. The
 * service itself imposes no call order. A JSONException while filling params becomes
 * IllegalArgumentException everywhere except useCoupon, which logs it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetCouponMetaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetEntitlementResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponTakeCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponUseCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardCheckInResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardCheckOutResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetRewardDetailsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardUseStampResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponRequestLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import app.talmerix.CouponRequest;
import app.talmerix.RewardRequest;
import utilV2.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method builds a fresh request object and passes it to the static create factory of
 * the matching live-data class. The caller gets that result back and observes it.
 */
public class DigitalCouponService {
    /**
     * Log tag passed to LogUtil2 by takeCoupon and useCoupon.
     */
    private static final String TAG = "q";

    private static DigitalCouponService instance;

    /**
     * Read once when the class is initialised, which requires MTRMobileApplication to already hold
     * its instance. Every device-keyed request below reuses this value, so it stays fixed for the
     * life of the process.
     */
    private static final String deviceId = AppUtils.getDeviceId(
            MTRMobileApplication.getInstance().getApplicationContext());

    private DigitalCouponService() {
    }

    /**
     * Synchronized so two threads racing on the first call cannot each build an instance; later
     * calls return the same object.
     */
    public static synchronized DigitalCouponService getInstance() {
        if (instance == null) {
            instance = new DigitalCouponService();
        }
        return instance;
    }

    /**
     * Sends both the device id and the current member number, so the session must already hold the
     * member. The campaign id is parsed to an int. A non-numeric value such as "12a" throws
     * NumberFormatException, which the JSONException handler does not catch, so it reaches the
     * caller.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponGetCouponMetaResponse> getCouponMeta(String campaignId){
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("MemberId", LsSessionManager.getMemberNo());
            params.put("CouponRuleId", Integer.parseInt(campaignId));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("GetCouponMeta");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponGetCouponMetaResponse.class);
    }

    /**
     * Unlike getCouponMeta, the rule id is sent as the original string without parsing, and the
     * member number is not read from the session. The method path also carries the device/ prefix.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponGetCouponMetaResponse> getCouponMetaByRule(String campaignId){
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("MemberId", "");
            params.put("CouponRuleId", campaignId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("device/GetCouponMeta");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponGetCouponMetaResponse.class);
    }

    /**
     * Convenience form for one campaign: it wraps the id in a one-element list and delegates, so
     * both methods produce the same request shape.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponGetEntitlementResponse> getEntitlement(String campaignId){
        List<String> campaignIds = new ArrayList<>(1);
        campaignIds.add(campaignId);

        return getEntitlements(campaignIds);
    }

    /**
     * For ids ["3","7"] the body is the session MemberId plus CampaignIds ["3","7"]. The ids stay
     * JSON strings, not numbers.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponGetEntitlementResponse> getEntitlements(List<String> campaignIds){
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(campaignIds);
            params.put("MemberId", LsSessionManager.getMemberNo());
            params.put("CampaignIds", jsonArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("GetEntitlement");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponGetEntitlementResponse.class);
    }

    /**
     * Keyed by device id rather than member number, and built with the access-token flag off,
     * unlike most coupon calls here. Ids are appended one by one in list order, so an empty list
     * sends an empty CampaignIds array.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponGetDetailResponse> getCouponDetail(List<String> campaignIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("DeviceId", deviceId);
            JSONArray jsonArray = new JSONArray();
            for (String id : campaignIds) {
                jsonArray.put(id);
            }
            params.put("CampaignIds", jsonArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(false);
        request.setUseDeviceSessionID(true);
        request.setMethod("device/GetCouponDetail");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponGetDetailResponse.class);
    }

    public DigitalCouponRequestLiveData<LSDigitalCouponTakeCouponResponse> takeCoupon(
            DigitalCouponCampaign campaign, LSDigitalCouponGetCouponMetaResponse.Meta meta) {
        JSONObject params = new JSONObject();
        try {
            // These log lines read couponRules.get(0), so a campaign with an empty rule list
            // throws IndexOutOfBoundsException here before any param is set. That exception
            // escapes the JSONException handler.
            LogUtil2.logError(TAG, "metaId = " + meta.getCouponRuleId());
            LogUtil2.logError(TAG, "campaigns.getID = " + campaign.couponRules.get(0).id);
            // The rule id comes from meta, not from the campaign's rule list; the redemption
            // process and code type come from the campaign.
            params.put("RefMemberId", LsSessionManager.getMemberNo());
            params.put("RefDeviceId", campaign.id);
            params.put("CouponRuleId", meta.getCouponRuleId());
            params.put("RedemptionProcess", campaign.redemptionProcess);
            params.put("CouponCodeType", campaign.couponCodeType);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("TakeCoupon");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponTakeCouponResponse.class);
    }

    /**
     * Serialises the coupon with Gson and reparses it, so its fields become the top-level body for
     * device/UseCoupon. The field names are whatever Gson emits for DigitalCouponCoupon.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponUseCouponResponse> useCoupon(DigitalCouponCoupon coupon) {

        JSONObject json = null;
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(coupon);
            json = new JSONObject(strJson);
        } catch (JSONException e) {
            LogUtil2.logException(TAG, "Error: ", e);
        }

        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("device/UseCoupon");
        request.setParams(json);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponUseCouponResponse.class);
    }

    /**
     * Uses the same Gson round trip as useCoupon, but nests the coupon object under a Coupon key
     * and calls UseCoupon without the device/ prefix. A parse failure throws
     * IllegalArgumentException instead of being logged.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponUseCouponResponse> useCouponWrapped(DigitalCouponCoupon coupon) {

        JSONObject params = new JSONObject();
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(coupon);
            JSONObject json = new JSONObject(strJson);

            params.put("Coupon", json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("UseCoupon");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponUseCouponResponse.class);
    }

    /**
     * Lists coupons by device id alone; viewCouponsByCampaign is the member-keyed variant limited
     * to one campaign id.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponViewCouponResponse> viewCoupons() {
        JSONObject params = new JSONObject();
        try {
            params.put("DeviceId", deviceId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("device/ViewCoupons");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponViewCouponResponse.class);
    }

    /**
     * Sends the session member number and the campaign id as given, with no device id.
     */
    public DigitalCouponRequestLiveData<LSDigitalCouponViewCouponResponse> viewCouponsByCampaign(String campaignId) {
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId", LsSessionManager.getMemberNo());
            params.put("CampaignId", campaignId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        CouponRequest request = new CouponRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("ViewCoupons");
        request.setParams(params);

        return DigitalCouponRequestLiveData.create(request, LSDigitalCouponViewCouponResponse.class);
    }

    /**
     * No access-token or device-session flag is set here, so whatever RewardRequest defaults to
     * applies. The checkAk argument is sent under the key CheckAt.
     */
    public DigitalCouponBatchLiveData<LSDigitalRewardCheckInResponse> checkIn(
            String campaignId,
            String rewardRuleId,
            String checkAk) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("CampaignId", campaignId);
            params.put("RewardRuleId", rewardRuleId);
            params.put("CheckAt", checkAk);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        RewardRequest request = new RewardRequest();
        request.setMethod("CheckIn");
        request.setParams(params);

        return DigitalCouponBatchLiveData.create(request, LSDigitalRewardCheckInResponse.class);
    }

    /**
     * Builds the same body as checkIn and differs only in method name, so a parameter change
     * usually belongs in both.
     */
    public DigitalCouponBatchLiveData<LSDigitalRewardCheckOutResponse> checkOut(
            String campaignId,
            String rewardRuleId,
            String checkAk) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("CampaignId", campaignId);
            params.put("RewardRuleId", rewardRuleId);
            params.put("CheckAt", checkAk);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        RewardRequest request = new RewardRequest();
        request.setMethod("CheckOut");
        request.setParams(params);

        return DigitalCouponBatchLiveData.create(request, LSDigitalRewardCheckOutResponse.class);
    }

    /**
     * Keyed by device id and one campaign id. Like every reward call here except useStamp, it
     * leaves the request flags at their defaults.
     */
    public DigitalCouponBatchLiveData<LSDigitalRewardGetRewardDetailsResponse> getRewardDetails(
            String campaignId) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("CampaignId", campaignId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        RewardRequest request = new RewardRequest();
        request.setMethod("GetRewardDetails");
        request.setParams(params);

        return DigitalCouponBatchLiveData.create(request, LSDigitalRewardGetRewardDetailsResponse.class);
    }

    /**
     * Builds the same body as getRewardDetails, sent to the GetStamps method.
     */
    public DigitalCouponBatchLiveData<LSDigitalRewardGetStampsResponse> getStamps (String campaignId) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceID", deviceId);
            params.put("CampaignId", campaignId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        RewardRequest request = new RewardRequest();
        request.setMethod("GetStamps");
        request.setParams(params);

        return DigitalCouponBatchLiveData.create(request, LSDigitalRewardGetStampsResponse.class);
    }

    /**
     * The three int arguments go in as JSON numbers while campaignId stays a string. This is the
     * only reward call that sets the flags explicitly: access token off, device session on. The
     * key is spelled DeviceId here and deviceID in the other reward calls. JSON keys are
     * case-sensitive, so keep each spelling as it is.
     */
    public DigitalCouponBatchLiveData<LSDigitalRewardUseStampResponse> useStamp (String campaignId,
                                                                                 int couponCodeType,
                                                                                 int couponRuleId,
                                                                                 int redemptionProcess) {
        JSONObject params = new JSONObject();
        try {
            params.put("DeviceId", deviceId);
            params.put("CouponRuleId", couponRuleId);
            params.put("RedemptionProcess", redemptionProcess);
            params.put("CouponCodeType", couponCodeType);
            params.put("CampaignId", campaignId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        RewardRequest request = new RewardRequest();
        request.setUseAccessToken(false);
        request.setUseDeviceSessionID(true);
        request.setMethod("UseStamp");
        request.setParams(params);

        return DigitalCouponBatchLiveData.create(request, LSDigitalRewardUseStampResponse.class);
    }
}
