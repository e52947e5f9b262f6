/*
 * Keeps content-service data for the app in memory and in SharedPreferences, using the default
 * preferences file plus named tables reached through SharedPrefsStore. refreshAll and the observe
 * methods register observers on LifestyleCmsService results, and each callback either writes the
 * payload as JSON or pushes it into one of the public LiveData fields that screens watch. News
 * fetches join several requests through a FormStateLiveData: each request callback sets a flag
 * keyed by id, and the outer MediatorLiveData acts only once the combined flag is TRUE, then reads
 * the items back from the news table. Each stored news item carries an expiry 15 minutes ahead and
 * the language it was saved under. Static fields are shared by every instance, not only the
 * singleton.
 */
package app.session;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cms.CmsResourceMapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormStateLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourney;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSHeaderImageAndFrequentlyUsedTool;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionPointRange;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAdvertisingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMobileLocationBasedMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRedemptionPointRangeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.AllToolsResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.AllTools;
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache;

import app.format.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ToolSection;

import app.common2.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

import utilV2.LogUtil2;

/**
 * Session-level CMS data cache manager
 * Provides unified access to cached CMS data using SharedPrefsStore and the default preferences
 * 
 * Caching Strategy:
 * - News items: 15 minute expiry per item
 * - Configuration data (app function, location messages, MTR malls): Persistent
 */
public class CmsCache {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can exist, but
     * they all share the static fields below.
     */
    private static CmsCache instance;
    
    // Cache keys
    private final String appFunctionKey = "CACHE_APP_FUNCTION_KEY";
    /**
     * Keys into the default preferences file, written through saveJson by the observe callbacks
     * and read back by the matching getters.
     */
    private final String locationMessageKey = "CACHED_MOBILE_LOCATION_BASE_MSG";
    private final String mtrMallKey = "CACHE_MTR_MALL_KEY";
    private final String redemptionPointRangeKey = "CACHE_REDEMPTION_POINT_RANGE_KEY";

    /**
     * Fed by fetchDigitalRewardOffer through observe(source, callback), and also set directly with
     * the stored copy in fetchCachedDigitalOffer so observers see cached data before the network
     * answers.
     */
    public CmsResourceMapper<LSCMSDigitalRewardOfferResponse> digitalRewardOffer = new CmsResourceMapper<>();
    /**
     * Its callback copies the first response entry's ranges into the static redemptionPointRanges
     * list.
     */
    public CmsResourceMapper<LSCMSRedemptionPointRangeResponse> redemptionPointRangeLive = new CmsResourceMapper<>();
    /**
     * Set only when the header response has an entry whose version equals the app version;
     * loadFrequentlyUsedTools also checks whether it holds a value.
     */
    public MutableLiveData<LSHeaderImageAndFrequentlyUsedTool> headerImageAndTools = new MutableLiveData<>();
    /**
     * Set to true after the LR messages are saved, and the LR fetch starts only after the HR save,
     * so a true value follows both saves for one language.
     */
    public MutableLiveData<Boolean> nextTrainLoaded = new MutableLiveData<>();
    public MutableLiveData<HistoricalJourney> historicalJourney = new MutableLiveData<>();
    /**
     * Holds the first entry of the last successful advertising response; errors leave the previous
     * value in place.
     */
    public MutableLiveData<LSAdvertisingSetting> advertisingSetting = new MutableLiveData<>();
    private SharedPreferences preferences;
    /**
     * Hands the single fetched item from onSingleNewsLoaded to onSingleNewsMapReady; as an
     * instance field, overlapping fetchFirstNews calls write to the same slot.
     */
    private News lastNews;
    /**
     * Prefix plus a message uid forms the push-time key that removeStaleLocationMessages deletes
     * together with the daily record.
     */
    public static String pushTimePrefix = "LBM_PUSH_TIME_";

    /**
     * Replaced wholesale with the first entry's range list on each load, not merged;
     * getRedemptionPointRanges returns this same reference.
     */
    public static List<RedemptionPointRange> redemptionPointRanges = new ArrayList<>();
    /**
     * Static and shared; code that replaces it with a new MutableLiveData after a null check
     * leaves observers of the old object without further updates.
     */
    public static MutableLiveData<List<Group>> frequentlyUsedTools = new MutableLiveData<>();

    public CmsCache() {
        // Needs the application instance to exist already, since the context comes from it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext());
    }

    /**
     * Synchronized so that two threads calling this for the first time still end up with one
     * shared instance.
     */
    public static synchronized CmsCache getInstance() {
        if (instance == null) {
            instance = new CmsCache();
        }
        return instance;
    }

    /**
     * Callback for the member news list request: a null or LOADING resource marks key "1" false
     * and keeps listening; SUCCESS with data records every uid in response order into ids, stores
     * the items, and marks "1" true.
     */
    private void onNewsListLoaded(FormStateLiveData sequences,
                                  List<String> ids, boolean isEn,
                                  LiveData<Resource<LSCMSNewsResponse>> newsList,
                                  Resource2<LSCMSNewsResponse> resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            sequences.set("1", false);
            return;
        }

        // Assumes entries is non-null whenever data is present.
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            for (News news : resource.data.entries) {
                ids.add(news.uid);
            }
            cacheNews(isEn, resource.data.entries);
            sequences.set("1", true);
        }

        // Reached on SUCCESS and on any other non-LOADING status, so the source is detached after
        // its final answer; on error the flag keeps whatever value it already had.
        sequences.removeSource(newsList);
    }

    /**
     * Runs when the combined flag changes; builds the result in the order of ids by reading each
     * item back from the news table, so items that expired or were stored under another language
     * than the current app language are left out.
     */
    private void onNewsIdsFetched(List<String> ids,
                                  MediatorLiveData<Resource2<List<News>>> results,
                                  FormStateLiveData sequences,
                                  Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) return;
        
        // The language check inside getCachedNews compares against AppUtils.isEnglish(), not
        // against its second argument.
        List<News> list = new ArrayList<>();
        for (String id : ids) {
            News news = this.getCachedNews(id, false);
            if (news != null) {
                list.add(news);
            }
        }

        // Emits once and then detaches, so later flag changes cannot emit a second result.
        results.setValue(Resource2.success(list));
        results.removeSource(sequences);
    }

    /**
     * Same pattern as onNewsListLoaded but keyed by the item's own id, so one fetchNewsByIds call
     * can track several requests in one FormStateLiveData.
     */
    private void onNewsByIdLoaded(FormStateLiveData sequences,
                                  String id,
                                  boolean isEn,
                                  LiveData<Resource<LSCMSNewsResponse>> newsById,
                                  Resource2<LSCMSNewsResponse> rs) {
        if (rs == null || rs.status == Resource2.Status.LOADING) {
            sequences.set(id, false);
            return;
        }

        if (rs.status == Resource2.Status.SUCCESS && rs.data != null) {
            cacheNews(isEn, rs.data.entries);
            sequences.set(id, true);
        }

        sequences.removeSource(newsById);
    }

    /**
     * Builds the final map by reading every originally requested id from the table, including ids
     * that were already cached before any request. For ids [a, b] with only b fetched, both a and
     * b are read back here; an id whose fetch failed or whose entry expired is simply absent.
     */
    private void onNewsMapReady(List<String> ids,
                                MediatorLiveData<Resource2<HashMap<String, News>>> results,
                                FormStateLiveData sequences,
                                Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) return;
        
        HashMap<String, News> map = new HashMap<>();
        for (String id : ids) {
            News news = this.getCachedNews(id, false);
            if (news != null) {
                map.put(id, news);
            }
        }

        results.setValue(Resource2.success(map));
        results.removeSource(sequences);
    }

    /**
     * Unlike the other news callbacks, this one does not write to the news table; the item goes
     * only into lastNews.
     */
    private void onSingleNewsLoaded(FormStateLiveData sequences, String id,
                                    LiveData<Resource<LSCMSNewsResponse>> single,
                                    Resource2<LSCMSNewsResponse> rs) {
        if (rs == null || rs.status == Resource2.Status.LOADING) {
            sequences.set(id, false);
            return;
        }

        if (rs.status == Resource2.Status.SUCCESS && rs.data != null) {
            // getEntry(id) picks the matching entry from the response; whatever it returns,
            // including null, becomes the value later put in the map.
            lastNews = rs.data.getEntry(id);
            sequences.set(id, true);
        }

        sequences.removeSource(single);
    }

    /**
     * Wraps lastNews in a one-key map under the requested id, so the value can be null if the
     * response had no matching entry.
     */
    private void onSingleNewsMapReady(String id,
                                      MediatorLiveData<Resource2<HashMap<String, News>>> results,
                                      FormStateLiveData sequences,
                                      Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) return;
        
        HashMap<String, News> map = new HashMap<>();
        map.put(id, lastNews);
        results.setValue(Resource2.success(map));
        results.removeSource(sequences);
    }

    /**
     * Stores the payload whenever data is present, whatever the status, which also refreshes the
     * 15-minute expiry; the first entry's stamp rule is then pushed to LSRewardCheckInManager,
     * which assumes stampCard is non-null.
     */
    private void onDigitalRewardOffer(Resource2<LSCMSDigitalRewardOfferResponse> rs) {
        LSCMSDigitalRewardOfferResponse payload = rs.data;
        if (payload != null) {
            cacheDigitalRewardOffer(payload);
            List<DigitalRewardOffer> entries = payload.entries;
            if (entries != null && entries.size() > 0) {
                DigitalRewardOffer entry = payload.entries.get(0);
                LSRewardCheckInManager
                        .getInstance()
                        .setStampRule(entry.stampCard.getStampRule());
            }
        }
    }

    /**
     * LOADING is ignored; only SUCCESS with at least one entry changes the LiveData, so an error
     * or an empty list keeps the previous setting.
     */
    private void onAdvertisingSettingLoaded(Resource2<LSAdvertisingSettingResponse> rs) {
        if (rs.status == Resource2.Status.LOADING) return;
        if (rs.status == Resource2.Status.SUCCESS &&
                rs.data != null && rs.data.entries.size() > 0) {
            advertisingSetting.setValue(rs.data.getEntry(0));
        }
    }

    /**
     * Stores the sections from the getAllToolsForLocale(true) response with the flag true; a
     * missing or empty section list returns early so the stored copy is not overwritten with
     * nothing.
     */
    private static void cacheHomeSections(Resource2<AllToolsResponse> rs) {
        if (rs == null || rs.data == null || rs.data.getEntry() == null) return;

        AllTools contentSections = rs.data.getEntry();
        List<ToolSection> toolSections = contentSections.getSections();
        if (toolSections == null || toolSections.isEmpty()) return;

        AllToolsCache.of().saveAllTools(toolSections, true);
    }

    /**
     * Same as cacheHomeSections but for the getAllToolsForLocale(false) response, saved with the
     * flag false.
     */
    private static void cacheSections(Resource2<AllToolsResponse> rs) {
        if (rs == null || rs.data == null || rs.data.getEntry() == null) return;

        AllTools contentSections = rs.data.getEntry();
        List<ToolSection> toolSections = contentSections.getSections();
        if (toolSections == null || toolSections.isEmpty()) return;

        AllToolsCache.of().saveAllTools(toolSections, false);
    }

    /**
     * Static because it only writes the static range list; nothing is changed when the payload or
     * its entries are missing or empty.
     */
    private static void onRedemptionPointRangesLoaded(Resource2<LSCMSRedemptionPointRangeResponse> rs) {
        LSCMSRedemptionPointRangeResponse payload = rs.data;
        if (payload != null) {
            List<LSCMSRedemptionPointRangeResponse.RedemptionPointRangeResponse> entries = payload.entries;
            if (entries != null && entries.size() > 0) {
                redemptionPointRanges = payload.entries.get(0).range;
            }
        }
    }

    /**
     * Prunes the news table before new items are written. The regex must match the whole key, so
     * only keys ending in "_EXPIRY" are checked. For "n1_EXPIRY" with a time in the past, the keys
     * "n1", "n1_LANG" and "n1_EXPIRY" are all queued for removal.
     */
    private void removeExpiredNews() {
        List<String> keysToRemove = new ArrayList<>();
        SharedPreferences endpoints = SharedPrefsStore.getInstance().getPrefs("CACHE_CMS_NEWS_TABLE");
        for (String key : endpoints.getAll().keySet()) {
            if (key.matches("(.*)_EXPIRY")) {
                long expiryTime = endpoints.getLong(key, 0L);
                if (expiryTime < System.currentTimeMillis()) {
                    keysToRemove.add(key.replace("_EXPIRY", ""));
                    keysToRemove.add(key.replace("_EXPIRY", "_LANG"));
                    keysToRemove.add(key);
                }
            }
        }

        // Removals go through one editor applied once, after the scan over the key set has
        // finished.
        SharedPreferences.Editor editor = SharedPrefsStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (String key : keysToRemove) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Returns an item only when its JSON is present, its expiry lies in the future and its stored
     * language flag equals the current app language. A missing expiry reads as 0 and so counts as
     * expired; a missing language flag reads as false. Parse failures give null.
     */
    private News getCachedNews(String newsId, boolean isEn) {
        String jsonNews = SharedPrefsStore.getInstance().getStringFromTable(
                "CACHE_CMS_NEWS_TABLE", newsId, "");
        Long expiryTime = SharedPrefsStore.getInstance().getLongFromTable(
                "CACHE_CMS_NEWS_TABLE", newsId+"_EXPIRY", 0L);

        Boolean originalLang = SharedPrefsStore.getInstance().getBooleanFromTable(
                "CACHE_CMS_NEWS_TABLE", newsId+"_LANG", false);

        if (!TextUtils.isEmpty(jsonNews) && expiryTime > System.currentTimeMillis() && originalLang == AppUtils.isEnglish()) {
            try {
                News news = GsonProvider.GSON.fromJson(jsonNews, News.class);
                if (news != null) {
                    return news;
                }
            } catch (Exception e) {
                // Ignore parse errors
            }
        }
        return null;
    }

    /**
     * Emits the stored offer first if it is still within its 15 minutes, then always starts a
     * network fetch, so observers may receive two values.
     */
    private void fetchCachedDigitalOffer() {
        LSCMSDigitalRewardOfferResponse cached = getCachedDigitalRewardOffer();
        if (cached != null) {
            digitalRewardOffer.setValue(Resource.success(cached));
        }
        fetchDigitalRewardOffer();
    }

    /**
     * Clears every key in the offer table first, then writes the JSON and an expiry of now plus
     * 900,000 ms (15 × 60 × 1000), so only one offer is ever stored.
     */
    private void cacheDigitalRewardOffer(LSCMSDigitalRewardOfferResponse response) {

        SharedPreferences.Editor editor = SharedPrefsStore.getInstance().getEditor("CACHE_CMS_DIGITAL_REWARD_OFFER");
        for (String key : SharedPrefsStore.getInstance().getPrefs("CACHE_CMS_DIGITAL_REWARD_OFFER").getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();

        String json = GsonProvider.GSON.toJson(response);
        editor.putString("CACHE_CMS_DIGITAL_REWARD_OFFER", json);
        editor.putLong("CACHE_CMS_DIGITAL_REWARD_OFFER_EXPIRY", System.currentTimeMillis() + (15 * 60 * 1000));
        editor.apply();
    }

    /**
     * Expired items are pruned before writing. Each item is stored under its uid with
     * uid+"_EXPIRY" and uid+"_LANG" beside it; saved at time 1,000,000 ms, an item expires at
     * 1,900,000 ms.
     */
    private void cacheNews(boolean isEn, List<News> newsList) {
        removeExpiredNews();

        SharedPreferences.Editor editor = SharedPrefsStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (News news : newsList) {
            String json = GsonProvider.GSON.toJson(news);
            editor.putString(news.uid, json);
            editor.putLong(news.uid + "_EXPIRY", System.currentTimeMillis() + (15 * 60 * 1000));

            // 記錄語言
            editor.putBoolean(news.uid+"_LANG", isEn);
        }
        editor.apply();
    }

    /**
     * Builds a tool entry from a tool identifier and its display position.
     */
    private Group createGroup(String tool, int order) {
        Group group = new Group();
        group.select = tool;
        group.displayOrder = order;
        return group;
    }

    /**
     * Fallback list of four tools with displayOrder 1 to 4, used by getAllTools when no list has
     * been stored.
     */
    private List<Group> defaultGroups() {
        List<String> toolSelect = Arrays.asList("train_trip_planner", "oblalio", "next_train", "next_bus");
        JSONArray ja = new JSONArray();
        List<Group> groups = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            try {
                Group group = createGroup(toolSelect.get(i), i + 1);
                groups.add(group);
                ja.put(group.toJSON());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return groups;
    }

    // ======= 新聞內容緩存 (15分鐘過期) =======
    
    /**
     * Fetch list of news with caching
     */
    public LiveData<Resource2<List<News>>> fetchNewsList() {
        // Always calls the network; the table is only read after the list arrives, to turn its
        // uids back into items.
        MediatorLiveData<Resource2<List<News>>> sequences = new MediatorLiveData<>();

        // Shared by both callbacks: filled by onNewsListLoaded and read by onNewsIdsFetched, which
        // fires only after the fill.
        List<String> ids = new ArrayList<>();
        boolean isEn = AppUtils.isEnglish();
        LiveData<Resource<LSCMSNewsResponse>> newsList = LifestyleCmsService.getInstance().getNewsForMembers();

        FormStateLiveData sequence = new FormStateLiveData();
        sequence.importSource(newsList,
                (Resource<LSCMSNewsResponse> resource) ->
                        onNewsListLoaded(sequence, ids, isEn, newsList, resource)
        );

        sequences.addSource(sequence, (Boolean ready) ->
                onNewsIdsFetched(ids, sequences, sequence, ready)
        );

        return sequences;
    }
    
    /**
     * Fetch news by IDs with caching
     *
     * @param ids UIDs of the news items to fetch
     * @param force If true, skip cache check and force API call
     */
    public LiveData<Resource2<HashMap<String,News>>> fetchNewsByIds(List<String> ids, boolean force) {
        MediatorLiveData<Resource2<HashMap<String,News>>> sequences = new MediatorLiveData<>();

        // Holds the cache hits; it is returned directly only when nothing needs fetching, and
        // otherwise onNewsMapReady builds a fresh map.
        HashMap<String,News> map = new HashMap<>(ids.size());
        List<String> idsToFetch = new ArrayList<>(ids.size());

        // With force false, each id is looked up in the table and only misses are fetched; with
        // force true every id is fetched.
        if (!force) {
            for (String id : ids) {
                News cached = getCachedNews(id, false);
                if (cached != null) {
                    map.put(id, cached);
                } else {
                    idsToFetch.add(id);
                }
            }
        } else {
            idsToFetch.addAll(ids);
        }

        // For example, when every requested id is a valid cache hit, the map is emitted at once
        // and no request is made; an empty ids list gives an empty map the same way.
        if (idsToFetch.size() == 0) {
            sequences.setValue(Resource2.success(map));
            return sequences;
        }

        boolean isEn = AppUtils.isEnglish();
        FormStateLiveData sequence = new FormStateLiveData();
        // One request per missing id, each registered in the same FormStateLiveData under its own
        // uid; for ids [a, b, c] with only a cached, two requests run, keyed "b" and "c".
        for (String idToFetch : idsToFetch) {
            List<String> ids2 = new ArrayList<>();
            ids2.add(idToFetch);
            LiveData<Resource<LSCMSNewsResponse>> newsById = LifestyleCmsService.getInstance().getNewsByUidForLanguage(ids2);
            sequence.importSource(newsById,
                    (Resource<LSCMSNewsResponse> rs) ->
                            onNewsByIdLoaded(sequence, idToFetch, isEn, newsById, rs)
            );
        }

        // Passes the full original id list, not only the fetched ones, so the final map covers
        // cached and fetched items alike.
        sequences.addSource(sequence, (Boolean ready) ->
                onNewsMapReady(ids, sequences, sequence, ready)
        );

        return sequences;
    }
    
    /**
     * Fetch the first news of the given IDs
     * @param ids UIDs of the news items to fetch
     * @return LiveData with HashMap<String,News> containing the first fetched news
     */
    public LiveData<Resource2<HashMap<String,News>>> fetchFirstNews(List<String> ids) {
        // Only the first id is requested, always from the network, and the result is not written
        // to the news table; the remaining ids are ignored.
        MediatorLiveData<Resource2<HashMap<String,News>>> sequences = new MediatorLiveData<>();

        HashMap<String,News> map = new HashMap<>(ids.size());
        List<String> idsToFetch = new ArrayList<>(ids.size());
        idsToFetch.addAll(ids);

        // An empty list returns an empty map at once, before ids.get(0) could be reached.
        if (idsToFetch.size() == 0) {
            sequences.setValue(Resource2.success(map));
            return sequences;
        }

        boolean isEn = AppUtils.isEnglish();
        FormStateLiveData sequence = new FormStateLiveData();
        String id = ids.get(0);
        List<String> ids2 = new ArrayList<>();
        ids2.add(id);
        LiveData<Resource<LSCMSNewsResponse>> single = LifestyleCmsService.getInstance().getNewsByUid(ids2);
        sequence.importSource(single,
                (Resource<LSCMSNewsResponse> rs) ->
                        onSingleNewsLoaded(sequence, id, single, rs)
        );

        sequences.addSource(sequence, (Boolean ready) ->
                onSingleNewsMapReady(id, sequences, sequence, ready)
        );

        return sequences;
    }
    
    // ======= Static message configs =======

    public MessageConfigResponse getNextTrainHrStaticMessages(boolean isEn) {
        // Reads the JSON that cacheNextTrainHrStaticMessages stored for the chosen language.
        String json;
        if (isEn) {
            json = preferences.getString("CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_EN", "");
        } else {
            json = preferences.getString("CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_ZH", "");
        }
        LogUtil2.logLong("cdddfvv", json.toString());

        return GsonProvider.GSON.fromJson(json, MessageConfigResponse.class);
    }
    
    /**
     * Reads the JSON that cacheNextTrainLrStaticMessages stored for the chosen language.
     */
    public MessageConfigResponse getNextTrainLrStaticMessages(boolean isEn) {
        String json;
        if (isEn) {
            json = preferences.getString("CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_EN", "");
        } else {
            json = preferences.getString("CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_ZH", "");
        }
        Log.e("LSCMSNgResponse", json.toString());
        return GsonProvider.GSON.fromJson(json, MessageConfigResponse.class);
    }
    
    /**
     * Clear news cache
     */
    public void clearNewsCache() {
        // Removes every key in the news table, including the expiry and language keys, whether or
        // not the items have expired.
        SharedPreferences endpoints = SharedPrefsStore.getInstance().getPrefs("CACHE_CMS_NEWS_TABLE");
        SharedPreferences.Editor editor = SharedPrefsStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (String key : endpoints.getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();
    }

    // ======= 數位獎勵緩存 (15分鐘過期) =======

    public LSCMSDigitalRewardOfferResponse getCachedDigitalRewardOffer() {
        // Returns null once the stored expiry is at or before now; a missing expiry reads as 0, so
        // an offer that was never stored also gives null.
        String json = SharedPrefsStore.getInstance().getStringFromTable(
                "CACHE_CMS_DIGITAL_REWARD_OFFER", "CACHE_CMS_DIGITAL_REWARD_OFFER", "");
        Long expiryTime = SharedPrefsStore.getInstance().getLongFromTable(
                "CACHE_CMS_DIGITAL_REWARD_OFFER", "CACHE_CMS_DIGITAL_REWARD_OFFER_EXPIRY", 0L);
        if (expiryTime <= System.currentTimeMillis()) {
            return null;
        }

        try {
            LSCMSDigitalRewardOfferResponse response = GsonProvider.GSON.fromJson(json,LSCMSDigitalRewardOfferResponse.class);
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
            // Ignore parse errors
        }
        return null;
    }

    /**
     * Each call registers a new source with the mapper, and onDigitalRewardOffer stores the result
     * and updates the stamp rule.
     */
    public void fetchDigitalRewardOffer() {
        CmsResult<LSCMSDigitalRewardOfferResponse> source = LifestyleCmsService
                .getInstance()
                .getDigitalRewardOffer();
        digitalRewardOffer.observe(source, rs -> onDigitalRewardOffer(rs));
    }
    
    /**
     * Save cached location messages
     */
    public void cacheLocationMessages(List<MobileLocationBasedMessage> locationBasedMessages) {
        // The whole list is saved first, then a daily record is created for each message that does
        // not have one yet.
        saveJson(locationBasedMessages, locationMessageKey);
        for (MobileLocationBasedMessage locationBasedMessage : locationBasedMessages) {
            recordDailyLocationMessage(locationBasedMessage);
        }
    }
    
    /**
     * Record daily location message for tracking
     */
    public void recordDailyLocationMessage(MobileLocationBasedMessage msg) {
        // The record key is the prefix plus the uid, so uid "m7" gives "LBM_DAILY_RECORD_m7". If
        // that key already exists the method returns, keeping the existing value; otherwise it
        // writes the dash-formatted date followed by "_0_0".
        String key = "LBM_DAILY_RECORD_";
        String keyCache = String.format("%s%s", key, msg.uid);
        Map<String, ?> maps = preferences.getAll();
        for (Map.Entry<String, ?> m : maps.entrySet()) {
            if (m.getKey() != null && m.getKey().equals(keyCache)) {
                return;
            }
        }
        Date date = Calendar.getInstance().getTime();
        String dateStr = DateFormatter.dateDashFormat.format(date);
        String contentCache = String.format(Locale.CHINA, "%s_%d_%d", dateStr, 0, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyCache, contentCache);
        // commit writes synchronously, so the new record is on disk before the next message is
        // checked.
        editor.commit();
    }
    
    /**
     * Save all tools groups
     */
    public void saveAllTools(List<Group> groups) {
        // Stored under "all_tools", which getAllTools reads; commit writes synchronously.
        preferences.edit().putString("all_tools", new Gson().toJson(groups)).commit();
    }
    
    /**
     * Save frequently used tools and update LiveData
     */
    public void saveFrequentlyUsedTools(List<Group> groups) {
        // Recreates the LiveData only if it was set to null; setValue must run on the main thread.
        if (frequentlyUsedTools == null) {
            frequentlyUsedTools = new MutableLiveData<>();
        }
        frequentlyUsedTools.setValue(groups);
        // The persisted copy is what stops the header observer in loadFrequentlyUsedTools from
        // overwriting the user's choice.
        preferences.edit().putString("CACHED_FREQUENTLY_USED_TOOLS", new Gson().toJson(groups)).commit();
    }

    /**
     * Starts every config fetch; each call adds new observeForever registrations, so repeated
     * calls add more observers.
     */
    public void refreshAll() {
        observeAppFunctions();
        observeLocationMessages();
        observeMtrMalls();
        fetchCachedDigitalOffer();
        fetchRedemptionRanges();
        observeAdvertisingSetting();
        observeHomeSections();
    }

    /**
     * Two observers, one per locale flag, each passing its response to the matching store method.
     */
    public void observeHomeSections() {
        LifestyleCmsService
                .getInstance()
                .getAllToolsForLocale(true)
                .observeForever(rs -> cacheHomeSections(rs));

        LifestyleCmsService
                .getInstance()
                .getAllToolsForLocale(false)
                .observeForever(rs -> cacheSections(rs));
    }

    /**
     * Load frequently used tools from cache
     */
    public void loadFrequentlyUsedTools() {
        // Chooses the starting list in order: in-memory or stored frequently used tools, then the
        // first eight tools of the stored list (or the four defaults), then the four defaults
        // built here.
        List<Group> cachedFrequentlyUsedTools = getFrequentlyUsedTools();
        List<Group> tools = getAllTools();

        // Initialize from cached frequently used tools
        if (cachedFrequentlyUsedTools != null && cachedFrequentlyUsedTools.size() > 0) {
            if (frequentlyUsedTools == null) {
                frequentlyUsedTools = new MutableLiveData<>();
            }
            frequentlyUsedTools.setValue(cachedFrequentlyUsedTools);
        }
        else if (tools != null) {
            List<Group> frequentlyUsed = new ArrayList<>();
            // Takes at most eight tools; the break only ends the loop early when header data is
            // present, but the size check stops growth at eight either way. With 12 stored tools
            // the first 8 are used.
            for (Group tool : tools) {
                if (frequentlyUsed.size() < 8) {
                    frequentlyUsed.add(tool);
                }
                if (frequentlyUsed.size() == 8) {
                    if (headerImageAndTools != null && headerImageAndTools.getValue() != null) {
                        break;
                    }
                }
            }
            if (frequentlyUsedTools == null) {
                frequentlyUsedTools = new MutableLiveData<>();
            }
            frequentlyUsedTools.setValue(frequentlyUsed);
        }
        else {
            List<String> toolSelect = Arrays.asList("train_trip_planner", "oblalio", "next_train", "next_bus");
            JSONArray ja = new JSONArray();
            List<Group> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                try {
                    Group group = createGroup(toolSelect.get(i), i + 1);
                    groups.add(group);
                    ja.put(group.toJSON());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (frequentlyUsedTools == null) {
                frequentlyUsedTools = new MutableLiveData<>();
            }
            frequentlyUsedTools.setValue(groups);
        }

        // Registers an observer that keeps acting on every later header response.
        LifestyleCmsService.getInstance().getHeaderAndTools(MTRMobileApplication.getInstance().getApplicationContext()).observeForever(new Observer<Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse> lscmsHeaderImageAndFrequentlyUsedToolResponseResource2) {
                // Read at callback time, so a choice saved after loadFrequentlyUsedTools ran still
                // blocks the overwrite below.
                String cachedFrequentlyUsed = preferences.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
                LSHeaderImageAndFrequentlyUsedTool temp = null;
                if (lscmsHeaderImageAndFrequentlyUsedToolResponseResource2.data != null) {
                    // Keeps the entry whose version equals the app version; if several match, the
                    // last one wins.
                    for (LSHeaderImageAndFrequentlyUsedTool model : lscmsHeaderImageAndFrequentlyUsedToolResponseResource2.data.entries) {
                        if (model.version.equals(AppConfig.appVersion)) {
                            temp = model;
                        }
                    }

                    if (temp != null) {
                        saveJson(temp, "image_and_tools_cache");
                        headerImageAndTools.setValue(temp);

                        JSONArray ja = new JSONArray();
                        List<Group> rs = new ArrayList<>();
                        List<Group> all = new ArrayList<>();

                        List<Group> groups = temp.groups;
                        // Sorts the entry's own groups list in place by ascending displayOrder, so
                        // orders 3, 1, 2 become 1, 2, 3.
                        Collections.sort(groups, new Comparator<Group>() {
                            @Override
                            public int compare(Group group, Group t1) {
                                return Integer.compare(group.displayOrder, t1.displayOrder);
                            }
                        });
                        for (Group group : groups) {
                            all.add(group);
                            try {
                                // Only the first eight groups after sorting go into the frequently
                                // used list, while all go into the full list.
                                if (rs.size() < 8) {
                                    ja.put(group.toJSON());
                                    rs.add(group);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The full sorted list replaces the stored "all_tools" list on every
                        // matching response.
                        saveAllTools(all);
                        // A stored frequently used list is kept as the user's choice, and the
                        // header's first eight are applied only when none exists.
                        if (cachedFrequentlyUsed == null) {
                            if (frequentlyUsedTools == null) {
                                frequentlyUsedTools = new MutableLiveData<>();
                            }
                            frequentlyUsedTools.setValue(rs);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Cache next train HR static messages
     */
    public void cacheNextTrainHrStaticMessages(Boolean fetchEn) {
        // fetchEn is unboxed here, so it must not be null.
        if (fetchEn) {
            LifestyleCmsService
                    .getInstance()
                    .getNextTrainMessage(true, true)
                    .observeForever(new Observer<Resource2<MessageConfigResponse>>() {
                        @Override
                        public void onChanged(Resource2<MessageConfigResponse> response) {
                            if (response != null && response.data != null) {
                                // After the HR messages are saved, the LR messages for the same
                                // language are fetched; each HR emission that carries data starts
                                // another LR observer.
                                saveJson(response.data, "CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_EN");
                                cacheNextTrainLrStaticMessages(fetchEn);
                            }
                        }
                    });
        } else {
            LifestyleCmsService
                    .getInstance()
                    .getNextTrainMessage(true, false)
                    .observeForever(new Observer<Resource2<MessageConfigResponse>>() {
                        @Override
                        public void onChanged(Resource2<MessageConfigResponse> response) {
                            if (response != null && response.data != null) {
                                saveJson(response.data, "CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_ZH");
                                cacheNextTrainLrStaticMessages(fetchEn);
                            }
                        }
                    });
        }
    }
    
    /**
     * Cache next train LR static messages
     */
    public void cacheNextTrainLrStaticMessages(Boolean fetchEn) {
        // fetchEn is unboxed here, so it must not be null.
        if (fetchEn) {
            LifestyleCmsService
                    .getInstance()
                    .getNextTrainMessage(false, true)
                    .observeForever(new Observer<Resource2<MessageConfigResponse>>() {
                        @Override
                        public void onChanged(Resource2<MessageConfigResponse> response) {
                            if (response != null && response.data != null) {
                                saveJson(response.data, "CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_EN");
                                // Signals that HR and LR messages for this language are both
                                // stored.
                                nextTrainLoaded.setValue(true);
                            }
                        }
                    });
        } else {
            LifestyleCmsService
                    .getInstance()
                    .getNextTrainMessage(false, false)
                    .observeForever(new Observer<Resource2<MessageConfigResponse>>() {
                        @Override
                        public void onChanged(Resource2<MessageConfigResponse> response) {
                            if (response != null && response.data != null) {
                                saveJson(response.data, "CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_ZH");
                                nextTrainLoaded.setValue(true);
                            }
                        }
                    });
        }
    }

    public void fetchRedemptionRanges() {
        // Each call registers a new source; the callback replaces the static range list.
        CmsResult<LSCMSRedemptionPointRangeResponse> source = LifestyleCmsService.getInstance().getRedemptionPointRange();
        redemptionPointRangeLive.observe(source, rs -> onRedemptionPointRangesLoaded(rs));
    }

    /**
     * Helper method to save JSON data to the default preferences
     */
    public void saveJson(Object obj, String key) {
        // apply writes asynchronously, so a read right after this call may still see the old value
        // on disk, though the in-memory preferences already hold the new one.
        String json = new Gson().toJson(obj);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.apply();
    }
    
    /**
     * Helper method to remove stale location messages
     */
    public void removeStaleLocationMessages(List<MobileLocationBasedMessage> freshMessages) {
        // For each key containing the daily record prefix, the remaining text is taken as the uid;
        // a uid absent from the fresh list loses its record and its push-time key. With records
        // for a and b and fresh messages [a], "LBM_DAILY_RECORD_b" and "LBM_PUSH_TIME_b" are
        // removed.
        Map<String, ?> logs = preferences.getAll();
        for (Map.Entry entry : logs.entrySet()) {
            if (entry.getKey() != null) {
                String key = (String) entry.getKey();
                if (key.contains("LBM_DAILY_RECORD_")) {
                    String uid = key.replace("LBM_DAILY_RECORD_", "");
                    boolean isDeprecated = true;
                    for (MobileLocationBasedMessage temp : freshMessages) {
                        if (uid.equals(temp.uid)) {
                            isDeprecated = false;
                            break;
                        }
                    }
                    if (isDeprecated) {
                        // Each stale uid gets its own editor and apply, so removals are queued one
                        // uid at a time.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove(key);
                        editor.remove(String.format("%s%s", pushTimePrefix, uid));
                        editor.apply();
                    }
                }
            }
        }
    }

    public List<Group> getAllTools() {
        String body = preferences.getString("all_tools", null);
        // With nothing stored, the four default tools are returned instead of null.
        if (body == null) return defaultGroups();
        return new Gson()
                .fromJson(body, new TypeToken<List<Group>>() {
                }.getType());

    }
    
    /**
     * Get app functions from cache
     */
    public List<LSCMSAppFunctionResponse.AppFunction> getAppFunctions() {
        // Reads the app function entries that observeAppFunctions saved.
        String body = preferences.getString(appFunctionKey, "");
        return new Gson()
                .fromJson(body, new TypeToken<List<LSCMSAppFunctionResponse.AppFunction>>() {
                }.getType());
    }
    
    /**
     * Get frequently used tools from LiveData or cache
     */
    public List<Group> getFrequentlyUsedTools() {
        List<Group> cachedFrequentlyUsedTools = null;
        // Prefers the value already in memory and reads the stored JSON only when memory is empty;
        // returns null when neither exists.
        if (frequentlyUsedTools != null && frequentlyUsedTools.getValue() != null) {
            cachedFrequentlyUsedTools = frequentlyUsedTools.getValue();
        } else {
            String body = preferences.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
            if (body == null) return null;
            cachedFrequentlyUsedTools = new Gson()
                    .fromJson(body, new TypeToken<List<Group>>() {
                    }.getType());
        }
        return cachedFrequentlyUsedTools;
    }
    
    /**
     * Get location messages from cache
     */
    public List<MobileLocationBasedMessage> getLocationMessages() {
        // Reads the list saved by cacheLocationMessages.
        String body = preferences.getString(locationMessageKey, "");
        return new Gson()
                .fromJson(body, new TypeToken<List<MobileLocationBasedMessage>>() {
                }.getType());
    }
    
    /**
     * Get MTR malls from cache
     */
    public List<MTRMall> getMtrMalls() {
        // Reads the mall list saved by observeMtrMalls.
        String body = preferences.getString(mtrMallKey, "");
        return new Gson()
                .fromJson(body, new TypeToken<List<MTRMall>>() {
                }.getType());
    }
    
    /**
     * Get cached news for the given member news
     */
    public HashMap<String, News> getMemberNews(List<MemberNews> memberNews) {
        // Only reads the table and never fetches; an item that is missing, expired or stored in
        // the other language is left out of the map.
        HashMap<String, News> memberNewsMap = new HashMap<>(memberNews.size());
        for (MemberNews memberNew : memberNews) {
            News news = getCachedNews(memberNew.contentUID, true);
            if (news != null) {
                memberNewsMap.put(memberNew.contentUID, news);
            }
        }
        return memberNewsMap;
    }
    
    /**
     * Get reward redemption point range configurations
     */
    public List<RedemptionPointRange> getRedemptionPointRanges() {
        // Returns the static list itself, which is replaced on every successful range load.
        return redemptionPointRanges;
    }
    
    /**
     * Get currently frequently used tools from cache
     */
    public List<Group> getCachedFrequentlyUsedTools() {
        // Reads only the stored copy and ignores the in-memory LiveData, unlike
        // getFrequentlyUsedTools.
        String body = preferences.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
        if (body == null) return null;
        return new Gson()
                .fromJson(body, new TypeToken<List<Group>>() {
                }.getType());
    }

    public LiveData<Resource2<HashMap<String,News>>> fetchNews(List<String> ids) {
        // Uses the cache first; only missing or invalid items are fetched.
        return fetchNewsByIds(ids, false);
    }

    public void observeAdvertisingSetting() {
        // Each call adds another permanent observer for the advertising setting.
        LifestyleCmsService.getInstance()
                .getAdvertisingSetting()
                .observeForever(rs -> onAdvertisingSettingLoaded(rs));
    }
    
    public void observeAppFunctions() {
        LifestyleCmsService.getInstance()
                .getAppFunctions()
                .observeForever(new Observer<Resource2<LSCMSAppFunctionResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSCMSAppFunctionResponse> response) {
                        if (response != null && response.data != null) {
                            // Only the entries list is stored, under appFunctionKey, and
                            // getAppFunctions reads it back.
                            saveJson(response.data.entries, appFunctionKey);
                        }
                    }
                });
    }

    public void observeLocationMessages() {
        LifestyleCmsService.getInstance().getLocationBasedMessage()
                .observeForever(new Observer<Resource2<LSCMSMobileLocationBasedMessageResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSCMSMobileLocationBasedMessageResponse> response) {
                        if (response != null && response.data != null) {
                            // Stale records are removed before caching, so daily records exist
                            // only for messages in the newest response.
                            removeStaleLocationMessages(response.data.entries);
                            cacheLocationMessages(response.data.entries);
                        }
                    }
                });
    }
    
    public void observeMtrMalls() {
        LifestyleCmsService.getInstance().getMtrMalls()
                .observeForever(new Observer<Resource2<LSCMSMTRMallResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSCMSMTRMallResponse> response) {
                        if (response != null && response.data != null) {
                            // Only the entries list is stored, under mtrMallKey, and getMtrMalls
                            // reads it back.
                            saveJson(response.data.entries, mtrMallKey);
                        }
                    }
                });
    }
}
