/*
 * Builds requests for member and non-member content: news feeds, promotions, tags, bookmarks,
 * content actions and entitlement checks. Each method fills a MapApiRequest with string params or
 * a JsonRequest with a JSON body or path alone. It sets the remote path and returns
 * ApiRequest.create with the matching response class. Paths under member/ ask for the access token
 * and device session ID; getNonMemberNews, getNonMemberPrivilegePromotion and
 * postNonMemberContentAction do not. Feed methods reset NewsfeedSelectionManager before a refresh,
 * and getLocationBasedNews reads the shared static station fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberFullBookmarkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberTagsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberMobileLocationBasedMessageEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberMobileLocationBasedMessageReadResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberNewsEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberSurveyEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import app.config.DataUpdateManager;
import newsfeed.selection.NewsfeedSelectionManager;
import network.request.JsonRequest;
import contentrequest.MapApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberContentApi {
    private static MemberContentApi instance = null;

    private MemberContentApi() {

    }

    public static synchronized MemberContentApi getInstance() {
        if (instance == null) {
            instance = new MemberContentApi();
        }
        return instance;
    }
    /**
     * Shared, publicly writable station context. getLocationBasedNews sends whatever both fields
     * hold at call time, including the initial empty strings.
     */
    public static String stationCode = "";
    public static String stationAlias = "";

    /**
     * Posts the bookmark action; postContentAction describes the path and body.
     */
    public ApiRequest bookmarkContent(String contentType, String contentID, String contentAction) {
        ApiRequest apiRequest = postContentAction(contentType, contentID, "bookmark", contentAction);
        return apiRequest;
    }

    public ApiRequest getFullBookmarks() {
        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("member/full_bookmark");
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        return ApiRequest.create(apiRequest, LSMemberFullBookmarkResponse.class);
    }

    /**
     * The stationCode parameter shadows the static field, so this feed uses only the argument. It
     * is sent only when DataUpdateManager reports checks disabled and the code is non-empty. For
     * page 2 without refresh the params are page=2, numOfRecords=10 and include_googlead=true. A
     * refresh first clears the newsfeed selection and adds refresh=true.
     */
    public ApiRequest getNews(boolean refresh, int page, String stationCode) {
        if (refresh) NewsfeedSelectionManager.getInstance().reset();

        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("member/news");
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        Map<String, String> params = new HashMap<>(4);
        params.put("page", page + "");
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");
        if (DataUpdateManager.getInstance().isCheckDisabled() && !TextUtils.isEmpty(stationCode)) {
            params.put("stationCode", stationCode);
        }
        if (refresh) {
            params.put("refresh", "true");
        }
        apiRequest.setParams(params);
        return ApiRequest.create(apiRequest, LSMemberNewsResponse.class);
    }

    public ApiRequest getPrivilegePromotionO2O() {
        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("member/privilege_promotionO2O");
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);
        return ApiRequest.create(apiRequest, LSMemberPrivilegePromotionResponse.class);
    }

    public ApiRequest getPromotion() {
        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("member/promotion");
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        return ApiRequest.create(apiRequest, LSMemberPrivilegePromotionResponse.class);
    }

    public ApiRequest getTags() {
        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("member/tags");
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        return ApiRequest.create(apiRequest, LSMemberTagsResponse.class);
    }

    /**
     * Picks the member or non_member path from the login state at call time, and both variants
     * keep the token flags. Unlike getNews, the station values come from the static fields and are
     * always sent.
     */
    public ApiRequest getLocationBasedNews(boolean refresh, int page){
        if (refresh) NewsfeedSelectionManager.getInstance().reset();

        MapApiRequest apiRequest = new MapApiRequest();
        if (AuthSession.getInstance().isLoggedIn()){
            apiRequest.setMethod("member/location_based_news");
        }else{
            apiRequest.setMethod("non_member/location_based_news");
        }

        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        Map<String, String> params = new HashMap<>(4);
        params.put("page", page + "");
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");
        params.put("stationCode", stationCode);
        params.put("stationAlias", stationAlias);
        if (refresh) {
            params.put("refresh", "true");
        }
        apiRequest.setParams(params);
        return ApiRequest.create(apiRequest, LSMemberNewsResponse.class);
    }

    /**
     * Uses the same paging params as getNews, but on the non_member path with neither token flag
     * and never a station code.
     */
    public ApiRequest getNonMemberNews(boolean refresh, int page) {
        if (refresh) NewsfeedSelectionManager.getInstance().reset();

        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("non_member/news");

        Map<String, String> params = new HashMap<>(3);
        params.put("page", page + "");
        params.put("numOfRecords", "10");
        params.put("include_googlead", "true");
        if (refresh) {
            params.put("refresh", "true");
        }
        apiRequest.setParams(params);
        return ApiRequest.create(apiRequest, LSMemberNewsResponse.class);
    }

    /**
     * Unauthenticated counterpart of the member promotion calls, parsed with the same response
     * class.
     */
    public ApiRequest getNonMemberPrivilegePromotion() {
        MapApiRequest apiRequest = new MapApiRequest();
        apiRequest.setMethod("non_member/privilege_promotion");
        return ApiRequest.create(apiRequest, LSMemberPrivilegePromotionResponse.class);
    }


    /**
     * For ("article", "123", "bookmark", "like") this posts to member/content/article/123 with
     * {"actionType":"bookmark","contentAction":"like"}. contentAction is left out when null or
     * empty. A null type or ID appears as "null" in the path, since String.format renders null
     * that way.
     */
    public ApiRequest postContentAction(String contentType, String contentID, String action, String contentAction) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("member/content/%s/%s", contentType, contentID));
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);

        JSONObject params = new JSONObject();
        try {
            params.put("actionType", action);
            if (!TextUtils.isEmpty(contentAction))
                params.put("contentAction", contentAction);
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }

        apiRequest.setParams(params);
        return ApiRequest.create(apiRequest, LSPostMemberContentResponse.class);
    }

    /**
     * Mirror of bookmarkContent that sends the unbookmark action.
     */
    public ApiRequest unbookmarkContent(String contentType, String contentID, String contentAction) {
        ApiRequest response = postContentAction(contentType, contentID, "unbookmark", contentAction);
        return response;
    }

    /**
     * Sends no params; the message ID goes into the path before /entitled.
     */
    public ApiRequest getMobileLocationBasedMessageEntitled(String mId) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("member/mobile_location_based_message/%s/entitled", mId));
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);
        return ApiRequest.create(apiRequest, LSPostMemberMobileLocationBasedMessageEntitledResponse.class);
    }

    /**
     * Uses the message path itself without the /entitled suffix, and is parsed as a read response.
     */
    public ApiRequest getMobileLocationBasedMessageRead(String mId) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("member/mobile_location_based_message/%s", mId));
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);
        return ApiRequest.create(apiRequest, LSPostMemberMobileLocationBasedMessageReadResponse.class);
    }

    /**
     * Entitlement check for one news item, identified only through the path.
     */
    public ApiRequest getNewsEntitled(String newsID) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("member/news/%s/entitled", newsID));
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);
        return ApiRequest.create(apiRequest, LSPostMemberNewsEntitledResponse.class);
    }

    /**
     * Entitlement check for one survey, identified only through the path.
     */
    public ApiRequest getSurveyEntitled(String surveyID) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("member/survey/%s/entitled", surveyID));
        apiRequest.setUseAccessToken(true);
        apiRequest.setUseDeviceSessionID(true);
        return ApiRequest.create(apiRequest, LSPostMemberSurveyEntitledResponse.class);
    }

    /**
     * Same body rules as postContentAction, but under non_member/content and without the token or
     * device session flags.
     */
    public ApiRequest postNonMemberContentAction(String contentType, String contentID, String action, String contentAction) {
        JsonRequest apiRequest = new JsonRequest();
        apiRequest.setMethod(String.format("non_member/content/%s/%s", contentType, contentID));

        JSONObject params = new JSONObject();
        try {
            params.put("actionType", action);
            if (!TextUtils.isEmpty(contentAction))
                params.put("contentAction", contentAction);
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }

        apiRequest.setParams(params);
        return ApiRequest.create(apiRequest, LSPostMemberContentResponse.class);
    }
}
