package com.zenmeria.pmpmap.network;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.fensara.mapsdk.cms.PMPServerManager;
import com.zenmeria.pmpmap.PMPVIManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The indoor map's coupon and gift box calls, posted as JSON to the map server (the base address of
 * PMPServerManager). The tree names no path for them: they sit next to the version check, under
 * the project's api, and each request carries the device's id.
 */
public class CouponApi {

    private static final String TAG = "CouponApi";

    static final String PATH = "/api/projects/40/";

    static String url(Context context, String name) {
        return (PMPVIManager.checkIsRunningVI(context) ? PMPServerManager.API_BASE_URL_FOR_VI : PMPServerManager.API_BASE_URL)
                + PATH + name;
    }

    static JSONObject deviceParam(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("os", "0");
        } catch (JSONException e) {
            Log.e(TAG, "deviceParam", e);
        }
        return json;
    }

    /** The number of the user's valid coupons ("valid_coupon_count"). */
    public static void getCouponCount(Context context, PMPNetworkManger.OnResponseHandler handler) {
        PMPNetworkManger.getInstance(context).postRequest(url(context, "coupon_count"), deviceParam(context), handler);
    }

    /** The gift boxes the user can play now. */
    public static void getPlayableGiftBox(Context context, PMPNetworkManger.OnResponseHandler handler) {
        PMPNetworkManger.getInstance(context).postRequest(url(context, "playable_giftbox"), deviceParam(context), handler);
    }

    /** Draws a gift box; status 0 or 1 carries the outcome, others a message (msg_en / msg_tc). */
    public static void luckyDraw(Context context, String giftBoxId, PMPNetworkManger.CouponResponseHandler handler) {
        JSONObject json = deviceParam(context);
        try {
            json.put("giftbox_id", giftBoxId);
        } catch (JSONException e) {
            Log.e(TAG, "luckyDraw", e);
        }
        PMPNetworkManger.getInstance(context).postRequestCoupon(url(context, "lucky_draw"), json, handler);
    }

    /** Marks the user's coupon as used, with the passcode the shop gives (as the coupon screen's passcode boxes call it). */
    public static void redeemCoupon(Context context, String userCouponId, String passcode,
                                    PMPNetworkManger.CouponResponseHandler handler) {
        JSONObject json = deviceParam(context);
        try {
            json.put("user_coupon_id", userCouponId);
            json.put("passcode", passcode);
        } catch (JSONException e) {
            Log.e(TAG, "redeemCoupon", e);
        }
        PMPNetworkManger.getInstance(context).postRequestCoupon(url(context, "redeem_coupon"), json, handler);
    }
}
