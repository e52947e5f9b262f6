/*
 * Builds the member coupon calls sent through a coupon proxy. Each public method fills a
 * JSONObject of parameters from its arguments and the current member number. It wraps that object
 * in a CouponProxyRequest that asks for the access token and device session ID and names the
 * remote method. It then returns what DigitalCouponLiveData.create builds from that request and
 * the method's response class. getEntitlement funnels into getEntitlements, and takeCoupon takes
 * the Meta type nested in getCouponMeta's response class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetCouponMetaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetEntitlementResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponTakeCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponUseCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import coupon.CouponProxyRequest;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalCouponApi {
    /**
     * Created on the first getInstance call and reused afterward; it is only touched inside the
     * synchronized getInstance.
     */
    private static DigitalCouponApi instance = null;
    private final static String LOG_TAG = "n";
    /**
     * Read once when the class is initialized, so every getCouponMeta call sends the value
     * captured then.
     */
    private final static String deviceId = MtrUtils.getDeviceId();

    private DigitalCouponApi() {

    }

    /**
     * Synchronized so two threads racing on the first call cannot each construct an instance.
     */
    public static synchronized DigitalCouponApi getInstance() {
        if (instance == null) {
            instance = new DigitalCouponApi();
        }
        return instance;
    }

    /**
     * Asks for the metadata of one coupon rule. The ID arrives as text and is sent as an int, so
     * "42" becomes 42. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which the JSONException handler does not catch. This is the only
     * request here that also carries the device ID.
     */
    public DigitalCouponLiveData getCouponMeta(String couponRuleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceID", deviceId);
            jsonObject.put("MemberId", LsSessionManager.getMemberNo());
            jsonObject.put("CouponRuleId", Integer.parseInt(couponRuleId));
        }catch(JSONException e) {
            // Every builder in this class rethrows a JSONException from filling the parameters as
            // an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponProxyRequest couponProxyRequest = new CouponProxyRequest();
        couponProxyRequest.setUseAccessToken(true);
        couponProxyRequest.setUseDeviceSessionID(true);
        couponProxyRequest.setMethod("GetCouponMeta");
        couponProxyRequest.setParams(jsonObject);

        return DigitalCouponLiveData.create(couponProxyRequest, LSDigitalCouponGetCouponMetaResponse.class);
    }


    /**
     * Wraps the single ID in a one-element list and delegates, so the request matches
     * getEntitlements called with that list.
     */
    public DigitalCouponLiveData getEntitlement(String campaignId) {
        List<String> list = new ArrayList<>(1);
        list.add(campaignId);

        return getEntitlements(list);
    }

    /**
     * Sends the member number and the campaign IDs as a JSON array under CampaignIds, in list
     * order; ["A", "B"] becomes ["A","B"]. No device ID is included.
     */
    public DigitalCouponLiveData getEntitlements(List<String> campaignIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(campaignIds);
            jsonObject.put("MemberId", LsSessionManager.getMemberNo());
            jsonObject.put("CampaignIds", jsonArray);
        }catch(JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponProxyRequest couponProxyRequest = new CouponProxyRequest();
        couponProxyRequest.setUseAccessToken(true);
        couponProxyRequest.setUseDeviceSessionID(true);
        couponProxyRequest.setMethod("GetEntitlement");
        couponProxyRequest.setParams(jsonObject);

        return DigitalCouponLiveData.create(couponProxyRequest, LSDigitalCouponGetEntitlementResponse.class);
    }

    /**
     * The rule ID comes from the meta object, while the campaign supplies its id as RefDeviceId,
     * plus the redemption process and code type. Both log lines read the arguments first, so a
     * null campaign or meta, or a campaign whose couponRules list is null or empty, throws before
     * any request is built.
     */
    public DigitalCouponLiveData takeCoupon(DigitalCouponCampaign campaigns, LSDigitalCouponGetCouponMetaResponse.Meta couponMeta) {
        JSONObject jsonObject = new JSONObject();
        try {
            AppLogger.logError(LOG_TAG, "metaId = " + couponMeta.getCouponRuleId());
            AppLogger.logError(LOG_TAG, "campaigns.getID = " + campaigns.couponRules.get(0).id);
            jsonObject.put("RefMemberId",  LsSessionManager.getMemberNo());
            jsonObject.put("RefDeviceId", campaigns.id);
            jsonObject.put("CouponRuleId",  couponMeta.getCouponRuleId());
            jsonObject.put("RedemptionProcess", campaigns.redemptionProcess);
            jsonObject.put("CouponCodeType", campaigns.couponCodeType);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponProxyRequest couponProxyRequest = new CouponProxyRequest();
        couponProxyRequest.setUseAccessToken(true);
        couponProxyRequest.setUseDeviceSessionID(true);
        couponProxyRequest.setMethod("TakeCoupon");
        couponProxyRequest.setParams(jsonObject);

        return DigitalCouponLiveData.create(couponProxyRequest, LSDigitalCouponTakeCouponResponse.class);
    }

    /**
     * Gson turns the coupon into a JSON string, which is parsed back into a JSONObject so it nests
     * under Coupon as an object rather than an escaped string. The payload's field names are
     * whatever Gson produces for DigitalCouponCoupon.
     */
    public DigitalCouponLiveData useCoupon(DigitalCouponCoupon coupon) {
        JSONObject jsonObject = new JSONObject();
        try {
            Gson gson = new Gson();
            String couponString = gson.toJson(coupon);
            jsonObject.put("Coupon", new JSONObject(couponString));
        }catch(JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponProxyRequest couponProxyRequest = new CouponProxyRequest();
        couponProxyRequest.setUseAccessToken(true);
        couponProxyRequest.setUseDeviceSessionID(true);
        couponProxyRequest.setMethod("UseCoupon");
        couponProxyRequest.setParams(jsonObject);

        return DigitalCouponLiveData.create(couponProxyRequest, LSDigitalCouponUseCouponResponse.class);
    }

    /**
     * The certificationToken argument is sent under the CampaignId key, next to the member number.
     */
    public DigitalCouponLiveData viewCoupons(String certificationToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId", LsSessionManager.getMemberNo());
            jsonObject.put("CampaignId", certificationToken);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        CouponProxyRequest couponProxyRequest = new CouponProxyRequest();
        couponProxyRequest.setUseAccessToken(true);
        couponProxyRequest.setUseDeviceSessionID(true);
        couponProxyRequest.setMethod("ViewCoupons");
        couponProxyRequest.setParams(jsonObject);

        return DigitalCouponLiveData.create(couponProxyRequest, LSDigitalCouponViewCouponResponse.class);
    }
}
