/*
 * Builds the read requests this app sends to the Contentstack content service, one public method
 * per kind of content. Each method creates a fresh ContentstackQuery, sets its content type, and
 * adds environment and locale params, field selections (only or except), reference includes, an
 * optional where clause, and optional sort and paging. It then returns
 * ResultLiveData.create(query, responseClass). The shared instance holds no request state, so
 * calls are independent and may come in any order. Private helpers supply the repeated pieces:
 * base params, shop filters, the news and promotion field blocks and the all-tools request. A few
 * methods write the where clause as a raw JSON string in the query param instead of using the
 * query classes.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.contentstack.ContentstackQuery;
import app.config2.AppConfig;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.TaxiHailingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAccountCancellationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAdvertisingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCarParkLinkupResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFareRelatedInfoResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFloatingAvatarResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaSpecFareResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaTopStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSTabResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETACMSResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.AllToolsResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CitySaveInfoResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardEntryResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.EStoreRewardGroupResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.PromotionResponse;

import query.AndQuery;
import query.EqualQuery;
import query.GreaterEqualQuery;
import query.InQuery;
import query.LessEqualQuery;
import query.OrQuery;
import query.Query;
import query.RegexQuery;
import query.SubQuery;

import utilV2.AppLogger;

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

/**
 * Apart from the singleton reference, the class has no fields. Every method builds its
 * ContentstackQuery in local variables, so two requests made on the shared instance at the same
 * time never share a query object.
 */
public class CmsApi {

    /**
     * Lazily created by getInstance(); it stays null until the first call.
     */
    private static CmsApi instance;

    /**
     * Private so that getInstance() is the only way to obtain the object.
     */
    private CmsApi() {
    }

    /**
     * synchronized makes the null check and the assignment one atomic step. Two threads calling
     * this for the first time at once therefore still receive the same object, not two separate
     * instances.
     */
    public static synchronized CmsApi getInstance() {
        if (instance == null) {
            instance = new CmsApi();
        }
        return instance;
    }

    // ── shared query helpers ──────────────────────────────────────────────────

    /**
     * Adds the category, campaign, campaign reward and function include block
     * shared by the promotion requests.
     */
    private void applyMainCategoryIncludes(ContentstackQuery query) {
        // Only the listed fields of each referenced entry are returned, so a field a promotion
        // response reads must also be added to the matching addOnlys array or it will be missing.
        // A nested path such as main_category.promotion_sub_category needs its own include before
        // its field list. Called by getPromotion() and getPromotionsPaged() after their own
        // link_config include. It adds no where clause, sort or paging.
        query.include("main_category");
        query.addOnlys("main_category", new String[]{"category", "display_order", "title", "promotion_sub_category"});
        query.include("main_category.promotion_sub_category");
        query.addOnlys("main_category.promotion_sub_category", new String[]{"identifier", "name", "title"});
        query.include("sub_category");
        query.addOnlys("sub_category", new String[]{"identifier", "name", "title"});
        query.include("campaign");
        query.addOnlys("campaign", new String[]{"campaign_id", "audience"});
        // photos.file gets a field restriction but no include, so only its url is kept inside the
        // photos group.
        query.addOnlys("photos.file", new String[]{"url"});
        query.include("campaign_reward");
        query.addOnlys("campaign_reward", new String[]{"reward_master"});
        query.include("campaign_reward.reward_master");
        query.addOnlys("campaign_reward.reward_master", new String[]{"image"});
        query.addOnlys("campaign_reward.reward_master.image", new String[]{"url"});
        // Each of the four function references is cut to the identifier fields needed to point at
        // a station, a station car park, a mall or a mall car park.
        query.include("function.stations");
        query.addOnlys("function.stations", new String[]{"station_id", "afc_station_id", "station_type"});
        query.include("function.station_carparks");
        query.addOnlys("function.station_carparks", new String[]{"carpark_code"});
        query.include("function.malls");
        query.addOnlys("function.malls", new String[]{"code"});
        query.include("function.mall_carparks");
        query.addOnlys("function.mall_carparks", new String[]{"uid"});
    }

    /**
     * Adds the section/tool includes and the version filter of the all-tools
     * request and creates it.
     */
    private ResultLiveData<AllToolsResponse> buildAllToolsRequest(ContentstackQuery query) {
        // The caller must already have set the content type and the environment and locale params;
        // this method adds the mobile function include, the icon url selection and the filter,
        // then creates the request. The filter keeps only the all_tools entry whose title equals
        // AppConfig.apiVersion, so each API version reads its own tools layout. If no entry has
        // that title, the response holds no entries.
        query.include("section.tool.mobile_function");
        query.addOnlys("section.tool.mobile_function", new String[]{"app_url", "app", "scheme"});
        query.addOnlys("section.tool.icon", new String[]{"url"});
        query.setQuery(new EqualQuery("title", AppConfig.apiVersion));
        return ResultLiveData.create(query, AllToolsResponse.class);
    }

    /**
     * Builds the base news ContentstackQuery shared by the news list requests.
     * Callers set their own filter before passing the result to
     * ResultLiveData.create().
     */
    private ContentstackQuery newNewsRequest() {
        // Returns an unfinished query: the content type, base params and field selection are set,
        // but there is no where clause, sort or limit, so the caller decides which news entries
        // match. It is used by getNewsByUidsLanguageFiltered() and getMemberNews().
        // getNewsByUids() and getNewsForSession() build a similar selection inline, so a field
        // added here does not reach them.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news");
        query.addParams(this.buildBaseQueryParams());
        // The two only() calls add to one selection. Each referenced offer type below is included
        // and then narrowed to its uid, so a news entry carries links the client can resolve with
        // the matching by-uid method rather than full offer bodies.
        query.only(new String[]{"target_audience", "category", "headline", "short_description", "photos_or_videos", "link_configs", "call_to_actions", "content_sharing", "publish_details", "language_support"});
        query.only(new String[]{"news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer", "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion", "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience", "campaign"});
        query.include("mobile_function");
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("mtr_mall_offer");
        query.only("mtr_mall_offer.uid");
        query.include("station_shop_offer");
        query.only("station_shop_offer.uid");
        query.include("digital_reward_offer");
        query.only("digital_reward_offer.uid");
        query.include("ride_offer");
        query.only("ride_offer.uid");
        query.include("point_earning_offer");
        query.only("point_earning_offer.uid");
        query.include("mtr_mall_merchant_offer");
        query.only("mtr_mall_merchant_offer.uid");
        query.include("privilege_promotion");
        query.only("privilege_promotion.uid");
        query.include("campaign_reward");
        query.only("campaign_reward.uid");
        query.include("campaign");
        query.only("campaign.audience");
        query.only("suggestion");
        query.only("support_multiple_photo_on_newsfeed_summary");
        query.include("suggestion");
        // include_dimension is sent only by this shared builder; the inline news queries in this
        // class do not set it.
        query.putReservedParam("include_dimension", "true");
        query.addOnlys("suggestion", new String[]{"title", "headline", "photos_or_videos"});
        query.only("shopline_live_stream_id");
        query.only("hidden_gam");
        query.only("special_ad_unit_code");
        query.only("special_ad_start_date");
        query.only("special_ad_end_date");
        return query;
    }

    // ── shared filter helpers ─────────────────────────────────────────────────

    /** Returns the environment/locale params plus the excluded system fields. */
    private List buildShopQueryParams() {
        // Uses the same environment and locale as buildBaseQueryParams(), plus six except[BASE][]
        // pairs that drop system fields from each returned entry. Each excluded field is a
        // separate pair under the same key, so the list holds duplicate keys; turning it into a
        // map would keep only one of them. The capacity of 8 matches the eight pairs added. In
        // this class only getMtrMallCarparkAvailabilityByCarparks() calls it.
        List queryParams = new ArrayList(8);
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("except[BASE][]", "created_by"));
        queryParams.add(new Pair("except[BASE][]", "created_at"));
        queryParams.add(new Pair("except[BASE][]", "updated_by"));
        queryParams.add(new Pair("except[BASE][]", "ACL"));
        queryParams.add(new Pair("except[BASE][]", "publish_details"));
        queryParams.add(new Pair("except[BASE][]", "tags"));
        // The locale is read from MtrUtils.isEnglish() on every call: en-hk when English,
        // otherwise zh-hk. A request built after a language switch therefore already uses the new
        // locale.
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return queryParams;
    }

    /** Returns the two environment/locale params shared by most endpoints. */
    private List buildBaseQueryParams() {
        // Returns a new two-element list on every call, so a caller such as
        // getWhatsappStickersByUids() can append its own pairs without affecting other requests.
        // Most request methods start from these params. Methods that take an isEn flag or read
        // LanguageManager build their own locale pair instead.
        List queryParams = new ArrayList(2);
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return queryParams;
    }

    /**
     * Builds the inner-query list used inside AndQuery for mtr_mall_shop and
     * station_shop requests. {@code useUid} selects uid instead of code/alias
     * for the parent (main) and child (shop) fields. At most one of
     * {@code mallCodeOrUid} or {@code stationAliasOrUid} is applied, the mall
     * taking precedence; {@code shopCodeOrUid} is optional.
     */
    private List buildShopFilterPairs(boolean useUid, String mallCodeOrUid, String stationAliasOrUid, String shopCodeOrUid) {
        // The mall branch wins when both a mall and a station are given, and the station value is
        // then ignored. disable_point_earn=false is always added, so the list is never empty and
        // the AndQuery built from it has at least one condition. Example: useUid=false, mall M1,
        // station null, shop S9 gives three conditions: mtr_mall matching code M1, code equal to
        // S9, and disable_point_earn false. With useUid=true the same inputs match uid instead of
        // code.
        List list = new ArrayList();
        // shopKey applies to the shop entry itself. The mainKey below is applied inside the
        // SubQuery, to the referenced mall or station.
        String shopKey = useUid ? "uid" : "code";
        if (mallCodeOrUid != null) {
            String mainKey = useUid ? "uid" : "code";
            list.add(new EqualQuery("mtr_mall", new SubQuery(new EqualQuery(mainKey, mallCodeOrUid))));
        } else if (stationAliasOrUid != null) {
            // When useUid is false, stations are matched by alias, not by code as malls are.
            String mainKey = useUid ? "uid" : "alias";
            list.add(new EqualQuery("station", new SubQuery(new EqualQuery(mainKey, stationAliasOrUid))));
        }
        if (shopCodeOrUid != null) {
            list.add(new EqualQuery(shopKey, shopCodeOrUid));
        }
        list.add(new EqualQuery("disable_point_earn", false));
        return list;
    }

    /**
     * Lists station shops one page of at most 100 at a time, with their station and shop category.
     * A null or empty stationAlias adds no station condition, and null or empty categoryCodes adds
     * no category condition. With neither, no where clause is set and every station shop is paged
     * through.
     */
    public ResultLiveData getStationShopsByAliasAndCodes(String stationAlias, List categoryCodes, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "station_shop_category", "location_code", "photo_url", "station", "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new", "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.include("station");
        query.addOnlys("station", new String[]{"station_name", "alias"});
        query.include("station_shop_category");
        query.addOnlys("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});
        List filters = new ArrayList();
        if (!TextUtils.isEmpty(stationAlias)) {
            filters.add(new EqualQuery("station", new SubQuery(new EqualQuery("alias", stationAlias))));
        }
        // Null codes are skipped. With two or more remaining codes, they are combined with OR
        // inside one station_shop_category sub-query; for example, A and B match a shop whose
        // category code is A or B. With exactly one remaining code, such as the list A, null, that
        // single EqualQuery goes into the sub-query without an OrQuery.
        if (categoryCodes != null && categoryCodes.size() > 0) {
            List codeFilters = new ArrayList(categoryCodes.size());
            for (String code : (List<String>) categoryCodes) {
                if (code != null) {
                    codeFilters.add(new EqualQuery("code", code));
                }
            }
            if (codeFilters.size() > 1) {
                filters.add(new EqualQuery("station_shop_category", new SubQuery(new OrQuery(codeFilters))));
            } else {
                filters.add(new EqualQuery("station_shop_category", new SubQuery((Query) codeFilters.get(0))));
            }
        }
        // Conditions are collected first and wrapped in an AndQuery only when there is at least
        // one, so an unfiltered request carries no empty where clause.
        if (!filters.isEmpty()) {
            query.setQuery(new AndQuery(filters));
        }
        // Sorted by name_sorting. include_count asks for the total, so the caller can tell when
        // skip has passed the last entry. Example: skip 200 with limit 100 returns the third page,
        // entries 201 to 300.
        query.putReservedParam("asc", "name_sorting");
        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");
        return ResultLiveData.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    public ResultLiveData getCampaignRewardByIdSingle(String id) {
        // Wraps the id in a one-element set, so the same $in JSON query, field selection and
        // response type as getCampaignRewardsByIds() are used.
        Set ids = new HashSet(1);
        ids.add(id);
        return getCampaignRewardsByIds(ids);
    }

    /**
     * Returns at most one avatar: entries are sorted by publish_details.time descending with limit
     * 1, so the most recently published entry matching both the section and the audience wins. A
     * non-null userGroup is used as the target audience exactly as given. With null, the audience
     * follows AuthSession: member when logged in, non-member otherwise.
     */
    public ResultLiveData getFloatingAvatars(String section, String userGroup) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("floating_avatar");
        query.include("link_configs.mobile_function");
        query.addParams(this.buildBaseQueryParams());
        query.putReservedParam("desc", "publish_details.time");
        query.putReservedParam("limit", "1");
        if (userGroup == null) {
            if (AuthSession.getInstance().isLoggedIn()) {
                Query[] and_query = new Query[]{new EqualQuery("display_condition.target_audience", "member"), new EqualQuery("display_condition.display_section", section)};
                query.setQuery(new AndQuery(and_query));
            } else {
                Query[] and_query = new Query[]{new EqualQuery("display_condition.target_audience", "non-member"), new EqualQuery("display_condition.display_section", section)};
                query.setQuery(new AndQuery(and_query));
            }
        } else {
            Query[] and_query = new Query[]{new EqualQuery("display_condition.target_audience", userGroup), new EqualQuery("display_condition.display_section", section)};
            query.setQuery(new AndQuery(and_query));
        }
        return ResultLiveData.create(query, LSCMSFloatingAvatarResponse.class);
    }

    /**
     * Builds the where clause as a raw JSON string instead of with the query classes, then sends
     * it as the query param next to hand-written only and include pairs. Each id is wrapped in
     * quotes and followed by a comma, and the final comma before ]}} is removed. Example: ids R1
     * and R2 first give {"campaign_reward_id":{"$in":["R1","R2",]}}, which becomes
     * {"campaign_reward_id":{"$in":["R1","R2"]}} after the replace.
     */
    public ResultLiveData getCampaignRewardsByIds(Set rewardIds) {
        Iterator iter = rewardIds.iterator();
        String querryJson = "{\"campaign_reward_id\":{\"$in\":[";
        while (iter.hasNext()) {
            querryJson += "\"" + ((String) iter.next()) + "\",";
        }
        querryJson += "]}}";
        // Only the comma directly before the closing ]}} is removed. An empty set produces an
        // empty $in list with no comma, so the contains check is false and the string is left as
        // it is.
        if (querryJson.contains(",]}}")) {
            querryJson = querryJson.replace(",]}}", "]}}");
        }
        AppLogger.logError("TestH", "campaign_rewardQueryJson : " + querryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        // only[BASE][] limits the top-level campaign reward fields. include[] expands references
        // by path, down to the station and exit of each mall near a redemption location.
        // only[locations.redemption_locations][] limits the fields of the expanded locations.
        queryParams.add(new Pair("only[BASE][]", "campaign_reward_id"));
        queryParams.add(new Pair("only[BASE][]", "has_stock"));
        queryParams.add(new Pair("only[BASE][]", "locations"));
        queryParams.add(new Pair("only[BASE][]", "name"));
        queryParams.add(new Pair("include[]", "locations.redemption_locations"));
        queryParams.add(new Pair("include[]", "locations.redemption_locations.mtr_mall"));
        queryParams.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations"));
        queryParams.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations.station"));
        queryParams.add(new Pair("include[]", "locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit"));

        queryParams.add(new Pair("only[locations.redemption_locations][]", "title"));
        queryParams.add(new Pair("only[locations.redemption_locations][]", "location"));
        queryParams.add(new Pair("only[locations.redemption_locations][]", "opening_hours"));
        queryParams.add(new Pair("only[locations.redemption_locations][]", "contact_no"));
        queryParams.add(new Pair("only[locations.redemption_locations][]", "mtr_mall"));
        queryParams.add(new Pair("only[locations.redemption_locations][]", "code"));

        queryParams.add(new Pair("only[mtr_mall][]", "code"));

        // reward_master is both kept as a base field and included, so it arrives as the referenced
        // entry, carrying the only[reward_master] fields listed below.
        queryParams.add(new Pair("only[BASE][]", "reward_master"));
        queryParams.add(new Pair("include[]", "reward_master"));

        queryParams.add(new Pair("include[]", "reward_master.link_configs.mobile_function"));
        //digital coupon
        queryParams.add(new Pair("include[]", "reward_master.digital_coupon_popup_link_config.mobile_function"));
        queryParams.add(new Pair("include[]", "reward_master.digital_coupon_popup_link_config.smart_parking"));
        queryParams.add(new Pair("only[reward_master]", "name"));
        queryParams.add(new Pair("only[reward_master]", "category"));
        queryParams.add(new Pair("only[reward_master]", "description"));
        queryParams.add(new Pair("only[reward_master]", "image"));
        queryParams.add(new Pair("only[reward_master]", "terms_and_conditions"));
        queryParams.add(new Pair("only[reward_master]", "link_configs"));
        queryParams.add(new Pair("only[reward_master]", "call_to_actions"));
        queryParams.add(new Pair("only[reward_master]", "rewards_group"));
        queryParams.add(new Pair("only[reward_master]", "collection_mode"));

        //digital coupon
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_dynamic_layout"));
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_description"));
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_display_reward_qr_code"));
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_call_to_action"));
        //digital coupon popup attributes
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_popup_link_config"));
        queryParams.add(new Pair("only[reward_master]", "digital_coupon_popup_call_to_action_button"));

        // The hand-built JSON from the top of the method becomes the where clause here. The locale
        // follows the same en-hk or zh-hk rule as buildBaseQueryParams().
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));


        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Fetches the settings entry with these references, each cut to the listed fields: the
     * racecourse operation time, the typhoon setting with its stations' station_id, and the mobile
     * functions of the customised banner and disable_sjqr blocks. No where clause or sort is set,
     * so every entry of the content type is returned.
     */
    public ResultLiveData getHrmtsMasterSetting() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hrmts_master_setting");
        query.include("racecourse_operation_time2");
        query.addOnlys("racecourse_operation_time2", new String[]{"racecourse_operation_time", "title"});
        query.include("reference_typhoon_setting");
        query.addOnlys("reference_typhoon_setting", new String[]{"stations", "title", "station_disable_popup", "disable_sjqr"});
        query.include("reference_typhoon_setting.stations.station");
        query.addOnlys("reference_typhoon_setting.stations.station", new String[]{"station_id"});
        query.include("customised_banner.mobile_function");
        query.addOnlys("customised_banner.mobile_function", new String[]{"app_url", "title"});
        query.include("disable_sjqr.mobile_function");
        query.addOnlys("disable_sjqr.mobile_function", new String[]{"app_url", "title"});
        query.addParams(this.buildBaseQueryParams());

        return ResultLiveData.create(query, LSCMSLRMobileTicketingContentResponse.class);
    }

    /**
     * Looks up a reward master by its reward id (name and category only).
     *
     * @param rewardMasterUid
     * @return
     */
    public ResultLiveData getRewardMasterById(String rewardMasterUid) {
        // JSONObject writes the id as a quoted, escaped JSON string, giving a where clause of the
        // form {"reward_id":"id"} that matches the reward master with that reward_id.
        JSONObject querryObj = new JSONObject();
        try {
            querryObj.put("reward_id", rewardMasterUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String querryJson = querryObj.toString();
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        List queryParams = new ArrayList();
        // Only reward_id, name and category come back. getRewardMasterWithImage() sends the same
        // lookup and also returns the image url.
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("only[BASE][]", "reward_id"));
        queryParams.add(new Pair("only[BASE][]", "name"));
        queryParams.add(new Pair("only[BASE][]", "category"));
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));


        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSMTRStampCardRewardResponse.class);
    }

    /**
     * ad_hoc_station_close_out.station_name is a reference. It is included and cut to station_id,
     * so the client can match closed stations by id.
     */
    public ResultLiveData getHrmtsOperationSetting() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("hrmts_operation_setting");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"hrmts_function_enabled_disabled", "ad_hoc_station_close_out", "station_disable_popup"});
        query.include("ad_hoc_station_close_out.station_name");
        query.addOnlys("ad_hoc_station_close_out.station_name", new String[]{"station_id"});

        return ResultLiveData.create(query, LSCMSLRMobileTicketingSettingResponse.class);
    }

    /**
     * Stamp card campaigns by campaign_id, newest collection start first.
     *
     * @param campaignIds
     * @return
     */
    public ResultLiveData getStampCardCampaigns(Set campaignIds) {
        // Uses the same hand-built $in JSON and trailing-comma removal as
        // getCampaignRewardsByIds(), here on campaign_id. The sort is passed as a plain desc pair
        // in the param list, not through putReservedParam().
        Iterator iter = campaignIds.iterator();
        String querryJson = "{\"campaign_id\":{\"$in\":[";
        while (iter.hasNext()) {
            querryJson += "\"" + ((String) iter.next()) + "\",";
        }
        querryJson += "]}}";
        if (querryJson.contains(",]}}")) {
            querryJson = querryJson.replace(",]}}", "]}}");
        }
        AppLogger.logError("TestH", "querryJsong : " + querryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        // Seven system fields are excluded from each campaign, one except[BASE][] pair per field.
        // only[image] keeps just the image url.
        queryParams.add(new Pair("except[BASE][]", "created_by"));
        queryParams.add(new Pair("except[BASE][]", "created_at"));
        queryParams.add(new Pair("except[BASE][]", "updated_by"));
        queryParams.add(new Pair("except[BASE][]", "ACL"));
        queryParams.add(new Pair("except[BASE][]", "publish_details"));
        queryParams.add(new Pair("except[BASE][]", "tags"));
        queryParams.add(new Pair("except[BASE][]", "taggings"));
        queryParams.add(new Pair("only[image]", "url"));
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        queryParams.add(new Pair("desc", "collection_start_date_time"));

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSMTRStampCardCampaignResponse.class);
    }

    /**
     * Keeps the entries whose version equals AppConfig.apiVersion and sorts them by display_order
     * descending, so tools with a higher display_order come first.
     */
    public ResultLiveData getFrequentlyUsedTools(Context context) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("frequently_used_tool");
        query.addParams(this.buildBaseQueryParams());
        query.putReservedParam("desc", "display_order");
        Query where_query = new EqualQuery("version", AppConfig.apiVersion);

        query.setQuery(where_query);
        return ResultLiveData.create(query, LSCMSHeaderImageAndFrequentlyUsedToolResponse.class);
    }

    /**
     * querryJson is sent unchanged as the query param, so the caller must pass a complete JSON
     * where clause; this method adds no filter of its own. Only the url of both stamp images,
     * earned and not yet earned, is returned.
     */
    public ResultLiveData getStampCardRewardByQuery(String querryJson) {

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("only[BASE][]", "reward_id"));
        queryParams.add(new Pair("only[BASE][]", "image_stamp"));
        queryParams.add(new Pair("only[BASE][]", "category"));
        queryParams.add(new Pair("only[BASE][]", "name"));
        queryParams.add(new Pair("only[BASE][]", "not_yet_earned_image_stamp"));
        queryParams.add(new Pair("only[image_stamp]", "url"));
        queryParams.add(new Pair("only[not_yet_earned_image_stamp]", "url"));
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));


        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSMTRStampCardRewardResponse.class);
    }

    /**
     * The locale comes from LanguageManager.isEnglish() rather than MtrUtils.isEnglish(). Origin
     * and destination stations are included both at the top level and inside each specific route.
     * No filter is set, so every banner entry is returned.
     */
    public ResultLiveData getAlternativeRouteBanner() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("alternative_route_banner");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", LanguageManager.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);
        query.include("link_config.mobile_function");
        query.include("destination_station");
        query.include("origin_station");
        query.include("specific_routes.origin_station");
        query.include("specific_routes.destination_station");

        return ResultLiveData.create(query, LSCMSCyraNiaTopStatusResponse.class);
    }

    /**
     * An entry must have its carpark_id in carparkIds and display_carpark_availability true, so a
     * car park whose display flag is off is left out even when its id is requested.
     * enableAlternateCredentials() is also called by getMtrMallCarparkAvailabilityByCarparks() and
     * getOblaLio(); the other requests here do not call it.
     */
    public ResultLiveData getMtrMallCarparkAvailability(List<String> carparkIds) {
        ContentstackQuery query = new ContentstackQuery();
        query.enableAlternateCredentials();
        query.setContentTypeUid("mtr_mall_carpark_availability");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"carpark_availability", "ev_charging_availability", "carpark_id"});

        Query where_query_A = new EqualQuery("display_carpark_availability", true);
        Query where_query_B = new InQuery("carpark_id", carparkIds);
        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));
        return ResultLiveData.create(query, LSCMSMTRMallCarParkAvailabilityResponse.class);
    }

    /**
     * No field selection, filter or sort is set, so every fare entry is returned, in the locale
     * that LanguageManager reports.
     */
    public ResultLiveData getSpecialSameDayReturnFare() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("awe_special_same_day_return_fare");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", LanguageManager.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);

        return ResultLiveData.create(query, LSCMSCyraNiaSpecFareResponse.class);
    }

    /**
     * Fetches one station car park by uid, with its charges, the offers' terms, the station, the
     * rail line and the smart car park. addExcepts drops system fields and the _metadata of nested
     * groups at the top level. The includes below then expand the references, each cut to the
     * listed fields.
     */
    public ResultLiveData getStationCarparkDetail(String station_carpark_uid){
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark");

        query.addParams(this.buildBaseQueryParams());

        ArrayList queryParams = new ArrayList();

        query.addExcepts(null, new String[]{"_version", "ACL", "created_at", "created_by", "google_map_info._metadata", "locale", "publish_details", "regular_charge.charge._metadata", "regular_charge.offer._metadata", "updated_at", "updated_by"});

        query.include("regular_charge.term_and_condition");
        query.addOnlys("regular_charge.term_and_condition", new String[]{"content", "image", "image_link", "title"});

        query.include("regular_charge.offer.tnc");
        query.addOnlys("regular_charge.offer.tnc", new String[]{"content", "image", "image_link", "title"});

        query.include("special_offer.tnc");
        query.addOnlys("special_offer.tnc", new String[]{"content", "image", "image_link", "title"});

        query.include("station");
        query.addOnlys("station", new String[]{"alias", "rail_line", "station_id", "station_name"});

        query.include("station.rail_line");
        query.addOnlys("rail_line", new String[]{"alias", "color"});

        query.include("smart_carpark");
        query.addOnlys("smart_carpark", new String[]{"title", "function_name", "website_url", "disable_website_function_bar", "request_member_info", "member_info_encrypt_key"});

        query.addParams(queryParams);
        // The InQuery is given a single uid string, so only the entry with that uid can match.
        query.setQuery(new InQuery("uid", station_carpark_uid));

        return ResultLiveData.create(query, LSCMSStationCarparkDetailResponse.class);
    }

    /**
     * Lists every station car park with its station, rail line and smart car park references,
     * sorted by display_order descending. No where clause is set.
     */
    public ResultLiveData getStationCarparks(){
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark");

        query.addParams(this.buildBaseQueryParams());

        ArrayList queryParams = new ArrayList();

        query.addOnlys(null, new String[]{"title", "carpark_code", "carpark_total", "ev_charging_total", "display_order", "google_map_info","station", "smart_carpark"});

        query.include("station");
        query.addOnlys("station", new String[]{"rail_line", "station_id", "station_name"});

        query.include("station.rail_line");
        query.addOnlys("rail_line", new String[]{"alias", "color"});

        query.include("smart_carpark");
        query.addOnlys("smart_carpark", new String[]{"title","function_name","website_url","disable_website_function_bar","request_member_info" ,"member_info_encrypt_key"});

        query.addParams(queryParams);
        query.putReservedParam("desc","display_order");

        return ResultLiveData.create(query, LSCMSStationCarparkResponse.class);
    }


    /**
     * Campaigns by campaign_id, earliest collection end first.
     *
     * @param campaignIds
     * @return
     */
    public ResultLiveData getCampaigns(Set campaignIds) {
        // Builds the same $in JSON as getStampCardCampaigns() but sorts ascending by
        // collection_end_date_time, so the campaign that ends first comes first. query.getURL() is
        // read only to log the built URL before the request is created.
        Iterator iter = campaignIds.iterator();
        String querryJson = "{\"campaign_id\":{\"$in\":[";
        while (iter.hasNext()) {
            querryJson += "\"" + ((String) iter.next()) + "\",";
        }
        querryJson += "]}}";
        if (querryJson.contains(",]}}")) {
            querryJson = querryJson.replace(",]}}", "]}}");
        }
        AppLogger.logError("TestH", "queryJsong : " + querryJson);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("except[BASE][]", "created_by"));
        queryParams.add(new Pair("except[BASE][]", "created_at"));
        queryParams.add(new Pair("except[BASE][]", "updated_by"));
        queryParams.add(new Pair("except[BASE][]", "ACL"));
        queryParams.add(new Pair("except[BASE][]", "publish_details"));
        queryParams.add(new Pair("except[BASE][]", "tags"));
        queryParams.add(new Pair("except[BASE][]", "taggings"));
        queryParams.add(new Pair("only[image]", "url"));
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        queryParams.add(new Pair("asc", "collection_end_date_time"));

        query.addParams(queryParams);
        AppLogger.logError("TestH", "url2 : " + query.getURL());
        return ResultLiveData.create(query, LSCMSCampaignResponse.class);
    }

    public ResultLiveData getMtrMallByUid(String uid) {
        Query where_query_B = new InQuery("uid", uid);
        return getStationCarparkPromotions(where_query_B);
    }

    /**
     * Returns every mall with no filter, sorted by mall_sorting descending.
     * nearby_mtr_stations.station is expanded, and through the station key it is cut to
     * station_name.
     */
    public ResultLiveData getMtrMalls() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall");

        query.addParams(this.buildBaseQueryParams());

        query.include("nearby_mtr_stations.station");
        query.addOnlys(null, new String[]{"title", "code", "mall_id", "banner", "banner_v2", "mall_photo", "nearby_mtr_stations.station", "address", "customer_service_hotline", "leasing_hotline", "description", "facebook_link", "instagram_link", "service", "tags", "uid", "district", "mall_sorting", "location_coordinate", "mall_icon"});
        query.addOnlys("banner_v2", new String[]{"url"});
        query.addOnlys("mall_icon", new String[]{"url"});
        query.addOnlys("station", new String[]{"station_name"});

        query.putReservedParam("desc", "mall_sorting");

        return ResultLiveData.create(query, LSCMSMTRMallResponse.class);
    }

    /**
     * A null targetQuery leaves the where clause unset, so every promotion is returned; otherwise
     * the given Query is used unchanged as the whole filter. The mobile_function field list
     * applies to the link_configs.mobile_function reference included just above it.
     */
    public ResultLiveData getStationCarparkPromotions(Query targetQuery) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark_promotion");
        query.addOnlys(null, new String[]{"call_to_actions", "description",  "link_configs", "photo", "title"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"app_url", "title"});
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);
        if(targetQuery != null){
            query.setQuery(targetQuery);
        }
        return ResultLiveData.create(query, LSCMSStationCarparkPromotionResponse.class);
    }

    /**
     * Selects the car park entry of one mall through a SubQuery on the mall's code. smart_carpark
     * is included down to its mall's nearby stations, with no field restriction on those
     * references.
     */
    public ResultLiveData getMtrMallCarpark(String mallCode) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_carpark");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "carparks", "carparks_3_0", "parking_fee", "link_configs", "station_carpark", "is_available", "smart_carpark"});

        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});

        query.include("station_carpark.station");
        query.addOnlys("station_carpark.station", new String[]{"station_name"});


        query.include("smart_carpark");
        query.include("smart_carpark.mtr_mall");
        query.include("smart_carpark.mtr_mall.nearby_mtr_stations.station");

        query.setQuery(new EqualQuery("mtr_mall", new SubQuery(new EqualQuery("code", mallCode))));
        return ResultLiveData.create(query, LSCMSMTRMallCarParkResponse.class);
    }

    /**
     * Reads the settings entries. top_message.tnc is included, so the terms of the top message
     * arrive expanded rather than as references.
     */
    public ResultLiveData getStationCarparkSetting(){
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_carpark_setting");

        query.addParams(this.buildBaseQueryParams());

        ArrayList queryParams = new ArrayList();

        query.include("top_message.tnc");
        query.addOnlys(null, new String[]{"mall_carpark_entry_message", "promotion_scheme", "refresh_time", "top_message"});

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSStationCarparkSettingResponse.class);
    }

    /**
     * Collects each carpark's code into the carpark_id list and asks for the matching availability
     * entries. Unlike getMtrMallCarparkAvailability(), there is no display_carpark_availability
     * condition. The params come from buildShopQueryParams(), so system fields are excluded but no
     * only selection is made. An empty carparks list gives an empty in-list.
     */
    public ResultLiveData getMtrMallCarparkAvailabilityByCarparks(List<MTRMallCarpark.Carpark> carparks) {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.enableAlternateCredentials();
        List<String> carparkIds = new ArrayList<>();
        for (MTRMallCarpark.Carpark carpark : carparks) {
            carparkIds.add(carpark.code);
        }
        InQuery where_query_B = new InQuery("carpark_id", carparkIds);
        contentstackQuery.setContentTypeUid("mtr_mall_carpark_availability");
        contentstackQuery.addParams(this.buildShopQueryParams());
        contentstackQuery.setQuery(where_query_B);
        return ResultLiveData.create(contentstackQuery, LSCMSMTRMallCarParkAvailabilityResponse.class);
    }

    /**
     * Pages through heavy_rail stations 100 at a time with include_count, so the caller can raise
     * skip by 100 until it reaches the count. Only the url is kept from the two background images.
     */
    public ResultLiveData getStations(int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"alias", "station_id", "station_name", "tags", "background_image", "background_image_tablet_"});
        query.setQuery(new EqualQuery("station_type", "heavy_rail"));
        query.addOnlys("background_image", new String[]{"url"});
        query.addOnlys("background_image_tablet_", new String[]{"url"});

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSMTRStationResponse.class);
    }

    /**
     * Returns the offers of one mall, matched by mall code: is_hidden must be false and the
     * mtr_mall reference must match the code through a SubQuery. Sorted by display_order
     * descending.
     */
    public ResultLiveData getMtrMallOffer(String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "promotion_details", "link_configs", "terms_and_conditions", "call_to_actions", "banner", "mtr_mall"});

        query.include("mtr_mall");
        query.include("link_configs.mobile_function");
        query.addOnlys("mtr_mall", new String[]{"title", "code"});

        Query where_query_A = new EqualQuery("is_hidden", false);
        Query where_query_B = new EqualQuery("code", code);
        Query main_subQuery = new SubQuery(where_query_B);
        Query where_query_C = new EqualQuery("mtr_mall", main_subQuery);
        Query[] and_query = new Query[]{where_query_A, where_query_C};
        query.setQuery(new AndQuery(and_query));
        query.putReservedParam("desc", "display_order");

        return ResultLiveData.create(query, LSCMSMallOfferResponse.class);
    }

    /**
     * Station shop categories, optionally filtered by main category.
     *
     * @param mainCategory main category code, or null/empty for all
     * @return
     */
    public ResultLiveData getWelraRiaCategories(String mainCategory) {
        // The main_category condition compares the field directly with the given value, not
        // through a SubQuery. Categories come back sorted by title ascending, with only title and
        // code.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop_category");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "code"});


        query.putReservedParam("asc", "title");
        if (mainCategory != null && mainCategory.length() > 0) {
            query.setQuery(new EqualQuery("main_category", mainCategory));
        }
        return ResultLiveData.create(query, LSCMSWelraRiaCategoryResponse.class);
    }

    /**
     * Fetches the listed offers by uid and skips hidden ones. Unlike getMtrMallOffer(), no sort
     * param is sent.
     */
    public ResultLiveData getMtrMallOffers(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "promotion_details", "link_configs", "terms_and_conditions", "call_to_actions", "banner", "mtr_mall"});

        query.include("mtr_mall");
        query.include("link_configs.mobile_function");
        query.addOnlys("mtr_mall", new String[]{"title", "code"});

        Query where_query_A = new EqualQuery("is_hidden", false);
        Query where_query_B = new InQuery("uid", uids);

        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));

        return ResultLiveData.create(query, LSCMSMallOfferResponse.class);
    }

    /**
     * Same field selection and paging as getStationShopsByAliasAndCodes(), without the category
     * filter. With a null or empty alias the list stays empty, no where clause is set and all
     * station shops are paged.
     */
    public ResultLiveData getStationShops(String stationAlias, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "station_shop_category", "location_code", "photo_url", "station", "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new", "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.include("station");
        query.addOnlys("station", new String[]{"station_name", "alias"});
        query.include("station_shop_category");
        query.addOnlys("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});

        List list = new ArrayList(2);
        if (stationAlias != null && !stationAlias.equals("")) {
            Query stationQuery_B = new EqualQuery("alias", stationAlias);
            Query main_stationQuery = new SubQuery(stationQuery_B);
            list.add(new EqualQuery("station", main_stationQuery));
        }
        if (list.size() > 0) {
            query.setQuery(new AndQuery(list));
        }
        query.putReservedParam("asc", "name_sorting");
        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSMTRWelraRiaResponse.class);
    }

    /**
     * Returns one page of point-earning shops of a mall: the mall is matched by code through a
     * SubQuery, and disable_point_earn must be false. Sorted by name_sorting, 100 per page, with a
     * total count.
     */
    public ResultLiveData getMtrMallShops(String mallCode, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});

        query.putReservedParam("asc", "name_sorting");


        Query where_query = new EqualQuery("code", mallCode);

        Query main_query = new SubQuery(where_query);
        Query where_query_A = new EqualQuery("mtr_mall", main_query);
        Query where_query_B = new EqualQuery("disable_point_earn", false);

        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");


        return ResultLiveData.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Unlike the other station shop lists, is_closed=false is always added here, and the station
     * reference keeps station_id instead of alias. Sorting, count and page size are the same, 100
     * per page by name_sorting.
     */
    public ResultLiveData searchStationShops(String stationAlias, int skip, String searchKey, boolean caseSensitive, boolean matchWholeWord) {

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "station_shop_category", "location_code", "photo_url", "station", "nearest_mtr_exit", "contact_no", "accept_cash_coupon", "accept_evoucher", "is_new", "disable_point_earn", "shop_brand_photo", "shop_photo", "thumbnail_photo"});
        query.include("station");
        query.addOnlys("station", new String[]{"station_name", "station_id"});
        query.include("station_shop_category");
        query.addOnlys("station_shop_category", new String[]{"code", "title", "extra_points_bonus"});


        List list = new ArrayList(3);

        list.add(new EqualQuery("is_closed", false));
        if (stationAlias != null && !stationAlias.equals("")) {
            Query stationQuery_B = new EqualQuery("alias", stationAlias);
            Query main_stationQuery = new SubQuery(stationQuery_B);
            list.add(new EqualQuery("station", main_stationQuery));
        }

        // An empty searchKey adds no name condition. With matchWholeWord the whole name must equal
        // the key and caseSensitive has no effect. Otherwise the key is matched as literal text
        // through an escaped regex, with the i flag when caseSensitive is false.
        if (!TextUtils.isEmpty(searchKey)) {
            if (caseSensitive) {
                list.add((matchWholeWord ? (new EqualQuery("name", searchKey)) : (new EqualQuery("name", new RegexQuery(RegexQuery.escape(searchKey))))));
            } else {
                list.add((matchWholeWord ? (new EqualQuery("name", searchKey)) : (new EqualQuery("name", new RegexQuery(RegexQuery.escape(searchKey), "i")))));
            }
        }

        if (list.size() > 0) {
            query.setQuery(new AndQuery(list));
        }
        query.putReservedParam("asc", "name_sorting");
        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSMTRWelraRiaResponse.class);

    }

    /**
     * Same as getMtrMallShops(), except the mall is matched by its uid instead of its code.
     */
    public ResultLiveData getMtrMallShopsByUid(String mall_uid, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});

        query.putReservedParam("asc", "name_sorting");

        Query where_query = new EqualQuery("uid", mall_uid);

        Query main_query = new SubQuery(where_query);
        Query where_query_A = new EqualQuery("mtr_mall", main_query);
        Query where_query_B = new EqualQuery("disable_point_earn", false);
        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Passes null, so getWelraRiaOffers() sets no where clause and returns every station shop
     * offer, sorted by display_order.
     */
    public ResultLiveData getDefaultWelraRiaOffers() {
        return this.getWelraRiaOffers(null);
    }

    /**
     * Filters by mall code/uid or, without a mall, by station alias/uid,
     * plus an optional shop code/uid.
     *
     * @return
     */
    public ResultLiveData getMtrMallShopsFiltered(boolean getByUID, String mallCodeOrUid, String stationAliasOrUid, String shopCodeOrUid, int skip) {
        // The conditions come from buildShopFilterPairs(), which always adds
        // disable_point_earn=false, so an AndQuery is set even when mall, station and shop are all
        // null. The mtr_mall reference is included and cut to its title.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "mtr_mall"});
        query.include("mtr_mall");
        query.addOnlys("mtr_mall", new String[]{"title"});

        query.putReservedParam("asc", "name_sorting");

        query.setQuery(new AndQuery(this.buildShopFilterPairs(getByUID, mallCodeOrUid, stationAliasOrUid, shopCodeOrUid)));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSMTRMallShopResponse.class);
    }

    public ResultLiveData getWelraRiaOfferById(String stationOfferID) {
        // A one-element list, so unlike getDefaultWelraRiaOffers() the uid condition applies.
        List list = new ArrayList(1);
        list.add(stationOfferID);
        return this.getWelraRiaOffers(list);
    }

    /**
     * is_hidden=false and the uid in-list are always applied here. In getRideOffers(), both
     * conditions depend on uids being non-null.
     */
    public ResultLiveData getPointEarningOffers(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_earning_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "short_description", "details", "offer_type", "banner", "call_to_actions", "link_configs", "terms_and_conditions", "display_only_start_date", "display_only_end_date"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        Query where_query_A = new EqualQuery("is_hidden", false);
        Query where_query_B = new InQuery("uid", uids);

        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));
        return ResultLiveData.create(query, LSCMSPointEarningOfferResponse.class);
    }

    /**
     * Station shop offers, optionally limited to the given uids.
     *
     * @param welraRiaOfferIds
     * @return
     */
    public ResultLiveData getWelraRiaOffers(List welraRiaOfferIds) {
        // A non-null list is wrapped in a one-element AndQuery around the uid in-list, so even an
        // empty list sets a filter, while null sets none. Results are sorted by display_order
        // descending.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "details", "banner", "link_configs", "terms_and_conditions", "call_to_actions"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.putReservedParam("desc", "display_order");

        if (welraRiaOfferIds != null) {
            Query where_query_B = new InQuery("uid", welraRiaOfferIds);
            Query[] and_query = new Query[]{where_query_B};
            query.setQuery(new AndQuery(and_query));
        }


        return ResultLiveData.create(query, LSCMSWelraRiaOfferResponse.class);
    }

    /**
     * Returns heavy rail lines sorted by alias, each with its stations included and cut to the
     * listed fields.
     */
    public ResultLiveData getRailLines() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("rail_line");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "alias", "stations", "tags", "uid"});
        query.include("stations");
        query.addOnlys("stations", new String[]{"station_name", "alias", "rail_line", "tags", "station_id"});
        query.setQuery(new EqualQuery("line_type", "heavy_rail"));
        query.putReservedParam("asc", "alias");
        return ResultLiveData.create(query, LSCMSMileTixResponse.class);
    }

    /**
     * Point-earning station shops of the station with the given alias.
     *
     * @return
     */
    public ResultLiveData getStationShopsByAlias(String stationAlias, int skip) {
        // The station is matched by alias through a SubQuery, together with
        // disable_point_earn=false. Results come 100 per page, sorted by name_sorting, with a
        // total count.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("station_shop");

        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid"});

        query.putReservedParam("asc", "name_sorting");


        Query where_query = new EqualQuery("alias", stationAlias);
        Query main_query = new SubQuery(where_query);
        Query where_query_A = new EqualQuery("station", main_query);
        Query where_query_B = new EqualQuery("disable_point_earn", false);
        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");
        return ResultLiveData.create(query, LSCMSWelraRiaResponse.class);
    }

    /**
     * With non-null uids, both is_hidden=false and the uid list are applied. With null, no where
     * clause is set, so all ride offers come back without the is_hidden condition. Sorted by
     * display_order descending either way.
     */
    public ResultLiveData getRideOffers(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ride_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "details", "short_description", "link_configs", "terms_and_conditions", "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.putReservedParam("desc", "display_order");

        if (uids != null) {
            Query where_query_A = new EqualQuery("is_hidden", false);
            Query where_query_B = new InQuery("uid", uids);
            Query[] and_query = new Query[]{where_query_A, where_query_B};
            query.setQuery(new AndQuery(and_query));
        }
        return ResultLiveData.create(query, LSCMSRideOfferResponse.class);
    }

    /**
     * Point-earning station shops of the station with the given uid, with the
     * station included. A negative skip fetches without paging.
     *
     * @param station_uid
     * @param skip
     * @return
     */
    public ResultLiveData getWelraRiaByUid(String station_uid, int skip) {
        // The station is matched by uid through a SubQuery, and the full station reference is
        // included without a field limit.
        ContentstackQuery query = new ContentstackQuery();

        query.setContentTypeUid("station_shop");

        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "station"});
        query.include("station");

        query.putReservedParam("asc", "name_sorting");

        Query where_query = new EqualQuery("uid", station_uid);
        Query main_query = new SubQuery(where_query);
        Query where_query_A = new EqualQuery("station", main_query);
        Query where_query_B = new EqualQuery("disable_point_earn", false);
        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));
        query.putReservedParam("include_count", "true");

        // include_count is sent in both cases. Example: skip 0 fetches the first 100 entries,
        // while skip -1 fails this check, so no skip or limit params are sent.
        if (skip > -1) {
            query.putReservedParam("skip", "" + skip);
            query.putReservedParam("limit", "100");
        }

        return ResultLiveData.create(query, LSCMSWelraRiaResponse.class);
    }

    /**
     * Passes null, so getTaxiOffersByUids() applies neither the is_hidden condition nor a uid
     * condition.
     */
    public ResultLiveData getTaxiOffers() {
        return getTaxiOffersByUids(null);
    }

    /**
     * Station shops filtered by station alias/uid and an optional shop
     * code/uid, with the station included.
     *
     * @return
     */
    public ResultLiveData getStationShopsFiltered(boolean getByUID, String stationAliasOrUid, String shopCodeOrUid, int skip) {
        // The mall argument of buildShopFilterPairs() is always null here, so the station branch
        // is taken whenever stationAliasOrUid is non-null. getByUID switches both the station and
        // the shop matching between uid and alias or code.
        ContentstackQuery query = new ContentstackQuery();

        query.setContentTypeUid("station_shop");

        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "disable_point_earn", "disable_self_earn", "uid", "station"});
        query.include("station");

        query.putReservedParam("asc", "name_sorting");

        query.setQuery(new AndQuery(this.buildShopFilterPairs(getByUID, null, stationAliasOrUid, shopCodeOrUid)));

        query.putReservedParam("include_count", "true");

        // Same paging rule as getWelraRiaByUid(): a negative skip sends no skip or limit.
        if (skip > -1) {
            query.putReservedParam("skip", "" + skip);
            query.putReservedParam("limit", "100");
        }

        return ResultLiveData.create(query, LSCMSWelraRiaResponse.class);
    }

    /**
     * Sends a one-element uid list, so the is_hidden=false and uid conditions both apply.
     */
    public ResultLiveData getTaxiOfferById(String taxiOfferById) {
        ArrayList uids = new ArrayList(1);
        uids.add(taxiOfferById);
        return getTaxiOffersByUids(uids);
    }

    /**
     * Matches the indicators whose station reference has the given station_id, through a SubQuery
     * inside a one-element AndQuery. station and line are included and cut to station_id and
     * alias.
     */
    public ResultLiveData getWaitTimeIndicator(String stationCode){
        ContentstackQuery query = new ContentstackQuery();

        query.setContentTypeUid("waiting_time_indicator");

        query.addParams(this.buildBaseQueryParams());

        query.include("station");
        query.include("line");
        query.addOnlys("line", new String[]{"alias"});
        query.addOnlys("station", new String[]{"station_id"});

        Query where_query = new EqualQuery("station_id", stationCode);
        Query main_query = new SubQuery(where_query);
        Query where_query_A = new EqualQuery("station", main_query);
        Query[] and_query = new Query[]{where_query_A};
        query.setQuery(new AndQuery(and_query));

        return ResultLiveData.create(query, LSCMSWaitTimeResponse.class);
    }

    /**
     * Same pattern as getRideOffers(): the is_hidden and uid conditions are set only when uids is
     * non-null. Sorted by display_order descending.
     */
    public ResultLiveData getTaxiOffersByUids(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("taxi_offer");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "details", "short_description", "link_configs", "terms_and_conditions", "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.putReservedParam("desc", "display_order");

        if (uids != null) {
            Query where_query_A = new EqualQuery("is_hidden", false);
            Query where_query_B = new InQuery("uid", uids);
            Query[] and_query = new Query[]{where_query_A, where_query_B};

            query.setQuery(new AndQuery(and_query));
        }
        return ResultLiveData.create(query, LSCMSTaxiOfferResponse.class);
    }

    /**
     * An InQuery with one uid selects a single survey. Six system fields are removed with except.
     */
    public ResultLiveData getSurvey(String uid) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("survey");
        query.addParams(this.buildBaseQueryParams());
        query.except(new String[]{"created_by", "created_at", "updated_by", "ACL", "publish_details", "tags"});
        query.setQuery(new InQuery("uid", uid));

        return ResultLiveData.create(query, LSCMSSurveyResponse.class);
    }

    /**
     * Returns the merchant offers of one mall, matched by mall code, excluding hidden ones, sorted
     * by display_order descending.
     */
    public ResultLiveData getMtrMallMerchantOffer(String code) {

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_merchant_offer");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "details", "link_configs", "redemption_location", "terms_and_conditions", "call_to_actions", "display_only_start_date", "display_only_end_date", "banner", "mtr_mall"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("mtr_mall");
        query.addOnlys("mtr_mall", new String[]{"title", "code"});
        query.putReservedParam("desc", "display_order");

        Query where_query = new EqualQuery("is_hidden", false);
        Query where_query_B = new EqualQuery("code", code);
        Query main_subQuery = new SubQuery(where_query_B);
        Query where_query_C = new EqualQuery("mtr_mall", main_subQuery);
        Query[] and_query = new Query[]{where_query, where_query_C};
        query.setQuery(new AndQuery(and_query));
        return ResultLiveData.create(query, LSCMSMTRMallMerchantOfferResponse.class);
    }

    /**
     * Only feeds_tab_display_order of the news config entry is selected.
     */
    public ResultLiveData getNewsConfig() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news_config");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"feeds_tab_display_order"});

        query.includes();

        return ResultLiveData.create(query, LSTabResponse.class);
    }

    /**
     * Same selection as getMtrMallMerchantOffer() plus photos_or_videos, filtered by the uid list
     * and is_hidden=false, with no sort.
     */
    public ResultLiveData getMtrMallMerchantOffers(List<String> uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_merchant_offer");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "details", "photos_or_videos", "link_configs", "redemption_location", "terms_and_conditions", "call_to_actions", "display_only_start_date", "display_only_end_date", "banner", "mtr_mall"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("mtr_mall");
        query.addOnlys("mtr_mall", new String[]{"title", "code"});

        Query where_query_A = new EqualQuery("is_hidden", false);
        Query where_query_B = new InQuery("uid", uids);

        Query[] and_query = new Query[]{where_query_A, where_query_B};
        query.setQuery(new AndQuery(and_query));

        return ResultLiveData.create(query, LSCMSMTRMallMerchantOfferResponse.class);
    }

    /**
     * Returns only service_provider of each taxi_hailing entry, with no filter.
     */
    public ResultLiveData getTaxiHailing() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("taxi_hailing");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"service_provider"});

        return ResultLiveData.create(query, TaxiHailingResponse.class);
    }

    /**
     * Returns only the listed fields of every promotion entry, with no filter or sort.
     */
    public ResultLiveData getMemberGetMemberPromotion() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("member_get_member_promotion");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "photo", "is_enabled", "description", "invite_message", "terms_and_conditions", "redemption_start_date", "redemption_end_date"});

        return ResultLiveData.create(query, LSCMSMemberGetMemberPromotionResponse.class);

    }

    /**
     * Returns every terms entry with no field selection or filter; getTermsAndConditionsByType()
     * narrows this by type.
     */
    public ResultLiveData getTermsAndConditions() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("terms_and_conditions");
        query.addParams(this.buildBaseQueryParams());
        return ResultLiveData.create(query, LSCMSTermsAndConditionsResponse.class);
    }

    /**
     * The trigger_rules reference is included, and its nested groups are listed by dotted path in
     * one addOnlys call. The station and platform references inside it are included separately and
     * cut to alias and station_name, or to code. No where clause is set, so every message entry is
     * returned.
     */
    public ResultLiveData getMobileLocationBasedMessage() {
        ContentstackQuery query = new ContentstackQuery();

        query.setContentTypeUid("mobile_location_based_message");

        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "prompted_message", "message_type", "news", "privilege_promotion", "trigger_rules"});

        query.include("trigger_rules");
        query.addOnlys("trigger_rules", new String[]{"max_total_number_of_prompts", "max_number_of_prompts_per_day", "waiting_time_indicator", "waiting_time_indicator.station", "waiting_time_indicator.station_platform", "waiting_time_indicator.estimated_waiting_minutes", "date_time_and_locations", "date_time_and_locations.date_time_ranges", "date_time_and_locations.date_time_ranges.from_date_time", "date_time_and_locations.date_time_ranges.to_date_time", "date_time_and_locations.time_slots", "date_time_and_locations.time_slots.from_hour", "date_time_and_locations.time_slots.to_hour", "date_time_and_locations.station", "date_time_and_locations.station_platforms", "date_time_and_locations.station_platforms.station", "date_time_and_locations.station_platforms.station_platform"});

        query.include("trigger_rules.waiting_time_indicator.station");
        query.include("trigger_rules.waiting_time_indicator.station_platform");

        query.include("trigger_rules.date_time_and_locations.station");
        query.include("trigger_rules.date_time_and_locations.station_platforms.station");
        query.include("trigger_rules.date_time_and_locations.station_platforms.station_platform");

        query.addOnlys("waiting_time_indicator.station", new String[]{"alias", "station_name"});
        query.addOnlys("waiting_time_indicator.station_platform", new String[]{"code"});

        query.addOnlys("date_time_and_locations.station", new String[]{"alias", "station_name"});
        query.addOnlys("date_time_and_locations.station_platforms.station", new String[]{"alias", "station_name"});
        query.addOnlys("date_time_and_locations.station_platforms.station_platform", new String[]{"code"});

        return ResultLiveData.create(query, LSCMSMobileLocationBasedMessageResponse.class);
    }

    /**
     * Returns only shops with entitled_to_point_earn=true, sorted by name, 100 per page, with a
     * total count.
     */
    public ResultLiveData getThirdPartyShops(int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("third_party_shop");

        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"code", "name", "tags", "uid"});

        query.putReservedParam("asc", "name");
        query.setQuery(new EqualQuery("entitled_to_point_earn", true));
        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");


        return ResultLiveData.create(query, LSCMSThirdPartyShopResponse.class);
    }

    /**
     * The only[BASE][] pairs are added as a second param list after the base params, limiting each
     * entry to header_image and content. The type=cancellation condition selects the cancellation
     * entry.
     */
    public ResultLiveData getAccountCancellation() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("account_related");

        query.addParams(this.buildBaseQueryParams());

        List queryParams = new ArrayList();
        queryParams.add(new Pair("only[BASE][]", "header_image"));
        queryParams.add(new Pair("only[BASE][]", "content"));
        query.addParams(queryParams);

        query.setQuery(new EqualQuery("type", "cancellation"));
        return ResultLiveData.create(query, LSAccountCancellationResponse.class);
    }

    /**
     * Returns the available facilities of one mall, matched by mall code through a SubQuery, in
     * ascending display_order.
     */
    public ResultLiveData getMallFacility(String code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_facility");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "function_name", "function_code", "function_image", "website_url", "website_param", "mtr_mall", "is_available", "disable_website_function_bar"});

        Query where_query_A = new EqualQuery("is_available", true);
        Query where_query_B = new EqualQuery("code", code);
        Query main_query = new SubQuery(where_query_B);

        Query where_query_C = new EqualQuery("mtr_mall", main_query);
        Query[] and_query = new Query[]{where_query_A, where_query_C};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("asc", "display_order");

        return ResultLiveData.create(query, LSCMSMTRMallFacilityResponse.class);
    }

    /**
     * System fields are removed at two levels: except[BASE][] for the list entry and
     * except[product_list] for each included product. product_list.conversion is also included,
     * with no field restriction.
     */
    public ResultLiveData getTicketPurchaseList() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ticket_purchase_list");

        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("except[BASE][]", "created_by"));
        queryParams.add(new Pair("except[BASE][]", "created_at"));
        queryParams.add(new Pair("except[BASE][]", "updated_by"));
        queryParams.add(new Pair("except[BASE][]", "ACL"));
        queryParams.add(new Pair("except[BASE][]", "publish_details"));
        queryParams.add(new Pair("except[BASE][]", "tags"));
        queryParams.add(new Pair("except[BASE][]", "taggings"));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));

        queryParams.add(new Pair("include[]", "product_list"));
        queryParams.add(new Pair("include[]", "product_list.conversion"));
        queryParams.add(new Pair("except[product_list]", "created_by"));
        queryParams.add(new Pair("except[product_list]", "created_at"));
        queryParams.add(new Pair("except[product_list]", "updated_by"));
        queryParams.add(new Pair("except[product_list]", "updated_at"));
        queryParams.add(new Pair("except[product_list]", "ACL"));
        queryParams.add(new Pair("except[product_list]", "publish_details"));
        queryParams.add(new Pair("except[product_list]", "tags"));
        queryParams.add(new Pair("except[product_list]", "taggings"));

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSMTRTicketPurchaseListResponse.class);
    }

    /**
     * Returns a typed ResultLiveData, as getRedemptionPointRange() does, carrying only
     * advertising_priority of every entry.
     */
    public ResultLiveData<LSAdvertisingSettingResponse> getAdvertisingSetting() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("advertising_setting");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"advertising_priority"});

        return ResultLiveData.create(query, LSAdvertisingSettingResponse.class);
    }

    /**
     * Same as getMallFacility() with an extra function_code condition, so only the facilities of
     * that function in that mall match.
     */
    public ResultLiveData getMallFacilityByFunction(String code, String function_code) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mall_facility");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "function_name", "function_code", "function_image", "website_url", "website_param", "mtr_mall", "is_available", "disable_website_function_bar"});

        Query where_query_A = new EqualQuery("is_available", true);
        Query where_query_B = new EqualQuery("code", code);
        Query main_query = new SubQuery(where_query_B);

        Query where_query_C = new EqualQuery("mtr_mall", main_query);
        Query where_query_D = new EqualQuery("function_code", function_code);
        Query[] and_query = new Query[]{where_query_A, where_query_C, where_query_D};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("asc", "display_order");

        return ResultLiveData.create(query, LSCMSMTRMallFacilityResponse.class);
    }

    /**
     * Passes null, so no is_hidden or uid condition is set.
     */
    public ResultLiveData getTicketPurchaseOffers() {
        return getTicketPurchaseOffersByUids(null);
    }

    /**
     * Returns all promotions with no where clause or paging. The field selection comes from
     * applyMainCategoryIncludes().
     */
    public ResultLiveData getPromotion() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("promotion");
        query.addParams(this.buildBaseQueryParams());

        query.include("link_config.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});

        applyMainCategoryIncludes(query);
        return ResultLiveData.create(query, PromotionResponse.class);
    }

    /**
     * News by uid.
     *
     * @param uids
     * @return
     */
    public ResultLiveData getNewsByUids(List uids) {
        // Builds its field selection inline instead of through newNewsRequest(). It sends no
        // include_dimension param and no support_multiple_photo_on_newsfeed_summary field, and it
        // applies only the uid condition, with no is_hidden or language filter.
        Query where_query_A = new InQuery("uid", uids);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news");
        query.addParams(this.buildBaseQueryParams());
        query.only(new String[]{"target_audience", "category", "headline", "short_description", "photos_or_videos", "link_configs", "call_to_actions", "content_sharing", "publish_details", "language_support"});
        query.only(new String[]{"news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer", "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion", "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience", "campaign"});
        query.include("mobile_function");
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("mtr_mall_offer");
        query.only("mtr_mall_offer.uid");
        query.include("station_shop_offer");
        query.only("station_shop_offer.uid");
        query.include("digital_reward_offer");
        query.only("digital_reward_offer.uid");
        query.include("ride_offer");
        query.only("ride_offer.uid");
        query.include("point_earning_offer");
        query.only("point_earning_offer.uid");
        query.include("mtr_mall_merchant_offer");
        query.only("mtr_mall_merchant_offer.uid");
        query.include("privilege_promotion");
        query.only("privilege_promotion.uid");
        query.include("campaign_reward");
        query.only("campaign_reward.uid");
        query.include("campaign");
        query.only("campaign.audience");
        query.only("suggestion");
        query.include("suggestion");
        query.addOnlys("suggestion", new String[]{"title", "headline", "photos_or_videos"});
        query.only("hidden_gam");
        query.only("special_ad_unit_code");
        query.only("special_ad_start_date");
        query.only("special_ad_end_date");
        query.only("shopline_live_stream_id");
        query.setQuery(where_query_A);
        return ResultLiveData.create(query, LSCMSNewsResponse.class);
    }

    /**
     * ticket-purchase-offer
     *
     * @return
     */
    public ResultLiveData getTicketPurchaseOffersByUids(List<String> uids) {
        // The is_hidden and uid conditions are set only when uids is non-null; null returns every
        // offer. Sorted by display_order descending.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ticket_purchase_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "details", "short_description", "link_configs", "terms_and_conditions", "call_to_actions", "banner", "display_only_start_date", "display_only_end_date"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.putReservedParam("desc", "display_order");
        if (uids != null) {
            Query where_query_A = new EqualQuery("is_hidden", false);
            Query where_query_B = new InQuery("uid", uids);
            Query[] and_query = new Query[]{where_query_A, where_query_B};

            query.setQuery(new AndQuery(and_query));
        }
        return ResultLiveData.create(query, LSCMSRideOfferResponse.class);
    }

    /**
     * The locale follows the current app language through buildBaseQueryParams().
     * getAllToolsLocalized() differs only in taking the locale from its argument.
     */
    public ResultLiveData getAllTools() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("all_tools");
        query.addParams(this.buildBaseQueryParams());
        return buildAllToolsRequest(query);
    }

    /**
     * 過濾 Language with en or zh
     *
     * @param uids
     * @return
     */
    public ResultLiveData getNewsByUidsLanguageFiltered(List uids) {
        ContentstackQuery query = newNewsRequest();

        Query where_query_A = new InQuery("uid", uids);
        // Language rule: in English mode, entries marked Chinese Only are excluded; in Chinese
        // mode, entries marked English Only are excluded. This uses a $ne condition on
        // language_support, so any other value of that field matches in both modes.
        String languageSupportFilter = MtrUtils.isEnglish() ? "Chinese Only" : "English Only";
        Query languageSupportQueryPart = new EqualQuery("$ne", languageSupportFilter);
        Query languageSupportQuery = new EqualQuery("language_support", languageSupportQueryPart);

        query.setQuery(new AndQuery(new Query[]{where_query_A, languageSupportQuery}));
        return ResultLiveData.create(query, LSCMSNewsResponse.class);
    }

    public ResultLiveData getTermsAndConditionsByType(String type) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("terms_and_conditions");
        query.addParams(this.buildBaseQueryParams());
        query.setQuery(new InQuery("type", type));
        return ResultLiveData.create(query, LSCMSTermsAndConditionsResponse.class);
    }

    /**
     * Returns only the icon and the traffic_news group fields listed by dotted path. It uses the
     * alternate credentials, as the car park availability requests do.
     */
    public ResultLiveData getOblaLio() {
        ContentstackQuery query = new ContentstackQuery();
        query.enableAlternateCredentials();
        query.setContentTypeUid("traffic_news");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null,new String[]{"icon", "traffic_news",
                "traffic_news.messages", "traffic_news.messages.title",
                "traffic_news.messages.issue_time", "traffic_news.messages.url", "traffic_news.messages.url_for_mobile", "traffic_news.status"});
        return ResultLiveData.create(query, LSCMSOblaLioResponse.class);
    }

    /**
     * isEn chooses en-hk or zh-hk regardless of the current app language, so either language
     * version can be fetched at any time.
     */
    public ResultLiveData<AllToolsResponse> getAllToolsLocalized(boolean isEn) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("all_tools");

        List queryParams = new ArrayList(2);
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", isEn ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);
        return buildAllToolsRequest(query);
    }

    /**
     * is_hidden
     * not eq <mobile chinese rule>
     * include 多層 relations
     * limit 30
     *
     * @return
     */
    public ResultLiveData getMemberNews() {
        ContentstackQuery query = newNewsRequest();
        Query where_query_A = new EqualQuery("is_hidden", false);
        Query where_query_B = new EqualQuery("target_audience", "member");
        Query where_query_C = new EqualQuery("target_audience", "non_member");
        String languageSupportFilter = MtrUtils.isEnglish() ? "Chinese Only" : "English Only";
        Query languageSupportQueryPart = new EqualQuery("$ne", languageSupportFilter);
        Query languageSupportQuery = new EqualQuery("language_support", languageSupportQueryPart);
        query.setQuery(new AndQuery(new Query[]{where_query_A, where_query_B, where_query_C, languageSupportQuery}));

        // limit 30 caps the response at 30 entries. No sort param is set here.
        query.putReservedParam("limit", "30");
        return ResultLiveData.create(query, LSCMSNewsResponse.class);
    }

    /**
     * Returns every transit_eta entry, with no field selection or filter.
     */
    public ResultLiveData getMinoLix() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("transit_eta");
        query.addParams(this.buildBaseQueryParams());
        return ResultLiveData.create(query, LSTransitETACMSResponse.class);
    }

    /**
     * Searchable mobile functions, sorted by title.
     *
     * @return
     */
    public ResultLiveData getAppFunctions() {
        // Returns only entries with searchable=true, sorted by title ascending, each with title,
        // app_url and tags.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mobile_function");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "app_url", "tags"});


        query.putReservedParam("asc", "title");

        Query where_query_A = new EqualQuery("searchable", true);

        query.setQuery(where_query_A);
        return ResultLiveData.create(query, LSCMSAppFunctionResponse.class);
    }

    /**
     * News matching the tag for the current login state, excluding targeted
     * campaigns and other-language-only entries, newest first.
     *
     * @return
     */
    public ResultLiveData getNewsForSession(String sessionTag) {
        // The two branches differ only in target_audience: member when AuthSession reports logged
        // in, non_member otherwise. The language rule is the same $ne condition as in
        // getNewsByUidsLanguageFiltered().
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("news");
        query.addParams(this.buildBaseQueryParams());
        query.only(new String[]{"target_audience", "category", "headline", "short_description", "photos_or_videos", "link_configs", "call_to_actions", "content_sharing", "publish_details", "tags", "language_support"});

        query.only(new String[]{"news_detail_type", "mtr_mall_offer", "station_shop_offer", "digital_reward_offer", "ride_offer", "point_earning_offer", "mtr_mall_merchant_offer", "privilege_promotion", "campaign_reward", "mobile_function", "external_in_app_url", "target_mobile_function_audience"});

        query.include("mobile_function");
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("mtr_mall_offer");
        query.only("mtr_mall_offer.uid");
        query.include("station_shop_offer");
        query.only("station_shop_offer.uid");
        query.include("digital_reward_offer");
        query.only("digital_reward_offer.uid");
        query.include("ride_offer");
        query.only("ride_offer.uid");
        query.include("point_earning_offer");
        query.only("point_earning_offer.uid");
        query.include("mtr_mall_merchant_offer");
        query.only("mtr_mall_merchant_offer.uid");
        query.include("privilege_promotion");
        query.only("privilege_promotion.uid");
        query.include("campaign_reward");
        query.only("campaign_reward.uid");
        query.include("campaign");
        query.only("campaign.audience");
        query.only("shopline_live_stream_id");
        query.only("hidden_gam");
        query.only("special_ad_unit_code");
        query.only("special_ad_start_date");
        query.only("special_ad_end_date");
        String languageSupportFilter = MtrUtils.isEnglish() ? "Chinese Only" : "English Only";
        Query where_query_languageSupport = new EqualQuery("language_support", new EqualQuery("$ne", languageSupportFilter));
        if (AuthSession.getInstance().isLoggedIn()) {
            Query where_query_A = new EqualQuery("is_hidden", false);
            // sessionTag is used as a regex pattern without RegexQuery.escape, so any regex
            // characters in it take effect when matching tags.
            Query where_query_B = new EqualQuery("tags", new RegexQuery(sessionTag));
            Query where_query_C = new EqualQuery("target_audience", "member");
            // $nin_query removes news whose campaign reference matches the inner condition, that
            // is, news linked to a campaign whose audience is targeted.
            Query where_query_D = new EqualQuery("campaign", new EqualQuery("$nin_query", new EqualQuery("audience", "targeted")));
            query.setQuery(new AndQuery(new Query[]{where_query_A, where_query_B, where_query_C, where_query_languageSupport, where_query_D}));
        } else {
            Query where_query_A = new EqualQuery("is_hidden", false);
            Query where_query_B = new EqualQuery("tags", new RegexQuery(sessionTag));
            Query where_query_C = new EqualQuery("target_audience", "non_member");
            Query where_query_D = new EqualQuery("campaign", new EqualQuery("$nin_query", new EqualQuery("audience", "targeted")));
            query.setQuery(new AndQuery(new Query[]{where_query_A, where_query_B, where_query_C, where_query_languageSupport, where_query_D}));
        }

        query.putReservedParam("desc", "publish_details.time");
        return ResultLiveData.create(query, LSCMSNewsResponse.class);
    }

    /**
     * Returns available mall car parks sorted by display_order descending. Each comes with its
     * mall (district, code, title, images and nearby stations) and its smart mall functions, cut
     * to function_code and is_available.
     */
    public ResultLiveData getMtrMallCarparks() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_carpark");
        query.putReservedParam("desc", "display_order");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"carparks", "mtr_mall", "smartmallfunction"});
        query.include("mtr_mall");
        query.addOnlys("mtr_mall", new String[]{"district", "code", "title",
                "banner_v2", "mall_photo", "nearby_mtr_stations", "mall_icon", "mall_sorting"});

        query.include("mtr_mall.nearby_mtr_stations.station");
        query.addOnlys("mtr_mall.nearby_mtr_stations.station", new String[]{"station_id", "alias", "station_name"});
        query.addOnlys("banner_v2", new String[]{"url"});
        query.addOnlys("mall_icon", new String[]{"url"});

        query.include("smartmallfunction");
        query.addOnlys("smartmallfunction", new String[]{"function_code", "is_available"});
        query.setQuery(new EqualQuery("is_available", true));

        return ResultLiveData.create(query, LSCMSStationCarParkDetailListResponse.class);
    }

    /**
     * 拿 whatsapp stickers 用 uid
     *
     * @param uids
     * @return
     */
    public ResultLiveData getWhatsappStickersByUids(Set<String> uids) {
        // Builds the same hand-built $in JSON as getCampaignRewardsByIds(), on uid. The query pair
        // is appended to the fresh list from buildBaseQueryParams(), so environment, locale and
        // the where clause go out as one param list.
        String querryJson = "{\"uid\":{\"$in\":[";
        Iterator iter = uids.iterator();
        while (iter.hasNext()) {
            querryJson += "\"" + ((String) iter.next()) + "\",";
        }
        querryJson += "]}}";
        if (querryJson.contains(",]}}")) {
            querryJson = querryJson.replace(",]}}", "]}}");
        }
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("badge_whatsapp_sticker");
        List queryParams = this.buildBaseQueryParams();
        queryParams.add(new Pair("query", querryJson));

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSWhatsappStickerResponse.class);
    }

    /**
     * isHandRail true selects the heavy_rail message entry and false selects the light_rail one.
     * The locale comes from isEn rather than the app language. The long only list covers the
     * message texts and the per-line enable flags.
     */
    public ResultLiveData getNextTrainMessage(boolean isHandRail, boolean isEn) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("next_train_message");
        List queryParams = new ArrayList(2);
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", isEn ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);

        query.addOnlys(null, new String[]{"all_route_exception_message", "no_train_message", "end_of_service_message", "remind_message", "route_exception_message", "static_message", "station_control", "system_error_message", "enable_ael_pax_load", "enable_eal_in_next_train", "enable_isl_in_next_train", "enable_ktl_in_next_train", "enable_sil_in_next_train", "enable_drl_in_next_train", "enable_twl_in_next_train", "enable_eal_car_no_field", "enable_eal_pax_load", "enable_tcl_pax_load", "enable_tkl_pax_load", "enable_tml_pax_load", "enable_sil_pax_load", "enable_isl_pax_load", "enable_ktl_pax_load", "enable_twl_pax_load", "enable_drl_pax_load", "pax_load_12_car_message", "pax_load_no_train_loading_message", "pax_load_message", "pax_load_full_message", "pax_load_legend", "traffic_news_message", "pax_load_no_train_loading_message_for_12_car", "pax_load_not_available_message", "racecourse_label", "no_train_message_display_time"});
        query.setQuery(new EqualQuery("code", isHandRail ? "heavy_rail" : "light_rail"));

        return ResultLiveData.create(query, CmsResponse.class);
    }

    /**
     * Returns every whatsapp_sticker entry in the current locale, with no filter.
     */
    public ResultLiveData getWhatsappStickers() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("whatsapp_sticker");
        List queryParams = this.buildBaseQueryParams();

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSWhatsappStickerResponse.class);
    }

    public ResultLiveData getCampaignRewardsPage(int skip) {
        // currentTime is the current instant formatted in UTC, with milliseconds and a literal Z
        // suffix, and is used as the comparison value for all four date conditions below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTime = sdf.format(Calendar.getInstance().getTime());

        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(this.buildBaseQueryParams());

        query.include("reward_master");
        query.include("reward_master.link_configs.mobile_function");
        query.include("locations.redemption_locations");
        query.include("locations.redemption_locations.mtr_mall");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");

        query.include("reward_master.taggings.mtr_malls.mtr_mall");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");

        //include digital coupon attributes
        query.include("reward_master.digital_coupon_popup_link_config.mobile_function");
        query.include("reward_master.digital_coupon_popup_link_config.smart_parking");

        query.addOnlys(null, new String[]{"uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date", "redemption_display_start_date", "redemption_display_end_date", "locations", "has_stock", "limited_stock", "hot_item", "terms_and_conditions", "is_point_redemption", "point_required", "allow_reservation", "updated_at"
                , "suspend", "has_quota", "amount", "collect_usage", "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota", "moving_window_message", "hide_collection_detail","market_value","hide_remaining_days"});

        query.addOnlys("reward_master", new String[]{"category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions", "rewards_group", "collection_mode", "taggings", "digital_coupon_dynamic_layout", "digital_coupon_description", "digital_coupon_display_reward_qr_code", "digital_coupon_call_to_action", "digital_coupon_popup_link_config", "digital_coupon_popup_call_to_action_button"});
        query.addOnlys("locations.redemption_locations", new String[]{"title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.addOnlys("mtr_mall", new String[]{"code", "title"});
        // A reward matches when it is not suspended, is redeemable by points, has started by
        // either its redemption or its display start date, and has not yet ended by either end
        // date. Example: a reward whose redemption start is tomorrow but whose display start was
        // yesterday, with both end dates next week, passes both OR groups and is listed.
        Query where_query_A = new EqualQuery("suspend", false);
        Query where_query_B = new EqualQuery("is_point_redemption", true);
        Query where_query_C00 = new LessEqualQuery("redemption_start_date", currentTime);
        Query where_query_C01 = new LessEqualQuery("redemption_display_start_date", currentTime);
        Query where_query_C = new OrQuery(new Query[]{where_query_C00, where_query_C01});

        Query where_query_D00 = new GreaterEqualQuery("redemption_end_date", currentTime);
        Query where_query_D01 = new GreaterEqualQuery("redemption_display_end_date", currentTime);
        Query where_query_D = new OrQuery(new Query[]{where_query_D00, where_query_D01});

        Query[] and_query = new Query[]{where_query_A, where_query_B, where_query_C, where_query_D};

        query.setQuery(new AndQuery(and_query));

        // Cheapest first by point_required, 100 per page, with a total count.
        query.putReservedParam("asc", "point_required");

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        return ResultLiveData.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Returns every opening_flow entry with the same dialog response class as getPolicy(), with no
     * filter.
     */
    public ResultLiveData getOpeningFlow() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("opening_flow");
        query.addParams(this.buildBaseQueryParams());
        return ResultLiveData.create(query, LSCMSDialogDetailResponse.class);
    }

    /**
     * The personal-information policy shown in the registration flow, as a dialog entry like the
     * opening flow's.
     */
    public ResultLiveData getPolicy() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("policy");
        query.addParams(this.buildBaseQueryParams());
        return ResultLiveData.create(query, LSCMSDialogDetailResponse.class);
    }

    /**
     * Sends a one-element list, so getCampaignRewards() applies the campaign_reward_id in-list
     * with that single id.
     */
    public ResultLiveData getCampaignRewardsById(String campaignRewardId) {
        List campaignRewardIdList = new ArrayList(1);
        campaignRewardIdList.add(campaignRewardId);
        return getCampaignRewards(campaignRewardIdList);
    }


    /**
     * extraFilterQuery becomes the whole where clause; getPrivilegePromotionsByUids() supplies it.
     * A negative skip sends no include_count, skip or limit, whereas getWelraRiaByUid() sends
     * include_count in both cases. Results are sorted by display_order descending.
     */
    public ResultLiveData getPrivilegePromotions(Query extraFilterQuery, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("privilege_promotion");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "banner", "details", "campaign", "campaign_reward", "call_to_actions", "link_configs", "is_hero_banner", "categories", "is_hidden"});
        query.include("campaign");
        query.addOnlys("campaign", new String[]{"campaign_id", "category", "has_stock_for_instant_win", "audience"});
        query.include("campaign_reward");
        query.include("campaign_reward.reward_master");
        query.addOnlys("reward_master", new String[]{"category", "image", "description", "terms_and_conditions", "member_wallet_reward_name", "name", "call_to_actions", "link_configs", "collection_mode"});
        query.include("campaign_reward.locations.redemption_locations");
        query.include("campaign_reward.locations.redemption_locations.mtr_mall");
        query.include("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.include("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.include("campaign_reward.locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.include("campaign_reward.locations.redemption_locations.redemption_location_grouping");
        query.addOnlys("locations.redemption_locations", new String[]{"title", "location", "opening_hours", "contact_no", "code"});

        query.include("campaign_reward.reward_master.link_configs.mobile_function");
        query.include("link_configs.mobile_function");
        query.only("shopline_live_stream_id");

        query.setQuery(extraFilterQuery);

        query.putReservedParam("desc", "display_order");

        if (skip > -1) {
            query.putReservedParam("include_count", "true");
            query.putReservedParam("skip", "" + skip);
            query.putReservedParam("limit", "100");
        }
        return ResultLiveData.create(query, LSCMSPrivilegePromotionResponse.class);
    }

    /**
     * Campaign rewards with their reward master and redemption locations,
     * optionally limited to the given campaign_reward_ids, hot items first.
     *
     * @return
     */
    public ResultLiveData getCampaignRewards(List campaignRewardIds) {
        // A null list leaves the where clause unset, so all campaign rewards are returned;
        // otherwise campaign_reward_id must be in the list. Sorted by hot_item descending, with no
        // paging params.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(this.buildBaseQueryParams());
        //include:
        query.include("reward_master");
        query.include("reward_master.link_configs.mobile_function");

        query.include("locations.redemption_locations");
        query.include("locations.redemption_locations.mtr_mall");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.include("reward_master.taggings.mtr_malls.mtr_mall");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");
        //include digital coupon attributes
        query.include("reward_master.digital_coupon_popup_link_config.mobile_function");
        query.include("reward_master.digital_coupon_popup_link_config.smart_parking");

        //only:
        query.addOnlys(null, new String[]{"uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date", "locations", "has_stock", "has_stock", "limited_stock",
                "hot_item", "terms_and_conditions", "is_point_redemption", "point_required", "allow_reservation", "updated_at", "has_quota", "amount", "collect_usage", "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota",
                "moving_window_message", "hide_collection_detail","market_value","hide_remaining_days"});

        query.addOnlys("reward_master", new String[]{"category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions", "rewards_group", "collection_mode", "taggings", "digital_coupon_dynamic_layout", "digital_coupon_description", "digital_coupon_display_reward_qr_code", "digital_coupon_call_to_action", "digital_coupon_popup_link_config", "digital_coupon_popup_call_to_action_button"});
        query.addOnlys("locations.redemption_locations", new String[]{"title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.addOnlys("mtr_mall", new String[]{"code", "title"});

        query.putReservedParam("desc", "hot_item");//sort by hot item

        if (campaignRewardIds != null) {
            query.setQuery(new InQuery("campaign_reward_id", campaignRewardIds));
        }

        return ResultLiveData.create(query, LSCMSCampaignRewardResponse.class);
    }

    public ResultLiveData getCampaignRewardsPagedSingle(String campaignRewardID, int skip) {
        ArrayList uids = new ArrayList(1);
        uids.add(campaignRewardID);
        return getPrivilegePromotionsByUids(uids, skip);
    }

    /**
     * Same includes and field selection as getCampaignRewards(), plus paging: 100 per page with a
     * total count. The campaign_reward_id in-list is applied only when campaignRewardIDs is
     * non-null.
     */
    public ResultLiveData getCampaignRewardsPaged(List campaignRewardIDs, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign_reward");
        query.addParams(this.buildBaseQueryParams());
        //include:
        query.include("reward_master");
        query.include("reward_master.link_configs.mobile_function");

        query.include("locations.redemption_locations");
        query.include("locations.redemption_locations.mtr_mall");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station");
        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");

        query.include("locations.redemption_locations.mtr_mall.nearby_mtr_stations.station_exit");
        query.include("reward_master.taggings.mtr_malls.mtr_mall");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station");
        query.include("reward_master.taggings.mtr_malls.mtr_mall.nearby_mtr_stations.station_exit");
        //include digital coupon attributes
        query.include("reward_master.digital_coupon_popup_link_config.mobile_function");
        query.include("reward_master.digital_coupon_popup_link_config.smart_parking");

        //only:
        query.addOnlys(null, new String[]{"uid", "name", "campaign_reward_id", "reward_master", "image", "redemption_start_date", "redemption_end_date", "locations", "has_stock", "has_stock", "limited_stock",
                "hot_item", "terms_and_conditions", "is_point_redemption", "point_required", "allow_reservation", "updated_at", "has_quota", "amount", "collect_usage", "collect_usage_start_date", "collect_usage_end_date", "collection_period", "location_channel", "quota",
                "moving_window_message", "hide_collection_detail","market_value","hide_remaining_days"});

        query.addOnlys("reward_master", new String[]{"category", "image", "terms_and_conditions", "description", "member_wallet_reward_name", "name", "link_configs", "call_to_actions", "rewards_group", "collection_mode", "taggings", "digital_coupon_dynamic_layout", "digital_coupon_description", "digital_coupon_display_reward_qr_code", "digital_coupon_call_to_action", "digital_coupon_popup_link_config", "digital_coupon_popup_call_to_action_button"});
        query.addOnlys("locations.redemption_locations", new String[]{"title", "mtr_mall", "location", "opening_hours", "contact_no", "code"});
        query.addOnlys("mtr_mall", new String[]{"code", "title"});

        query.putReservedParam("desc", "hot_item");//sort by hot item

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");

        if (campaignRewardIDs != null) {
            query.setQuery(new InQuery("campaign_reward_id", campaignRewardIDs));
        }
        return ResultLiveData.create(query, LSCMSCampaignRewardResponse.class);
    }

    /**
     * Logged-in users get all audiences; otherwise only non_member entries.
     *
     * @param uids
     * @return
     */
    public ResultLiveData getPrivilegePromotionsByUids(List uids, int skip) {
        // Logged-in users get every uid in the list regardless of target_audience; other users
        // must also match target_audience non_member. skip is passed through, so a negative value
        // turns off paging in getPrivilegePromotions().
        if (AuthSession.getInstance().isLoggedIn()) {
            return getPrivilegePromotions(new InQuery("uid", uids), skip);
        } else {
            Query where_query_B = new EqualQuery("target_audience", "non_member");
            Query where_query_C = new InQuery("uid", uids);
            Query[] and_query = new Query[]{where_query_B, where_query_C};
            return getPrivilegePromotions(new AndQuery(and_query), skip);
        }
    }

    /**
     * Builds a raw JSON $and query: category instant_win_single_mall, submission start before
     * tomorrow, and submission end after yesterday. The day strings are in yyyy-MM-dd, in the
     * device's default time zone, since no zone is set. Example: on day D the window is start
     * before D+1 and end after D-1, so a campaign whose submission starts or ends on D is kept.
     */
    public ResultLiveData getInstantWinCampaigns() {
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterdayDate = cal.getTime();
        // cal is reset to now before the day is added. Without the reset, the add would start from
        // yesterday and produce today instead of tomorrow.
        cal.setTime(now);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date nextDayDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String yesterday = sdf.format(yesterdayDate);
        String nextDay = sdf.format(nextDayDate);

        String querryStr = "{\"$and\":[{\"category\":\"instant_win_single_mall\"}";

        querryStr += ",{\"instant_win_submission_start_date\":{\"$lt\":" + "\"" + nextDay + "\"" + "}}";
        querryStr += ",{\"instant_win_submission_end_date\":{\"$gt\":" + "\"" + yesterday + "\"" + "}}";

        querryStr += "]}";
        AppLogger.logError("TestH", "queryJsong : " + querryStr);
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("campaign");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("except[BASE][]", "created_by"));
        queryParams.add(new Pair("except[BASE][]", "created_at"));
        queryParams.add(new Pair("except[BASE][]", "updated_by"));
        queryParams.add(new Pair("except[BASE][]", "ACL"));
        queryParams.add(new Pair("except[BASE][]", "publish_details"));
        queryParams.add(new Pair("except[BASE][]", "tags"));
        queryParams.add(new Pair("except[BASE][]", "taggings"));
        queryParams.add(new Pair("only[image]", "url"));
        queryParams.add(new Pair("query", querryStr));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));

        query.addParams(queryParams);
        return ResultLiveData.create(query, LSCMSCampaignResponse.class);
    }

    /**
     * Wraps one uid in a list for getPrivilegePromotionsByQueue().
     */
    public ResultLiveData getPrivilegePromotionsQueueSingle(String uid) {
        ArrayList list = new ArrayList(1);
        list.add(uid);
        return getPrivilegePromotionsByQueue(list);
    }

    /**
     * Returns the link-up entries with only the listed website and member-info fields, with no
     * filter.
     */
    public ResultLiveData getCarparkLinkup() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("carpark_link_up");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "function_name", "website_url", "disable_website_function_bar", "request_member_info", "member_info_encrypt_key"});

        return ResultLiveData.create(query, LSCMSCarParkLinkupResponse.class);
    }

    /**
     * Reads from privilege_promotion_by_queue with a one-element AndQuery around the uid in-list,
     * sorted by display_order descending, with no paging. The campaign reward and reward master
     * fields are a smaller set than in getPrivilegePromotions().
     */
    public ResultLiveData getPrivilegePromotionsByQueue(List uids) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("privilege_promotion_by_queue");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "banner", "details", "campaign", "campaign_reward", "call_to_actions", "link_configs", "is_hidden"});
        query.include("campaign");
        query.addOnlys("campaign", new String[]{"campaign_id", "category", "has_stock_for_instant_win"});
        query.include("campaign_reward");
        query.addOnlys("campaign_reward", new String[]{"name", "campaign_reward_id", "reward_master", "redemption_start_date", "redemption_end_date", "locations", "has_stock", "limited_stock", "hot_item", "is_point_redemption", "point_required", "allow_reservation", "updated_at"});
        query.include("campaign_reward.reward_master");
        query.addOnlys("reward_master", new String[]{"category", "image", "description", "terms_and_conditions", "member_wallet_reward_name", "name", "collection_mode"});
        query.include("campaign_reward.locations.redemption_locations");
        query.addOnlys("locations.redemption_locations", new String[]{"title", "location", "opening_hours", "contact_no", "code"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});

        query.setQuery(new AndQuery(new Query[]{new InQuery("uid", uids)}));

        query.putReservedParam("desc", "display_order");
        return ResultLiveData.create(query, LSCMSPrivilegePromotionResponse.class);
    }

    public ResultLiveData getCitibankConversion() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("citibank_points_conversion");
        query.addParams(this.buildBaseQueryParams());

        return ResultLiveData.create(query, LSCMSCitibankConversionResponse.class);
    }

    /**
     * Sends a single uid with skip -1, so getPromotionsPaged() sends no include_count, skip or
     * limit.
     */
    public ResultLiveData getPromotionsByUid(String uid) {
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        return getPromotionsPaged(uids, -1);
    }

    /**
     * Includes the conversion and reminder references of every entry, with no field restriction or
     * filter.
     */
    public ResultLiveData getZalveLorMaster() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("city_saver_master");
        query.include("conversion");
        query.include("reminder");
        query.addParams(this.buildBaseQueryParams());
        return ResultLiveData.create(query, CitySaveInfoResponse.class);
    }

    /**
     * Same selection as getPromotion(), filtered by the uid list. A skip of 0 or more adds
     * include_count and a page of 100; a negative skip sends none of these.
     */
    public ResultLiveData getPromotionsPaged(List uids, int skip) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("promotion");
        query.addParams(this.buildBaseQueryParams());
        query.include("link_config.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        applyMainCategoryIncludes(query);
        query.setQuery(new InQuery("uid", uids));

        if (skip > -1) {
            query.putReservedParam("include_count", "true");
            query.putReservedParam("skip", "" + skip);
            query.putReservedParam("limit", "100");
        }
        return ResultLiveData.create(query, PromotionResponse.class);
    }

    /**
     * type must be one of copyTypes. Returns title, content, the image fields and
     * ticket_cover_content.
     */
    public ResultLiveData getCopies(List copyTypes) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("copies");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "content", "image", "image_link", "type", "ticket_cover_content"});
        query.setQuery(new InQuery("type", copyTypes));
        return ResultLiveData.create(query, LSCMSCopiesResponse.class);
    }

    /**
     * suggested station
     *
     * @return
     */
    public ResultLiveData getSuggestedStations() {
        // The suggested_station.station reference is included and cut to name, image and
        // station_id through dotted only() paths.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("suggested_stations");
        query.addParams(this.buildBaseQueryParams());
        query.include("suggested_station.station");
        query.only("suggested_station.station.station_name");
        query.only("suggested_station.station.station_image");
        query.only("suggested_station.station.station_id");
        return ResultLiveData.create(query, LSCommendResponse.class);
    }

    /**
     * Returns a typed ResultLiveData carrying only the range field of every entry.
     */
    public ResultLiveData<LSCMSRedemptionPointRangeResponse> getRedemptionPointRange() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("redemption_point_range");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"range"});
        return ResultLiveData.create(query, LSCMSRedemptionPointRangeResponse.class);
    }

    /**
     * Looks up a reward master by its reward id, including its image.
     *
     * @param rewardMasterID
     * @return
     */
    public ResultLiveData getRewardMasterWithImage(String rewardMasterID) {
        // Same lookup as getRewardMasterById(), plus the image, with only[image][] keeping just
        // its url. The built URL is logged before the request is created.
        JSONObject querryObj = new JSONObject();
        try {
            querryObj.put("reward_id", rewardMasterID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String querryJson = querryObj.toString();
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("reward_master");
        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("only[BASE][]", "reward_id"));
        queryParams.add(new Pair("only[BASE][]", "name"));
        queryParams.add(new Pair("only[BASE][]", "category"));
        queryParams.add(new Pair("only[BASE][]", "image"));
        queryParams.add(new Pair("only[image][]", "url"));
        queryParams.add(new Pair("query", querryJson));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        query.addParams(queryParams);
        AppLogger.logError("TestH", "url : " + query.getURL());

        return ResultLiveData.create(query, LSCMSRewardMasterResponse.class);
    }

    /**
     * include digitalRewardGift
     *
     * @return
     */
    public ResultLiveData getDigitalRewardOffer() {
        // limit 1 with display_order descending returns only the offer with the highest
        // display_order. The stamp rules, and the stations and platforms of their check_in and
        // check_out groups, are included and cut to station_id and code.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("digital_reward_offer");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"banner", "image", "campaign_code", "digital_reward_gift", "prompt_message", "stamp_card"});
        query.include("digital_reward_gift");
        query.addOnlys("digital_reward_gift", new String[]{"gift_id", "name", "description", "image", "redemption_start_date", "redemption_end_date", "terms_and_conditions"});
        //stamp card include
        query.include("stamp_card.stamp_rules");
        query.addOnlys("stamp_rules", new String[]{"check_in", "check_out", "date_ranges", "exclude_dates", "number_of_stamp_to_redeem", "time_slots"});
        //station platform include
        query.include("stamp_card.stamp_rules.check_in.station_platforms.station");
        query.include("stamp_card.stamp_rules.check_out.station_platforms.station");
        query.addOnlys("check_in.station_platforms.station", new String[]{"station_id"});
        query.addOnlys("check_out.station_platforms.station", new String[]{"station_id"});
        query.include("stamp_card.stamp_rules.check_in.station_platforms.station_platform");
        query.include("stamp_card.stamp_rules.check_out.station_platforms.station_platform");
        query.addOnlys("check_in.station_platforms.station_platform", new String[]{"code"});
        query.addOnlys("check_out.station_platforms.station_platform", new String[]{"code"});

        query.putReservedParam("desc", "display_order");
        query.putReservedParam("limit", "1");//only one
        return ResultLiveData.create(query, LSCMSDigitalRewardOfferResponse.class);
    }

    /**
     * Self-earn validations, including receipt_information.self_earn_receipt_type
     * and receipt_information.mtr_mall.
     *
     * @return
     */
    public ResultLiveData getMellaViaValidations() {
        // Returns every validation rule with its receipt types cut to title and code, and its
        // malls cut to title, code, mall_sorting and district. No filter is set.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("self_earn_transaction_validations");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "receipt_information", "start_date", "end_date", "no_of_valid_days_after_txn", "min_txn_amount", "max_txn_amount"});

        query.include("receipt_information.self_earn_receipt_type");
        query.addOnlys("receipt_information.self_earn_receipt_type", new String[]{"title", "code"});
        query.include("receipt_information.mtr_mall");
        query.addOnlys("receipt_information.mtr_mall", new String[]{"title", "code", "mall_sorting", "district"});
        return ResultLiveData.create(query, LSCMSMellaViaTransactionValidations.class);
    }

    /**
     * Includes conversion, cut to point_to_amount, and the mobile functions of link_configs.
     */
    public ResultLiveData getEStoreRewardEntry() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("eshop_reward_entry");
        query.addParams(this.buildBaseQueryParams());
        query.include("conversion");
        query.include("link_configs.mobile_function");
        query.addOnlys("conversion", new String[]{"point_to_amount"});

        return ResultLiveData.create(query, EStoreRewardEntryResponse.class);
    }

    /**
     * Open shops of a mall within one main shop category, sorted by name.
     *
     * @return
     */
    public ResultLiveData getMtrMallShopsByLocation(String code, String inOutCode, int skip) {
        // All three conditions are always applied: the mall by code, is_closed=false, and a shop
        // category whose main_category equals inOutCode, matched through a SubQuery on the
        // category reference. Sorted by name_sorting, 100 per page, with a total count.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"code", "photo_url", "name", "mtr_mall_shop_category", "mtr_mall", "floor_name", "mtr_mall_phase", "floor", "floor_plan", "unit_name", "accept_voucher", "accept_evoucher", "disable_point_earn", "opening_hours", "contact_no", "shop_brand_photo_url", "tags", "shop_location"});
        query.putReservedParam("asc", "name_sorting");

        query.include("mtr_mall");
        query.include("mtr_mall_phase");
        query.include("mtr_mall_shop_category");
        query.addOnlys("mtr_mall", new String[]{"code"});
        query.addOnlys("mtr_mall_phase", new String[]{"name", "pid"});
        query.addOnlys("mtr_mall_shop_category", new String[]{"code", "category", "extra_points_bonus"});
        query.addOnlys("shop_category", new String[]{"code"});


        List list = new ArrayList();

        Query where_query_A = new EqualQuery("mtr_mall", new SubQuery(new EqualQuery("code", code)));
        Query where_query_B = new EqualQuery("is_closed", false);
        Query where_query_C = new EqualQuery("mtr_mall_shop_category", new SubQuery(new EqualQuery("main_category", inOutCode)));
        list.add(where_query_A);
        list.add(where_query_B);
        list.add(where_query_C);
        query.setQuery(new AndQuery(list));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");
        return ResultLiveData.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Returns every rewards group sorted by display_order descending, with no filter.
     */
    public ResultLiveData getRewardsGroups() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("rewards_group");
        query.addParams(this.buildBaseQueryParams());
        query.putReservedParam("desc", "display_order");
        return ResultLiveData.create(query, EStoreRewardGroupResponse.class);
    }

    /**
     * The mall filter is optional: a null or empty mall_code searches every mall. is_closed=false
     * is always applied. Results are sorted by name, not by name_sorting as in
     * getMtrMallShopsByLocation().
     */
    public ResultLiveData getMtrMallShopsSearch(String mall_code, int skip, String searchKey, boolean caseSensitive) {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("mtr_mall_shop");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"code", "photo_url", "name", "mtr_mall_shop_category", "mtr_mall", "floor_name", "mtr_mall_phase", "floor", "floor_plan", "unit_name", "accept_voucher", "accept_evoucher", "disable_point_earn", "opening_hours", "contact_no", "shop_brand_photo_url", "tags", "shop_location"});
        query.putReservedParam("asc", "name");

        query.include("mtr_mall");
        query.include("mtr_mall_phase");
        query.include("mtr_mall_shop_category");
        query.addOnlys("mtr_mall", new String[]{"code"});
        query.addOnlys("mtr_mall_phase", new String[]{"name", "pid"});
        query.addOnlys("mtr_mall_shop_category", new String[]{"code", "category", "extra_points_bonus"});
        query.addOnlys("shop_category", new String[]{"code"});


        List list = new ArrayList();
        if (!TextUtils.isEmpty(mall_code)) {
            Query where_query_A = new EqualQuery("mtr_mall", new SubQuery(new EqualQuery("code", mall_code)));
            list.add(where_query_A);
        }
        Query where_query_B = new EqualQuery("is_closed", false);
        list.add(where_query_B);
        // searchKey is escaped and applied as a regex in both branches, with no empty check; only
        // the case flag differs.
        if (caseSensitive) {
            list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(searchKey))));
        } else {
            list.add(new EqualQuery("name", new RegexQuery(RegexQuery.escape(searchKey), "i")));
        }

        query.setQuery(new AndQuery(list));

        query.putReservedParam("include_count", "true");
        query.putReservedParam("skip", "" + skip);
        query.putReservedParam("limit", "100");
        return ResultLiveData.create(query, LSCMSMTRMallShopResponse.class);
    }

    /**
     * Earn point MTR ride description.
     *
     * @return
     */
    public ResultLiveData getEarnPointRideDescription() {
        // The nested terms reference under octopus_rewards is included and cut to
        // content_with_url. link_configs mobile functions are cut to title and app_url.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("earn_point_ride_description");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "description", "octopus_rewards", "city_saver", "link_configs"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("octopus_rewards.octopus_card.terms_and_conditions");
        query.addOnlys("terms_and_conditions", new String[]{"content_with_url"});
        return ResultLiveData.create(query, LSCMSEarnPointMTRRideDescriptionResponse.class);
    }

    /**
     * Earn point conversion description.
     *
     * @return
     */
    public ResultLiveData getTelneRaDescription() {
        // link_configs.point_conversion_detail is included and cut to title, description,
        // campaign_banner and link_configs.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("point_conversion");
        query.addParams(this.buildBaseQueryParams());
        query.addOnlys(null, new String[]{"title", "headline", "description", "enable", "link_configs"});
        query.include("link_configs.mobile_function");
        query.addOnlys("mobile_function", new String[]{"title", "app_url"});
        query.include("link_configs.point_conversion_detail");
        query.addOnlys("point_conversion_detail", new String[]{"title", "description", "campaign_banner", "link_configs"});
        return ResultLiveData.create(query, LSCMSEarnPointTelneRaDescriptionResponse.class);
    }

    /**
     * Smart Mall Function
     *
     * @return
     */
    public ResultLiveData getSmartMallFunction(String mall_code) {
        // Returns the available functions of one mall, matched by code, in ascending
        // display_order, with the mall and its nearby stations included.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("smart_mall_function");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "function_name", "function_code", "function_image", "website_url", "website_param", "mtr_mall", "is_available", "disable_website_function_bar", "request_member_info", "member_info_encrypt_key", "disable_main_page"});

        query.include("mtr_mall");
        query.include("mtr_mall.nearby_mtr_stations.station");

        Query where_query_A = new EqualQuery("is_available", true);
        Query where_query_B = new EqualQuery("code", mall_code);
        Query main_query = new SubQuery(where_query_B);

        Query where_query_C = new EqualQuery("mtr_mall", main_query);
        Query[] and_query = new Query[]{where_query_A, where_query_C};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("asc", "display_order");

        return ResultLiveData.create(query, LSCMSSmartMallFunctionResponse.class);
    }

    /**
     * Builds its params by hand: environment, locale and six only[BASE][] fields, with no filter.
     */
    public ResultLiveData getFareRelatedInfo() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("fare_related_information");

        List queryParams = new ArrayList();
        queryParams.add(new Pair("environment", AppConfig.environment));
        queryParams.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        queryParams.add(new Pair("only[BASE][]", "title"));
        queryParams.add(new Pair("only[BASE][]", "enable_ticket_information_section"));
        queryParams.add(new Pair("only[BASE][]", "ticket_suggestion_information"));
        queryParams.add(new Pair("only[BASE][]", "joyyou_card_information"));
        queryParams.add(new Pair("only[BASE][]", "qr_code_ticket_information"));
        queryParams.add(new Pair("only[BASE][]", "more_information"));
        query.addParams(queryParams);

        return ResultLiveData.create(query, LSCMSFareRelatedInfoResponse.class);
    }

    /**
     * Smart Mall Function by code
     *
     * @return
     */
    public ResultLiveData getSmartMallFunctionByCode(String mall_code, String functionCode) {
        // Same as getSmartMallFunction() plus a function_code condition, and without
        // disable_main_page in the field selection.
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("smart_mall_function");
        query.addParams(this.buildBaseQueryParams());

        query.addOnlys(null, new String[]{"title", "function_name", "function_code", "function_image", "website_url", "website_param", "mtr_mall", "is_available", "disable_website_function_bar", "request_member_info", "member_info_encrypt_key"});

        query.include("mtr_mall");
        query.include("mtr_mall.nearby_mtr_stations.station");

        Query where_query_A = new EqualQuery("is_available", true);
        Query where_query_B = new EqualQuery("code", mall_code);
        Query main_query = new SubQuery(where_query_B);

        Query where_query_C = new EqualQuery("mtr_mall", main_query);
        Query where_query_D = new EqualQuery("function_code", functionCode);
        Query[] and_query = new Query[]{where_query_A, where_query_C, where_query_D};
        query.setQuery(new AndQuery(and_query));

        query.putReservedParam("asc", "display_order");

        return ResultLiveData.create(query, LSCMSSmartMallFunctionResponse.class);
    }
}
