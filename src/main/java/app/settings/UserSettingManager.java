/*
 * Persists member login state in one private preferences file and keeps the parsed user setting in
 * memory. init must run first: it stores the context that every preference call uses. When a
 * username is stored, init loads the setting saved under that username and wipes the session and
 * credentials if none can be read. Getters read preferences on each call, and setters write with
 * commit.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.dao.MCUserSetting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import utilV2.AppLogger;

public class UserSettingManager {
    private static final String TAG = "e";
    private static final UserSettingManager INSTANCE = new UserSettingManager();
    /**
     * Null until init, and getPreferences dereferences it, so any preference method called before
     * init throws NullPointerException.
     */
    Context context;
    Gson gson;
    /**
     * Set by loadUserSetting and cleared by clearCredentials. Null means there is no usable
     * setting, which isPushEnabled treats as push off.
     */
    MCUserSetting userSetting;
    private boolean firstLoginFlag = false;

    private boolean pushFlag = false;


    private UserSettingManager() {
    }

    public static UserSettingManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("sp_name_member_info", Context.MODE_PRIVATE);
    }

    /**
     * Reads JSON stored under the given key, which is the username when called from
     * loadUserSetting. A missing key, an empty string or any parse failure all yield null.
     */
    private MCUserSetting readUserSetting(String key) {
        MCUserSetting setting = null;
        try {
            String json = getPreferences().getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                setting = this.gson.fromJson(json, MCUserSetting.class);
            }
        } catch (Exception e) {
            // Unreadable settings are treated as missing
        }
        return setting;
    }

    /**
     * The boolean tells init whether the stored username still has a readable setting.
     */
    private boolean loadUserSetting(String username) {
        AppLogger.logErrorMessage(TAG, "loadUserSetting: username = " + username);
        this.userSetting = readUserSetting(username);
        return this.userSetting != null;
    }

    /**
     * Removing the username makes isFirstLogin true afterwards. The session keys stay;
     * clearSession removes those.
     */
    public void clearCredentials() {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove("sp_key_password");
        edit.remove("sp_key_encrypt_iv");
        edit.remove("sp_key_username");
        edit.commit();
        this.userSetting = null;
    }

    /**
     * The mtk registered flag, the location sync flag and the location sync time are not removed
     * here, so they survive a session clear.
     */
    public void clearSession() {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove("sp_key_session");
        edit.remove("sp_key_greeting");
        edit.remove("sp_key_mc_push_last_update_time");
        edit.remove("sp_key_mc_is_push_registered");
        edit.remove("sp_key_mc_mtk_push_value");
        edit.remove("sp_key_mc_mtk_push_last_update_time");
        edit.commit();
    }

    public String getLocationSyncTime() {
        return getPreferences().getString("sp_key_location_service_last_update_time", "");
    }

    public MCUserSetting getUserSetting() {
        return this.userSetting;
    }

    public String getSession() {
        return getPreferences().getString("sp_key_session", "");
    }

    public String getUsername() {
        return getPreferences().getString("sp_key_username", null);
    }

    public void init(Context context) {
        AppLogger.logErrorMessage(TAG, "init");
        this.context = context;
        this.gson = new Gson();
        if (!isFirstLogin()) {
            AppLogger.logErrorMessage(TAG, "isFirstLogin = false");
            // A stored username with no readable setting is treated as unusable. Both session and
            // credentials are wiped, so the next init finds isFirstLogin true and skips loading.
            if (!loadUserSetting(getUsername())) {
                clearSession();
                clearCredentials();
            }
        }
    }

    public boolean isPushEnabled() {
        if (getUserSetting() == null) {
            return false;
        }
        return getUserSetting().isEnablePush();
    }

    /**
     * True when the username is null or empty, for example before any login or after
     * clearCredentials.
     */
    public boolean isFirstLogin() {
        return TextUtils.isEmpty(getUsername());
    }

    public boolean isLocationServiceSync() {
        return getPreferences().getBoolean("sp_key_mc_is_location_service_sync", false);
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(getSession());
    }

    public boolean isFirstLoginFlag() {
        return this.firstLoginFlag;
    }

    public boolean isPushFlag() {
        return this.pushFlag;
    }

    public boolean isMtkPushRegistered() {
        return getPreferences().getBoolean("sp_key_mc_mtk_is_push_registered", false);
    }

    public void setLocationServiceSync(boolean sync) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("sp_key_mc_is_location_service_sync", sync);
        edit.commit();
    }

    public void setMtkPushRegistered(boolean registered) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("sp_key_mc_mtk_is_push_registered", registered);
        edit.commit();
    }

    public void setPushRegistered(boolean registered) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("sp_key_mc_is_push_registered", registered);
        edit.commit();
    }

    /**
     * Stores the current time as a minute-precision "dd-MM-yyyy HH:mm" string in the default time
     * zone. getLocationSyncTime returns it unparsed, or "" if it was never set.
     */
    public void updateLocationSyncTime() {
        TimeZone timeZone = TimeZone.getDefault();
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        simpleDateFormat.setTimeZone(timeZone);
        String format = simpleDateFormat.format(new Date());
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("sp_key_location_service_last_update_time", format);
        edit.commit();
    }

    /**
     * Same format as updateLocationSyncTime. clearSession removes this key.
     */
    public void updateMtkPushTime() {
        TimeZone timeZone = TimeZone.getDefault();
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        simpleDateFormat.setTimeZone(timeZone);
        String format = simpleDateFormat.format(new Date());
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("sp_key_mc_mtk_push_last_update_time", format);
        edit.commit();
    }

    /**
     * Same format as updateLocationSyncTime. clearSession removes this key.
     */
    public void updatePushTime() {
        TimeZone timeZone = TimeZone.getDefault();
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        simpleDateFormat.setTimeZone(timeZone);
        String format = simpleDateFormat.format(new Date());
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("sp_key_mc_push_last_update_time", format);
        edit.commit();
    }


    public void setSession(String session) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("sp_key_session", session);
        edit.commit();
    }

    public void setFirstLoginFlag(boolean firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }
}
