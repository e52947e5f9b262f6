/*
 * A plain data holder for update configuration. The outer class collects flags, URLs, message
 * strings and lists of the nested record types. Every nested type implements Serializable, so a
 * whole instance can go through Java serialization, such as ConfigStorage's saveObject and
 * loadObject. Field initializers give the values a new instance holds until something assigns
 * them, and the lists and nested records start as empty objects rather than null. Only
 * ExternalAppInfo and PoiResource carry behaviour: flash flags kept in SharedPreferences, language
 * selection for scheme and description strings, and trimming of version text.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * None of these classes declares serialVersionUID, so Java computes a default one from the class
 * shape. Adding, removing or retyping a field therefore makes previously saved instances fail to
 * deserialize with InvalidClassException, which loadObject catches and turns into a null result.
 */
public class AppUpdateInfo implements Serializable
{
    public static class VersionInfo implements Serializable
    {
        public String currentVersion;
        public String currentVersionUpdateText;
        public String currentVersionPlayStoreURL;
        public String minVersion;
        public String minVersionUpdateText;
        public String minVersionPlayStoreURL;
    }

    public static class TermsInfo implements Serializable
    {
        public String appTnCURL;
        public String appPicsURL;
        public String jpTnCURL;
        public String lrTnCURL;
        public String busTnCURL;
        public String mtrClubTnCURL;

        public String appTnCLastUpdateTime;
        public String appTnCOnlyUpdateTime;
        public String appPicsUpdateTime;
        public String appTnCOnlyURL;
        public String jpTnCLastUpdateTime;
        public String lrTnCLastUpdateTime;
        public String busTnCLastUpdateTime;
        public String mtrClubTnCLastUpdateTime;
    }

    public static class FareRebateInfo implements Serializable
    {
        public String fareRebateMsgEn;
        public String fareRebateMsgZh;
        public String fareRebateImageEn;
        public String fareRebateImageZh;
        public String fareRebateLinkEn;
        public String fareRebateLinkZh;
    }

    public static class AlipayInfo implements Serializable
    {
        public String alipay_msg_en;
        public String alipay_msg_chi;
    }

    public static class PoiResource implements Serializable
    {
        public String name;
        public String url;

        /**
         * Kept private so that every assignment from outside goes through setVersion.
         */
        private String version;

        public String getVersion() {
            return this.version;
        }

        /**
         * A null argument leaves the current value unchanged instead of clearing it. Any other
         * value is stored trimmed, so " 1.2 " becomes "1.2".
         */
        public void setVersion(String version) {
            if(version != null)
                this.version = version.trim();
        }

        public long size;
        public String lastUpdate = null;

        /**
         * These are the values for ResourceType. Because an int field starts at 0, a resource
         * counts as Full unless something sets it to Delta.
         */
        public static final int POIResourceType_Full = 0;
        public static final int POIResourceType_Delta = 1;
        public int ResourceType;

        @Override
        public String toString() {
            return "POIResource{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", version='" + version + '\'' +
                    ", size=" + size +
                    ", ResourceType=" + ResourceType +
                    ", lastUpdate='" + lastUpdate + '\'' +
                    '}';
        }
    }

    public static class AppResource implements Serializable
    {
        public String name;
        public String url;
        public String lastUpdate;
        public String minLastUpdate;
        public long fileSize;

        /**
         * Starts at -1 rather than the int default of 0.
         */
        public int supportVersion = -1;

        @Override
        public String toString() {
            return "AppResource{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", lastUpdate='" + lastUpdate + '\'' +
                    ", minLastUpdate='" + minLastUpdate + '\'' +
                    ", fileSize=" + fileSize +
                    ", supportVersion=" + supportVersion +
                    ", updateState=" + updateState +
                    '}';
        }

        /**
         * Stays null until assigned, and toString then prints it as "null".
         */
        public AppConstants.UpdateState updateState;
    }

    public static class ConfigurableMessage implements Serializable
    {
        public String chineseMsg;
        public String englishMsg;
        public String chineseURL;
        public String englishURL;
        public String date;
    }

    public static class FareTitle implements Serializable
    {
        public String fareTitleId;
        public String englishName;
        public String chineseName;
    }

    public static class ExternalAppInfo implements Serializable
    {
        private static final String TAG = "ExternalAppInfo";

        private static final int CHINESE = 0;
        private static final int ENGLISH = 1;

        public static final String MTR_TRAFFIC_NEWS_ID = "010";
        public static final String MTR_CLUB_ID = "000";
        public static final String MTR_CLUB_ID_S = "001";
        public static final String MTR_NEXT_TRAIN_ID = "015";
        public static final String MTR_PROMOTION_ID = "018";


        /**
         * Reads the flag stored under id in the private preferences file named by TAG. An id that
         * was never saved yields false.
         */
        public static boolean getFlashStatus(Context context, String id) {
            SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            return preferences.getBoolean(id, false);
        }

        public static void saveFlashStatus(Context context, String id, boolean isRead) {
            SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(id, isRead);
            // commit writes synchronously on the calling thread, and its boolean success result is
            // not checked.
            editor.commit();
        }

        /**
         * Fixed strings exposed through the two getters; the shown code never reassigns them.
         */
        private String keyTrue = "true";
        private String keyFalse = "false";
        public String getKeyFalse(){
            return keyFalse;
        }
        public String getKeyTrue(){
            return keyTrue;
        }

        public String chineseName;
        public String englishName;
        public AppConstants.LinkType type;
        public String scheme;
        public String id;
        public String playStoreURL;
        public String iconURL;

        public String showFlash;
        public String flashLastUpdate;
        public String flashDisplayNumber;

        public String viDescriptionEn;
        public String viDescriptionZh;
        public String configXMLPath;

        // scheme may hold "zh||en" alternatives
        public String getSchemeEnURL(boolean isEn) {
            if(!TextUtils.isEmpty(scheme)){
                // The pattern escapes the pipes so the split happens on the literal "||". For
                // "a||b" this returns "b" for English and "a" otherwise, and any third part is
                // ignored.
                String[] split = scheme.split("\\|\\|");
                // split drops trailing empty parts, so "a||" yields one part and the whole string
                // "a||" is returned for both languages. "||b" gives an empty string for Chinese.
                if(split!=null&&split.length>1){
                    return isEn?split[1]:split[0];
                }
            }
            // This line is also reached when scheme is null or empty, and returns that value
            // unchanged.
            return scheme;
        }

        /**
         * Never returns null. A missing description in the chosen language becomes an empty
         * string, with no fallback to the other language.
         */
        public String getVIDescription(boolean isEn){
            if(isEn){
                if(viDescriptionEn == null) {
                    return "";
                } else {
                    return viDescriptionEn;
                }
            }

            if(viDescriptionZh == null) {
                return "";
            } else {
                return viDescriptionZh;
            }
        }
    }

    /**
     * String fields without an initializer start as null, while those initialized to "" below
     * never start null. Numeric settings such as the next-train times are held as strings like
     * "15".
     */
    public String externalAppLastUpdateTime;
    public String qrTicketServletUrl;
    public String qrTicketPurchaseUrl;
    public String qrTicketPurchaseUrlEn;
    public String qrTicketPurchaseUrlZh;

    public boolean shouldDisplaySpecialFare;

    public boolean shouldEnableTouchID = false;
    public boolean shouldDisplayAdvContact = true;
    public boolean shouldEnableLocationLogging = false;
    public boolean shouldEnableQRTicket = true;
    public boolean shouldEnableLRFLTrain = false;
    public boolean shouldEnableAES = true;
    public String nextTrainHRTime = "15";
    public String nextTrainLRTime = "15";
    public boolean nextTrainEnableLR = false;
    public String nextTrainLRMessageEn = "Coming Soon";
    public String nextTrainLRMessageZh = "即將推出";

    public String tmlMode;
    public String enableCarbonFootprint;
    public String mtrClubVer;

    public String ticketSuggestionEnUrl = "";
    public String ticketSuggestionZhUrl = "";

    public String whatHotEnUrl = "";
    public String whatHotZhUrl = "";

    public String mtrSouvenirEnUrl = "";
    public String mtrSouvenirZhUrl = "";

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

    public boolean shouldEnableStationElriren = false;

    public boolean shouldEnableAlipay = false;

    public boolean shouldEnableAppDynamics = false;

    public String chatbot;
    public long lastUpdateTime;
    public boolean shouldEnableWayFinding = true;
    public String suspendWayfindingMessageEn = "";
    public String suspendWayfindingMessageZh = "";

    public String suspendMtrClubRetirementSubjectEn = "";
    public String suspendMtrClubRetirementSubjectZh = "";
    public String suspendMtrClubRetirementMessageEn = "";
    public String suspendMtrClubRetirementMessageZh = "";

    public String MtrClubRetirementSubjectEn = "";
    public String MtrClubRetirementSubjectZh = "";
    public String MtrClubRetirementMessageEn = "";
    public String MtrClubRetirementMessageZh = "";

    public String poiSearch_SQLLimit;
    public String poiSearch_DisplayLimit;
    public String poiLatestVersion;
    public String poiRemindDayInterval;
    public String reportProblemEmail;

    /**
     * Collections start empty but non-null, so code can add to or iterate them on a new instance
     * without null checks.
     */
    public ArrayList<String> whiteListURLAry = new ArrayList<>();

    public VersionInfo appVersion = new VersionInfo();
    public TermsInfo appTNC = new TermsInfo();
    public ArrayList<AppResource> appResources = new ArrayList<>();
    public ArrayList<ExternalAppInfo> externalAppInfos = new ArrayList<>();

    public ArrayList<ExternalAppInfo> realtimeExternalAppInfos = new ArrayList<>();
    public ArrayList<ExternalAppInfo> otherExternalAppInfos = new ArrayList<>();

    public ArrayList<FareTitle> fareTitle = new ArrayList<>();
    public ArrayList<ConfigurableMessage> configurableMessage = new ArrayList<>();
    /**
     * Declared as List, not ArrayList. The starting ArrayList is Serializable, but any list
     * assigned later must be too, or serializing the instance throws NotSerializableException.
     */
    public List<PoiResource> poiResources = new ArrayList<>();
    public FareRebateInfo fareRebate = new FareRebateInfo();
    public AlipayInfo alipay = new AlipayInfo();
}
