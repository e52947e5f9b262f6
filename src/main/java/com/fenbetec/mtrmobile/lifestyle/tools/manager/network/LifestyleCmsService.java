/*
 * Builds one Contentstack delivery query per CMS read and hands it, with the response class to map
 * into, to CmsResult.create. Each query-building method follows the same steps. It creates a fresh
 * ContentstackQuery, names the content type, and adds the environment and locale pairs. It usually
 * narrows the returned fields with onlyFields/onlyFieldsFrom and expands references with
 * includeField. It then attaches a filter tree made of the query package classes (EqualQuery,
 * InQuery, AndQuery, OrQuery, InSubQuery, RegexQuery, range queries). Locale is en-hk or zh-hk and
 * is read when the query is built. Single-id methods wrap the id in a one-element collection and
 * call a list-based sibling, and a few older methods write raw only[...], include[] and query
 * parameters or hand-built JSON instead of the builder calls.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.TaxiHailingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAccountCancellationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAdvertisingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFareRelatedInfoResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFloatingAvatarResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaTopStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLatestPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFilterForShopResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallParkingRedemptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallShopResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRWelraRiaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRTicketPurchaseListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMemberGetMemberPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMobileLocationBasedMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRedemptionPointRangeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRideOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMellaViaTransactionValidations;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarParkDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSurveyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSThirdPartyShopResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWaitTimeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhatsappStickerResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointShoppingDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSRidePageMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSTabResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETACMSResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.AllToolsResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CampaignListResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRewardResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardEntryResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardGroupResponse;

import app.common2.AppConfig;
import app.journey3.JourneyResponse;
import contentstack.query.ContentstackQuery;

import query.AndQuery;
import query.EqualQuery;
import query.GreaterThanEqualQuery;
import query.InQuery;
import query.InSubQuery;
import query.LessThanEqualQuery;
import query.OrQuery;
import query.Query;
import query.RegexQuery;

import utilV2.LogUtil2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LifestyleCmsService {

    /**
     * There is one shared instance. Every method builds a new ContentstackQuery, so no request state lives
     * on this object between calls.
     */
    private static LifestyleCmsService instance = null;

    /**
     * Lazily creates the shared instance on the first call. The method is synchronized, so two
     * threads arriving together cannot both see null and build two objects; every later call
     * returns the same instance. The private constructor further down makes this the only way to
     * obtain one.
     */
    public static synchronized LifestyleCmsService getInstance() {
        if (instance == null) {
            instance = new LifestyleCmsService();
        }
        return instance;
    }

    // Matches by uid when isUid is set, otherwise by code / alias.
    private List<Query> buildShopFilters(boolean isUid, String mallId, String stationId, String shopId) {
        // Mall and station filters exclude each other. A non-null mallId wins and stationId is
        // then ignored; with both null, no location condition is added at all. Example with isUid
        // false, mallId "M1", stationId "S1" and shopId "X9": the list holds three conditions.
        // They are the mall reference in {code = "M1"}, code = "X9", and disable_point_earn =
        // false. The station is not used.
        List<Query> queryConditions = new ArrayList<>();
        if (mallId != null) {
            queryConditions.add(new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery(isUid ? "uid" : "code", mallId))));
        } else if (stationId != null) {
            // The station branch compares the station reference against its alias (or uid when
            // isUid is set), not its station code. getStationShopsByStationFilter reaches this
            // branch by passing a null mallId.
            queryConditions.add(new EqualQuery("station", new InSubQuery(new EqualQuery(isUid ? "uid" : "alias", stationId))));
        }
        if (shopId != null) {
            queryConditions.add(new EqualQuery(isUid ? "uid" : "code", shopId));
        }
        // Appended in every case, so the returned list is never empty and callers can wrap it
        // straight in an AndQuery without a size check. Shops with point earning switched off are
        // always left out of the shop lists built from these filters.
        queryConditions.add(new EqualQuery("disable_point_earn", false));
        return queryConditions;
    }

    /**
     * Completes an all_tools query. The caller must already have set the content type and its
     * environment and locale pairs; getAllTools and getAllToolsForLocale differ only in where the
     * locale comes from. The method expands the function linked to each section tool and cuts it
     * to its URL fields, and cuts each tool icon to its url. The filter keeps only the entry whose
     * title equals AppConfig.appVersion, so each app build reads the tool layout published under
     * its own version string.
     */
    private CmsResult<AllToolsResponse> applyToolSections(ContentstackQuery query) {
        query.includeField("section.tool.mobile_function");
        query.onlyFieldsFrom("section.tool.mobile_function", new String[]{
                "app_url", "app", "scheme"});
        query.onlyFieldsFrom("section.tool.icon", new String[]{"url"});
        query.setQuery(new EqualQuery("title", AppConfig.appVersion));
        return CmsResult.create(query, AllToolsResponse.class);
    }

    /**
     * Older parameter set, used in this class only by getCarParkAvailability. Besides environment
     * and locale it sends one except[BASE][] pair per system field: creator, creation time,
     * updater, ACL, publish details and tags. These fields are then left out of every returned
     * entry. The key repeats once per field because the [] suffix makes it a list parameter.
     */
    @Deprecated
    private List<Pair<String, String>> getLegacyBaseParams() {
        List<Pair<String, String>> params = new ArrayList<>(8);
        params.add(new Pair("environment", AppConfig.environmentName));

        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));

        // The locale is chosen when the list is built, so it follows whatever AppUtils.isEnglish
        // reports at request time, not when the service was created.
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return params;
    }

    /**
     * Minimal parameter list used by most methods: environment name plus locale. A new ArrayList
     * is created on every call, so a caller may append its own pairs, as getWhatsappStickersByUid
     * does, without those pairs reaching other requests.
     */
    private List<Pair<String, String>> getBaseParams() {
        List<Pair<String, String>> params = new ArrayList<>(2);
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return params;
    }

    /**
     * Shared news projection used by getNewsByUidForLanguage and getNewsForMembers. The caller
     * adds its own filter and limit. Each referenced offer, promotion or reward is expanded but
     * cut down to its uid, so a news entry carries only pointers to those entries. The uid-based
     * lookups in this class, such as getMallOffers, getRideOffers, getPointOffersByIds and
     * getPrivilegePromotions, take exactly such uid lists.
     */
    private ContentstackQuery newNewsQuery() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news");
        query.addParams(getBaseParams());
        query.onlyFields("target_audience", "category", "headline", "short_description", "photos_or_videos",
                "link_configs", "call_to_actions", "content_sharing", "publish_details", "language_support");
        query.onlyFields("news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer",
                "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion",
                "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience", "campaign");
        // The linked function is listed in onlyFields and also expanded here and under
        // link_configs. The onlyFieldsFrom call just below then cuts the expanded function to
        // title and app_url.
        query.includeField("mobile_function");
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("mtr_mall_offer");
        query.onlyFields("mtr_mall_offer.uid");
        query.includeField("station_shop_offer");
        query.onlyFields("station_shop_offer.uid");
        query.includeField("digital_reward_offer");
        query.onlyFields("digital_reward_offer.uid");
        query.includeField("ride_offer");
        query.onlyFields("ride_offer.uid");
        query.includeField("point_earning_offer");
        query.onlyFields("point_earning_offer.uid");
        query.includeField("mtr_mall_merchant_offer");
        query.onlyFields("mtr_mall_merchant_offer.uid");
        query.includeField("privilege_promotion");
        query.onlyFields("privilege_promotion.uid");
        query.includeField("campaign_reward");
        query.onlyFields("campaign_reward.uid");
        // Only the audience field of the linked campaign survives the projection. That is enough
        // for a caller to tell targeted campaigns from open ones without a second request.
        query.includeField("campaign");
        query.onlyFields("campaign.audience");
        // suggestion is kept at the top level and expanded two lines down. After the dimension
        // flag, the expanded suggestion entries are cut to title, headline and media. The
        // multi-photo flag is kept as a plain field.
        query.onlyFields("suggestion");
        query.onlyFields("support_multiple_photo_on_newsfeed_summary");
        query.includeField("suggestion");

        // include_dimension is a Contentstack delivery parameter that adds width and height data
        // to the returned assets.
        query.setParam("include_dimension", "true");
        query.onlyFieldsFrom("suggestion", new String[]{"title", "headline", "photos_or_videos"});
        query.onlyFields("shopline_live_stream_id");
        return query;
    }

    /**
     * Reads the earn_point_shopping_description entries with no filter. It keeps the title and
     * description, every self-earn status text, the section list, the earn location and the
     * assistant link that the shopping earn screen needs.
     */
    public CmsResult<LSCMSEarnPointShoppingDescriptionResponse> getEarnPointShoppingDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("earn_point_shopping_description");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "description", "start_self_earn", "self_earn_closed", "self_earn_not_available",
                "self_earn_is_closed", "self_earn_is_available", "self_earn_is_to_be_ended",
                "self_earn_to_be_ended", "self_earn_submission_completed", "earn_point_sections",
                "point_earn_location", "virtual_assistant_link"});
        return CmsResult.create(query, LSCMSEarnPointShoppingDescriptionResponse.class);
    }

    /**
     * Wraps one uid in a single-element list, so the login-based audience rule in
     * queryPrivilegePromotionsForAudience applies to one promotion exactly as it does to a batch.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> queryPrivilegePromotionsByUid(String id, int skip) {
        ArrayList<String> arr = new ArrayList<>(1);
        arr.add(id);
        return queryPrivilegePromotionsForAudience(arr, skip);
    }

    /**
     * Reads the transit_eta content type with only environment and locale set. No projection,
     * filter or sort is sent, so every field of every entry comes back.
     */
    public CmsResult<LSTransitETACMSResponse> getMinoLix() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("transit_eta");
        query.addParams(getBaseParams());
        return CmsResult.create(query, LSTransitETACMSResponse.class);
    }

    /**
     * Builds its parameter list by hand instead of calling getBaseParams. The environment and
     * locale pairs match what getBaseParams would add. The repeated only[BASE][] pairs restrict
     * each entry to the title, the section switch and the information blocks named here; any other
     * field is dropped by the server.
     */
    public CmsResult<LSCMSFareRelatedInfoResponse> getFareRelatedInfo() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("fare_related_information");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        params.add(new Pair("only[BASE][]", "title"));
        params.add(new Pair("only[BASE][]", "enable_ticket_information_section"));
        params.add(new Pair("only[BASE][]", "ticket_suggestion_information"));
        params.add(new Pair("only[BASE][]", "joyyou_card_information"));
        params.add(new Pair("only[BASE][]", "qr_code_ticket_information"));
        params.add(new Pair("only[BASE][]", "more_information"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSFareRelatedInfoResponse.class);
    }

    /**
     * Logged-in users get every promotion whose uid is in ids. Guests get only those that also
     * have target_audience equal to non_member. Example: for ids [p1, p2] where only p2 is marked
     * non_member, a member receives p1 and p2 and a guest receives just p2. Login state is read
     * when the query is built, so a later login needs a new call.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> queryPrivilegePromotionsForAudience(List<String> ids, int skip) {
        Query query;
        if (SessionManager.getInstance().isLoggedIn()) {
            query = new InQuery("uid", ids);
        } else {
            query = new AndQuery(new EqualQuery("target_audience", "non_member"), new InQuery("uid", ids));
        }
        return queryPrivilegePromotionsFiltered(query, skip);
    }

    /**
     * Lists the mall car park entries that have is_available true, with the highest display_order
     * first. The mall reference is expanded with its code, title, district, sorting, images and
     * nearby stations. Each nearby station is cut to id, alias and name. The smart mall functions
     * are cut to their code and availability flag.
     */
    public CmsResult<LSCMSStationCarParkDetailListResponse> getMallCarParkDetails() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_carpark");
        query.setParam("desc", "display_order");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"carparks", "mtr_mall", "smartmallfunction"});
        query.includeField("mtr_mall");
        query.onlyFieldsFrom("mtr_mall", new String[]{
                "district", "code", "title", "banner_v2", "mall_photo", "nearby_mtr_stations", "mall_icon",
                "mall_sorting"});
        query.includeField("mtr_mall.nearby_mtr_stations.station");
        query.onlyFieldsFrom("mtr_mall.nearby_mtr_stations.station", new String[]{
                "station_id", "alias", "station_name"});
        query.onlyFieldsFrom("banner_v2", new String[]{"url"});
        query.onlyFieldsFrom("mall_icon", new String[]{"url"});
        query.includeField("smartmallfunction");
        query.onlyFieldsFrom("smartmallfunction", new String[]{"function_code", "is_available"});
        query.setQuery(new EqualQuery("is_available", true));
        return CmsResult.create(query, LSCMSStationCarParkDetailListResponse.class);
    }

    /**
     * An empty or null stationAlias searches shops at every station. catCodes selects shop categories by
     * code. Pages hold 100 entries sorted by name_sorting.
     */
    public CmsResult<LSCMSMTRWelraRiaResponse> queryStationShops(String stationAlias, List<String> catCodes, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "alias"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        // Conditions are collected first and wrapped in one AndQuery only when at least one
        // exists. With no alias and no usable category code, no query is set and the request pages
        // through every station shop.
        List<Query> filters = new ArrayList<>();
        if (!TextUtils.isEmpty(stationAlias)) {
            filters.add(new EqualQuery("station", new InSubQuery(new EqualQuery("alias", stationAlias))));
        }
        // Null entries in catCodes are skipped. Two or more remaining codes become an OrQuery
        // inside the category sub-query, and exactly one is used directly without an OrQuery. If
        // every entry was null, no category condition is added. Example: ["A", null, "B"] gives
        // station_shop_category in {code = A or code = B}.
        if (catCodes != null && catCodes.size() > 0) {
            List<EqualQuery> conditions = new ArrayList<>(catCodes.size());
            for (String catCode : catCodes) {
                if (catCode != null) {
                    conditions.add(new EqualQuery("code", catCode));
                }
            }
            if (conditions.size() > 1) {
                filters.add(new EqualQuery("station_shop_category", new InSubQuery(new OrQuery(conditions))));
            } else if (conditions.size() == 1) {
                filters.add(new EqualQuery("station_shop_category", new InSubQuery(conditions.get(0))));
            }
        }
        if (!filters.isEmpty()) {
            query.setQuery(new AndQuery(filters));
        }

        // include_count asks the server to report the total number of matches alongside the page.
        // skip is a zero-based offset, so with the fixed limit of 100, skip 200 requests matches
        // 201 to 300. A caller can step skip by 100 until it reaches the reported count.
        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Single-id form of getPrivilegePromotionsByQueue. Unlike queryPrivilegePromotionsByUid it
     * applies no login-based audience condition, so members and guests get the same entry.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> getPrivilegePromotionsByQueueById(String id) {
        ArrayList<String> arr = new ArrayList<>(1);
        arr.add(id);
        return getPrivilegePromotionsByQueue(arr);
    }

    /**
     * Returns every sticker entry in the current locale with all fields, no filter and no sort.
     * getWhatsappStickersByUid reads a different content type filtered by uid.
     */
    public CmsResult<LSCMSWhatsappStickerResponse> getWhatsappStickers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("whatsapp_sticker");
        query.addParams(getBaseParams());
        return CmsResult.create(query, LSCMSWhatsappStickerResponse.class);
    }

    /**
     * Sorting by publish time descending with a limit of 1 returns at most one avatar, the most
     * recently published entry that matches both the page's display section and an audience.
     */
    public CmsResult<LSCMSFloatingAvatarResponse> getFloatingAvatar(String page, String targetAudience) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("floating_avatar");
        query.includeField("link_configs.mobile_function");
        query.addParams(getBaseParams());
        query.setParam("desc", "publish_details.time");
        query.setParam("limit", "1");

        // A null targetAudience means the audience comes from the session: "member" when logged
        // in, otherwise "non-member" spelled with a hyphen. A non-null value is used as given, so
        // a caller can ask for a particular audience regardless of the current login state.
        if (targetAudience == null) {
            if (SessionManager.getInstance().isLoggedIn()) {
                query.setQuery(new AndQuery(
                        new EqualQuery("display_condition.target_audience", "member"),
                        new EqualQuery("display_condition.display_section", page)
                ));
            } else {
                query.setQuery(new AndQuery(
                        new EqualQuery("display_condition.target_audience", "non-member"),
                        new EqualQuery("display_condition.display_section", page)
                ));
            }
        } else {
            query.setQuery(new AndQuery(
                    new EqualQuery("display_condition.target_audience", targetAudience),
                    new EqualQuery("display_condition.display_section", page)
            ));
        }

        return CmsResult.create(query, LSCMSFloatingAvatarResponse.class);
    }

    /**
     * Reads privilege_promotion_by_queue entries for the given uids, sorted by display_order
     * descending. It expands the campaign (id, category, instant-win stock flag) and the campaign
     * reward with its stock and redemption fields. It also expands the reward master, the
     * redemption locations with contact details, and the linked function.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> getPrivilegePromotionsByQueue(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("privilege_promotion_by_queue");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "banner", "details", "campaign", "campaign_reward", "call_to_actions",
                "link_configs", "is_hidden"});
        query.includeField("campaign");
        query.onlyFieldsFrom("campaign", new String[]{"campaign_id", "category", "has_stock_for_instant_win"});
        query.includeField("campaign_reward");
        query.onlyFieldsFrom("campaign_reward", new String[]{
                "name", "campaign_reward_id", "reward_master", "redemption_start_date", "redemption_end_date",
                "locations", "has_stock", "limited_stock", "hot_item", "is_point_redemption", "point_required",
                "allow_reservation", "updated_at"});
        query.includeField("campaign_reward.reward_master");
        query.onlyFieldsFrom("reward_master", new String[]{
                "category", "image", "description", "terms_and_conditions", "member_wallet_reward_name", "name",
                "collection_mode"});
        query.includeField("campaign_reward.locations.redemption_locations");
        query.onlyFieldsFrom("locations.redemption_locations", new String[]{
                "title", "location", "opening_hours", "contact_no", "code"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});

        // The AndQuery wraps a single InQuery, so the whole filter is uid in ids. No hidden or
        // audience condition is applied here, and is_hidden is returned as a field for the caller
        // to check.
        query.setQuery(new AndQuery(new InQuery("uid", ids)));
        query.setParam("desc", "display_order");

        return CmsResult.create(query, LSCMSPrivilegePromotionResponse.class);
    }

    /**
     * Reads the dining variant of the where-to-earn description. It keeps the same three fields as
     * getShoppingDescription and maps into the same response type,
     * LSCMSWhereToEarnPointShoppingDescriptionResponse.
     */
    public CmsResult<LSCMSWhereToEarnPointShoppingDescriptionResponse> getDiningDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("where_to_earn_point_dining_description");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "description", "image"});
        return CmsResult.create(query, LSCMSWhereToEarnPointShoppingDescriptionResponse.class);
    }

    /**
     * Reads the hrmts_master_setting entry with its operation-time reference (times and title) and
     * the typhoon setting reference. The typhoon setting's stations are cut to station_id. The
     * functions linked from the customised banner and from the disable_sjqr block are cut to
     * app_url and title.
     */
    public CmsResult<LSCMSLRMobileTicketingContentResponse> getTicketingContent() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hrmts_master_setting");
        query.includeField("racecourse_operation_time2");
        query.onlyFieldsFrom("racecourse_operation_time2", new String[]{
                "racecourse_operation_time", "title"});
        query.includeField("reference_typhoon_setting");
        query.onlyFieldsFrom("reference_typhoon_setting", new String[]{
                "stations", "title", "station_disable_popup", "disable_sjqr"});
        query.includeField("reference_typhoon_setting.stations.station");
        query.onlyFieldsFrom("reference_typhoon_setting.stations.station", new String[]{
                "station_id"});
        query.includeField("customised_banner.mobile_function");
        query.onlyFieldsFrom("customised_banner.mobile_function", new String[]{
                "app_url", "title"});
        query.includeField("disable_sjqr.mobile_function");
        query.onlyFieldsFrom("disable_sjqr.mobile_function", new String[]{
                "app_url", "title"});
        query.addParams(getBaseParams());
        return CmsResult.create(query, LSCMSLRMobileTicketingContentResponse.class);
    }

    /**
     * Reads the ride where-to-earn description with its image and link configs. The functions
     * linked from link_configs are expanded and cut to title and app_url.
     */
    public CmsResult<LSCMSWhereToEarnPointRideDescriptionResponse> getRideDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("where_to_earn_point_ride_description");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "description", "image", "link_configs"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        return CmsResult.create(query, LSCMSWhereToEarnPointRideDescriptionResponse.class);
    }

    /**
     * Reads the hrmts operation settings: the function on/off switch, the ad hoc station
     * close-outs and the station popup text. Each close-out station reference is expanded only as
     * far as its station_id.
     */
    public CmsResult<LSCMSLRMobileTicketingSettingResponse> getTicketingSettings() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hrmts_operation_setting");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "hrmts_function_enabled_disabled", "ad_hoc_station_close_out",
                "station_disable_popup"});
        query.includeField("ad_hoc_station_close_out.station_name");
        query.onlyFieldsFrom("ad_hoc_station_close_out.station_name", new String[]{
                "station_id"});
        return CmsResult.create(query, LSCMSLRMobileTicketingSettingResponse.class);
    }

    /**
     * Looks up one promotion by uid. It expands the main category, the campaign and the campaign
     * reward. The reward master is cut to its display, terms and collection fields, with its image
     * reduced to url. The redemption locations are cut to title, place, hours, phone and code.
     * Photo files are also reduced to their url.
     */
    public CmsResult<CmsRewardResponse> getPromotion(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("promotion");
        query.addParams(getBaseParams());
        query.includeField("main_category");
        query.includeField("campaign");
        query.includeField("campaign_reward");
        query.includeField("campaign_reward.reward_master");
        query.onlyFieldsFrom("campaign_reward.reward_master", new String[]{
                "category", "image", "description", "terms_and_conditions", "member_wallet_reward_name",
                "name", "call_to_actions", "link_configs", "collection_mode"
        });
        query.onlyFieldsFrom("campaign_reward.reward_master.image", new String[]{"url"});
        query.includeField("campaign_reward.locations.redemption_locations");
        query.onlyFieldsFrom("campaign_reward.locations.redemption_locations", new String[]{
                "title", "location", "opening_hours", "contact_no", "code"
        });
        query.includeField("link_config.mobile_function");
        query.onlyFieldsFrom("photos.file", new String[]{"url"});
        query.setQuery(new EqualQuery("uid", id));
        return CmsResult.create(query, CmsRewardResponse.class);
    }

    /**
     * Reads the shopping where-to-earn description, kept to title, description and image.
     * getDiningDescription reads the dining counterpart into the same response type.
     */
    public CmsResult<LSCMSWhereToEarnPointShoppingDescriptionResponse> getShoppingDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("where_to_earn_point_shopping_description");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "description", "image"});
        return CmsResult.create(query, LSCMSWhereToEarnPointShoppingDescriptionResponse.class);
    }

    /**
     * Selects the frequently used tool entries whose version field equals AppConfig.appVersion,
     * with the highest display_order first. This gives the same per-build selection as
     * applyToolSections, which matches on title instead.
     */
    public CmsResult<LSCMSHeaderImageAndFrequentlyUsedToolResponse> getHeaderAndTools(Context context) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("frequently_used_tool");
        query.addParams(getBaseParams());
        query.setParam("desc", "display_order");
        query.setQuery(new EqualQuery("version", AppConfig.appVersion));
        return CmsResult.create(query, LSCMSHeaderImageAndFrequentlyUsedToolResponse.class);
    }

    /**
     * Reads the suggested station list and expands each station reference, keeping only its name,
     * image and id.
     */
    public CmsResult<LSCommendResponse> getSuggestedStations() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("suggested_stations");
        query.addParams(getBaseParams());
        query.includeField("suggested_station.station");
        query.onlyFields("suggested_station.station.station_name");
        query.onlyFields("suggested_station.station.station_image");
        query.onlyFields("suggested_station.station.station_id");
        return CmsResult.create(query, LSCommendResponse.class);
    }

    /**
     * Reads every historical_journey entry with all fields and maps it into JourneyResponse.
     */
    public CmsResult<JourneyResponse> getHistoricalJourney() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("historical_journey");
        query.addParams(getBaseParams());
        return CmsResult.create(query, JourneyResponse.class);
    }

    /**
     * Reads the redemption point range entries, keeping only the range field.
     */
    public CmsResult<LSCMSRedemptionPointRangeResponse> getRedemptionPointRange() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("redemption_point_range");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "range"});
        return CmsResult.create(query, LSCMSRedemptionPointRangeResponse.class);
    }

    /**
     * Keeps hot_offer entries whose referenced point-earning offer is not hidden and has
     * offer_type shopping. InSubQuery applies the inner AndQuery to the referenced offer, not to
     * the hot_offer entry itself. The offer is expanded with its display fields and linked
     * functions, and results are sorted by display_order descending.
     */
    public CmsResult<LSCMSHotOfferResponse> getHotShoppingOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hot_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "point_earning_offer"});
        query.includeField("point_earning_offer");
        query.onlyFieldsFrom("point_earning_offer", new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("point_earning_offer.link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new EqualQuery("point_earning_offer", new InSubQuery(new AndQuery(
                new EqualQuery("is_hidden", false),
                new EqualQuery("offer_type", "shopping")))));
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSHotOfferResponse.class);
    }

    /**
     * Looks up the reward master with a given reward_id through a raw "query" parameter holding
     * JSON. JSONObject.put escapes rewardId as a JSON string. A null rewardId removes the key,
     * leaving the filter {} with no condition. The catch only prints the stack trace, so the
     * request is still built.
     */
    public CmsResult<LSCMSRewardMasterResponse> getRewardMaster(String rewardId) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("reward_id", rewardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        // The only[BASE][] pairs keep id, name, category and image. only[image][] then reduces the
        // image asset to its url.
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("only[BASE][]", "reward_id"));
        params.add(new Pair("only[BASE][]", "name"));
        params.add(new Pair("only[BASE][]", "category"));
        params.add(new Pair("only[BASE][]", "image"));
        params.add(new Pair("only[image][]", "url"));
        params.add(new Pair("query", jsonobject.toString()));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);
        LogUtil2.logError("TestH", "url : " + query.getURL());
        return CmsResult.create(query, LSCMSRewardMasterResponse.class);
    }

    /**
     * Same as getHotShoppingOffers but for offers whose offer_type is dining. Unlike the shopping
     * version, no sort parameter is sent.
     */
    public CmsResult<LSCMSHotOfferResponse> getHotDiningOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hot_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "point_earning_offer"});
        query.includeField("point_earning_offer");
        query.onlyFieldsFrom("point_earning_offer", new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("point_earning_offer.link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new EqualQuery("point_earning_offer", new InSubQuery(new AndQuery(
                new EqualQuery("is_hidden", false),
                new EqualQuery("offer_type", "dining")))));
        return CmsResult.create(query, LSCMSHotOfferResponse.class);
    }

    /**
     * Non-hidden ride page messages in ascending display_order, keeping the colours, font, title,
     * call to action and link configs. The functions linked from link_configs are cut to title and
     * app_url.
     */
    public CmsResult<LSRidePageMessageResponse> getRidePageMessages() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ride_page_messages");
        query.addParams(getBaseParams());
        query.setQuery(new AndQuery(new EqualQuery("hidden", false)));
        query.setParam("asc", "display_order");
        query.onlyFieldsFrom(null, new String[]{
                "background_colour", "call_to_actions", "font_color", "font_size", "link_configs", "title"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeFields();
        return CmsResult.create(query, LSRidePageMessageResponse.class);
    }

    /**
     * The locale here follows LanguageManager.isEnglish, not AppUtils.isEnglish as in the
     * other requests.
     */
    public CmsResult<LSCMSCyraNiaTopStatusResponse> getAlternativeRouteBanner() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("alternative_route_banner");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", LanguageManager.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);
        // These three references are expanded with no onlyFieldsFrom limits, so the linked
        // function and both origin and destination station entries come back with all their
        // fields.
        query.includeField("link_config.mobile_function");
        query.includeField("destination_station");
        query.includeField("origin_station");
        return CmsResult.create(query, LSCMSCyraNiaTopStatusResponse.class);
    }

    /**
     * Reads the self_earn_transaction_validations entries with their date window, valid days after
     * a transaction, and minimum and maximum amount. The receipt information is expanded too. Its
     * receipt type is cut to title and code, and its mall to title, code, sorting and district.
     */
    public CmsResult<LSCMSMellaViaTransactionValidations> getMellaViaValidations() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("self_earn_transaction_validations");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "receipt_information", "start_date", "end_date",
                "no_of_valid_days_after_txn", "min_txn_amount", "max_txn_amount"});
        query.includeField("receipt_information.self_earn_receipt_type");
        query.onlyFieldsFrom("receipt_information.self_earn_receipt_type", new String[]{"title", "code"});
        query.includeField("receipt_information.mtr_mall");
        query.onlyFieldsFrom("receipt_information.mtr_mall", new String[]{"title", "code", "mall_sorting", "district"});
        return CmsResult.create(query, LSCMSMellaViaTransactionValidations.class);
    }

    /**
     * Returns one page of 100 open shops (is_closed false), sorted by name_sorting. A shop must be
     * in the mall whose code is id and belong to a shop category whose main_category equals
     * category. All three conditions are always sent; unlike searchMallShops, an empty id is not
     * read as "every mall".
     */
    public CmsResult<LSCMSMTRMallShopResponse> getMallShops(String id, String category, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "photo_url", "name", "mtr_mall_shop_category", "mtr_mall", "floor_name",
                "mtr_mall_phase", "floor", "floor_plan", "unit_name", "accept_voucher", "accept_evoucher",
                "disable_point_earn", "opening_hours", "contact_no", "shop_brand_photo_url", "tags", "shop_location"});
        query.setParam("asc", "name_sorting");
        query.includeField("mtr_mall");
        query.includeField("mtr_mall_phase");
        query.includeField("mtr_mall_shop_category");
        query.onlyFieldsFrom("mtr_mall", new String[]{"code"});
        query.onlyFieldsFrom("mtr_mall_phase", new String[]{"name", "pid"});
        query.onlyFieldsFrom("mtr_mall_shop_category", new String[]{"code", "category", "extra_points_bonus"});
        query.onlyFieldsFrom("shop_category", new String[]{"code"});

        List<Query> list = new ArrayList<>();
        list.add(new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id))));
        list.add(new EqualQuery("is_closed", false));
        list.add(new EqualQuery("mtr_mall_shop_category", new InSubQuery(new EqualQuery("main_category", category))));
        query.setQuery(new AndQuery(list));

        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Builds the $in filter as a JSON string by hand. Each id goes through JSONObject.quote, which
     * wraps it in double quotes and escapes quotes and backslashes, and is followed by a comma.
     * Example: ids {"c1", "c2"} give {"campaign_id":{"$in":["c1","c2",]}} before the cleanup. A
     * Set has no fixed order, so the id order in the JSON can vary between calls.
     */
    public CmsResult<LSCMSCampaignResponse> getCampaigns(Set<String> campaignIds) {
        Iterator<String> iter = campaignIds.iterator();
        String queryJson = "{\"campaign_id\":{\"$in\":[";
        while (iter.hasNext()) {
            String id = iter.next();
            queryJson += JSONObject.quote(id) + ",";
        }
        queryJson += "]}}";
        // Drop the trailing comma left by the loop
        if (queryJson.contains(",]}}")) {
            queryJson = queryJson.replace(",]}}", "]}}");
        }

        LogUtil2.logError("TestH", "queryJsong : " + queryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        // System fields are stripped through except[BASE][] pairs, the same way
        // getLegacyBaseParams does. Unlike that helper, the taggings field is excluded as well.
        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));
        params.add(new Pair("except[BASE][]", "taggings"));
        // only[image] without the [] suffix keeps just the url of the campaign image asset.
        params.add(new Pair("only[image]", "url"));
        params.add(new Pair("query", queryJson));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        // Orders campaigns by collection_end_date_time ascending, so the campaign whose collection
        // closes first comes first. getStampCardCampaigns sorts by start time descending instead.
        params.add(new Pair("asc", "collection_end_date_time"));
        query.addParams(params);

        LogUtil2.logError("TestH", "url2 : " + query.getURL());
        return CmsResult.create(query, LSCMSCampaignResponse.class);
    }

    /**
     * shopName is matched as literal text through an escaped regular expression. An
     * empty id searches shops in every mall. Results are ordered by name, not by name_sorting as
     * in getMallShops.
     */
    public CmsResult<LSCMSMTRMallShopResponse> searchMallShops(String id, int skip, String shopName, boolean isCaseSensitive) {
        // Same content type and field projection as getMallShops. The filter keeps open shops
        // whose name contains shopName and, when id is non-empty, that belong to the mall with
        // code id.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "photo_url", "name", "mtr_mall_shop_category", "mtr_mall", "floor_name",
                "mtr_mall_phase", "floor", "floor_plan", "unit_name", "accept_voucher", "accept_evoucher",
                "disable_point_earn", "opening_hours", "contact_no", "shop_brand_photo_url", "tags", "shop_location"});
        query.setParam("asc", "name");
        query.includeField("mtr_mall");
        query.includeField("mtr_mall_phase");
        query.includeField("mtr_mall_shop_category");
        query.onlyFieldsFrom("mtr_mall", new String[]{"code"});
        query.onlyFieldsFrom("mtr_mall_phase", new String[]{"name", "pid"});
        query.onlyFieldsFrom("mtr_mall_shop_category", new String[]{"code", "category", "extra_points_bonus"});
        query.onlyFieldsFrom("shop_category", new String[]{"code"});

        List<Query> list = new ArrayList<>();
        if (!TextUtils.isEmpty(id)) {
            list.add(new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id))));
        }
        list.add(new EqualQuery("is_closed", false));
        // The pattern is the escaped shopName with no anchors, so it matches anywhere inside the
        // name. Only the "i" option differs between the branches. Example: shopName "tea" with
        // isCaseSensitive false matches "Green Tea House"; with true it does not.
        if (isCaseSensitive) {
            list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(shopName))));
        } else {
            list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(shopName), "i")));
        }

        query.setQuery(new AndQuery(list));

        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Lists non-hidden jetso offers with shop, headline, images and call to action. Linked
     * functions are cut to title and app_url, and no sort parameter is sent.
     */
    public CmsResult<LSCMSJetsoOfferResponse> getJetsoOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("jetso_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "shop_name", "headline", "description", "header_image", "merchant_icon",
                "call_to_actions", "link_configs"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new EqualQuery("is_hidden", false));
        return CmsResult.create(query, LSCMSJetsoOfferResponse.class);
    }

    /**
     * Reads the jetso promotion entries, keeping the hero and middle offer fields as stored; those
     * references are not expanded here.
     */
    public CmsResult<LSCMSJetsoPromotionResponse> getJetsoPromotions() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("jetso_promotion");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "hero_jetso_offer", "middle_jetso_offer"});
        return CmsResult.create(query, LSCMSJetsoPromotionResponse.class);
    }

    /**
     * Lists the available smart mall functions of the mall whose code is id, in ascending
     * display_order. The projection keeps website settings, the member-info request flag, its
     * encrypt key and disable_main_page. The per-code lookup below returns the same fields except
     * disable_main_page.
     */
    public CmsResult<LSCMSSmartMallFunctionResponse> getSmartMallFunctions(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("smart_mall_function");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "function_name", "function_code", "function_image", "website_url", "website_param",
                "mtr_mall", "is_available", "disable_website_function_bar", "request_member_info",
                "member_info_encrypt_key", "disable_main_page"});
        query.setQuery(new AndQuery(new EqualQuery("is_available", true),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id)))));
        query.setParam("asc", "display_order");
        return CmsResult.create(query, LSCMSSmartMallFunctionResponse.class);
    }

    /**
     * Reads latest_promotion_v2 entries with their categories, hero offer and hero banner
     * settings, including the rotation interval. No filter or sort is sent.
     */
    public CmsResult<LSCMSLatestPromotionResponse> getLatestPromotions() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("latest_promotion_v2");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "categories", "title", "short_description", "hero_point_earning_offer",
                "show_hero_banner", "is_hero_banner_always_on_top", "auto_rotate_interval"});
        return CmsResult.create(query, LSCMSLatestPromotionResponse.class);
    }

    /**
     * Adds a function_code equality to the filter used by getSmartMallFunctions, narrowing the
     * result to one function kind within one mall.
     */
    public CmsResult<LSCMSSmartMallFunctionResponse> getSmartMallFunctionByCode(String id, String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("smart_mall_function");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "function_name", "function_code", "function_image", "website_url", "website_param",
                "mtr_mall", "is_available", "disable_website_function_bar", "request_member_info",
                "member_info_encrypt_key"});
        query.setQuery(new AndQuery(new EqualQuery("is_available", true),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id))),
                new EqualQuery("function_code", code)));
        query.setParam("asc", "display_order");
        return CmsResult.create(query, LSCMSSmartMallFunctionResponse.class);
    }

    /**
     * Lists every mall, highest mall_sorting first, with address, hotlines, social links,
     * services, tags, location and images. Nearby station references are expanded and cut to the
     * station name, and banner_v2 and mall_icon assets are reduced to url.
     */
    public CmsResult<LSCMSMTRMallResponse> getMtrMalls() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall");
        query.addParams(getBaseParams());
        query.includeField("nearby_mtr_stations.station");
        query.onlyFieldsFrom(null, new String[]{
                "title", "code", "mall_id", "banner", "banner_v2", "mall_photo", "nearby_mtr_stations.station",
                "address", "customer_service_hotline", "leasing_hotline", "description", "facebook_link",
                "instagram_link", "service", "tags", "uid", "district", "mall_sorting", "location_coordinate", "mall_icon"});
        query.onlyFieldsFrom("banner_v2", new String[]{"url"});
        query.onlyFieldsFrom("mall_icon", new String[]{"url"});
        query.onlyFieldsFrom("station", new String[]{"station_name"});
        query.setParam("desc", "mall_sorting");
        return CmsResult.create(query, LSCMSMTRMallResponse.class);
    }

    /**
     * Wraps one id in a set for getCampaignRewardsByIds, so the value is matched against
     * campaign_reward_id, not against the entry uid.
     */
    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsByUid(String uid) {
        Set<String> uids = new HashSet<>(1);
        uids.add(uid);
        return getCampaignRewardsByIds(uids);
    }

    /**
     * Fetches the car park entry linked to the mall whose code is code. It keeps fees, car park
     * list and availability flag. The linked function, the station car park's station name and the
     * smart car park reference are expanded.
     */
    public CmsResult<LSCMSMTRMallCarParkResponse> getMallCarParkByCode(String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_carpark");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "carparks", "parking_fee", "link_configs", "station_carpark", "is_available",
                "smart_carpark"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("station_carpark.station");
        query.onlyFieldsFrom("station_carpark.station", new String[]{"station_name"});
        query.includeField("smart_carpark");
        query.setQuery(new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", code))));
        return CmsResult.create(query, LSCMSMTRMallCarParkResponse.class);
    }

    /**
     * Builds the campaign_reward_id $in filter with the same hand-built JSON and trailing-comma
     * cleanup as getCampaigns. Every parameter is written raw. only[BASE][] picks top-level
     * fields. include[] expands redemption locations, their mall, its nearby stations, station and
     * exit. The only[...] keys trim each expanded reference.
     */
    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsByIds(Set<String> uids) {
        Iterator<String> iter = uids.iterator();
        String queryJson = "{\"campaign_reward_id\":{\"$in\":[";
        while (iter.hasNext()) {
            String id = iter.next();
            queryJson += JSONObject.quote(id) + ",";
        }
        queryJson += "]}}";
        if (queryJson.contains(",]}}")) {
            queryJson = queryJson.replace(",]}}", "]}}");
        }
        LogUtil2.logError("TestH", "campaign_rewardQueryJson : " + queryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("only[BASE][]", "campaign_reward_id"));
        params.add(new Pair("only[BASE][]", "has_stock"));
        params.add(new Pair("only[BASE][]", "locations"));
        params.add(new Pair("only[BASE][]", "name"));

        // Each include[] path names one reference chain from the top entry. Every level from
        // redemption locations down to station exits is listed on its own line.
        params.add(new Pair("include[]", "locations.redemption_locations"));
        params.add(new Pair("include[]", "locations.redemption_locations.mtr_mall"));
        params.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations"));
        params.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations.station"));
        params.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit"));

        params.add(new Pair("only[locations.redemption_locations][]", "title"));
        params.add(new Pair("only[locations.redemption_locations][]", "location"));
        params.add(new Pair("only[locations.redemption_locations][]", "opening_hours"));
        params.add(new Pair("only[locations.redemption_locations][]", "contact_no"));
        params.add(new Pair("only[locations.redemption_locations][]", "mtr_mall"));
        params.add(new Pair("only[locations.redemption_locations][]", "code"));

        // The expanded mall reference keeps only its code. Redemption location title, place, hours
        // and phone come from the pairs above.
        params.add(new Pair("only[mtr_mall][]", "code"));

        // reward_master is both allowed in the top-level projection and expanded by include[]. Its
        // functions under link_configs are expanded too, and the only[reward_master] pairs below
        // cut it to the display, terms, group and collection fields.
        params.add(new Pair("only[BASE][]", "reward_master"));
        params.add(new Pair("include[]", "reward_master"));
        params.add(new Pair("include[]", "reward_master.link_configs.mobile_function"));

        params.add(new Pair("only[reward_master]", "name"));
        params.add(new Pair("only[reward_master]", "category"));
        params.add(new Pair("only[reward_master]", "description"));
        params.add(new Pair("only[reward_master]", "image"));
        params.add(new Pair("only[reward_master]", "terms_and_conditions"));
        params.add(new Pair("only[reward_master]", "link_configs"));
        params.add(new Pair("only[reward_master]", "call_to_actions"));
        params.add(new Pair("only[reward_master]", "rewards_group"));
        params.add(new Pair("only[reward_master]", "collection_mode"));
        params.add(new Pair("query", queryJson));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);

        return CmsResult.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Collects the code of each car park and asks for availability entries whose carpark_id is
     * among them. ids must not be null, because the loop dereferences it. An empty list sends an
     * empty InQuery. Unlike getCarParkAvailabilityByIds, this uses getLegacyBaseParams and sends
     * no field projection or display flag condition.
     */
    public CmsResult<LSCMSMTRMallCarParkAvailabilityResponse> getCarParkAvailability(List<MTRMallCarpark.Carpark> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.enablePreview();
        List<String> keys = new ArrayList<>();
        for (MTRMallCarpark.Carpark carpark : ids) {
            keys.add(carpark.code);
        }
        Query inQuery = new InQuery("carpark_id", keys);
        query.setContentTypeUid("mtr_mall_carpark_availability");
        query.addParams(getLegacyBaseParams());
        query.setQuery(inQuery);
        return CmsResult.create(query, LSCMSMTRMallCarParkAvailabilityResponse.class);
    }

    /**
     * Same reward_id lookup as getRewardMaster, but without the image field, and it maps into the
     * stamp card reward response. A null rewardId again leaves the JSON filter empty.
     */
    public CmsResult<LSCMSMTRStampCardRewardResponse> getStampCardReward(String rewardId) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("reward_id", rewardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("only[BASE][]", "reward_id"));
        params.add(new Pair("only[BASE][]", "name"));
        params.add(new Pair("only[BASE][]", "category"));
        params.add(new Pair("query", jsonobject.toString()));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSMTRStampCardRewardResponse.class);
    }

    /**
     * Lists mall filter entries whose disable_point_earn is false. Each expanded mall reference is
     * cut to code and title, giving the mall choices for point-earning shop searches.
     */
    public CmsResult<LSCMSMTRMallFilterForShopResponse> getMallFilterForShops() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_filter_for_shops");
        query.addParams(getBaseParams());
        query.includeField("mall_reference");
        query.onlyFieldsFrom(null, new String[]{"uid", "mall_reference", "disable_point_earn",});
        query.onlyFieldsFrom("mall_reference", new String[]{"code", "title"});
        query.setQuery(new EqualQuery("disable_point_earn", false));
        return CmsResult.create(query, LSCMSMTRMallFilterForShopResponse.class);
    }

    /**
     * Builds the same $in JSON with trailing-comma cleanup and sends the same exclusions as
     * getCampaigns. The results differ only in order: collection_start_date_time descending, most
     * recently started campaign first. The response maps into the stamp card campaign type.
     */
    public CmsResult<LSCMSMTRStampCardCampaignResponse> getStampCardCampaigns(Set<String> campaignIds) {
        Iterator<String> iter = campaignIds.iterator();
        String queryJson = "{\"campaign_id\":{\"$in\":[";
        while (iter.hasNext()) {
            String id = iter.next();
            queryJson += JSONObject.quote(id) + ",";
        }
        queryJson += "]}}";
        if (queryJson.contains(",]}}")) {
            queryJson = queryJson.replace(",]}}", "]}}");
        }

        LogUtil2.logError("TestH", "querryJsong : " + queryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));
        params.add(new Pair("except[BASE][]", "taggings"));
        params.add(new Pair("only[image]", "url"));
        params.add(new Pair("query", queryJson));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));

        params.add(new Pair("desc", "collection_start_date_time"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSMTRStampCardCampaignResponse.class);
    }

    /**
     * Non-hidden offers of the mall whose code is id, highest display_order first. The mall
     * reference is cut to title and code, and linked functions are expanded in full.
     */
    public CmsResult<LSCMSMallOfferResponse> getMallOffer(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "promotion_details", "link_configs", "terms_and_conditions", "call_to_actions",
                "banner", "mtr_mall"});
        query.includeField("mtr_mall");
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mtr_mall", new String[]{"title", "code"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id)))));
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSMallOfferResponse.class);
    }

    /**
     * queryJson goes into the query parameter unchanged, so the caller must pass a complete JSON
     * filter. Unlike getStampCardReward, the result includes the earned and not-yet-earned stamp
     * images, each cut to url by the only[...] pairs.
     */
    public CmsResult<LSCMSMTRStampCardRewardResponse> getStampCardRewardByQuery(String queryJson) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("only[BASE][]", "reward_id"));
        params.add(new Pair("only[BASE][]", "image_stamp"));
        params.add(new Pair("only[BASE][]", "category"));
        params.add(new Pair("only[BASE][]", "name"));
        params.add(new Pair("only[BASE][]", "not_yet_earned_image_stamp"));
        params.add(new Pair("only[image_stamp]", "url"));
        params.add(new Pair("only[not_yet_earned_image_stamp]", "url"));
        params.add(new Pair("query", queryJson));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSMTRStampCardRewardResponse.class);
    }

    /**
     * Non-hidden mall offers looked up by uid, such as the uids kept in news entries by
     * newNewsQuery. The fields are the same as getMallOffer, but no sort parameter is sent.
     */
    public CmsResult<LSCMSMallOfferResponse> getMallOffers(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "promotion_details", "link_configs", "terms_and_conditions", "call_to_actions",
                "banner", "mtr_mall"});
        query.includeField("mtr_mall");
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mtr_mall", new String[]{"title", "code"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", uids)));
        return CmsResult.create(query, LSCMSMallOfferResponse.class);
    }

    /**
     * Takes raw car park ids and additionally requires display_carpark_availability to be true, so
     * car parks hidden from display return nothing. Each entry is cut to its availability value
     * and id. Uses getBaseParams, unlike getCarParkAvailability.
     */
    public CmsResult<LSCMSMTRMallCarParkAvailabilityResponse> getCarParkAvailabilityByIds(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.enablePreview();
        query.setContentTypeUid("mtr_mall_carpark_availability");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"carpark_availability", "carpark_id"});
        query.setQuery(new AndQuery(new EqualQuery("display_carpark_availability", true), new InQuery("carpark_id", ids)));
        return CmsResult.create(query, LSCMSMTRMallCarParkAvailabilityResponse.class);
    }

    /**
     * Returns the available parking redemption entry for the mall whose code is id, with banner,
     * description and website settings.
     */
    public CmsResult<LSCMSMTRMallParkingRedemptionResponse> getMallParkingRedemption(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_parking_redemption");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "banner_image", "description", "website_url", "is_available",
                "disable_website_function_bar"});
        query.setQuery(new AndQuery(new EqualQuery("is_available", true),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id)))));
        return CmsResult.create(query, LSCMSMTRMallParkingRedemptionResponse.class);
    }

    /**
     * Same shape as getMallCarParkDetails, applied to station_carpark_details_list: available
     * entries only, display_order descending. The mall is cut to code and title, and smart mall
     * functions to code and availability.
     */
    public CmsResult<LSCMSStationCarParkDetailListResponse> getStationCarParkDetails() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark_details_list");
        query.setParam("desc", "display_order");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"carpark", "mall", "smartmallfunction"});
        query.includeField("mall");
        query.onlyFieldsFrom("mall", new String[]{"code", "title"});
        query.includeField("smartmallfunction");
        query.onlyFieldsFrom("smartmallfunction", new String[]{"function_code", "is_available"});
        query.setQuery(new EqualQuery("is_available", true));
        return CmsResult.create(query, LSCMSStationCarParkDetailListResponse.class);
    }

    /**
     * Slim shop list (code, name, tags, earn flags, uid) for the mall whose code is id, sorted by
     * name_sorting and paged 100 at a time with include_count. Shops with point earning disabled
     * are left out. getMallShopsByUid is identical except that the mall is matched by entry uid.
     */
    public CmsResult<LSCMSMTRMallShopResponse> getMallShopsByCode(String id, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});
        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id))),
                new EqualQuery("disable_point_earn", false)
        ));
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Returns the station car park with the given uid with nearly all fields. Only system fields
     * and the _metadata of nested groups are excluded. The terms references inside regular charge,
     * its offers and special offers are expanded to content, image, link and title. The station is
     * expanded with its rail line alias and colour.
     */
    public CmsResult<LSCMSStationCarparkDetailResponse> getStationCarparkDetail(String uid) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark");
        query.addParams(getBaseParams());
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        query.excludeFieldsFrom(null, new String[]{
                "_version",
                "ACL",
                "created_at",
                "created_by",
                "google_map_info._metadata",
                "locale",
                "publish_details",
                "regular_charge.charge._metadata",
                "regular_charge.offer._metadata",
                "updated_at",
                "updated_by"});
        query.includeField("regular_charge.term_and_condition");
        query.onlyFieldsFrom("regular_charge.term_and_condition", new String[]{
                "content", "image", "image_link", "title"});
        query.includeField("regular_charge.offer.tnc");
        query.onlyFieldsFrom("regular_charge.offer.tnc", new String[]{
                "content", "image", "image_link", "title"});
        query.includeField("special_offer.tnc");
        query.onlyFieldsFrom("special_offer.tnc", new String[]{
                "content", "image", "image_link", "title"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{
                "alias",
                "rail_line",
                "station_id",
                "station_name"});
        query.includeField("station.rail_line");
        query.onlyFieldsFrom("rail_line", new String[]{
                "alias",
                "color"});
        query.addParams(params);
        // InQuery receives a single uid string instead of a list; getSurvey and getTermsByType
        // pass single strings the same way.
        query.setQuery(new InQuery("uid", uid));
        return CmsResult.create(query, LSCMSStationCarparkDetailResponse.class);
    }

    /**
     * Matches the mall by its entry uid rather than by code; fields, point-earn exclusion, sort
     * and paging are the same as getMallShopsByCode.
     */
    public CmsResult<LSCMSMTRMallShopResponse> getMallShopsByUid(String id, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});
        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("uid", id))),
                new EqualQuery("disable_point_earn", false)
        ));
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Lists every station car park, highest display_order first. Each keeps title, code, total,
     * map info and station, and the station is expanded with its id, name and rail line. The rail
     * line is cut to alias and colour.
     */
    public CmsResult<LSCMSStationCarparkResponse> getStationCarparks() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark");
        query.addParams(getBaseParams());
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        query.onlyFieldsFrom(null, new String[]{
                "title",
                "carpark_code",
                "carpark_total",
                "display_order",
                "google_map_info",
                "station"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{
                "rail_line",
                "station_id",
                "station_name"});
        query.includeField("station.rail_line");
        query.onlyFieldsFrom("rail_line", new String[]{"alias", "color"});
        query.addParams(params);
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSStationCarparkResponse.class);
    }

    /**
     * Delegates the filter to buildShopFilters, so a non-null mallId takes precedence over
     * stationId and shops with point earning disabled are dropped. The result is sorted by
     * name_sorting and paged 100 at a time. Each shop's mall reference is expanded only to its
     * title.
     */
    public CmsResult<LSCMSMTRMallShopResponse> getMallShopsByFilters(boolean isUid, String mallId, String stationId, String shopId, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "mtr_mall"});
        query.includeField("mtr_mall");
        query.onlyFieldsFrom("mtr_mall", new String[]{"title"});

        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(buildShopFilters(isUid, mallId, stationId, shopId)));

        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Single-uid form of getStationCarparkPromotions, passing the uid string straight to InQuery.
     */
    public CmsResult<LSCMSStationCarparkPromotionResponse> getStationCarparkPromotion(String id) {
        return getStationCarparkPromotions(new InQuery("uid", id));
    }

    /**
     * Returns every entry of the latest offers content type with all fields and no filter, highest
     * display_order first.
     */
    public CmsResult<LSCMSAELPromotionResponse> getAirportExpressOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("airport_express_latest_offers");
        query.addParams(getBaseParams());
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSAELPromotionResponse.class);
    }

    /**
     * One of three point-earning offer lists that differ only in the offer_type they match: dining
     * here, general and shopping further down. Each excludes hidden offers, sorts by display_order
     * descending and cuts linked functions to title and app_url.
     */
    public CmsResult<LSCMSPointEarningOfferResponse> getDiningPointOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_earning_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new EqualQuery("offer_type", "dining")));
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSPointEarningOfferResponse.class);
    }

    /**
     * A null query sends no filter, so every promotion is returned; otherwise the given condition
     * is the whole filter. The environment and locale pairs are built inline but hold the same
     * values as getBaseParams.
     */
    public CmsResult<LSCMSStationCarparkPromotionResponse> getStationCarparkPromotions(Query query) {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("station_carpark_promotion");
        contentstackQuery.onlyFieldsFrom(null, new String[]{
                "call_to_actions", "description", "link_configs", "photo", "title"});
        contentstackQuery.includeField("link_configs.mobile_function");
        contentstackQuery.onlyFieldsFrom("mobile_function", new String[]{"app_url", "title"});
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        contentstackQuery.addParams(params);
        if (query != null) {
            contentstackQuery.setQuery(query);
        }
        return CmsResult.create(contentstackQuery, LSCMSStationCarparkPromotionResponse.class);
    }

    /**
     * Fetches one entry of the same content type as getAirportExpressOffers by uid, with all
     * fields, mapped into the detail response.
     */
    public CmsResult<LSCMSAELPromotionDetailResponse> getAirportExpressOfferDetail(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("airport_express_latest_offers");
        query.addParams(getBaseParams());
        query.setQuery(new EqualQuery("uid", id));
        return CmsResult.create(query, LSCMSAELPromotionDetailResponse.class);
    }

    /**
     * General counterpart of getDiningPointOffers: same projection, hidden offers excluded,
     * highest display_order first, but with offer_type general.
     */
    public CmsResult<LSCMSPointEarningOfferResponse> getGeneralPointOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_earning_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new EqualQuery("offer_type", "general")));
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSPointEarningOfferResponse.class);
    }

    /**
     * Reads the station car park settings: mall entry message, promotion scheme, refresh time and
     * top message. The terms reference inside top_message is expanded.
     */
    public CmsResult<LSCMSStationCarparkSettingResponse> getStationCarparkSettings() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark_setting");
        query.addParams(getBaseParams());
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        query.includeField("top_message.tnc");
        query.onlyFieldsFrom(null, new String[]{
                "mall_carpark_entry_message", "promotion_scheme", "refresh_time", "top_message"});
        query.addParams(params);
        return CmsResult.create(query, LSCMSStationCarparkSettingResponse.class);
    }

    /**
     * Selects the account_related entry of type cancellation and keeps only its header image and
     * content. Here the only[BASE][] pairs are added on top of getBaseParams instead of replacing
     * them.
     */
    public CmsResult<LSAccountCancellationResponse> getAccountCancellation() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("account_related");
        query.addParams(getBaseParams());
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair("only[BASE][]", "header_image"));
        params.add(new Pair("only[BASE][]", "content"));
        query.addParams(params);
        query.setQuery(new EqualQuery("type", "cancellation"));
        return CmsResult.create(query, LSAccountCancellationResponse.class);
    }

    /**
     * Shopping counterpart of getDiningPointOffers: same projection, hidden offers excluded,
     * highest display_order first.
     */
    public CmsResult<LSCMSPointEarningOfferResponse> getShoppingPointOffers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_earning_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new EqualQuery("offer_type", "shopping")));
        query.setParam("desc", "display_order");
        return CmsResult.create(query, LSCMSPointEarningOfferResponse.class);
    }

    /**
     * Pages through stations whose station_type is heavy_rail, 100 at a time with include_count.
     * No sort parameter is sent. Background images for phone and tablet are reduced to url.
     */
    public CmsResult<LSCMSMTRStationResponse> getStations(int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "alias", "station_id", "station_name", "tags", "background_image", "background_image_tablet_"});
        query.setQuery(new EqualQuery("station_type", "heavy_rail"));
        query.onlyFieldsFrom("background_image", new String[]{"url"});
        query.onlyFieldsFrom("background_image_tablet_", new String[]{"url"});
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRStationResponse.class);
    }

    /**
     * Reads the advertising setting entry, keeping only advertising_priority.
     */
    public CmsResult<LSAdvertisingSettingResponse> getAdvertisingSetting() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("advertising_setting");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "advertising_priority"});
        return CmsResult.create(query, LSAdvertisingSettingResponse.class);
    }

    /**
     * Single-uid form of getPointOffersByIds.
     */
    public CmsResult<LSCMSPointEarningOfferResponse> getPointOffersByUid(String id) {
        List<String> uids = new ArrayList<>(1);
        uids.add(id);
        return getPointOffersByIds(uids);
    }

    /**
     * Lists station shop categories sorted by title, keeping title and code. A null or empty code
     * sends no filter and returns every category; otherwise only categories whose main_category
     * equals code come back.
     */
    public CmsResult<LSCMSWelraRiaCategoryResponse> getWelraRiaCategories(String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop_category");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"title", "code"});
        query.setParam("asc", "title");
        if (code != null && code.length() > 0) {
            query.setQuery(new EqualQuery("main_category", code));
        }
        return CmsResult.create(query, LSCMSWelraRiaCategoryResponse.class);
    }

    /**
     * Fetches every promotion entry with a lighter projection than getPromotion. It keeps the main
     * category order fields, the campaign id and audience, photo urls and the reward master image
     * url. The function references to stations, station car parks, malls and mall car parks are
     * each cut to an identifier.
     */
    public CmsResult<CmsRewardResponse> getPromotionMain() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("promotion");
        query.addParams(getBaseParams());
        query.includeField("main_category");
        query.onlyFieldsFrom("main_category", new String[]{
                "category", "display_order", "title"
        });

        query.includeField("campaign");
        query.onlyFieldsFrom("campaign", new String[]{
                "campaign_id", "audience"
        });

        query.onlyFieldsFrom("photos.file", new String[]{"url"});

        query.includeField("campaign_reward");
        query.onlyFieldsFrom("campaign_reward", new String[]{
                "reward_master"
        });

        query.includeField("campaign_reward.reward_master");
        query.onlyFieldsFrom("campaign_reward.reward_master", new String[]{
                "image"
        });

        query.onlyFieldsFrom("campaign_reward.reward_master.image", new String[]{
                "url"
        });

        query.includeField("function.stations");
        query.onlyFieldsFrom("function.stations", new String[]{
                "station_id", "afc_station_id", "station_type"
        });

        query.includeField("function.station_carparks");
        query.onlyFieldsFrom("function.station_carparks", new String[]{
                "carpark_code"
        });

        query.includeField("function.malls");
        query.onlyFieldsFrom("function.malls", new String[]{
                "code"
        });

        query.includeField("function.mall_carparks");
        query.onlyFieldsFrom("function.mall_carparks", new String[]{
                "uid"
        });
        return CmsResult.create(query, CmsRewardResponse.class);
    }

    /**
     * Non-hidden point-earning offers whose uid is in ids. The projection matches the three
     * offer_type lists, but no sort parameter is sent.
     */
    public CmsResult<LSCMSPointEarningOfferResponse> getPointOffersByIds(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_earning_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "short_description", "details", "offer_type", "banner", "call_to_actions",
                "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", ids)));
        return CmsResult.create(query, LSCMSPointEarningOfferResponse.class);
    }

    /**
     * A null or empty alias sends no filter, listing every station shop 100 per page by
     * name_sorting. Otherwise only shops at the station with that alias come back. The category is
     * cut to code, title and bonus.
     */
    public CmsResult<LSCMSMTRWelraRiaResponse> getStationShopsByAlias(String alias, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "alias"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        List<Query> list = new ArrayList<>(2);
        if (alias != null && !alias.equals("")) {
            list.add(new EqualQuery("station", new InSubQuery(new EqualQuery("alias", alias))));
        }
        if (list.size() > 0) {
            query.setQuery(new AndQuery(list));
        }
        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Uses the current UI locale through getBaseParams; getAllToolsForLocale takes the locale as
     * an argument instead. Both finish through applyToolSections.
     */
    public CmsResult<AllToolsResponse> getAllTools() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("all_tools");
        query.addParams(getBaseParams());
        return applyToolSections(query);
    }

    /**
     * Lists rail lines whose line_type is heavy_rail, sorted by alias. Each station reference is
     * expanded to name, alias, line, tags and id.
     */
    public CmsResult<LSCMSMileTixResponse> getRailLines() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("rail_line");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "alias", "stations", "tags", "uid"});
        query.includeField("stations");
        query.onlyFieldsFrom("stations", new String[]{"station_name", "alias", "rail_line", "tags", "station_id"});
        query.setQuery(new EqualQuery("line_type", "heavy_rail"));
        query.setParam("asc", "alias");
        return CmsResult.create(query, LSCMSMileTixResponse.class);
    }

    /**
     * alias and category are each optional; a null or empty value is left out, and with both
     * missing every station shop is listed. category is compared with the main_category of the
     * shop's category, not with the category code that queryStationShops matches.
     */
    public CmsResult<LSCMSMTRWelraRiaResponse> getStationShopsByAliasAndCategory(String alias, String category, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "alias"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        List<Query> list = new ArrayList<>(2);
        if (!TextUtils.isEmpty(alias)) {
            list.add(new EqualQuery("station", new InSubQuery(new EqualQuery("alias", alias))));
        }
        if (!TextUtils.isEmpty(category)) {
            list.add(new EqualQuery("station_shop_category", new InSubQuery(new EqualQuery("main_category", category))));
        }
        if (list.size() > 0) {
            query.setQuery(new AndQuery(list));
        }
        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    public CmsResult<LSCMSMTRWelraRiaResponse> getStationShopsFiltered(String alias, int skip, String shopName, boolean isCaseSensitive, boolean isExactMatch) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        // The station reference here keeps station_name and station_id, where the other station
        // shop queries keep alias.
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "station_id"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        List<Query> list = new ArrayList<>(3);
        // is_closed false is always added first, so the list is never empty and the AndQuery is
        // always set.
        list.add(new EqualQuery("is_closed", false));
        if (alias != null && !alias.equals("")) {
            list.add(new EqualQuery("station", new InSubQuery(new EqualQuery("alias", alias))));
        }
        // An empty or null shopName adds no name condition. The query then returns every open shop at
        // the station.
        if (!TextUtils.isEmpty(shopName)) {
            // An exact match uses plain equality whether or not isCaseSensitive is set, so exact
            // matches are always case sensitive. The case flag only affects a partial match. For a
            // partial match, shopName is escaped into an unanchored regex, and the "i" option makes it
            // case-insensitive.
            if (isCaseSensitive) {
                if (isExactMatch) {
                    list.add(new EqualQuery("name", shopName));
                } else {
                    list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(shopName))));
                }
            } else {
                if (isExactMatch) {
                    list.add(new EqualQuery("name", shopName));
                } else {
                    list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(shopName), "i")));
                }
            }
        }
        if (list.size() > 0) {
            query.setQuery(new AndQuery(list));
        }
        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Lets the caller choose the locale, so the tool list can be read in a language other than the
     * one currently shown. The environment pair matches getBaseParams.
     */
    public CmsResult<AllToolsResponse> getAllToolsForLocale(boolean english) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("all_tools");
        List<Pair<String, String>> params = new ArrayList<>(2);
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", english ? "en-hk" : "zh-hk"));
        query.addParams(params);
        return applyToolSections(query);
    }

    /**
     * Single-uid form of getRideOffers; the is_hidden condition still applies because the list is
     * non-null.
     */
    public CmsResult<LSCMSRideOfferResponse> getRideOffersByUid(String id) {
        ArrayList<String> uids = new ArrayList<>(1);
        uids.add(id);
        return getRideOffers(uids);
    }

    /**
     * Lists searchable mobile functions sorted by title, keeping title, app URL and tags.
     */
    public CmsResult<LSCMSAppFunctionResponse> getAppFunctions() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mobile_function");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "app_url", "tags"});
        query.setParam("asc", "title");
        query.setQuery(new EqualQuery("searchable", true));
        return CmsResult.create(query, LSCMSAppFunctionResponse.class);
    }

    public CmsResult<LSCMSRideOfferResponse> getRideOffers(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ride_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "details", "short_description", "link_configs", "terms_and_conditions",
                "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setParam("desc", "display_order");
        // With null ids no query is set, so neither the uid filter nor the is_hidden condition is
        // sent. getAllRideOffers passes null to get this unfiltered form.
        if (ids != null) {
            query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", ids)));
        }
        return CmsResult.create(query, LSCMSRideOfferResponse.class);
    }

    /**
     * Single-uid form of getWelraRiaOffers.
     */
    public CmsResult<LSCMSWelraRiaOfferResponse> getWelraRiaOffersByUid(String id) {
        List<String> uids = new ArrayList<>(1);
        uids.add(id);
        return getWelraRiaOffers(uids);
    }

    /**
     * Filters badge sticker entries by uid with the same hand-built $in JSON and trailing-comma
     * cleanup as getCampaigns. An empty set sends an empty $in list.
     */
    public CmsResult<LSCMSWhatsappStickerResponse> getWhatsappStickersByUid(Set<String> ids) {
        Iterator<String> iter = ids.iterator();
        String queryJson = "{\"uid\":{\"$in\":[";
        while (iter.hasNext()) {
            String id = iter.next();
            queryJson += JSONObject.quote(id) + ",";
        }
        queryJson += "]}}";
        if (queryJson.contains(",]}}")) {
            queryJson = queryJson.replace(",]}}", "]}}");
        }
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("badge_whatsapp_sticker");
        // getBaseParams returns a new list on each call, so appending the query pair here changes
        // only this request's parameters.
        List<Pair<String, String>> params = getBaseParams();
        params.add(new Pair("query", queryJson));
        query.addParams(params);
        return CmsResult.create(query, LSCMSWhatsappStickerResponse.class);
    }

    /**
     * Station shop offers by uid, highest display_order first, with linked functions cut to title
     * and app_url. Unlike the ride and taxi offers, no is_hidden condition is added. Null ids send
     * no filter at all, which getAllWelraRiaOffers uses.
     */
    public CmsResult<LSCMSWelraRiaOfferResponse> getWelraRiaOffers(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "details", "banner", "link_configs", "terms_and_conditions", "call_to_actions"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setParam("desc", "display_order");
        if (ids != null) {
            query.setQuery(new AndQuery(new InQuery("uid", ids)));
        }
        return CmsResult.create(query, LSCMSWelraRiaOfferResponse.class);
    }

    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsPaged(int skip) {
        // The current time is formatted with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. The zone is
        // forced to UTC so that the literal Z matches the time written.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateNow = df.format(Calendar.getInstance().getTime());
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(getBaseParams());
        query.includeField("reward_master");
        query.includeField("reward_master.link_configs.mobile_function");
        query.includeField("locations.redemption_locations");
        query.includeField("locations.redemption_locations.mtr_mall");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");
        query.onlyFieldsFrom(null, new String[]{
                "uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date",
                "redemption_display_start_date", "redemption_display_end_date", "locations", "has_stock", "limited_stock", "hot_item", "terms_and_conditions",
                "is_point_redemption", "point_required", "allow_reservation", "updated_at", "suspend", "has_quota", "amount", "collect_usage",
                "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota", "moving_window_message",
                "hide_collection_detail", "market_value", "hide_remaining_days"});
        query.onlyFieldsFrom("reward_master", new String[]{
                "category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions",
                "rewards_group", "collection_mode", "taggings"});
        query.onlyFieldsFrom("locations.redemption_locations", new String[]{
                "title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.onlyFieldsFrom("mtr_mall", new String[]{"code", "title"});

        // A reward is listed when it is not suspended and is a point redemption. Its redemption
        // start or display start must be at or before now, and its redemption end or display end
        // at or after now. Example: a reward whose redemption ended yesterday but whose display
        // end is next week still matches.
        query.setQuery(new AndQuery(
                new EqualQuery("suspend", false),
                new EqualQuery("is_point_redemption", true),
                new OrQuery(
                        new LessThanEqualQuery("redemption_start_date", dateNow),
                        new LessThanEqualQuery("redemption_display_start_date", dateNow)
                ), new OrQuery(
                new GreaterThanEqualQuery("redemption_end_date", dateNow),
                new GreaterThanEqualQuery("redemption_display_end_date", dateNow)
        )));
        // Cheapest first by point_required, 100 per page, with include_count for the total.
        query.setParam("asc", "point_required");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Single-uid form of getTaxiOffers; the non-null list keeps the is_hidden condition.
     */
    public CmsResult<LSCMSTaxiOfferResponse> getTaxiOffersByUid(String id) {
        ArrayList<String> uids = new ArrayList<>(1);
        uids.add(id);
        return getTaxiOffers(uids);
    }

    public CmsResult<LSCMSMTRWelraRiaResponse> getStationShopsByCategories(List<WelraRiaCategory> categories, int skip, boolean isNew) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "alias"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});
        // is_new equal to isNew is combined with the category condition, or used alone when
        // categories is null or empty. With isNew false, only shops not marked new match. Pages
        // hold 5 shops.
        EqualQuery newQuery = new EqualQuery("is_new", isNew);
        if (categories != null && categories.size() > 0) {
            List<EqualQuery> conditions = new ArrayList<>(categories.size());
            Query realQuery = null;
            for (WelraRiaCategory category : categories) {
                if (category != null) {
                    conditions.add(new EqualQuery("code", category.code));
                }
            }
            // Category codes are combined as in queryStationShops: an OrQuery for two or more
            // codes, the single condition as is for one.
            if (conditions.size() > 1) {
                realQuery = new AndQuery(newQuery, new EqualQuery("station_shop_category",
                        new InSubQuery(new OrQuery(conditions))));
            } else if (conditions.size() == 1) {
                realQuery = new AndQuery(newQuery, new EqualQuery("station_shop_category",
                        new InSubQuery(conditions.get(0))));
            }
            query.setQuery(realQuery);
        } else {
            query.setQuery(newQuery);
        }

        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "5");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Single-id form of getCampaignRewardsByIdList; the id is compared with campaign_reward_id,
     * not with the entry uid.
     */
    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsByUidSingle(String id) {
        List<String> uids = new ArrayList<>(1);
        uids.add(id);
        return getCampaignRewardsByIdList(uids);
    }

    /**
     * Taxi offers by uid, highest display_order first. Null ids send no query, so the is_hidden
     * condition is dropped as well; getAllTaxiOffers uses that form.
     */
    public CmsResult<LSCMSTaxiOfferResponse> getTaxiOffers(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("taxi_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "details", "short_description", "link_configs", "terms_and_conditions",
                "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setParam("desc", "display_order");
        if (ids != null) {
            query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", ids)));
        }
        return CmsResult.create(query, LSCMSTaxiOfferResponse.class);
    }

    /**
     * The name match is always a case-insensitive, unanchored regex built from escaped shopName. Null category
     * entries are skipped, and each page holds 5 shops.
     */
    public CmsResult<LSCMSMTRWelraRiaResponse> getStationShopsByCategoryAndName(List<WelraRiaCategory> categories, String shopName, int skip, boolean isNew) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "station_shop_category", "location_code", "photo_url", "station",
                "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new",
                "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.includeField("station");
        query.onlyFieldsFrom("station", new String[]{"station_name", "alias"});
        query.includeField("station_shop_category");
        query.onlyFieldsFrom("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        // is_new and the name regex are combined with the category condition, or stand together
        // alone when categories is null or empty.
        EqualQuery newQuery = new EqualQuery("is_new", isNew);
        if (categories != null && categories.size() > 0) {
            List<EqualQuery> conditions = new ArrayList<>(categories.size());
            for (WelraRiaCategory category : categories) {
                if (category != null) {
                    conditions.add(new EqualQuery("code", category.code));
                }
            }
            if (conditions.size() > 1) {
                query.setQuery(new AndQuery(newQuery, new EqualQuery("name",
                        new RegexQuery(RegexQuery.escape(shopName), "i")), new EqualQuery("station_shop_category",
                        new InSubQuery(new OrQuery(conditions)))));
            } else if (conditions.size() == 1) {
                query.setQuery(new AndQuery(newQuery, new EqualQuery("name",
                        new RegexQuery(RegexQuery.escape(shopName), "i")), new EqualQuery("station_shop_category",
                        new InSubQuery(conditions.get(0)))));
            }
        } else {
            query.setQuery(new AndQuery(newQuery, new EqualQuery("name",
                    new RegexQuery(RegexQuery.escape(shopName), "i"))));
        }

        query.setParam("asc", "name_sorting");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "5");
        return CmsResult.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Uses the same expansions as getCampaignRewardsPaged, but the projection has no display dates
     * and no suspend flag. It filters only by campaign_reward_id and sorts by hot_item descending,
     * so entries with hot_item true come first. No paging is sent, and null ids send no filter at
     * all.
     */
    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsByIdList(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(getBaseParams());
        query.includeField("reward_master");
        query.includeField("reward_master.link_configs.mobile_function");
        query.includeField("locations.redemption_locations");
        query.includeField("locations.redemption_locations.mtr_mall");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");
        query.onlyFieldsFrom(null, new String[]{
                "uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date",
                "locations", "has_stock", "has_stock", "limited_stock", "hot_item", "terms_and_conditions",
                "is_point_redemption", "point_required", "allow_reservation", "updated_at", "has_quota", "amount", "collect_usage",
                "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota", "moving_window_message",
                "hide_collection_detail", "market_value", "hide_remaining_days"});
        query.onlyFieldsFrom("reward_master", new String[]{
                "category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions",
                "rewards_group", "collection_mode", "taggings"});
        query.onlyFieldsFrom("locations.redemption_locations", new String[]{
                "title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.onlyFieldsFrom("mtr_mall", new String[]{"code", "title"});
        query.setParam("desc", "hot_item");
        if (ids != null) {
            query.setQuery(new InQuery("campaign_reward_id", ids));
        }
        return CmsResult.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Non-hidden merchant offers of the mall whose code is code, highest display_order first. The
     * mall is cut to title and code and linked functions to title and app_url.
     */
    public CmsResult<LSCMSMTRMallMerchantOfferResponse> getMerchantOffer(String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_merchant_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"title", "details", "link_configs", "redemption_location",
                "terms_and_conditions", "call_to_actions", "display_only_start_date", "display_only_end_date", "banner", "mtr_mall"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("mtr_mall");
        query.onlyFieldsFrom("mtr_mall", new String[]{"title", "code"});
        query.setParam("desc", "display_order");
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", code)))));
        return CmsResult.create(query, LSCMSMTRMallMerchantOfferResponse.class);
    }

    /**
     * Slim station shop list for the station with that alias, excluding shops with point earning
     * disabled, 100 per page. The alias condition is always sent, even when alias is empty.
     */
    public CmsResult<LSCMSWelraRiaResponse> getStationShopsByStation(String alias, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});
        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(
                new EqualQuery("station", new InSubQuery(new EqualQuery("alias", alias))),
                new EqualQuery("disable_point_earn", false)
        ));
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSWelraRiaResponse.class);
    }

    /**
     * Paged form of getCampaignRewardsByIdList. It uses the same fields and hot_item sort, plus
     * include_count, skip and a limit of 100. Null ids send no filter.
     */
    public CmsResult<LSCMSCampaignRewardResponse> getCampaignRewardsPagedByIds(List<String> ids, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(getBaseParams());
        query.includeField("reward_master");
        query.includeField("reward_master.link_configs.mobile_function");
        query.includeField("locations.redemption_locations");
        query.includeField("locations.redemption_locations.mtr_mall");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.includeField("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.includeField("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");
        query.onlyFieldsFrom(null, new String[]{
                "uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date",
                "locations", "has_stock", "has_stock", "limited_stock", "hot_item", "terms_and_conditions",
                "is_point_redemption", "point_required", "allow_reservation", "updated_at", "has_quota", "amount", "collect_usage",
                "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota", "moving_window_message",
                "hide_collection_detail", "market_value", "hide_remaining_days"});
        query.onlyFieldsFrom("reward_master", new String[]{
                "category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions",
                "rewards_group", "collection_mode", "taggings"});
        query.onlyFieldsFrom("locations.redemption_locations", new String[]{
                "title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.onlyFieldsFrom("mtr_mall", new String[]{"code", "title"});
        query.setParam("desc", "hot_item");
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        if (ids != null) {
            query.setQuery(new InQuery("campaign_reward_id", ids));
        }
        return CmsResult.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Uid lookup for merchant offers. It adds photos_or_videos to the fields getMerchantOffer
     * keeps and sends no sort.
     */
    public CmsResult<LSCMSMTRMallMerchantOfferResponse> getMerchantOffers(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_merchant_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"title", "details", "photos_or_videos", "link_configs", "redemption_location",
                "terms_and_conditions", "call_to_actions", "display_only_start_date", "display_only_end_date", "banner", "mtr_mall"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("mtr_mall");
        query.onlyFieldsFrom("mtr_mall", new String[]{"title", "code"});
        query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", ids)));
        return CmsResult.create(query, LSCMSMTRMallMerchantOfferResponse.class);
    }

    /**
     * Station matched by entry uid, excluding shops with point earning disabled. include_count is
     * always sent, but skip and limit only when skip is 0 or more; with -1 no page bounds are
     * sent.
     */
    public CmsResult<LSCMSWelraRiaResponse> getStationShopsByUidPaged(String uid, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "station"});
        query.includeField("station");

        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(
                new EqualQuery("station", new InSubQuery(new EqualQuery("uid", uid))),
                new EqualQuery("disable_point_earn", false)
        ));
        query.setParam("include_count", "true");
        if (skip > -1) {
            query.setParam("skip", "" + skip);
            query.setParam("limit", "100");
        }
        return CmsResult.create(query, LSCMSWelraRiaResponse.class);
    }

    public CmsResult<LSCMSCampaignResponse> getCampaignsForInstantWin() {
        // Builds a window of one day before and one day after now in the device's default time
        // zone, since SimpleDateFormat below has no zone set.
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, 1);
        Date tomorrow = cal.getTime();


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String durationEnd = df.format(tomorrow);
        String durationStart = df.format(yesterday);
        // With today as day D, the filter keeps campaigns in the instant_win_single_mall category
        // whose submission starts strictly before D+1 and ends strictly after D-1. Both dates are
        // written as yyyy-MM-dd strings. A campaign running on D passes.
        String queryJson = "{\"$and\":[{\"category\":\"instant_win_single_mall\"},{\"instant_win_submission_start_date\":{\"$lt\":\""
                + durationEnd + "\"}},{\"instant_win_submission_end_date\":{\"$gt\":\""
                + durationStart + "\"}}]}";

        LogUtil2.logError("TestH", "queryJsong : " + queryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        // Sends the same field exclusions as getCampaigns but no sort parameter.
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));
        params.add(new Pair("except[BASE][]", "taggings"));
        params.add(new Pair("only[image]", "url"));
        params.add(new Pair("query", queryJson));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSCampaignResponse.class);
    }

    /**
     * Reads the member-get-member promotion entries, keeping the title, photo, enabled flag,
     * invite text, terms and redemption dates.
     */
    public CmsResult<LSCMSMemberGetMemberPromotionResponse> getMemberGetMember() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("member_get_member_promotion");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{"title", "photo", "is_enabled",
                "description", "invite_message", "terms_and_conditions", "redemption_start_date",
                "redemption_end_date"});
        return CmsResult.create(query, LSCMSMemberGetMemberPromotionResponse.class);
    }

    /**
     * Passes null for mallId, so buildShopFilters takes the station branch. With stationId null no
     * location condition is added, and the point-earn condition remains. Paging follows the skip >
     * -1 rule of getStationShopsByUidPaged.
     */
    public CmsResult<LSCMSWelraRiaResponse> getStationShopsByStationFilter(boolean isUid, String stationId, String shopId, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "station"});
        query.includeField("station");
        query.setParam("asc", "name_sorting");
        query.setQuery(new AndQuery(buildShopFilters(isUid, null, stationId, shopId)
        ));
        query.setParam("include_count", "true");
        if (skip > -1) {
            query.setParam("skip", "" + skip);
            query.setParam("limit", "100");
        }
        return CmsResult.create(query, LSCMSWelraRiaResponse.class);
    }

    /**
     * Returns the points conversion entries with all fields and no filter.
     */
    public CmsResult<LSCMSCitibankConversionResponse> getCitibankConversion() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("citibank_points_conversion");
        query.addParams(getBaseParams());
        return CmsResult.create(query, LSCMSCitibankConversionResponse.class);
    }

    /**
     * Reads location-based prompts with their message type, linked news or promotion and trigger
     * rules. The rules hold prompt limits, a waiting time indicator (station, platform, minutes),
     * and date ranges, hourly slots and station platforms. Station references are expanded to
     * alias and name, and platform references to code.
     */
    public CmsResult<LSCMSMobileLocationBasedMessageResponse> getLocationBasedMessage() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mobile_location_based_message");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "prompted_message", "message_type",
                "news", "privilege_promotion", "trigger_rules"});
        query.includeField("trigger_rules");
        query.onlyFieldsFrom("trigger_rules", new String[]{
                "max_total_number_of_prompts", "max_number_of_prompts_per_day",
                "waiting_time_indicator", "waiting_time_indicator.station",
                "waiting_time_indicator.station_platform", "waiting_time_indicator.estimated_waiting_minutes",
                "date_time_and_locations", "date_time_and_locations.date_time_ranges",
                "date_time_and_locations.date_time_ranges.from_date_time", "date_time_and_locations.date_time_ranges.to_date_time",
                "date_time_and_locations.time_slots", "date_time_and_locations.time_slots.from_hour",
                "date_time_and_locations.time_slots.to_hour", "date_time_and_locations.station",
                "date_time_and_locations.station_platforms", "date_time_and_locations.station_platforms.station",
                "date_time_and_locations.station_platforms.station_platform"});
        query.includeField("trigger_rules.waiting_time_indicator.station");
        query.includeField("trigger_rules.waiting_time_indicator.station_platform");
        query.includeField("trigger_rules.date_time_and_locations.station");
        query.includeField("trigger_rules.date_time_and_locations.station_platforms.station");
        query.includeField("trigger_rules.date_time_and_locations.station_platforms.station_platform");
        query.onlyFieldsFrom("waiting_time_indicator.station", new String[]{"alias", "station_name"});
        query.onlyFieldsFrom("waiting_time_indicator.station_platform", new String[]{"code"});
        query.onlyFieldsFrom("date_time_and_locations.station", new String[]{"alias", "station_name"});
        query.onlyFieldsFrom("date_time_and_locations.station_platforms.station", new String[]{"alias", "station_name"});
        query.onlyFieldsFrom("date_time_and_locations.station_platforms.station_platform", new String[]{"code"});
        return CmsResult.create(query, LSCMSMobileLocationBasedMessageResponse.class);
    }

    /**
     * Waiting time entries whose station reference has station_id equal to stationId. The line is
     * cut to alias and the station to station_id. The AndQuery wraps a single condition.
     */
    public CmsResult<LSCMSWaitTimeResponse> getWaitTimeIndicator(String stationId) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("waiting_time_indicator");
        query.addParams(getBaseParams());
        query.includeField("station");
        query.includeField("line");
        query.onlyFieldsFrom("line", new String[]{"alias"});
        query.onlyFieldsFrom("station", new String[]{"station_id"});
        query.setQuery(new AndQuery(
                new EqualQuery("station", new InSubQuery(new EqualQuery("station_id", stationId)))
        ));
        return CmsResult.create(query, LSCMSWaitTimeResponse.class);
    }

    /**
     * Fetches the master entries with their conversion and reminder references expanded in full;
     * no projection or filter.
     */
    public CmsResult<CampaignListResponse> getZalveLorMaster() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("city_saver_master");
        query.includeField("conversion");
        query.includeField("reminder");
        query.addParams(getBaseParams());
        return CmsResult.create(query, CampaignListResponse.class);
    }

    /**
     * Available facilities of the mall whose code is id, in ascending display_order, with website
     * settings. getMallFacilityByCode adds a function_code match.
     */
    public CmsResult<LSCMSMTRMallFacilityResponse> getMallFacilities(String id) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_facility");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "function_name", "function_code", "function_image", "website_url", "website_param",
                "mtr_mall", "is_available", "disable_website_function_bar"});
        query.setQuery(new AndQuery(new EqualQuery("is_available", true),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id)))));
        query.setParam("asc", "display_order");
        return CmsResult.create(query, LSCMSMTRMallFacilityResponse.class);
    }

    /**
     * Reads the survey entry with the given uid. System fields are excluded through excludeFields
     * rather than raw except[BASE][] pairs.
     */
    public CmsResult<LSCMSSurveyResponse> getSurvey(String uid) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("survey");
        query.addParams(getBaseParams());
        query.excludeFields("created_by", "created_at", "updated_by", "ACL", "publish_details", "tags");
        query.setQuery(new InQuery("uid", uid));
        return CmsResult.create(query, LSCMSSurveyResponse.class);
    }

    /**
     * Light lookup by uid that returns only title and campaign (id, category, instant-win stock
     * flag, audience), highest display_order first. With skip -1 the count, skip and limit
     * parameters are all left out.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> getPrivilegePromotions(List<String> uids, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("privilege_promotion");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "campaign"});
        query.includeField("campaign");
        query.onlyFieldsFrom("campaign", new String[]{
                "campaign_id", "category", "has_stock_for_instant_win", "audience"});

        query.setQuery(new InQuery("uid", uids));
        query.setParam("desc", "display_order");
        if (skip > -1) {
            query.setParam("include_count", "true");
            query.setParam("skip", "" + skip);
            query.setParam("limit", "100");
        }
        return CmsResult.create(query, LSCMSPrivilegePromotionResponse.class);
    }

    /**
     * Same as getMallFacilities with an extra function_code match, narrowing to one facility kind
     * in one mall.
     */
    public CmsResult<LSCMSMTRMallFacilityResponse> getMallFacilityByCode(String id, String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_facility");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "function_name", "function_code", "function_image", "website_url", "website_param",
                "mtr_mall", "is_available", "disable_website_function_bar"});
        query.setQuery(new AndQuery(new EqualQuery("is_available", true),
                new EqualQuery("mtr_mall", new InSubQuery(new EqualQuery("code", id))),
                new EqualQuery("function_code", code)));
        query.setParam("asc", "display_order");
        return CmsResult.create(query, LSCMSMTRMallFacilityResponse.class);
    }

    /**
     * Reads the news configuration, keeping the feed tab display order.
     */
    public CmsResult<LSTabResponse> getNewsConfig() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news_config");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "feeds_tab_display_order"});
        query.includeFields();
        return CmsResult.create(query, LSTabResponse.class);
    }

    /**
     * Copy entries whose type is any of types, each with title, content, image and link.
     */
    public CmsResult<LSCMSCopiesResponse> getCopies(List<String> types) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("copies");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "content", "image", "image_link", "type"});
        query.setQuery(new InQuery("type", types));
        return CmsResult.create(query, LSCMSCopiesResponse.class);
    }

    /**
     * Builds the same projection as newNewsQuery inline but leaves out include_dimension, the
     * multi-photo flag and the language filter of getNewsByUidForLanguage. Only the uid list
     * filters the result.
     */
    public CmsResult<LSCMSNewsResponse> getNewsByUid(List<String> uids) {
        Query query = new InQuery("uid", uids);
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("news");
        contentstackQuery.addParams(getBaseParams());
        contentstackQuery.onlyFields("target_audience", "category", "headline", "short_description", "photos_or_videos",
                "link_configs", "call_to_actions", "content_sharing", "publish_details", "language_support");
        contentstackQuery.onlyFields("news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer",
                "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion",
                "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience", "campaign");
        contentstackQuery.includeField("mobile_function");
        contentstackQuery.includeField("link_configs.mobile_function");
        contentstackQuery.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        contentstackQuery.includeField("mtr_mall_offer");
        contentstackQuery.onlyFields("mtr_mall_offer.uid");
        contentstackQuery.includeField("station_shop_offer");
        contentstackQuery.onlyFields("station_shop_offer.uid");
        contentstackQuery.includeField("digital_reward_offer");
        contentstackQuery.onlyFields("digital_reward_offer.uid");
        contentstackQuery.includeField("ride_offer");
        contentstackQuery.onlyFields("ride_offer.uid");
        contentstackQuery.includeField("point_earning_offer");
        contentstackQuery.onlyFields("point_earning_offer.uid");
        contentstackQuery.includeField("mtr_mall_merchant_offer");
        contentstackQuery.onlyFields("mtr_mall_merchant_offer.uid");
        contentstackQuery.includeField("privilege_promotion");
        contentstackQuery.onlyFields("privilege_promotion.uid");
        contentstackQuery.includeField("campaign_reward");
        contentstackQuery.onlyFields("campaign_reward.uid");
        contentstackQuery.includeField("campaign");
        contentstackQuery.onlyFields("campaign.audience");

        contentstackQuery.onlyFields("suggestion");
        contentstackQuery.includeField("suggestion");
        contentstackQuery.onlyFieldsFrom("suggestion", new String[]{"title", "headline", "photos_or_videos"});

        contentstackQuery.onlyFields("shopline_live_stream_id");

        contentstackQuery.setQuery(query);
        return CmsResult.create(contentstackQuery, LSCMSNewsResponse.class);
    }

    /**
     * Reads the taxi hailing entries, keeping only the service provider field.
     */
    public CmsResult<TaxiHailingResponse> getTaxiHailing() {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("taxi_hailing");
        contentstackQuery.addParams(getBaseParams());
        contentstackQuery.onlyFieldsFrom(null, new String[]{
                "service_provider"});
        return CmsResult.create(contentstackQuery, TaxiHailingResponse.class);
    }

    public CmsResult<LSCMSNewsResponse> getNewsByUidForLanguage(List<String> uids) {
        ContentstackQuery query = newNewsQuery();
        query.setQuery(new AndQuery(
                new InQuery("uid", uids),
                new EqualQuery("language_support", new EqualQuery("$ne", AppUtils.isEnglish() ? "Chinese Only" : "English Only"))
        ));
        return CmsResult.create(query, LSCMSNewsResponse.class);
    }

    /**
     * Returns every terms entry with all fields; getTermsByType narrows by type.
     */
    public CmsResult<LSCMSTermsAndConditionsResponse> getTermsAndConditions() {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("terms_and_conditions");
        contentstackQuery.addParams(getBaseParams());
        return CmsResult.create(contentstackQuery, LSCMSTermsAndConditionsResponse.class);
    }

    /**
     * Third-party shops entitled to earn points, sorted by name, 100 per page with include_count.
     */
    public CmsResult<LSCMSThirdPartyShopResponse> getThirdPartyShops(int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("third_party_shop");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "code", "name", "tags", "uid"});
        query.setParam("asc", "name");
        query.setQuery(new EqualQuery("entitled_to_point_earn", true));
        query.setParam("include_count", "true");
        query.setParam("skip", "" + skip);
        query.setParam("limit", "100");
        return CmsResult.create(query, LSCMSThirdPartyShopResponse.class);
    }

    /**
     * Returns the top entry by display_order (descending, limit 1) with its gift details and stamp
     * card rules. Check-in and check-out platform references are expanded to station_id and
     * platform code.
     */
    public CmsResult<LSCMSDigitalRewardOfferResponse> getDigitalRewardOffer() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("digital_reward_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "banner", "image", "campaign_code", "digital_reward_gift", "prompt_message", "stamp_card"});
        query.includeField("digital_reward_gift");
        query.onlyFieldsFrom("digital_reward_gift", new String[]{
                "gift_id", "name", "description", "image", "redemption_start_date",
                "redemption_end_date", "terms_and_conditions"});

        query.includeField("stamp_card.stamp_rules");
        query.onlyFieldsFrom("stamp_rules", new String[]{
                "check_in", "check_out", "date_ranges", "exclude_dates",
                "number_of_stamp_to_redeem", "time_slots"});

        query.includeField("stamp_card.stamp_rules.check_in.station_platforms.station");
        query.includeField("stamp_card.stamp_rules.check_out.station_platforms.station");
        query.onlyFieldsFrom("check_in.station_platforms.station", new String[]{"station_id"});
        query.onlyFieldsFrom("check_out.station_platforms.station", new String[]{"station_id"});

        query.includeField("stamp_card.stamp_rules.check_in.station_platforms.station_platform");
        query.includeField("stamp_card.stamp_rules.check_out.station_platforms.station_platform");
        query.onlyFieldsFrom("check_in.station_platforms.station_platform", new String[]{"code"});
        query.onlyFieldsFrom("check_out.station_platforms.station_platform", new String[]{"code"});

        query.setParam("desc", "display_order");
        query.setParam("limit", "1");
        return CmsResult.create(query, LSCMSDigitalRewardOfferResponse.class);
    }

    public CmsResult<LSCMSNewsResponse> getNewsForMembers() {
        ContentstackQuery query = newNewsQuery();
        query.setQuery(new AndQuery(
                new EqualQuery("is_hidden", false),
                new EqualQuery("target_audience", "member"),
                new EqualQuery("target_audience", "non_member"),
                new EqualQuery("language_support", new EqualQuery("$ne", AppUtils.isEnglish() ? "Chinese Only" : "English Only"))
        ));
        // At most 30 news entries are returned, with the language rule described for
        // getNewsByUidForLanguage.
        query.setParam("limit", "30");
        return CmsResult.create(query, LSCMSNewsResponse.class);
    }

    /**
     * All parameters are raw. System fields are excluded from each entry and from the expanded
     * product_list references, and each product's conversion reference is expanded as well.
     */
    public CmsResult<LSCMSMTRTicketPurchaseListResponse> getTicketPurchaseList() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ticket_purchase_list");
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));
        params.add(new Pair("except[BASE][]", "taggings"));
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        params.add(new Pair("include[]", "product_list"));
        params.add(new Pair("include[]", "product_list.conversion"));
        params.add(new Pair("except[product_list]", "created_by"));
        params.add(new Pair("except[product_list]", "created_at"));
        params.add(new Pair("except[product_list]", "updated_by"));
        params.add(new Pair("except[product_list]", "updated_at"));
        params.add(new Pair("except[product_list]", "ACL"));
        params.add(new Pair("except[product_list]", "publish_details"));
        params.add(new Pair("except[product_list]", "tags"));
        params.add(new Pair("except[product_list]", "taggings"));
        query.addParams(params);
        return CmsResult.create(query, LSCMSMTRTicketPurchaseListResponse.class);
    }

    /**
     * Reads the reward entry with the conversion reference cut to point_to_amount and linked
     * functions expanded.
     */
    public CmsResult<EStoreRewardEntryResponse> getEshopRewardEntry() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("eshop_reward_entry");
        query.addParams(getBaseParams());
        query.includeField("conversion");
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("conversion", new String[]{
                "point_to_amount"});
        return CmsResult.create(query, EStoreRewardEntryResponse.class);
    }

    public CmsResult<LSCMSNewsResponse> getNewsByTag(String tag) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news");
        query.addParams(getBaseParams());
        query.onlyFields("target_audience", "category", "headline", "short_description", "photos_or_videos",
                "link_configs", "call_to_actions", "content_sharing", "publish_details", "tags", "language_support");
        query.onlyFields("news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer",
                "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion",
                "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience");
        query.includeField("mobile_function");
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("mtr_mall_offer");
        query.onlyFields("mtr_mall_offer.uid");
        query.includeField("station_shop_offer");
        query.onlyFields("station_shop_offer.uid");
        query.includeField("digital_reward_offer");
        query.onlyFields("digital_reward_offer.uid");
        query.includeField("ride_offer");
        query.onlyFields("ride_offer.uid");
        query.includeField("point_earning_offer");
        query.onlyFields("point_earning_offer.uid");
        query.includeField("mtr_mall_merchant_offer");
        query.onlyFields("mtr_mall_merchant_offer.uid");
        query.includeField("privilege_promotion");
        query.onlyFields("privilege_promotion.uid");
        query.includeField("campaign_reward");
        query.onlyFields("campaign_reward.uid");
        query.includeField("campaign");
        query.onlyFields("campaign.audience");
        query.onlyFields("shopline_live_stream_id");

        // The branches differ only in target_audience: member when logged in, non_member
        // otherwise. tag is used as an unescaped, unanchored regex, so it matches any tag
        // containing it and any regex characters in it take effect. The $nin_query condition drops
        // news whose campaign has audience targeted.
        if (SessionManager.getInstance().isLoggedIn()) {
            query.setQuery(new AndQuery(
                    new EqualQuery("is_hidden", false),
                    new EqualQuery("tags", new RegexQuery(tag)),
                    new EqualQuery("target_audience", "member"),
                    new EqualQuery("language_support", new EqualQuery("$ne", AppUtils.isEnglish() ? "Chinese Only" : "English Only")),
                    new EqualQuery("campaign", new EqualQuery("$nin_query", new EqualQuery("audience", "targeted"))))
            );
        } else {
            query.setQuery(new AndQuery(
                            new EqualQuery("is_hidden", false),
                            new EqualQuery("tags", new RegexQuery(tag)),
                            new EqualQuery("target_audience", "non_member"),
                            new EqualQuery("language_support", new EqualQuery("$ne", AppUtils.isEnglish() ? "Chinese Only" : "English Only")),
                            new EqualQuery("campaign", new EqualQuery("$nin_query", new EqualQuery("audience", "targeted"))))
            );
        }
        // Newest published news first; no limit is sent.
        query.setParam("desc", "publish_details.time");
        return CmsResult.create(query, LSCMSNewsResponse.class);
    }

    /**
     * Returns every rewards group entry with all fields, highest display_order first.
     */
    public CmsResult<EStoreRewardGroupResponse> getRewardsGroup() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("rewards_group");
        query.addParams(getBaseParams());
        query.setParam("desc", "display_order");
        return CmsResult.create(query, EStoreRewardGroupResponse.class);
    }

    /**
     * Chooses the heavy_rail or light_rail message entry by code and lets the caller fix the
     * locale. The projection lists the message texts, per-line feature switches and load messages.
     */
    public CmsResult<MessageConfigResponse> getNextTrainMessage(boolean heavyRail, boolean english) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("next_train_message");
        List<Pair<String, String>> params = new ArrayList<>(2);
        params.add(new Pair("environment", AppConfig.environmentName));
        params.add(new Pair("locale", english ? "en-hk" : "zh-hk"));
        query.addParams(params);
        query.onlyFieldsFrom(null, new String[]{
                "all_route_exception_message", "no_train_message", "end_of_service_message", "remind_message",
                "route_exception_message", "static_message", "station_control", "system_error_message",
                "enable_ael_pax_load", "enable_eal_in_next_train", "enable_isl_in_next_train", "enable_ktl_in_next_train",
                "enable_sil_in_next_train", "enable_drl_in_next_train", "enable_twl_in_next_train", "enable_eal_car_no_field",
                "enable_eal_pax_load", "enable_tcl_pax_load", "enable_tkl_pax_load", "enable_tml_pax_load", "enable_sil_pax_load",
                "enable_isl_pax_load", "enable_ktl_pax_load", "enable_twl_pax_load", "enable_drl_pax_load", "pax_load_12_car_message",
                "pax_load_no_train_loading_message", "pax_load_message", "pax_load_full_message", "pax_load_legend",
                "traffic_news_message", "pax_load_no_train_loading_message_for_12_car", "pax_load_not_available_message",
                "racecourse_label", "no_train_message_display_time"});
        query.setQuery(new EqualQuery("code", heavyRail ? "heavy_rail" : "light_rail"));
        return CmsResult.create(query, MessageConfigResponse.class);
    }

    /**
     * Same shape as getRideOffers on the ticket purchase offer type, mapped into
     * LSCMSRideOfferResponse. Null ids drop every condition, including is_hidden.
     */
    public CmsResult<LSCMSRideOfferResponse> getTicketPurchaseOffers(List<String> ids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ticket_purchase_offer");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "details", "short_description", "link_configs", "terms_and_conditions",
                "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.setParam("desc", "display_order");
        if (ids != null) {
            query.setQuery(new AndQuery(new EqualQuery("is_hidden", false), new InQuery("uid", ids)));
        }
        return CmsResult.create(query, LSCMSRideOfferResponse.class);
    }

    /**
     * Reads the ride earn-point description with title, description, link configs and the two
     * reward sections. Linked functions are cut to title and app_url, and the nested terms
     * reference to content_with_url.
     */
    public CmsResult<LSCMSEarnPointMTRRideDescriptionResponse> getEarnPointRideDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("earn_point_ride_description");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "description", "octopus_rewards", "city_saver", "link_configs"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("octopus_rewards.octopus_card.terms_and_conditions");
        query.onlyFieldsFrom("terms_and_conditions", new String[]{"content_with_url"});
        return CmsResult.create(query, LSCMSEarnPointMTRRideDescriptionResponse.class);
    }

    /**
     * Reads the opening flow entries with all fields into the dialog detail response.
     */
    public CmsResult<LSCMSDialogDetailResponse> getOpeningFlow() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("opening_flow");
        query.addParams(getBaseParams());
        return CmsResult.create(query, LSCMSDialogDetailResponse.class);
    }

    /**
     * Terms entries of one type; the single type string goes to InQuery as in getSurvey.
     */
    public CmsResult<LSCMSTermsAndConditionsResponse> getTermsByType(String type) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("terms_and_conditions");
        query.addParams(getBaseParams());
        query.setQuery(new InQuery("type", type));
        return CmsResult.create(query, LSCMSTermsAndConditionsResponse.class);
    }

    /**
     * Reads point_conversion entries with headline, enable flag and link configs. The linked
     * functions and point_conversion_detail references are expanded, and the detail is cut to
     * title, description, banner and link configs.
     */
    public CmsResult<LSCMSEarnPointTelneRaDescriptionResponse> getTelneRaDescription() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_conversion");
        query.addParams(getBaseParams());
        query.onlyFieldsFrom(null, new String[]{
                "title", "headline", "description", "enable", "link_configs"});
        query.includeField("link_configs.mobile_function");
        query.onlyFieldsFrom("mobile_function", new String[]{"title", "app_url"});
        query.includeField("link_configs.point_conversion_detail");
        query.onlyFieldsFrom("point_conversion_detail", new String[]{
                "title", "description", "campaign_banner", "link_configs"});
        return CmsResult.create(query, LSCMSEarnPointTelneRaDescriptionResponse.class);
    }

    /**
     * Shared privilege_promotion builder. The caller's query becomes the whole filter, and results
     * are sorted by display_order descending. Paging is added only when skip is 0 or more. The
     * campaign, the reward master and the redemption locations are expanded, down to mall, nearby
     * stations, exits and location grouping.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> queryPrivilegePromotionsFiltered(Query query, int skip) {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("privilege_promotion");
        contentstackQuery.addParams(getBaseParams());
        contentstackQuery.onlyFieldsFrom(null, new String[]{
                "title", "banner", "details", "campaign", "campaign_reward", "call_to_actions",
                "link_configs", "is_hero_banner", "categories", "is_hidden"});
        contentstackQuery.includeField("campaign");
        contentstackQuery.onlyFieldsFrom("campaign", new String[]{
                "campaign_id", "category", "has_stock_for_instant_win", "audience"});
        contentstackQuery.includeField("campaign_reward");
        contentstackQuery.includeField("campaign_reward.reward_master");
        contentstackQuery.onlyFieldsFrom("reward_master", new String[]{
                "category", "image", "description", "terms_and_conditions", "member_wallet_reward_name", "name",
                "call_to_actions", "link_configs", "collection_mode"});

        contentstackQuery.includeField("campaign_reward.locations.redemption_locations");
        contentstackQuery.includeField("campaign_reward.locations.redemption_locations.mtr_mall");
        contentstackQuery.includeField("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        contentstackQuery.includeField("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        contentstackQuery.includeField("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        contentstackQuery.includeField("campaign_reward.locations.redemption_locations.redemption_location_grouping");

        contentstackQuery.onlyFieldsFrom("locations.redemption_locations", new String[]{
                "title", "location", "opening_hours", "contact_no", "code"});

        contentstackQuery.includeField("campaign_reward.reward_master.link_configs.mobile_function");
        contentstackQuery.includeField("link_configs.mobile_function");

        contentstackQuery.onlyFields("shopline_live_stream_id");

        contentstackQuery.setQuery(query);
        contentstackQuery.setParam("desc", "display_order");
        if (skip > -1) {
            contentstackQuery.setParam("include_count", "true");
            contentstackQuery.setParam("skip", "" + skip);
            contentstackQuery.setParam("limit", "100");
        }
        return CmsResult.create(contentstackQuery, LSCMSPrivilegePromotionResponse.class);
    }

    /**
     * Reads traffic_news with enablePreview set, like the two car park availability queries. Each
     * entry is kept to its icon and the nested message title, time, URLs and status.
     */
    public CmsResult<LSCMSOblaLioResponse> getOblaLio() {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.enablePreview();
        contentstackQuery.setContentTypeUid("traffic_news");
        contentstackQuery.addParams(getBaseParams());

        contentstackQuery.onlyFieldsFrom(null, new String[]{
                "icon", "traffic_news", "traffic_news.messages", "traffic_news.messages.title",
                "traffic_news.messages.issue_time", "traffic_news.messages.url",
                "traffic_news.messages.url_for_mobile", "traffic_news.status"});
        return CmsResult.create(contentstackQuery, LSCMSOblaLioResponse.class);
    }

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private LifestyleCmsService() {
    }

    /**
     * Guest list of privilege promotions: only entries with target_audience non_member, sent
     * through the shared builder with its skip > -1 paging rule.
     */
    public CmsResult<LSCMSPrivilegePromotionResponse> getPrivilegePromotionsForNonMembers(int skip) {
        return queryPrivilegePromotionsFiltered(new AndQuery(new EqualQuery("target_audience", "non_member")), skip);
    }

    /**
     * Passing null makes getRideOffers send no filter at all, so hidden entries are not excluded
     * either.
     */
    public CmsResult<LSCMSRideOfferResponse> getAllRideOffers() {
        return getRideOffers(null);
    }

    /**
     * Passing null makes getWelraRiaOffers send no filter, returning every station shop offer.
     */
    public CmsResult<LSCMSWelraRiaOfferResponse> getAllWelraRiaOffers() {
        return getWelraRiaOffers(null);
    }

    /**
     * Passing null makes getTaxiOffers send no filter, dropping the is_hidden condition too.
     */
    public CmsResult<LSCMSTaxiOfferResponse> getAllTaxiOffers() {
        return getTaxiOffers(null);
    }

    /**
     * Passing null makes getTicketPurchaseOffers send no filter, dropping the is_hidden condition
     * too.
     */
    public CmsResult<LSCMSRideOfferResponse> getAllTicketPurchaseOffers() {
        return getTicketPurchaseOffers(null);
    }
}
