package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;

import analytics.PendingLogManager;
import app.config2.DataUpdateManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberFullBookmarkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberTagsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberMobileLocationBasedMessageEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberMobileLocationBasedMessageReadResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberNewsEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberSurveyEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ContentResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import contentrequest.MapApiRequest;
import network.request.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that builds content-service requests. Each method returns the ContentResultLiveData
 * for one request. Member endpoints set the access token and device session ID flags, and
 * non_member endpoints set neither.
 */
public class NewsService {
    private static NewsService instance;

    // Station sent with location-based news requests
    public static String stationCode = "";
    /**
     * Both fields are mutable statics shared by every caller. getLocationBasedNews sends their
     * current values on every call, even when they are still empty.
     */
    public static String stationAlias = "";

    private NewsService() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized NewsService getInstance() {
        if (instance == null) {
            instance = new NewsService();
        }
        return instance;
    }

    /**
     * The stationCode parameter shadows the static field. Only the argument is used here, never
     * NewsService.stationCode.
     */
    public ContentResultLiveData<LSMemberNewsResponse> getNews(boolean isRefresh, int page, String stationCode){
        // A refresh resets PendingLogManager before the request is built. Paging calls with
        // isRefresh false leave it untouched.
        if (isRefresh) {
            PendingLogManager.getInstance().reset();
        }

        MapApiRequest request = new MapApiRequest();
        request.setMethod("member/news");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        // The capacity is only an initial size hint. Up to five entries can be added below.
        Map<String, String> params = new HashMap<>(4);

        // The page number goes out as its decimal string, e.g. 3 becomes "3", and each page asks
        // for 10 records.
        params.put("page", "" + page);
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");

        // The station is sent only in legacy mode and only when the argument is non-empty.
        // Otherwise the request carries no station filter.
        if (DataUpdateManager.getInstance().isLegacyMode()) {
            if (!TextUtils.isEmpty(stationCode)) {
                params.put("stationCode", stationCode);
            }
        }

        // The refresh key is present only on a refresh. It is omitted rather than sent as "false".
        if (isRefresh) {
            params.put("refresh", "true");
        }

        request.setParams(params);

        return ContentResultLiveData.create(request, LSMemberNewsResponse.class);
    }

    public ContentResultLiveData<LSMemberPrivilegePromotionResponse> getMemberPrivilegePromotion(){
        MapApiRequest request = new MapApiRequest();
        request.setMethod("member/privilege_promotionO2O");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSMemberPrivilegePromotionResponse.class);
    }

    public ContentResultLiveData<LSMemberPrivilegePromotionResponse> getMemberPrivilegePromotionO2O(){
        MapApiRequest request = new MapApiRequest();
        request.setMethod("member/privilege_promotionO2O");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSMemberPrivilegePromotionResponse.class);
    }

    public ContentResultLiveData<LSMemberTagsResponse> getMemberTags(){
        MapApiRequest request = new MapApiRequest();
        request.setMethod("member/tags");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSMemberTagsResponse.class);
    }

    /**
     * The endpoint is chosen from the login state at call time, yet both variants set the access
     * token and device session flags.
     */
    public ContentResultLiveData<LSMemberNewsResponse> getLocationBasedNews(boolean isRefresh, int page){
        if (isRefresh) {
            PendingLogManager.getInstance().reset();
        }

        MapApiRequest request = new MapApiRequest();

        if (SessionManager.getInstance().isLoggedIn()) {
            request.setMethod("member/location_based_news");
        } else {
            request.setMethod("non_member/location_based_news");
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        Map<String, String> params = new HashMap<>(4);
        params.put("page", "" + page);
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");

        params.put("stationCode", stationCode);
        params.put("stationAlias", stationAlias);

        if (isRefresh) {
            params.put("refresh", "true");
        }

        request.setParams(params);

        return ContentResultLiveData.create(request, LSMemberNewsResponse.class);
    }

    /**
     * Unlike getNews, this request sets neither the access token nor the device session ID.
     */
    public ContentResultLiveData<LSMemberNewsResponse> getNonMemberNews(boolean isRefresh, int page){
        if (isRefresh) {
            PendingLogManager.getInstance().reset();
        }

        MapApiRequest request = new MapApiRequest();
        request.setMethod("non_member/news");

        Map<String, String> params = new HashMap<>(3);

        params.put("page", "" + page);
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");
        if (isRefresh) {
            params.put("refresh", "true");
        }

        request.setParams(params);

        return ContentResultLiveData.create(request, LSMemberNewsResponse.class);
    }

    public ContentResultLiveData<LSMemberPrivilegePromotionResponse> getNonMemberPrivilegePromotion(){
        MapApiRequest request = new MapApiRequest();
        request.setMethod("non_member/privilege_promotion");
        return ContentResultLiveData.create(request, LSMemberPrivilegePromotionResponse.class);
    }

    /**
     * contentType and id are inserted into the path unescaped, e.g. ("news", "42") gives
     * member/content/news/42. A null argument formats as "null".
     */
    public ContentResultLiveData<LSPostMemberContentResponse> postMemberContent(String contentType, String id, String actionType, String contentAction){
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("member/content/%s/%s", contentType, id));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        JSONObject params = new JSONObject();
        try {
            params.put("actionType", actionType);

            // contentAction is left out of the body when it is null or empty.
            if (!TextUtils.isEmpty(contentAction)) {
                params.put("contentAction", contentAction);
            }
        } catch (JSONException e) {
            // Keys are non-null literals and values are strings, so put is not expected to throw.
            // Any JSONException is rethrown unchecked.
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(params);

        return ContentResultLiveData.create(request, LSPostMemberContentResponse.class);
    }

    /**
     * A JSON request with no body parameters; the message id exists only in the path.
     */
    public ContentResultLiveData<LSPostMemberMobileLocationBasedMessageEntitledResponse> checkLocationBasedMessageEntitled (String id) {
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("member/mobile_location_based_message/%s/entitled", id));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSPostMemberMobileLocationBasedMessageEntitledResponse.class);
    }

    public ContentResultLiveData<LSPostMemberMobileLocationBasedMessageReadResponse> readLocationBasedMessage (String id) {
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("member/mobile_location_based_message/%s", id));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSPostMemberMobileLocationBasedMessageReadResponse.class);
    }

    public ContentResultLiveData<LSPostMemberNewsEntitledResponse> checkNewsEntitled (String id) {
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("member/news/%s/entitled", id));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSPostMemberNewsEntitledResponse.class);
    }

    public ContentResultLiveData<LSPostMemberSurveyEntitledResponse> checkSurveyEntitled (String id) {
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("member/survey/%s/entitled", id));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return ContentResultLiveData.create(request, LSPostMemberSurveyEntitledResponse.class);
    }

    /**
     * This is the same body as postMemberContent, but the path is non_member and neither auth flag
     * is set.
     */
    public ContentResultLiveData<LSPostMemberContentResponse> postNonMemberContent(String contentType, String id, String actionType, String contentAction){
        JsonRequest request = new JsonRequest();
        request.setMethod(String.format("non_member/content/%s/%s", contentType, id));

        JSONObject params = new JSONObject();
        try {
            params.put("actionType", actionType);

            if (!TextUtils.isEmpty(contentAction)) {
                params.put("contentAction", contentAction);
            }
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(params);

        return ContentResultLiveData.create(request, LSPostMemberContentResponse.class);
    }

    /**
     * bookmark and unbookmark always go through the member endpoint with a fixed actionType.
     */
    public ContentResultLiveData<LSPostMemberContentResponse> bookmark(String contentType, String id, String contentAction) {
        return postMemberContent(contentType, id, "bookmark", contentAction);
    }

    public ContentResultLiveData<LSPostMemberContentResponse> unbookmark(String contentType, String id, String contentAction) {
        return postMemberContent(contentType, id, "unbookmark", contentAction);
    }

    public ContentResultLiveData<LSMemberFullBookmarkResponse> getFullBookmark () {
        MapApiRequest request = new MapApiRequest();
        request.setMethod("member/full_bookmark");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        return ContentResultLiveData.create(request, LSMemberFullBookmarkResponse.class);
    }

}
