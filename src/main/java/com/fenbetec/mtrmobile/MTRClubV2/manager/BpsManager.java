/*
 * Keeps one process-wide holder of the current member's bonus points state, and loads and saves
 * that state as JSON in private SharedPreferences under a key for each user. It also holds a
 * static table that maps integer icon ids to drawables and target activities. Callers get the
 * holder through getInstance and must call loadMemberRecord before getData or resetOrderNo,
 * because the record field starts out null. saveMemberRecord and clearRecord both write the
 * in-memory record back for a given username. ressetAllData drops the holder, so the next
 * getInstance starts with no record and no cached redemption response.
 */
package com.fenbetec.mtrmobile.MTRClubV2.manager;

import Util.LogUtil;
import Util.StaticTool;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCGiftRedemptionActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCRedemptionHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.R;

import java.util.HashMap;

public class BpsManager {
    private static final String TAG = BpsManager.class.getSimpleName();

    // Singleton
    private static BpsManager mInstance;
    public static int MAX_REDEMPTION_AMOUT = 99;
    /******************************************************************************/
    /* Static Methods *************************************************************/
    /******************************************************************************/
    public static BpsManager getInstance() {
        if (mInstance == null) {
            mInstance = new BpsManager();
            mInstance.init();
        }
        return mInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private BpsManager() {}

    /******************************************************************************/
    /* Object Methods *************************************************************/
    /******************************************************************************/
    private void init() {
        LogUtil.Debug(TAG, "init");
    }

    /**
     * Returns null until loadMemberRecord has run on this instance, which includes a new instance
     * created after ressetAllData.
     */
    public MemberBpsRecord getData() {
        return mMemberBpsRecord;
    }

    /**
     * Sets the order number to an empty string rather than null, and needs a loaded record to do
     * so.
     */
    public void resetOrderNo() {
        getData().setOrder_no("");
    }

    /**
     * Holds the last redemption response passed to setCacheObj; it lives only in memory and is not
     * part of the saved record.
     */
    BpsRedeemProductResponse cacheObj;

    public BpsRedeemProductResponse getCacheObj() {
        return cacheObj;
    }

    public void setCacheObj(BpsRedeemProductResponse response) {
        cacheObj = response;
    }

    /**
     * Only clears the static reference. Code that still holds the old instance keeps using it,
     * while getInstance afterwards returns a new instance whose record is null.
     */
    public void ressetAllData() {
        mInstance = null;
    }

    /**
     * Writes the current record to preferences for the given user and keeps it in memory; with no
     * loaded record, nothing is written.
     */
    public void clearRecord(Context context, String currentUserId) {
        if (mMemberBpsRecord != null) {
            saveMemberRecord(context, currentUserId);
        }
    }

    /******************************************************************************/
    /* Shared Preferences Methods *************************************************/
    /******************************************************************************/
    private static final String KEY_MEMBER_BPS_RECORD = "MemberBpsRecord";
    private static final String PREFSNAME = "BpsManagerPrefsName";

    public void saveMemberRecord(Context c, String username) {
        LogUtil.Debug(TAG, "saveMemberRecord: username = " + username);
        // A null context, or a null or empty username, skips the write entirely, so no key is ever
        // built from an empty name.
        if ((c != null) && (username != null) && (username.length() > 0)) {
            String jsonString = StaticTool.objToJsonString(mMemberBpsRecord);
            LogUtil.Debug(TAG, "saveMemberRecord: record serialized");

            SharedPreferences settings = c.getSharedPreferences(PREFSNAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The key is the fixed prefix followed by the username, so user "user1" is stored
            // under "MemberBpsRecorduser1" and each user keeps a separate entry.
            editor.putString(KEY_MEMBER_BPS_RECORD + username, jsonString);
            // commit writes synchronously and blocks until the value is stored, so the record is
            // persisted when this method returns.
            editor.commit();
        } else {
            LogUtil.Debug(TAG, "saveMemberRecord: context = null or username = null");
        }
    }

    /**
     * Always leaves a record in memory. It creates a fresh default record when the arguments are
     * unusable or no entry exists; otherwise it uses the record parsed from the stored JSON.
     */
    public void loadMemberRecord(Context c, String username) {
        if ((c == null) || (username == null) || (username.length() == 0)) {
            LogUtil.Debug(TAG, "loadMemberRecord: context = null or username = null");
            // initial
            mMemberBpsRecord = new MemberBpsRecord();
            return;
        }

        SharedPreferences settings = c.getSharedPreferences(PREFSNAME, Context.MODE_PRIVATE);
        // A missing entry yields the empty-string default, which the length check below treats as
        // never saved.
        String record = settings.getString(KEY_MEMBER_BPS_RECORD + username, "");
        if (record.length() > 0) {
            mMemberBpsRecord = (MemberBpsRecord) StaticTool.jsonToObj(record, MemberBpsRecord.class);
        } else {
            mMemberBpsRecord = new MemberBpsRecord();
        }
        LogUtil.Debug(TAG, "loadMemberRecord: username = " + username + " record length = " + record.length());
    }

    /**
     * The current member's record; null until loadMemberRecord assigns it.
     */
    private MemberBpsRecord mMemberBpsRecord;

    /**
     * Plain data holder that saveMemberRecord and loadMemberRecord pass as a whole to StaticTool
     * for conversion to and from JSON.
     */
    public class MemberBpsRecord {

        /**
         * Starts true in a new record. setBpsId with a null or empty id turns it off, and only
         * setBpsEnable in this class turns it back on.
         */
        private boolean isBpsEnable = true;
        private String greeting_message = "";
        /**
         * Has no default, so a new record returns null here until it is set; resetOrderNo sets it
         * to an empty string.
         */
        private String order_no;

        private String last_record_id = "";
        private String bpsId = "";
        private String promotion_type = "";
        private String promotion_id = "";
        /**
         * Created on the first setSession_id call, so a record that was never given a session id
         * has no map.
         */
        private HashMap<String, String> session_id_map;

        public void setBpsEnable(boolean bpsEnable) {
            isBpsEnable = bpsEnable;
        }

        public boolean IsBpsEnable() {
            return isBpsEnable;
        }

        public String getGreeting_message() {
            return greeting_message;
        }

        public void setGreeting_message(String greeting_message) {
            this.greeting_message = greeting_message;
        }

        public String getBpsId() {
            return bpsId;
        }

        /**
         * A null id is stored as an empty string, so getBpsId does not return null after this
         * call. For example, setBpsId(null) stores "" and disables the flag, while setBpsId("A1")
         * stores "A1" and leaves the flag as it was.
         */
        public void setBpsId(String bpsId) {
            if (bpsId != null) {
                this.bpsId = bpsId;
            } else {
                this.bpsId = "";
            }

            if (bpsId == null || bpsId.equals("")) {
                setBpsEnable(false);
            }
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getLast_record_id() {
            return last_record_id;
        }

        public void setLast_record_id(String last_record_id) {
            this.last_record_id = last_record_id;
        }

        public boolean checkNull(String msg) {
            return msg == null || !msg.equals("");
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        /**
         * Keyed by promotion id; a second call with the same promotion id replaces the earlier
         * session id.
         */
        public void setSession_id(String promotion_id, String session_id) {
            if (session_id_map == null) session_id_map = new HashMap<>();
            session_id_map.put(promotion_id, session_id);
        }

        /**
         * Returns an empty string when no session id has ever been stored, but null for a
         * promotion id that is missing from an existing map.
         */
        public String getSessionId(String promotion_id) {
            return session_id_map == null ? "" : session_id_map.get(promotion_id);
        }
    }


    /**
     * Double-brace initialization builds an anonymous HashMap subclass that is filled once when
     * the class loads. The map is public, static and mutable, so a change made by any caller is
     * seen by every other user of the table. Entries 1, 9 and 10 through 15 carry a null activity,
     * and entries 10 through 15 also have an empty key string.
     */
    public static HashMap<Integer, BpsIcon> sBpsIconMap = new HashMap<Integer, BpsIcon>() {{

        put(1, new BpsIcon("PD(Web)", R.drawable.bps_icon_promotion, null));
        put(2, new BpsIcon("BPH", R.drawable.bps_icon_bps_history, MCBonusPointsHistoryActivity.class));

        put(3, new BpsIcon("GR", R.drawable.bps_icon_redemption, MCGiftRedemptionActivity.class));
        put(4, new BpsIcon("GRH", R.drawable.bps_icon_redemption_history, MCRedemptionHistoryActivity.class));

        put(5, new BpsIcon("CSR", R.drawable.bps_icon_zalvelor, MCZalveLorRegistrationActivity.class));
        put(6, new BpsIcon("CSRH", R.drawable.bps_icon_zalvelor_history, MCZalveLorRegistrationHistoryActivity.class));

        put(7, new BpsIcon("BPCR", R.drawable.bps_icon_bpcard, MCBonusPointsCardRegistrationActivity.class));
        put(8, new BpsIcon("BPCRH", R.drawable.bps_icon_bpcard_history, MCBonusPointsCardRegistrationHistoryActivity.class));

        put(9, new BpsIcon("LD", R.drawable.bps_icon_luckydraw, null));

        put(10, new BpsIcon("", R.drawable.bps_generic_icon_gift, null));
        put(11, new BpsIcon("", R.drawable.bps_generic_icon_calendar, null));
        put(12, new BpsIcon("", R.drawable.bps_generic_icon_man, null));
        put(13, new BpsIcon("", R.drawable.bps_generic_icon_doc, null));
        put(14, new BpsIcon("", R.drawable.bps_generic_icon_bag, null));
        put(15, new BpsIcon("", R.drawable.bps_generic_icon_train, null));
    }};

    /******************************************************************************/
    /* Nested Classes *************************************************************/
    /******************************************************************************/
    public static class BpsIcon {
        /**
         * Drawable resource id shown for the entry.
         */
        int resIcon;
        String key;

        /**
         * The activity may be null, as several table entries pass, so callers of getActivity must
         * handle a null class.
         */
        public BpsIcon(String key, int resIcon, Class activity) {
            this.key = key;
            this.resIcon = resIcon;
            this.activity = activity;
        }

        public String getKey() {
            return key;
        }

        public int getResIcon() {
            return resIcon;
        }

        public Class getActivity() {
            return activity;
        }

        Class activity;
    }
}
