package com.fenbetec.mtrmobile.MTRClubV2.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.AirportExpress.network.response.AELPromotionDetailResponse;
import com.fenbetec.mtrmobile.AirportExpress.network.response.GetAELPromotionsResponse;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushBonusPointsCardRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushRedeemProduct;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushZalveLorRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.DCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetEntitlementResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberPromotionResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMyEventResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetPromotionResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.LoginResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.UpdateMemberResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsFunctionsResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsProductListResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedemptionHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsSummaryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorQuotaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CheckUserNameResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.MCDigitalCoupon;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.Tools;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import coupon.CouponProxyRequest;

import org.json.JSONException;
import org.json.JSONObject;

import push.FcmHelper;

/**
 * Client of the member club server. Every call is a POST of form parameters to the club API
 * with the action in the query; the answer is JSON with status_id "1" on success, "-20" or lower
 * for an answer the screen handles itself (onCustomError), and any other value for an error with
 * the server's message. The push registration answers with status "1" and a plain message.
 */
public class MCAPIManager {
    private static final String MC_GET_GREETING = "?action=get_greeting_message";
    private static final String MC_GET_AEL_PROMOTION = "?action=get_ael_promotions";
    private static final String MC_GET_AEL_PROMOTION_DETAILS = "?action=get_ael_promotion_detail";
    private static final String STATUS_SUCCESS = "1";
    private static final String CLIENT_ERROR_CODE = "-999";

    private static MCAPIManager instance;

    private final Gson gson = new Gson();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public interface Callback<T> {
        void onSuccess(String statusCode, T response);

        void onError(String errCode, LangResponse errMsg);

        /** An answer with a status the screen handles itself; ignored unless overridden. */
        default void onCustomError(String statusCode, T response) {
        }
    }

    public static synchronized MCAPIManager getInstance() {
        if (instance == null) {
            instance = new MCAPIManager();
        }
        return instance;
    }

    private Context getContext() {
        return MTRMobileApplication.getInstance().getApplicationContext();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(50);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public void loadImage(String url, ImageView imageView) {
        getImageLoader().get(url, ImageLoader.getImageListener(imageView, 0, 0));
    }

    // The placeholder shows while loading and stays when the load fails.
    public void loadImage(String url, ImageView imageView, int placeholderResId) {
        getImageLoader().get(url, ImageLoader.getImageListener(imageView, placeholderResId, placeholderResId));
    }

    /** The session was ended by the server (invalid session or revoked account). */
    public boolean checkIsKickedByServer(String code) {
        return StandardErrorCode.GENERAL_ERR_INVALID_SESSION.getErrorCode().equals(code)
                || StandardErrorCode.ACCOUNT_ERR_REVOKED.getErrorCode().equals(code);
    }

    /** Shows the server's message; a kicked session gets the kick dialog. OK closes the screen. */
    public void handleCustomError(final Activity activity, String errCode, LangResponse errMsg) {
        String message = errMsg == null ? null : errMsg.getValue();
        if (checkIsKickedByServer(errCode)) {
            Tools.showKickByServerAppCompatDialog(activity, R.style.alert_dialog, message);
        } else {
            Tools.showAppCompatDialog(activity, R.style.alert_dialog, message,
                    activity.getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    }, null);
        }
    }

    private LangResponse localError(int resId) {
        String msg = getContext().getString(resId);
        return new LangResponse(msg, msg);
    }

    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put(MCNetworkConstant.PARAM_SESSION, MemberManager.getInstance().getSession());
        params.put(MCNetworkConstant.PARAM_DEVICE_ID, MtrUtils.resolveDeviceId(getContext()));
        params.put(MCNetworkConstant.PARAM_REGISTRANTION_FORM_LANGUAGE,
                MtrUtils.isEnglish() ? MCNetworkConstant.VALUE_LANG_ENG : MCNetworkConstant.VALUE_LANG_ZH);
        return params;
    }

    private <T> void handleResponse(String response, Class<T> cls, Callback<T> callback) {
        T parsed;
        try {
            parsed = gson.fromJson(response, cls);
        } catch (Exception e) {
            parsed = null;
        }
        if (parsed == null) {
            callback.onError(CLIENT_ERROR_CODE, localError(R.string.mtrclub_error_msg_response_invalid));
        } else if (parsed instanceof MCBasePushResponse) {
            MCBasePushResponse push = (MCBasePushResponse) parsed;
            if (STATUS_SUCCESS.equals(push.getStatus())) {
                callback.onSuccess(push.getStatus(), parsed);
            } else {
                callback.onError(push.getStatus(), new LangResponse(push.getMessage(), push.getMessage()));
            }
        } else {
            MCBaseResponse base = (MCBaseResponse) parsed;
            String statusId = base.getStatus_id();
            if (STATUS_SUCCESS.equals(statusId)) {
                callback.onSuccess(statusId, parsed);
            } else if (isCustomStatus(statusId)) {
                callback.onCustomError(statusId, parsed);
            } else {
                callback.onError(statusId, base.getError_message());
            }
        }
    }

    private static boolean isCustomStatus(String statusId) {
        try {
            return Integer.parseInt(statusId) <= -20;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private <T> Response.ErrorListener errorListener(final Callback<T> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!MtrUtils.isNetworkAvailable(getContext())) {
                    callback.onError(CLIENT_ERROR_CODE, localError(R.string.mtrclub_error_msg_no_network));
                } else if (error instanceof TimeoutError) {
                    callback.onError(CLIENT_ERROR_CODE, localError(R.string.mtrclub_error_msg_request_timeout));
                } else if (error != null && error.networkResponse != null && error.networkResponse.statusCode != 200) {
                    callback.onError(CLIENT_ERROR_CODE, localError(R.string.mtrclub_error_msg_http_code_not_200));
                } else {
                    callback.onError(CLIENT_ERROR_CODE, localError(R.string.mtrclub_network_error_please_try_again));
                }
            }
        };
    }

    private <T> void post(String url, final Map<String, String> params, final Class<T> cls, final Callback<T> callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response, cls, callback);
            }
        }, errorListener(callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        send(request);
    }

    private <T> void postJson(String url, Object body, final Class<T> cls, final Callback<T> callback) {
        final String json = gson.toJson(body);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response, cls, callback);
            }
        }, errorListener(callback)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return json.getBytes(StandardCharsets.UTF_8);
            }
        };
        send(request);
    }

    private void send(Request<?> request) {
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        getRequestQueue().add(request);
    }

    private static String api(String action) {
        return AppConfig.MC_API_URL + action;
    }

    public void login(String username, String password, String touchIdSession, Callback<LoginResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_USERNAME, username);
        params.put(MCNetworkConstant.PARAM_PASSWORD, password);
        if (touchIdSession != null) {
            params.put(MCNetworkConstant.PARAM_TOUCH_ID_SESSION_ID, touchIdSession);
        }
        post(api(MCNetworkConstant.MC_LOGIN), params, LoginResponse.class, callback);
    }

    public void logout(Callback<MCBaseResponse> callback) {
        post(api(MCNetworkConstant.MC_LOGOUT), baseParams(), MCBaseResponse.class, callback);
    }

    public void getForgotPassword(String octopus, String username, Callback<MCBaseResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_OCTOPUS, octopus);
        params.put(MCNetworkConstant.PARAM_USERNAME, username);
        post(api(MCNetworkConstant.MC_FORGET_PASSWORD), params, MCBaseResponse.class, callback);
    }

    public void checkUserName(String username, Callback<CheckUserNameResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_USERNAME, username);
        post(api(MCNetworkConstant.MC_CHECK_USERNAME), params, CheckUserNameResponse.class, callback);
    }

    public void registration(Map<String, String> form, Callback<CheckUserNameResponse> callback) {
        Map<String, String> params = baseParams();
        params.putAll(form);
        post(api(MCNetworkConstant.MC_REGISTRATION), params, CheckUserNameResponse.class, callback);
    }

    public void getCaptcha(Callback<CaptchaResponse> callback) {
        post(api(MCNetworkConstant.MC_GET_CAPTCHA), baseParams(), CaptchaResponse.class, callback);
    }

    public void getMember(Callback<GetMemberResponse> callback) {
        post(api(MCNetworkConstant.MC_GET_MEMBER), baseParams(), GetMemberResponse.class, callback);
    }

    /** The member's details are sent as the registration form fields, with the current password. */
    public void updateMember(String password, String touchIdSession, UserInfoResponse userInfo,
                             Callback<UpdateMemberResponse> callback) {
        Map<String, String> params = baseParams();
        Map<String, String> fields = gson.fromJson(gson.toJson(userInfo),
                new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType());
        if (fields != null) {
            params.putAll(fields);
        }
        params.put(MCNetworkConstant.PARAM_CURRENT_PW, password);
        if (touchIdSession != null) {
            params.put(MCNetworkConstant.PARAM_TOUCH_ID_SESSION_ID, touchIdSession);
        }
        post(api(MCNetworkConstant.MC_UPDATE_MEMBER), params, UpdateMemberResponse.class, callback);
    }

    public void getGreetingMessage(Callback<LoginResponse> callback) {
        post(api(MC_GET_GREETING), baseParams(), LoginResponse.class, callback);
    }

    public void getPromotion(Callback<GetPromotionResponse> callback) {
        post(api(MCNetworkConstant.MC_GET_PROMOTION), baseParams(), GetPromotionResponse.class, callback);
    }

    public void getPromotionDetails(String promotionId, String promotionType, Callback<PromotionDetailResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_PROMOTION_ID, promotionId);
        params.put(MCNetworkConstant.PARAM_PROMOTION_TYPE, promotionType);
        post(api(MCNetworkConstant.MC_GET_PROMOTION_DETAILS), params, PromotionDetailResponse.class, callback);
    }

    public void getMemberPromotion(Callback<GetMemberPromotionResponse> callback) {
        post(api(MCNetworkConstant.MC_GET_MEMBER_PROMOTION), baseParams(), GetMemberPromotionResponse.class, callback);
    }

    // The member's promotions of one promotion type only (e.g. "EP").
    public void getMemberPromotion(String promotionType, Callback<GetMemberPromotionResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_PROMOTION_TYPE, promotionType);
        post(api(MCNetworkConstant.MC_GET_MEMBER_PROMOTION), params, GetMemberPromotionResponse.class, callback);
    }

    public void getMyEvent(Callback<GetMyEventResponse> callback) {
        post(api(MCNetworkConstant.MC_GET_MY_EVENT), baseParams(), GetMyEventResponse.class, callback);
    }

    public void getAELPromotion(Callback<GetAELPromotionsResponse> callback) {
        post(api(MC_GET_AEL_PROMOTION), baseParams(), GetAELPromotionsResponse.class, callback);
    }

    public void getAELPromotionDetail(String promotionId, String mobileCategory, Callback<AELPromotionDetailResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_PROMOTION_ID, promotionId);
        params.put(MCNetworkConstant.PARAM_MOBILE_CATEGORY, mobileCategory);
        post(api(MC_GET_AEL_PROMOTION_DETAILS), params, AELPromotionDetailResponse.class, callback);
    }

    public void getBpsSummary(Callback<BpsSummaryResponse> callback) {
        post(api(MCNetworkConstant.MC_BPS_GET_SUMMARY), baseParams(), BpsSummaryResponse.class, callback);
    }

    public void getBpsFunctions(Callback<BpsFunctionsResponse> callback) {
        post(api(MCNetworkConstant.MC_BPS_GET_FUNCTIONS), baseParams(), BpsFunctionsResponse.class, callback);
    }

    public void getBpsZalveLorQuota(Callback<BpsZalveLorQuotaResponse> callback) {
        post(api(MCNetworkConstant.MC_BPS_ZALVELOR_QUOTA), baseParams(), BpsZalveLorQuotaResponse.class, callback);
    }

    public void getBpsHistory(String yearMonth, Callback<BpsHistoryResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_YEAR_MONTH, yearMonth);
        post(api(MCNetworkConstant.MC_BPS_HISTORY), params, BpsHistoryResponse.class, callback);
    }

    public void getBonusPointsCardHistory(String yearMonth, Callback<BonusPointsRegistrationHistoryResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_YEAR_MONTH, yearMonth);
        post(api(MCNetworkConstant.MC_BPS_GET_BP_CARD), params, BonusPointsRegistrationHistoryResponse.class, callback);
    }

    public void getGRProductList(String bpsId, Callback<BpsProductListResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_MOBILE_CATEGORY, MCNetworkConstant.VALUE_MOBILE_CATEGORY_BPS);
        params.put(MCNetworkConstant.PARAM_PROMOTION_ID, bpsId);
        post(api(MCNetworkConstant.MC_GR_GET_PRODUCT_LIST), params, BpsProductListResponse.class, callback);
    }

    public void getRedemptionHistory(String promotionId, String lastRecordId, Callback<BpsRedemptionHistoryResponse> callback) {
        Map<String, String> params = baseParams();
        params.put(MCNetworkConstant.PARAM_PROMOTION_ID, promotionId);
        params.put(MCNetworkConstant.PARAM_LAST_RECORD_ID, lastRecordId);
        post(api(MCNetworkConstant.MC_BPS_REDEMPTION_HISTORY), params, BpsRedemptionHistoryResponse.class, callback);
    }

    public void updateBpsCart(MCPushUpdateCart cart, Callback<BpsUpdateCartResponse> callback) {
        postJson(api(MCNetworkConstant.MC_BPS_UPDATE_CART), cart, BpsUpdateCartResponse.class, callback);
    }

    public void redeemProduct(MCPushRedeemProduct item, Callback<BpsRedeemProductResponse> callback) {
        postJson(api(MCNetworkConstant.MC_BPS_REDEEM_PRODUCT), item, BpsRedeemProductResponse.class, callback);
    }

    public void registerBonusPointsCard(MCPushBonusPointsCardRegister item, Callback<BpsCardRegistrationResponse> callback) {
        postJson(api(MCNetworkConstant.MC_BPS_REGISTER_BP_CARD), item, BpsCardRegistrationResponse.class, callback);
    }

    public void registerBpsZalveLor(MCPushZalveLorRegister item, Callback<BpsZalveLorDataResponse> callback) {
        postJson(api(MCNetworkConstant.MC_BPS_REGISTER_ZALVELOR), item, BpsZalveLorDataResponse.class, callback);
    }

    private Map<String, String> pushParams(boolean optIn) {
        Map<String, String> params = new HashMap<>();
        params.put(MCNetworkConstant.PARAM_PUSH_NOTIFICATION_MEMBER_ID, MemberManager.getInstance().getMemberId());
        params.put(MCNetworkConstant.PARAM_PUSH_NOTIFICATION_PUSH_TOKEN, FcmHelper.getPushToken());
        params.put(MCNetworkConstant.PARAM_PUSH_NOTIFICATION_LANGUAGE, String.valueOf(MtrUtils.isEnglish()
                ? MCNetworkConstant.VALUE_PUSH_LANG_EN : MCNetworkConstant.VALUE_PUSH_LANG_ZH));
        params.put(MCNetworkConstant.PARAM_PUSH_NOTIFICATION_DEVICE_ID, MtrUtils.resolveDeviceId(getContext()));
        params.put(MCNetworkConstant.PARAM_PUSH_NOTIFICATION_DEVICE_TYPE, String.valueOf(MCNetworkConstant.VALUE_PUSH_DEVICE_TYPE_ANDROID));
        params.put("status", optIn ? MCNetworkConstant.VALUE_PUSH_OPTIN : MCNetworkConstant.VALUE_PUSH_OPTOUT);
        return params;
    }

    /** Club news push on or off for this device. */
    public void registerClubPush(boolean optIn, Callback<MCBasePushResponse> callback) {
        Map<String, String> params = pushParams(optIn);
        params.put("type", "club");
        post(MCNetworkConstant.MC_REGISTER_PUSH_NOTIFICATION, params, MCBasePushResponse.class, callback);
    }

    /** Direct marketing push on or off for this device. */
    public void registerMKTPush(boolean optIn, Callback<MCBasePushResponse> callback) {
        Map<String, String> params = pushParams(optIn);
        params.put("type", "marketing");
        post(MCNetworkConstant.MC_REGISTER_PUSH_NOTIFICATION, params, MCBasePushResponse.class, callback);
    }

    // Digital coupon (DC) server, reached through the coupon proxy: the coupon being redeemed with
    // its campaign and promotion detail (read by the redemption and scan pages), and UseCoupon.
    private static final String DC_USE_COUPON = "UseCoupon";
    private static final int DC_REQUEST_USE_COUPON = 1;

    private static GetEntitlementResponse.CampaignObj campaignObj;
    private static MCDigitalCoupon mcDigitalCoupon;
    private static PromotionDetailResponse promotionDetail;

    /** Answer of a DC request: Status "1" is success; onError gets the status and the request code. */
    public interface Callback_DC<T> {
        void onSuccess(String statusCode, T response);

        void onError(String statusCode, int requestCode);

        void onCustomError(String statusCode, T response);
    }

    public static GetEntitlementResponse.CampaignObj getCampaignObj() {
        return campaignObj;
    }

    public static MCDigitalCoupon getMcDigitalCoupon() {
        return mcDigitalCoupon;
    }

    public static PromotionDetailResponse getPromotionDetail() {
        return promotionDetail;
    }

    /** Fields every DC request body carries: the device and the club member. */
    public static JSONObject getDCBaseParam() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("deviceID", MtrUtils.resolveDeviceId(MTRMobileApplication.getInstance().getApplicationContext()));
        params.put("MemberId", MemberManager.getInstance().getMcUserSetting().getMemberId());
        return params;
    }

    /** Message of a failed DC request: no answer from the server, or the server's status. */
    public static String getErrorMsg_DC(Context context, int requestCode, int statusCode) {
        if (String.valueOf(statusCode).equals(CLIENT_ERROR_CODE)) {
            return context.getString(R.string.mtrclub_network_error_please_try_again);
        }
        return String.format(MtrUtils.getStringByName(context, "ls_error_msg_unexpected_system_error"), String.valueOf(statusCode));
    }

    /** Redeems the coupon the params carry (getDCBaseParam plus "Coupon"). */
    public void useCoupon(JSONObject params, Callback_DC<DCBaseResponse> callback) {
        postDC(DC_USE_COUPON, DC_REQUEST_USE_COUPON, params, DCBaseResponse.class, callback);
    }

    private <T extends DCBaseResponse> void postDC(String method, final int requestCode, JSONObject params,
                                                   final Class<T> cls, final Callback_DC<T> callback) {
        final CouponProxyRequest proxy = new CouponProxyRequest();
        proxy.setMethod(method);
        proxy.setParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, proxy.getURL(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                T parsed;
                try {
                    parsed = gson.fromJson(response, cls);
                } catch (Exception e) {
                    parsed = null;
                }
                if (parsed == null) {
                    callback.onError(CLIENT_ERROR_CODE, requestCode);
                } else if (parsed.isSuccess()) {
                    callback.onSuccess(parsed.status, parsed);
                } else if (isCustomStatus(parsed.status)) {
                    callback.onCustomError(parsed.status, parsed);
                } else {
                    callback.onError(parsed.status, requestCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(CLIENT_ERROR_CODE, requestCode);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return proxy.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return proxy.getHeaders();
            }
        };
        send(request);
    }
}
