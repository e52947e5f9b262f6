/*
 * Keeps content-management data fetched over the network in the app's default SharedPreferences
 * and in LiveData holders, so screens can read the last good copy before a fresh response arrives,
 * or when none does. A single lazily built instance registers forever-observers on CmsApi's
 * LiveData streams, and startObservers wires most of them. Each callback ignores loading or empty
 * results, writes the payload as JSON under a fixed key and, for some feeds, republishes it
 * through fields such as headerToolData, frequentlyUsedTools or nextTrainLrLoaded; getter methods
 * parse those keys back. News and the digital reward offer go instead into named PreferenceStore
 * tables with a 15-minute expiry, and news entries also record the language they were fetched in.
 * Frequently used tools are chosen in order of precedence: the in-memory or user-saved selection
 * first, then the cached full tool list, then four built-in defaults.
 */
package app.cache2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.binding.checkbox.DateFormatUtils;
import app.config2.AppConfig;
import app.cms.mapper.ResourceMapper;
import station2.StationLineFilter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FieldValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSHeaderImageAndFrequentlyUsedTool;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMobileLocationBasedMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRedemptionPointRangeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.AllToolsResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ToolSection;
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import utilV2.AppLogger;

public class CmsCache {


    /**
     * Backing field for getInstance; it stays null until the first call.
     */
    private static CmsCache instance;
    public ResourceMapper redemptionRangeData;
    /**
     * Static, so every caller sees the same list; onRedemptionRangeLoaded replaces it with the
     * range of the first response entry, and it stays empty until then.
     */
    public static List redemptionPointRanges = new ArrayList();

    private SharedPreferences sharedPreferences;
    private News selectedNews;
    /**
     * Holds the header-and-tools entry chosen by the network callback in loadFrequentlyUsedTools;
     * while it has a value, the fallback loop in that method stops as soon as it reaches eight
     * groups.
     */
    public MutableLiveData headerToolData;
    /**
     * Set to true each time a light-rail static message payload has been cached by
     * fetchNextTrainLrMessages.
     */
    public MutableLiveData nextTrainLrLoaded;
    /**
     * Static and shared by all callers; the methods in this class recreate it if it was set to
     * null before publishing to it.
     */
    public static MutableLiveData frequentlyUsedTools = new MutableLiveData();
    public MutableLiveData advertisingSettingData;

    private final String appFunctionKey = "CACHE_APP_FUNCTION_KEY";
    public ResourceMapper digitalRewardOfferData;
    private final String locationMessageKey = "CACHED_MOBILE_LOCATION_BASE_MSG";
    private final String mtrMallKey = "CACHE_MTR_MALL_KEY";
    private final String redemptionRangeKey = "CACHE_REDEMPTION_POINT_RANGE_KEY";
    /**
     * Prefix for the per-message push-time key that removeStaleLocationRecords deletes together
     * with a message's daily record.
     */
    public static String lbmPushTimePrefix = "LBM_PUSH_TIME_";

    public CmsCache() {
        this.headerToolData = new MutableLiveData();
        this.nextTrainLrLoaded = new MutableLiveData();
        this.digitalRewardOfferData = new ResourceMapper();
        this.redemptionRangeData = new ResourceMapper();
        this.advertisingSettingData = new MutableLiveData();

        // The constructor needs the application instance to exist already, because every later
        // read and write goes through these default preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext());
    }

    public void observeAdvertisingSetting() {
        // The observer is registered forever and never removed, so each later emission of this
        // stream also passes through it.
        CmsApi.getInstance().getAdvertisingSetting().observeForever(listResource -> {
            // Loading emissions carry no data; returning early leaves the last published setting
            // untouched.
            if (listResource.status == Resource2.Status.LOADING) {
                return;
            }
            if (listResource.status == Resource2.Status.SUCCESS) {
                if (listResource.data != null) {
                    // Only the first entry is published; an error or an empty entry list keeps the
                    // previous value.
                    if (listResource.data.entries.size() > 0) {
                        this.advertisingSettingData.setValue(listResource.data.getEntry(0));
                    }
                }
            }
        });
    }

    public void observeAllToolsUpdates() {
        // With nothing cached yet, both language variants are requested (true for English, false
        // for the other, as the trailing notes say); once a copy exists, only the current language
        // is refreshed.
        if (AllToolsCache.of().getAllTools() == null) {
            CmsApi.getInstance().getAllToolsLocalized(true).observeForever(this::cacheAllTools);//Load en
            CmsApi.getInstance().getAllToolsLocalized(false).observeForever(this::cacheAllToolsFresh);//Load zh
        } else {
            CmsApi.getInstance().getAllToolsLocalized(MtrUtils.isEnglish()).observeForever(this::cacheAllToolsForLanguage);
        }
    }

    /**
     * Stores the sections as the English copy. A null response, payload or entry, or an empty
     * section list, is ignored so that an existing copy is not overwritten with nothing.
     */
    private void cacheAllTools(Resource2<AllToolsResponse> allToolsEn) {
        if (allToolsEn == null || allToolsEn.data == null || allToolsEn.data.getEntry() == null) {
            return;
        }

        List<ToolSection> sections = allToolsEn.data.getEntry().getSections();
        if (sections != null && !sections.isEmpty()) {
            AllToolsCache.of().saveAllTools(sections, true);
        }
    }

    /**
     * Same guards as cacheAllTools, but saves the sections under the non-English flag.
     */
    private void cacheAllToolsFresh(Resource2<AllToolsResponse> allToolsZh) {
        if (allToolsZh == null || allToolsZh.data == null || allToolsZh.data.getEntry() == null) {
            return;
        }

        List<ToolSection> sections = allToolsZh.data.getEntry().getSections();
        if (sections != null && !sections.isEmpty()) {
            AllToolsCache.of().saveAllTools(sections, false);
        }
    }

    /**
     * Reads the current language when the response arrives, not when the request was made, so a
     * language switch in between stores the sections under the new language.
     */
    private void cacheAllToolsForLanguage(Resource2<AllToolsResponse> allTools) {
        AppLogger.logErrorMessage("Retr0", "AllTools:" + MtrUtils.isEnglish());
        if (allTools == null || allTools.data == null || allTools.data.getEntry() == null) {
            return;
        }

        List<ToolSection> sections = allTools.data.getEntry().getSections();
        if (sections != null && !sections.isEmpty()) {
            AllToolsCache.of().saveAllTools(sections, MtrUtils.isEnglish());
        }
    }

    public void observeDigitalRewardOffer() {
        ResultLiveData<LSCMSDigitalRewardOfferResponse> resultLiveData;
        resultLiveData = CmsApi.getInstance().getDigitalRewardOffer();
        // The ResourceMapper receives the result stream, and onDigitalRewardOfferLoaded runs for
        // each result it forwards.
        digitalRewardOfferData.addResultSource(resultLiveData, r -> onDigitalRewardOfferLoaded((Resource2<LSCMSDigitalRewardOfferResponse>) r));
    }

    /**
     * Expects a non-null response; each payload is cached for 15 minutes, and its first entry's
     * stamp rule is handed to the check-in manager.
     */
    private void onDigitalRewardOfferLoaded(Resource2<LSCMSDigitalRewardOfferResponse> response) {
        LSCMSDigitalRewardOfferResponse data = response.data;
        if (data != null) {
            cacheDigitalRewardOffer(data);

            if (data.entries != null && data.entries.size() > 0) {
                // Pick the first of entries to be the stamp rule.
                DigitalRewardOffer entry = data.entries.get(0);
                // Assumes the first entry has a stamp card; its rule replaces whatever rule the
                // check-in manager held.
                LSRewardCheckInManager.getInstance().setStampRule(entry.stampCard.getStampRule());
            }
        }
    }

    /**
     * Publishes the unexpired cached offer at once, so observers get data before the network
     * answers, then starts the network request.
     */
    private void publishCachedRewardOffer() {
        LSCMSDigitalRewardOfferResponse dro = getCachedDigitalRewardOffer();
        if (dro != null) {
            digitalRewardOfferData.setValue(Resource2.success(dro));
        }

        observeDigitalRewardOffer();
    }

    /**
     * Synchronized so that two threads calling at the same time cannot build two instances.
     */
    public static synchronized CmsCache getInstance() {
        if (CmsCache.instance == null) {
            CmsCache.instance = new CmsCache();
        }
        return CmsCache.instance;
    }

    /**
     * Publishes a tool selection straight away from local data, then asks the network for the
     * header entry and refreshes the stored full list from it.
     */
    public void loadFrequentlyUsedTools() {
        // This returns the in-memory value first and otherwise the user-saved selection from
        // preferences; an empty list counts as none.
        List groups = getCachedFrequentlyUsedTools();
        // getAllTools2 falls back to the four built-in defaults when no full list has been stored.
        List allTools = getAllTools2();
        if (groups != null && groups.size() > 0) {
            if (frequentlyUsedTools == null) {
                frequentlyUsedTools = new MutableLiveData();
            }
            frequentlyUsedTools.setValue(groups);
        }else {
            // 使用快取的 allTools 數據
            if (allTools != null) {
                List<Group> defaultGroups = new ArrayList<>();
                for (Group group : (List<Group>) allTools) {
                    // At most eight groups are taken. When the header data is not yet loaded, the
                    // loop keeps running past eight but adds nothing more, so the published list
                    // is still capped at eight.
                    if (defaultGroups.size() < 8) {
                        defaultGroups.add(group);
                    }

                    if (defaultGroups.size() == 8) {
                        if (headerToolData != null) {
                            if (headerToolData.getValue() != null) {
                                break;
                            }
                        }
                    }
                }
                if (frequentlyUsedTools == null) {
                    frequentlyUsedTools = new MutableLiveData();
                }
                frequentlyUsedTools.setValue(defaultGroups);
            } else {
                // Reached only when the cached full list comes back null; the four built-in
                // defaults are published then.
                List defaultGroups = defaultToolGroups();
                if (frequentlyUsedTools == null) {
                    frequentlyUsedTools = new MutableLiveData();
                }
                frequentlyUsedTools.setValue(defaultGroups);
            }
        }
        
        // This observer lives forever, so each later emission also re-saves the full list and may
        // republish the defaults.
        CmsApi.getInstance().getFrequentlyUsedTools(MTRMobileApplication.getInstance().getApplicationContext()).observeForever(new Observer<Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse>>() {

            @Override
            public void onChanged(Resource2<LSCMSHeaderImageAndFrequentlyUsedToolResponse> resource) {
                SharedPreferences frequentlyUsedToolsPref = sharedPreferences;
                LSHeaderImageAndFrequentlyUsedTool selectedData = null;
                // Read when the response arrives; a user-saved selection present at that moment
                // stops the network defaults from replacing it.
                String cachedData = frequentlyUsedToolsPref.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
               if(resource.data!=null) {
                   // No break, so when several entries match the app's API version, the last match
                   // is chosen.
                   for (LSHeaderImageAndFrequentlyUsedTool itemData : resource.data.entries) {
                       if (itemData.version.equals(AppConfig.apiVersion)) {
                           selectedData = itemData;
                       }
                   }
                   if (selectedData != null) {
                       // The entry is cached before its groups are sorted below, so the stored
                       // JSON keeps the order the server sent.
                       cacheJson(selectedData, "image_and_tools_cache");
                       headerToolData.setValue(selectedData);


                       JSONArray jsonArray = new JSONArray();
                       List<Group> defaultGroups = new ArrayList<>();
                       List<Group> allGroups = new ArrayList<>();

                       List<Group> groups = selectedData.groups;
                       // Sorts the entry's own list in place by displayOrder, so headerToolData's
                       // value is reordered too. For example, orders 3, 1, 2 become 1, 2, 3.
                       Collections.sort(groups, new Comparator<Group>() {
                           @Override
                           public int compare(Group o1, Group o2) {
                               return Integer.compare(o1.displayOrder, o2.displayOrder);
                           }
                       });

                       for (Group group : groups) {
                           allGroups.add(group);
                           try {
                               // Only the first eight groups after sorting become the default
                               // selection; the others still go into allGroups.
                               if (defaultGroups.size() < 8) {
                                   jsonArray.put(group.toJSON());
                                   defaultGroups.add(group);
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                       // Saved with commit, so the full list is on disk before the method goes on.
                       saveToolGroups(allGroups);

                       // Defaults are published only when the user has no stored selection;
                       // otherwise the saved choice stays in place.
                       if (cachedData == null) {
                           if (frequentlyUsedTools == null) {
                               frequentlyUsedTools = new MutableLiveData();
                           }
                           frequentlyUsedTools.setValue(defaultGroups);
                       }
                   }
               }
            }

        });
    }

    /**
     * Builds the four built-in tools with displayOrder 1 to 4 in list order.
     */
    private List defaultToolGroups() {
        List<String> select = Arrays.asList("train_trip_planner", "oblalio", "next_train", "next_bus");

        JSONArray jsonArray = new JSONArray();
        List<Group> defaultGroups = new ArrayList<>();
        // The bound of 4 matches the size of the select list above, so get(i) stays in range.
        for (int i = 0; i < 4; i++) {
            try {
                Group group = createGroup(select.get(i), (i + 1));
                defaultGroups.add(group);
                jsonArray.put(group.toJSON());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultGroups;
    }

    private Group createGroup(String select, int displayOrder) {
        Group group = new Group();
        group.select = select;
        group.displayOrder = displayOrder;
        return group;
    }

    /**
     * Serialises any object with a new Gson and writes it with apply, which updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void cacheJson(Object data, String key) {
        String json = new Gson().toJson(data);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, json);
        editor.apply();
    }
    //recording location message
    public void observeLocationMessages() {
        CmsApi.getInstance().getMobileLocationBasedMessage().observeForever(new Observer<Resource2<LSCMSMobileLocationBasedMessageResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSMobileLocationBasedMessageResponse> resource) {
                if (resource != null && resource.data != null) {
                    // Stale records are pruned before the new list is saved, so records for
                    // messages that are still listed survive and new messages then get a fresh
                    // record.
                    removeStaleLocationRecords(resource.data.entries);
                    saveLocationMessages(resource.data.entries);
                }
            }
        });
    }


    /**
     * Starts each feed's observer. The reward offer is published from the cache before its own
     * request starts.
     */
    public void startObservers(){
        observeAppFunctions();
        observeLocationMessages();
        observeMtrMall();
        publishCachedRewardOffer();
        observeRedemptionRange();
        observeAdvertisingSetting();
        observeAllToolsUpdates();
    }

    public void observeAppFunctions() {
        CmsApi.getInstance().getAppFunctions().observeForever(new Observer<Resource2<LSCMSAppFunctionResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSAppFunctionResponse> lsCMSAppFunctionResponseResource2) {
                if (lsCMSAppFunctionResponseResource2 != null && lsCMSAppFunctionResponseResource2.data != null) {
                    // Only the entries list is stored, which is why getAppFunctions parses it back
                    // as a list of AppFunction.
                    cacheJson(lsCMSAppFunctionResponseResource2.data.entries, appFunctionKey);
                }
            }
        });
    }

    public List getAppFunctions(){
        // With nothing stored, the empty default makes Gson return null, so callers must handle a
        // null list.
        String json = sharedPreferences.getString(appFunctionKey, "");
        return new Gson().fromJson(json, new TypeToken<List<LSCMSAppFunctionResponse.AppFunction>>() {
        }.getType());
    }


    public void observeMtrMall() {
        CmsApi.getInstance().getMtrMalls().observeForever(new Observer<Resource2<LSCMSMTRMallResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSMTRMallResponse> lscmsMTRMallResponseResource2) {
                if (lscmsMTRMallResponseResource2 != null && lscmsMTRMallResponseResource2.data != null) {
                    cacheJson(lscmsMTRMallResponseResource2.data.entries, mtrMallKey);
                }

            }
        });
    }

    public List getMtrMalls() {
        // As in getAppFunctions, an absent key gives an empty string, and the method then returns
        // null.
        String json = sharedPreferences.getString(mtrMallKey, "");
        return new Gson().fromJson(json, new TypeToken<List<MTRMall>>() {
        }.getType());
    }

    /**
     * Replaces the whole cached list, then makes sure each message has a daily record; a null list
     * is not accepted.
     */
    public void saveLocationMessages(List<MobileLocationBasedMessage> messages) {
        cacheJson(messages, locationMessageKey);
        for (MobileLocationBasedMessage message : messages) {
            recordDailyLocationPush(message);
        }
    }

    public List getLocationMessages() {
        String json = sharedPreferences.getString(locationMessageKey, "");
        return new Gson().fromJson(json, new TypeToken<List<MobileLocationBasedMessage>>() {
        }.getType());
    }

    public void recordDailyLocationPush(MobileLocationBasedMessage message) {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        // For example, a message whose uid is "42" gets the key LBM_DAILY_RECORD_42.
        String recordKey = String.format("%s%s", "LBM_DAILY_RECORD_", message.uid);
        // If a record already exists, it is kept as it is, so its date and counters are not reset
        // on each refresh.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            if (entry.getKey() == null) {
                continue;
            } else if (entry.getKey().equals(recordKey)) {
                return;
            }
        }
        String currentDate = DateFormatUtils.dashDateFormat.format(Calendar.getInstance().getTime());
        int recordPushNum = 0;
        int recordAccessNum = 0;
        // The value starts as the current dash-formatted date followed by "_0_0": a push count and
        // an access count, both zero. The fixed locale keeps the digits in ASCII form.
        String recordValue = String.format(Locale.CHINA, "%s_%d_%d", currentDate, recordPushNum, recordAccessNum);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(recordKey, recordValue);
        // Uses commit, so the record is on disk before the next message is handled.
        editor.commit();
    }

    public void removeStaleLocationRecords(List<MobileLocationBasedMessage> messages) {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        Map<String, ?> records = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : records.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            // Any key containing the prefix is taken to be a daily record; stripping the prefix
            // leaves the message uid, for example LBM_DAILY_RECORD_42 gives 42.
            if (entry.getKey().contains("LBM_DAILY_RECORD_")) {
                String id = entry.getKey().replace("LBM_DAILY_RECORD_", "");
                boolean isStale = true;
                for (MobileLocationBasedMessage message : messages) {
                    if (id.equals(message.uid)) {
                        isStale = false;
                        break;
                    }
                }
                // A record whose uid is not in the new list is removed together with its push-time
                // key, which is built from lbmPushTimePrefix and the same uid.
                if (isStale) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove(entry.getKey());
                    editor.remove(String.format("%s%s", lbmPushTimePrefix, id));
                    editor.apply();
                }
            }

        }
    }





    /**
     * Returns the full tool list last saved by saveToolGroups, or the four built-in defaults when
     * none has been saved.
     */
    public List getAllTools2() {
        String json = sharedPreferences.getString("all_tools", null);

        if (json == null) {
            return defaultToolGroups();
        } else {
            return new Gson().fromJson(json, new TypeToken<List<Group>>() {
            }.getType());
        }
    }

    /**
     * Written with commit rather than apply, so the list is on disk when the method returns.
     */
    public void saveToolGroups(List toolGroup) {
        Gson gson = new Gson();
        String json = gson.toJson(toolGroup);
        sharedPreferences.edit().putString("all_tools", json).commit();
    }

    /**
     * Stores the tools the user picked, which then take precedence over the network defaults, and
     * publishes them.
     */
    public void saveSelectedTools(List toolGroup) {
        sharedPreferences.edit().putString("CACHED_FREQUENTLY_USED_TOOLS", new Gson().toJson(toolGroup)).commit();
        if (frequentlyUsedTools == null) {
            frequentlyUsedTools = new MutableLiveData();
        }
        frequentlyUsedTools.setValue(toolGroup);
    }

    /**
     * Prefers the value already published in memory; only when there is none does it parse the
     * user-saved selection, and it returns null if nothing was saved.
     */
    public List getCachedFrequentlyUsedTools() {
        if(frequentlyUsedTools!= null && frequentlyUsedTools.getValue()!=null){
            return (List) frequentlyUsedTools.getValue();
        }
        String json = sharedPreferences.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
        if (json == null) {
            return null;
        } else {
            return new Gson().fromJson(json, new TypeToken<List<Group>>() {
            }.getType());
        }
    }

    /**
     * Unlike getCachedFrequentlyUsedTools, it ignores the in-memory value and reads only what
     * saveSelectedTools persisted.
     */
    public List getStoredFrequentlyUsedTools() {
        String json = sharedPreferences.getString("CACHED_FREQUENTLY_USED_TOOLS", null);
        if (json == null) {
            return null;
        } else {
            return new Gson().fromJson(json, new TypeToken<List<Group>>() {
            }.getType());
        }
    }


    /**
     * en must not be null, because it is unboxed here. Each heavy-rail emission that carries data
     * is cached under the language's key, triggers a next-train status check, and then starts the
     * light-rail fetch for the same language.
     */
    public void fetchNextTrainHrMessages(final Boolean en) {
        if(en){
            CmsApi.getInstance().getNextTrainMessage(true, true).observeForever(new Observer<Resource2<CmsResponse>>() {
                @Override
                public void onChanged(Resource2<CmsResponse> cmsResponseResource2) {
                    if(cmsResponseResource2!= null && cmsResponseResource2.data != null){
                        cacheJson(cmsResponseResource2.data, "CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_EN");
                        StationLineFilter.getInstance().getNextTrainStatus();
                        // The light-rail messages are requested only after the heavy-rail ones
                        // have been cached, and each such emission starts a new light-rail
                        // request.
                        fetchNextTrainLrMessages(en);
                    }
                }
            });
        }else{
            CmsApi.getInstance().getNextTrainMessage(true, false).observeForever(new Observer<Resource2<CmsResponse>>() {
                @Override
                public void onChanged(Resource2<CmsResponse> cmsResponseResource2) {
                    if(cmsResponseResource2!= null && cmsResponseResource2.data != null){
                        cacheJson(cmsResponseResource2.data, "CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_ZH");
                        StationLineFilter.getInstance().getNextTrainStatus();
                        fetchNextTrainLrMessages(en);
                    }
                }
            });
        }
    }

    /**
     * Reads the copy cached for the requested language; with nothing cached, the empty string is
     * passed to the parser.
     */
    public CmsResponse getNextTrainHrStaticMessages(boolean en) {
        String json;
        if(en){
            json = sharedPreferences.getString("CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_EN", "");
        }else{
            json = sharedPreferences.getString("CACHE_CMS_NEXT_TRAIN_HR_STATIC_MESSAGES_ZH", "");
        }
        AppLogger.logLongMessage("cdddfvv", json.toString());
        return ApiJson.gson.fromJson(json, CmsResponse.class);
    }

    /**
     * Like fetchNextTrainHrMessages, en must not be null; each emission with data caches it under
     * the language's key and sets nextTrainLrLoaded to true.
     */
    public void fetchNextTrainLrMessages(final Boolean en) {
        if(en){
            CmsApi.getInstance().getNextTrainMessage(false, true).observeForever(new Observer<Resource2<CmsResponse>>() {
                @Override
                public void onChanged(Resource2<CmsResponse> cmsResponseResource2) {
                    if(cmsResponseResource2!= null && cmsResponseResource2.data != null){
                        cacheJson(cmsResponseResource2.data, "CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_EN");
                        nextTrainLrLoaded.setValue(true);
                    }
                }
            });
        }else{
            CmsApi.getInstance().getNextTrainMessage(false, false).observeForever(new Observer<Resource2<CmsResponse>>() {
                @Override
                public void onChanged(Resource2<CmsResponse> cmsResponseResource2) {
                    if(cmsResponseResource2!= null && cmsResponseResource2.data != null){
                        cacheJson(cmsResponseResource2.data, "CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_ZH");
                        nextTrainLrLoaded.setValue(true);
                    }
                }
            });
        }
    }


    /**
     * Returns the light-rail counterpart of getNextTrainHrStaticMessages, read from the key for
     * the requested language.
     */
    public CmsResponse getNextTrainLrStaticMessages(boolean en) {
        String json;
        if(en){
            json = sharedPreferences.getString("CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_EN", "");
        }else{
            json = sharedPreferences.getString("CACHE_CMS_NEXT_TRAIN_LR_STATIC_MESSAGES_ZH", "");
        }
        Log.e("LSCMSNgResponse", json.toString());
        return ApiJson.gson.fromJson(json, CmsResponse.class);
    }

    public void observeRedemptionRange() {
        ResultLiveData<LSCMSRedemptionPointRangeResponse> resultLiveData = CmsApi.getInstance().getRedemptionPointRange();
        redemptionRangeData.addResultSource(resultLiveData, r -> onRedemptionRangeLoaded((Resource2<LSCMSRedemptionPointRangeResponse>) r));
    }

    /**
     * Static because it writes only the static redemptionPointRanges list. It expects a non-null
     * response, and empty or missing entries leave the list unchanged.
     */
    private static void onRedemptionRangeLoaded(Resource2<LSCMSRedemptionPointRangeResponse> response) {
        LSCMSRedemptionPointRangeResponse entity = response.data;
        if (entity != null) {
            List<LSCMSRedemptionPointRangeResponse.RedemptionPointRangeResponse> entries = entity.entries;
            if (entries != null) {
                if (entries.size() > 0) {
                    redemptionPointRanges = entries.get(0).range;
                }
            }
        }
    }

    /**
     * The result comes from the cache, not directly from the response: the response is first
     * cached and its uids recorded in order, then a flag set on fieldSequential makes
     * buildNewsListFromCache read those uids back.
     */
    public LiveData getNewsList() {
        MediatorLiveData<Resource2<List<News>>> liveData = new MediatorLiveData<>();
        List<String> uids = new ArrayList<>();
        // The language is captured when the request starts, and each cached entry is tagged with
        // it.
        final boolean en = MtrUtils.isEnglish();

        LiveData<Resource2<LSCMSNewsResponse>> newsListLD = CmsApi.getInstance().getMemberNews();
        FieldValidityLiveData fieldSequential = new FieldValidityLiveData();
        fieldSequential.importSource(newsListLD, r -> onNewsListLoaded(fieldSequential, uids, en, newsListLD, (Resource2<LSCMSNewsResponse>) r));
        liveData.addSource(fieldSequential, r -> buildNewsListFromCache(uids, liveData, fieldSequential, r));
        return liveData;
    }

    private void onNewsListLoaded(FieldValidityLiveData fieldSequential, List<String> uids, boolean en, LiveData<Resource2<LSCMSNewsResponse>> newsListLD, Resource2<LSCMSNewsResponse> r) {
        // Any non-loading result, whether success or error, detaches the network source so no
        // later emission is handled; an error never sets the flag to true, so liveData stays
        // without a value.
        if (r != null && r.status != Resource2.Status.LOADING) {
            if (r.status == Resource2.Status.SUCCESS) {
                if (r.data != null) {
                    for (News n : r.data.entries) {
                        uids.add(n.uid);
                    }
                    cacheNewsList(en, r.data.entries);
                    fieldSequential.set("1", true);
                }
            }
            fieldSequential.removeSource(newsListLD);
            return;
        }

        // Loading or null emissions keep the flag false, which buildNewsListFromCache ignores.
        fieldSequential.set("1", false);
    }

    private void cacheNewsList(boolean en, List<News> entries) {
        // Expired entries are purged first, so the table does not grow with every refresh.
        removeExpiredNews();

        SharedPreferences.Editor editor = PreferenceStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (News n : entries) {
            editor.putString(n.uid, ApiJson.gson.toJson(n));
            // setting news expiry after 15 mins i.e. 900000ms
            editor.putLong(n.uid + "_EXPIRY", System.currentTimeMillis() + 9 * 100000);
            // The language flag makes getCachedNews reject this entry once the app language
            // differs.
            editor.putBoolean(n.uid + "_LANG", en);
        }
        editor.apply();
    }

    /**
     * Builds the list in uid order. Entries that are missing, expired or in another language come
     * back null and are dropped, so the list can be shorter than uids.
     */
    private void buildNewsListFromCache(List<String> uids, MediatorLiveData<Resource2<List<News>>> liveData, FieldValidityLiveData fieldSequential, Boolean r) {
        if (Boolean.TRUE.equals(r)) {
            List<News> newsList = new ArrayList<>();
            for (String uid : uids) {
                News entry = getCachedNews(uid, false);
                if (entry != null) {
                    newsList.add(entry);
                }
            }
            liveData.setValue(Resource2.success(newsList));
            // Detaching after the first true value means the list is published once.
            liveData.removeSource(fieldSequential);
        }
    }

    public LiveData getNewsByIds(List<String> uids){
        return getNewsByIds(uids, false);
    }

    /**
     * skipCache is not read here, and both overloads request every uid from the network.
     */
    public LiveData getNewsByIds(List<String> uids, boolean skipCache) {

        MediatorLiveData<Resource2<HashMap<String, News>>> mediatorResult = new MediatorLiveData<>();
        HashMap<String, News> result = new HashMap<>(uids.size());

        List<String> uidsToLoad = new ArrayList<>(uids.size());
        uidsToLoad.addAll(uids);

        // With no uids there is nothing to request, so an empty map is delivered at once.
        if (uidsToLoad.isEmpty()) {
            mediatorResult.setValue(Resource2.<HashMap<String, News>>success(result));
            return mediatorResult;
        }

        ArrayList<String> uidCopy = new ArrayList<>(uidsToLoad);

        LiveData<Resource2<LSCMSNewsResponse>> newsByIdsLive =
                CmsApi.getInstance().getNewsByUidsLanguageFiltered(uidCopy);
        // The same result map is reused for every emission, so entries from later emissions are
        // added to earlier ones.
        mediatorResult.addSource(newsByIdsLive, r -> mapNewsByUid(mediatorResult, result, r));
        return mediatorResult;
    }

    private static void mapNewsByUid(MediatorLiveData<Resource2<HashMap<String, News>>> mediatorResult, HashMap<String, News> result, Resource2<LSCMSNewsResponse> r) {
        // Loading and null emissions are ignored. A successful response with no entries still
        // delivers success, with whatever the map already holds.
        if (r != null && r.status != Resource2.Status.LOADING) {
            if (r.status == Resource2.Status.SUCCESS
                    && r.data != null) {
                List<News> apiNews = r.data.entries;
                if (apiNews != null && !apiNews.isEmpty()) {
                    MtrLog.Companion.log("NewsListWithContentUID", "apiNews: " + apiNews.size());
                    for (News n : apiNews) {
                        // Entries without a uid are skipped, since the uid is the map key.
                        if (n != null && !TextUtils.isEmpty(n.uid)) {
                            result.put(n.uid, n);
                        }
                    }

                    mediatorResult.setValue(Resource2.<HashMap<String, News>>success(result));
                } else{
                    mediatorResult.setValue(Resource2.<HashMap<String, News>>success(result));
                }
            } else {
                // A failed or data-less response delivers the error, not a partial map.
                mediatorResult.setValue(Resource2.<HashMap<String, News>>error(r.error));
            }
        }
    }

    /**
     * Clears the CMS data this cache keeps (app functions, location messages, malls, redemption
     * ranges, all tools and the news table), so the screens recreated next load it fresh.
     */
    public void clearCache() {
        sharedPreferences.edit()
                .remove(appFunctionKey)
                .remove(locationMessageKey)
                .remove(mtrMallKey)
                .remove(redemptionRangeKey)
                .remove("all_tools")
                .apply();
        clearNewsCache();
    }

    /**
     * Empties the news table key by key through the table's editor.
     */
    public void clearNewsCache() {
        SharedPreferences s = PreferenceStore.getInstance().getPreferences("CACHE_CMS_NEWS_TABLE");
        SharedPreferences.Editor editor = PreferenceStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (String key : s.getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();
    }

    private void removeExpiredNews() {
        List<String> removalKeys = new ArrayList<>();
        SharedPreferences s = PreferenceStore.getInstance().getPreferences("CACHE_CMS_NEWS_TABLE");
        for (String key : s.getAll().keySet()) {
            // Matches keys ending in "_EXPIRY". For an expired key "abc_EXPIRY", it queues "abc",
            // "abc_LANG" and "abc_EXPIRY" for removal.
            if (key.matches("(.*)_EXPIRY")) {
                long expiryTime = s.getLong(key, 0);
                if (expiryTime < System.currentTimeMillis()) {
                    removalKeys.add(key.replace("_EXPIRY", ""));
                    removalKeys.add(key.replace("_EXPIRY", "_LANG"));
                    removalKeys.add(key);
                }
            }
        }
        // Removals are collected first and applied afterwards, so the key set is not changed while
        // it is being walked.
        SharedPreferences.Editor editor = PreferenceStore.getInstance().getEditor("CACHE_CMS_NEWS_TABLE");
        for (String k : removalKeys) {
            editor.remove(k);
        }
        editor.apply();
    }

    /**
     * allowFallback is not read. An entry is returned only when its JSON is present, its expiry is
     * still in the future and its language flag matches the current language.
     */
    private News getCachedNews(String uid, boolean allowFallback) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String newsJson = preferenceStore.getStringFromTable("CACHE_CMS_NEWS_TABLE", uid, "");
        long expiry = preferenceStore.getLongFromTable("CACHE_CMS_NEWS_TABLE", uid + "_EXPIRY", 0L);
        boolean isEnglish = preferenceStore.getBooleanFromTable("CACHE_CMS_NEWS_TABLE", uid + "_LANG", false);
        // A missing language flag reads as false, so an entry that lacks one matches only the
        // non-English setting.
        if (!TextUtils.isEmpty(newsJson) && expiry > System.currentTimeMillis() && isEnglish == MtrUtils.isEnglish()) {
            try {
                News news = ApiJson.gson.fromJson(newsJson, News.class);
                if (news != null) {
                    return news;
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * Keys the result by contentUID and leaves out members whose news is missing, expired or in
     * another language, so the map can hold fewer entries than the input list.
     */
    public HashMap getCachedMemberNews(List<MemberNews> memberNewsList) {
        HashMap<String, News> newsMap = new HashMap<>(memberNewsList.size());
        for (MemberNews memberNews : memberNewsList) {
            News news = getCachedNews(memberNews.contentUID, true);
            if (news != null) {
                newsMap.put(memberNews.contentUID, news);
            }
        }
        return newsMap;
    }

    /**
     * Only the first uid is requested from the network, and the delivered map holds just that one
     * entry. An empty list delivers an empty map at once.
     */
    public LiveData getNewsEntryById(List<String> uids) {

        MediatorLiveData<Resource2<HashMap<String, News>>> mediatorResult = new MediatorLiveData<>();
        HashMap<String, News> newsMap = new HashMap<>(uids.size());

        List<String> uidsToLoad = new ArrayList<>(uids.size());
        uidsToLoad.addAll(uids);

        if (uidsToLoad.size() == 0) {
            mediatorResult.setValue(Resource2.<HashMap<String, News>>success(newsMap));
            return mediatorResult;
        }

        final boolean isEnglish = MtrUtils.isEnglish();

        FieldValidityLiveData fieldSequential = new FieldValidityLiveData();
        String remainingUid = uids.get(0);
        List<String> remainingUids = new ArrayList<>();
        remainingUids.add(remainingUid);

        // get remaining from api
        LiveData<Resource2<LSCMSNewsResponse>> remoteLiveData = CmsApi.getInstance().getNewsByUids(remainingUids);
        fieldSequential.importSource(remoteLiveData, r -> onNewsEntryLoaded(fieldSequential, remainingUid, remoteLiveData, (Resource2<LSCMSNewsResponse>) r));
        mediatorResult.addSource(fieldSequential, r -> buildNewsEntryMap(remainingUid, mediatorResult, fieldSequential, r));
        return mediatorResult;
    }

    private void onNewsEntryLoaded(FieldValidityLiveData fieldSequential, String remainingUid, LiveData<Resource2<LSCMSNewsResponse>> remoteLiveData, Resource2<LSCMSNewsResponse> r) {
        if (r != null && r.status != Resource2.Status.LOADING) {
            if (r.status == Resource2.Status.SUCCESS) {
                if (r.data != null) {
                    // The entry is kept in the shared selectedNews field between this callback and
                    // buildNewsEntryMap, so requests that overlap can see each other's entry.
                    selectedNews = r.data.getEntry(remainingUid);
                    fieldSequential.set(remainingUid, true);
                }
            }
            // Like onNewsListLoaded, any non-loading result detaches the network source; on error
            // the flag is never true, so no map is delivered.
            fieldSequential.removeSource(remoteLiveData);
            return;
        }

        fieldSequential.set(remainingUid, false);
    }

    private void buildNewsEntryMap(String remainingUid, MediatorLiveData<Resource2<HashMap<String, News>>> mediatorResult, FieldValidityLiveData fieldSequential, Boolean r) {
        if (Boolean.TRUE.equals(r)) {
            HashMap<String, News> newsMap = new HashMap<>();
            // The value can be null if getEntry found no match for the uid.
            newsMap.put(remainingUid, selectedNews);
            mediatorResult.setValue(Resource2.success(newsMap));
            mediatorResult.removeSource(fieldSequential);
        }
    }

    /**
     * A missing, expired or unparsable entry yields null, because parse errors are swallowed.
     */
    public LSCMSDigitalRewardOfferResponse getCachedDigitalRewardOffer() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String tablePrefix = "CACHE_CMS_DIGITAL_REWARD_OFFER";
        String KEY_DIGITAL_REWARD_OFFER = "CACHE_CMS_DIGITAL_REWARD_OFFER";
        String dataJson = preferenceStore.getStringFromTable(tablePrefix, KEY_DIGITAL_REWARD_OFFER, "");
        long expiry = preferenceStore.getLongFromTable(tablePrefix, "CACHE_CMS_DIGITAL_REWARD_OFFER_EXPIRY", 0L);
        // An absent expiry reads as 0, so nothing cached also counts as expired. An expiry of T +
        // 900000 is served only while the current time is below it.
        if (expiry <= System.currentTimeMillis()) {
            return null;
        }
        try {
            LSCMSDigitalRewardOfferResponse response = ApiJson.gson.fromJson(dataJson, LSCMSDigitalRewardOfferResponse.class);
            if (response != null) {
                return response;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void cacheDigitalRewardOffer(LSCMSDigitalRewardOfferResponse response) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String tablePrefix = "CACHE_CMS_DIGITAL_REWARD_OFFER";

        SharedPreferences.Editor editor = preferenceStore.getEditor(tablePrefix);
        // Clears every key in the table first, so no leftover keys remain beside the new payload.
        for (String k : preferenceStore.getPreferences(tablePrefix).getAll().keySet()) {
            editor.remove(k);
        }
        editor.apply();

        editor.putString("CACHE_CMS_DIGITAL_REWARD_OFFER", ApiJson.gson.toJson(response));
        // setting entry expiry after 15 mins i.e. 900000ms
        editor.putLong("CACHE_CMS_DIGITAL_REWARD_OFFER_EXPIRY", System.currentTimeMillis() + 900000L);
        editor.apply();
    }
}
