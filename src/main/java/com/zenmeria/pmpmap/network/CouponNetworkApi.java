package com.zenmeria.pmpmap.network;

import android.content.Context;
import android.util.Log;

import com.zenmeria.pmpmap.PMPVIManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coupon inbox's calls: the user's coupons (valid ones and history; the last answer is kept so
 * the inbox can show it offline) and deleting a coupon from the history.
 */
public class CouponNetworkApi {

    private static final String USER_COUPONS_CACHE = "USER_COUPONS_CACHE";

    private static String prefs(Context context) {
        return PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP";
    }

    public static void getUserCoupons(final Context context, final PMPNetworkManger.OnResponseHandler handler) {
        PMPNetworkManger.getInstance(context).postRequest(CouponApi.url(context, "user_coupons"),
                CouponApi.deviceParam(context), new PMPNetworkManger.OnResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        context.getSharedPreferences(prefs(context), Context.MODE_PRIVATE).edit()
                                .putString(USER_COUPONS_CACHE, response.toString()).apply();
                        if (handler != null)
                            handler.onSuccess(response);
                    }

                    @Override
                    public void onFail(int statusCode) {
                        if (handler != null)
                            handler.onFail(statusCode);
                    }
                });
    }

    /** The last answer of getUserCoupons, "{}" before the first one. */
    public static String getCachedUserCoupons(Context context) {
        return context.getSharedPreferences(prefs(context), Context.MODE_PRIVATE).getString(USER_COUPONS_CACHE, "{}");
    }

    public static void deleteUserCoupon(Context context, String userCouponId, PMPNetworkManger.OnResponseHandler handler) {
        JSONObject json = CouponApi.deviceParam(context);
        try {
            json.put("user_coupon_id", userCouponId);
        } catch (JSONException e) {
            Log.e("CouponNetworkApi", "deleteUserCoupon", e);
        }
        PMPNetworkManger.getInstance(context).postRequest(CouponApi.url(context, "delete_user_coupon"), json, handler);
    }
}
