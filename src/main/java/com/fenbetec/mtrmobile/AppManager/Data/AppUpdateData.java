/*
 * Holds the app configuration delivered by an update: feature flags, localized URLs and texts,
 * version requirements, download descriptors for resources and POI data, and links to other apps.
 * The constructor creates the nested objects and most lists, so code that fills in an instance can
 * add items without null checks. Fields with no initializer, such as promotion or chatbot, stay
 * null until they are assigned. Every nested type implements Serializable, so a whole instance can
 * be serialized. ExternalAppInfo also splits its bilingual scheme and keeps per-id flash flags in
 * private SharedPreferences.
 */
package com.fenbetec.mtrmobile.AppManager.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateData implements Serializable {

    /**
     * These defaults hold until the fields are overwritten: QR tickets, AES, exit strategy and way
     * finding start enabled, while the LRFL train and touch ID start disabled.
     */
    public boolean shouldDisplayAdvContact = true;

    public boolean shouldEnableQRTicket = true;

    public boolean shouldEnableLRFLTrain = false;

    public boolean shouldEnableAES = true;

    /**
     * With no initializer this starts as false.
     */
    public boolean shouldDisplaySpecialFare;

    /**
     * Localized URLs start as empty strings rather than null, so callers can test them with
     * isEmpty without a null check.
     */
    public String ticketSuggestionEnUrl = "";
    public String ticketSuggestionZhUrl = "";

    public String qrTicketServletUrl;

    public String promotion;

    public String reportProblemEmail;

    public String qrTicketPurchaseUrl;

    public String mtrClubVer;

    public String whatHotEnUrl = "";

    public String whatHotZhUrl = "";

    public String mcTNCEn = "";
    public String mcTNCZh = "";

    public String mcPersonalTncEn = "";
    public String mcPersonalTncZh = "";

    public String mcFAQEn = "";
    public String mcFAQZh = "";

    public String mcHotlineEn = "";
    public String mcHotlineZh = "";

    public String mcOctopusInfoEn = "";

    public String mcOctopusInfoZh = "";
    public String mcMyOpinionEn = "";
    public String mcMyOpinionZh = "";

    public boolean shouldEnableExitStrategyDoor = true;

    public boolean shouldEnableExitStrategy = true;

    public boolean shouldEnableTicketSuggestion = true;

    public String kteSileMode;

    public boolean shouldEnableTouchID = false;

    public boolean shouldEnableWayFinding = true;

    public String chatbot;

    public String poiLatestVersion;
    /**
     * The POI settings are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    public String poiRemindDayInterval;// in day
    public String poiSearch_SQLLimit;
    public String poiSearch_DisplayLimit;
    /**
     * Starts at 0 until an update time is assigned.
     */
    public long lastUpdateTime;

    /**
     * Created at its declaration rather than in the constructor, so it is never null on a new
     * instance.
     */
    public ArrayList<String> whiteListURLAry = new ArrayList<>();

    public AppVersion appVersion;

    public AppTNC appTNC;

    public AppMTRClub appMTRClub;

    public ArrayList<AppResource> appResources;

    public String externalAppLastUpdateTime;

    public ArrayList<ExternalAppInfo> externalAppInfos;

    public ArrayList<ExternalAppInfo> realtimeExternalAppInfos;

    public ArrayList<ExternalAppInfo> otherExternalAppInfos;

    public ArrayList<FareTitle> fareTitle;

    public ArrayList<ConfigurableMessage> configurableMessage;

    /**
     * Declared as List and created at its declaration, unlike the ArrayList fields that the
     * constructor sets up.
     */
    public List<POIResource> poiResources = new ArrayList<>();

    /**
     * Default constructor
     */
    public AppUpdateData() {
        // Each instance gets its own nested objects and lists, so two instances never share a
        // mutable list.
        this.appVersion = new AppVersion();
        this.appTNC = new AppTNC();
        this.appMTRClub = new AppMTRClub();
        this.appResources = new ArrayList<>();
        this.externalAppInfos = new ArrayList<>();
        this.realtimeExternalAppInfos = new ArrayList<>();
        this.otherExternalAppInfos = new ArrayList<>();
        this.fareTitle = new ArrayList<>();
        this.configurableMessage = new ArrayList<>();
    }

    public static class AppVersion implements Serializable {
        public String currentVersion;
        public String minVersion;
        public String currentVersionUpdateText;
        public String minVersionUpdateText;
        public String currentVersionPlayStoreURL;
        public String minVersionPlayStoreURL;
    }

    public static class AppTNC implements Serializable {
        public String appTnCURL;
        public String busTnCURL;
        public String lrTnCURL;
        public String jpTnCURL;
        public String appTnCOnlyURL;
        public String appTnCLastUpdateTime;
        public String busTnCLastUpdateTime;
        public String lrTnCLastUpdateTime;
        public String jpTnCLastUpdateTime;
        public String appTnCOnlyUpdateTime;

        public String mtrClubTnCURL;
        public String mtrClubTnCLastUpdateTime;

        public String appPicsURL;
        public String appPicsUpdateTime;
    }

    public static class AppMTRClub implements Serializable {
        public String mtrClubTncEn;
        public String mtrClubTncZh;
        public String mtrClubPersonalTncEn;
        public String mtrClubPersonalTncZh;
        public String mtrClubFaqEn;
        public String mtrClubFaqZh;
        public String mtrClubHotlineEn;
        public String mtrClubHotlineZh;
        public String mtrClubOctopusInfoEn;
        public String mtrClubOctopusInfoZh;
        public String mtrClubMyOpinionEn;
        public String mtrClubMyOpinionZh;
    }

    public static class AppResource implements Serializable {

        public String name;
        public String url;
        public long fileSize;
        public String lastUpdate;
        public String minLastUpdate;
        /**
         * Stays null until a state is assigned.
         */
        public AppUpdateConstant.UpdateState updateState;
        /**
         * Stays -1 unless a value is assigned.
         */
        public int supportVersion = -1;

        public AppResource() {

        }

    }

    public static class POIResource implements Serializable {

        /**
         * These are the values for ResourceType. Because an int defaults to 0, a new POIResource
         * counts as Full until ResourceType is set.
         */
        public static final int POIResourceType_Full = 0;
        public static final int POIResourceType_Delta = 1;

        public String name;
        public String url;
        public long size;

        private String version;
        public String lastUpdate;
        public int ResourceType;

        /**
         * A null argument is ignored and the previous version is kept. Otherwise surrounding
         * whitespace is trimmed, so " 3.1 " is stored as "3.1".
         */
        public void setVersion(String version) {
            if (version != null) {
                this.version = version.trim();
            }
        }

        public String getVersion() {
            return version;
        }
    }

    public static class ExternalAppInfo implements Serializable {

        private static final String TAG = "ExternalAppInfo";

        /**
         * These ids are zero-padded strings, so compare them as strings, not as numbers.
         */
        public final static String MTR_CLUB_ID = "000";
        public final static String MTR_CLUB_ID_S = "001";
        public final static String MTR_TRAFFIC_NEWS_ID = "010";
        public final static String MTR_NEXT_TRAIN_ID = "015";
        public final static String MTR_PROMOTION_ID = "018";


        /**
         * Indexes into the split scheme: the Chinese part comes first and the English part second.
         */
        private static final int CHINESE = 0;
        private static final int ENGLISH = 1;

        private String keyTrue = "true";
        private String keyFalse = "false";

        public String id;

        public String englishName;

        public String chineseName;

        public AppUpdateConstant.APP_TYPE type;

        public String scheme;

        public String	flashLastUpdate;

        public String	showFlash;

        public String	flashDisplayNumber;

        public String iconURL;

        public String playStoreURL;

        public String configXMLPath;

        public String viDescriptionEn;

        public String viDescriptionZh;

        /**
         * The regex escapes the pipes so that the split happens on the literal "||". For "a||b",
         * isEn true returns "b" and false returns "a". A scheme with no separator, such as "a", is
         * returned whole, as is an empty or null scheme. Any parts after the second are ignored.
         */
        public String getSchemeEnURL(boolean isEn) {
            if (!TextUtils.isEmpty(scheme)) {
                String[] splitedScheme = scheme.split("\\|\\|");
                if (splitedScheme != null && splitedScheme.length > 1) {
                    return isEn ? splitedScheme[ENGLISH] : splitedScheme[CHINESE];
                }
            }
            return scheme;
        }

        public String getKeyTrue() {
            return keyTrue;
        }

        public String getKeyFalse() {
            return keyFalse;
        }

        /**
         * Writes to the preferences file named by TAG, keyed by app id. commit writes
         * synchronously, so avoid calling this on a thread that must not block.
         */
        public static void saveFlashStatus(Context mContext, String id, boolean isTrue){
            SharedPreferences settings = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(id, isTrue);
            editor.commit();
        }

        /**
         * Returns false for any id that was never saved.
         */
        public static boolean getFlashStatus(Context mContext, String id){
            SharedPreferences settings = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            return settings.getBoolean(id, false);
        }

        /**
         * Returns an empty string when the description for the chosen language is null, so callers
         * never get null.
         */
        public String getVIDescription(boolean isEng) {
            if (isEng) {
                return viDescriptionEn == null ? "" : viDescriptionEn;
            } else {
                return viDescriptionZh == null ? "" : viDescriptionZh;
            }
        }
    }

    /**
     * Plain holder pairing a fare title id with its English and Chinese names.
     */
    public static class FareTitle implements Serializable {

        public String fareTitleId;

        public String englishName;

        public String chineseName;
    }

    /**
     * Plain holder for one message, with Chinese and English text and URLs. The date is kept as
     * the raw string.
     */
    public static class ConfigurableMessage implements Serializable {

        public String date;
        public String chineseMsg;
        public String englishMsg;
        public String chineseURL;
        public String englishURL;

    }
}
