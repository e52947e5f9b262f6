/*
 * Keeps one member's login and push state in a single private SharedPreferences file, plus an
 * in-memory cached MCUserSetting. The one eager instance must get init(Context) before any other
 * call, because every read and write goes through the stored context and the settings parser is
 * created there. On init, a stored username triggers loading the user setting saved as JSON under
 * that username. If nothing usable is found, session data and credentials are wiped, so the store
 * falls back to the first-login state. Every write uses synchronous commit(), which is why the
 * ApplySharedPref lint warning is suppressed.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.dao.MCUserSetting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import utilV2.LogUtil2;

@SuppressLint("ApplySharedPref")
public class UserSessionStore {
  /**
   * Created in init; readUserSetting needs it to parse the stored JSON.
   */
  Gson gson;
  private static final String TAG = "b";
  /**
   * The ready and dirty flags live only in memory and change only through their setters; they
   * start as false on every process start.
   */
  private boolean ready = false;
  private boolean dirty = false;

  /**
   * Null until init finds a stored setting, and set back to null by clearCredentials.
   */
  MCUserSetting userSetting;
  Context context;

  private static final UserSessionStore INSTANCE = new UserSessionStore();

  private UserSessionStore(){

  }

  /**
   * The preference key is the username itself. A missing or empty value gives null, and so does
   * any exception thrown while reading or parsing.
   */
  private MCUserSetting readUserSetting(String username) {
    MCUserSetting _userSetting = null;
    String jsonSerialized = null;
    try {
      jsonSerialized = getPreferences().getString(username, "");
      if (!TextUtils.isEmpty(jsonSerialized)) {
        _userSetting = gson.fromJson(jsonSerialized, MCUserSetting.class);
      }
    }catch (Exception ex){

    }
    return _userSetting;
  }

  /**
   * Replaces the cache even when nothing is found, so a failed load leaves userSetting null.
   */
  private boolean loadUserSetting(String username){

    LogUtil2.logErrorMessage(TAG,"loadUserSetting: username = " + username);

    userSetting = readUserSetting(username);

    return userSetting != null;
  }

  /**
   * Removing the username key makes isFirstLogin true afterwards, and dropping the cached setting
   * makes isPushEnabled return false.
   */
  public void clearCredentials(){
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove(SP_KEY_PASSWORD);
    editor.remove(SP_KEY_ENCRYPT_IV);
    editor.remove(SP_KEY_USERNAME);
    editor.commit();

    userSetting = null;
  }

  /**
   * Leaves the location sync flag, the location update time and the second registration flag in
   * place; only these six keys are removed.
   */
  public void clearSessionData(){
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove(SP_KEY_SESSION);
    editor.remove(SP_KEY_GREETING);
    editor.remove(SP_KEY_MC_PUSH_LAST_UPDATE_TIME);
    editor.remove(SP_KEY_MC_IS_PUSH_REGISTERED);
    editor.remove(SP_KEY_MC_MTK_PUSH_TOKEN);
    editor.remove(SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME);
    editor.commit();
  }

  /**
   * The context and parser must be assigned first, since isFirstLogin and loadUserSetting both
   * read preferences through them.
   */
  public void init(Context context){
    LogUtil2.logErrorMessage(TAG, "init");
    this.context = context;
    this.gson = new Gson();

    if (!isFirstLogin()) {

      LogUtil2.logErrorMessage(TAG, "isFirstLogin = false");
      if(!loadUserSetting(getUsername())) {
        // With no usable setting for the stored user, both groups of keys are wiped, so the next
        // launch is treated as a first login.
        clearSessionData();
        clearCredentials();
      }
    }
  }

  /**
   * Returns false whenever no setting is cached, for example before init or after
   * clearCredentials.
   */
  public boolean isPushEnabled(){
    if(getUserSetting() == null) {
      return false;
    }

    return getUserSetting().isEnablePush();
  }

  //----------------------------------------------------------------------------------
  // SharedPreferences
  //
  private static final String SP_NAME_MEMBER_INFO = "sp_name_member_info";

  private static final String SP_KEY_USERNAME = "sp_key_username";
  private static final String SP_KEY_PASSWORD = "sp_key_password";
  private static final String SP_KEY_ENCRYPT_IV = "sp_key_encrypt_iv";
  private static final String SP_KEY_SESSION = "sp_key_session";
  private static final String SP_KEY_GREETING = "sp_key_greeting";
  private static final String SP_KEY_MC_PUSH_LAST_UPDATE_TIME = "sp_key_mc_push_last_update_time";
  private static final String SP_KEY_MC_IS_PUSH_REGISTERED = "sp_key_mc_is_push_registered";
  private static final String SP_KEY_MC_MTK_PUSH_TOKEN = "sp_key_mc_mtk_push_value";
  private static final String SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME = "sp_key_mc_mtk_push_last_update_time";
  private static final String SP_KEY_MC_MTK_IS_PUSH_REGISTERED = "sp_key_mc_mtk_is_push_registered";
  private static final String SP_KEY_MC_IS_LOCATION_SERVICE_SYNC = "sp_key_mc_is_location_service_sync";

  private static final String SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME = "sp_key_location_service_last_update_time";

  /**
   * Looks the file up by name on each call; a null context here means init has not run.
   */
  private SharedPreferences getPreferences() {
    return context.getSharedPreferences(SP_NAME_MEMBER_INFO, Context.MODE_PRIVATE);
  }

  public void setLocationServiceSync(boolean isPushOn) {
    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putBoolean(SP_KEY_MC_IS_LOCATION_SERVICE_SYNC, isPushOn);
    editor.commit();
  }

  public void setMtkPushRegistered(boolean isPushOn) {
    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putBoolean(SP_KEY_MC_MTK_IS_PUSH_REGISTERED, isPushOn);
    editor.commit();
  }

  public void setPushRegistered(boolean isPushOn) {
    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putBoolean(SP_KEY_MC_IS_PUSH_REGISTERED, isPushOn);
    editor.commit();
  }

  /**
   * Timestamps are stored as day-month-year hours:minutes text in the device's default time zone,
   * with no seconds and no zone marker.
   */
  public void saveLocationServiceUpdateTime() {

    TimeZone tz = TimeZone.getDefault();
    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    df.setTimeZone(tz);

    String nowAsISO = df.format(new Date());

    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putString(SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME, nowAsISO);

    editor.commit();
  }

  public void saveMtkPushUpdateTime() {

    TimeZone tz = TimeZone.getDefault();
    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    df.setTimeZone(tz);

    String nowAsISO = df.format(new Date());

    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putString(SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME, nowAsISO);

    editor.commit();
  }

  public void savePushUpdateTime() {

    TimeZone tz = TimeZone.getDefault();
    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    df.setTimeZone(tz);

    String nowAsISO = df.format(new Date());

    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putString(SP_KEY_MC_PUSH_LAST_UPDATE_TIME, nowAsISO);
    editor.commit();
  }

  /**
   * hasSession only checks that the stored value is non-empty, so saving an empty string reads
   * back as having no session.
   */
  public void saveSession(String session) {

    SharedPreferences.Editor editor = getPreferences().edit();

    editor.putString(SP_KEY_SESSION, session);
    editor.commit();
  }

  public static UserSessionStore getInstance() {
    return INSTANCE;
  }

  public String getLocationServiceLastUpdateTime() {

    return getPreferences().getString(SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME, "");
  }

  public MCUserSetting getUserSetting(){
    return userSetting;
  }

  public String getSession() {
    return getPreferences().getString(SP_KEY_SESSION, "");
  }

  /**
   * Returns null when no username is stored; isFirstLogin treats null and empty the same way.
   */
  public String getUsername() {
    return getPreferences().getString(SP_KEY_USERNAME, null);
  }


  public boolean isFirstLogin() {
    return TextUtils.isEmpty(getUsername());
  }

  public boolean isLocationServiceSync() {
    return getPreferences().getBoolean(SP_KEY_MC_IS_LOCATION_SERVICE_SYNC, false);
  }

  public boolean hasSession() {
    return !TextUtils.isEmpty(getSession());
  }

  public boolean isReady() {
    return ready;
  }

  public boolean isDirty() {
    return dirty;
  }

  public boolean isMtkPushRegistered() {
    return getPreferences().getBoolean(SP_KEY_MC_MTK_IS_PUSH_REGISTERED, false);
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

}
