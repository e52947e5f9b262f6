/*
 * A singleton that keeps the current member's state in one private SharedPreferences file. A
 * per-user MCUserSetting is stored there as JSON, keyed by the username. Session, greeting, push
 * and location flags and timestamps live in the same file under fixed keys. init must run first,
 * because every preference access goes through the Context it stores and the JSON calls use the
 * Gson it creates. The touch-ID session token is encrypted with an AES/CBC key held in the Android
 * Keystore, and its IV is stored next to the ciphertext so getPassword can reverse it.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import Util.LogUtil;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.dao.MCUserSetting;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.LoginResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class MemberManager {
    /**
     * Encoding used both to turn the token into bytes before encryption and to rebuild the string
     * after decryption; the two sides must agree.
     */
    public static final String CHARSET_NAME = "UTF-8";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Keystore alias under which createKey generates the key and from which getPassword loads it,
     * so both methods reach the same key.
     */
    public static final String KEY_NAME_LOGIN_INFO = "login_info_key";
    /**
     * Must match the block mode (CBC) and padding (PKCS7) declared in createKey, or cipher.init
     * rejects the Keystore key.
     */
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    /**
     * One file holds both the fixed keys below and one JSON entry per username written by
     * saveUserSetting.
     */
    public static final String SP_NAME_MEMBER_INFO = "sp_name_member_info";
    public static final String SP_KEY_SESSION = "sp_key_session";
    public static final String SP_KEY_GREETING = "sp_key_greeting";

    public static final String SP_KEY_MC_PUSH_LAST_UPDATE_TIME = "sp_key_mc_push_last_update_time";
    public static final String SP_KEY_MC_IS_PUSH_REGISTERED = "sp_key_mc_is_push_registered";
    public static final String SP_KEY_MC_MTK_PUSH_VALUE = "sp_key_mc_mtk_push_value";
    public static final String SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME = "sp_key_mc_mtk_push_last_update_time";
    public static final String SP_KEY_MC_MTK_IS_PUSH_REGISTERED = "sp_key_mc_mtk_is_push_registered";
    public static final String SP_KEY_USERNAME = "sp_key_username";
    /**
     * Holds Base64 ciphertext, never plain text; it is only readable together with
     * SP_KEY_ENCRYPT_IV.
     */
    public static final String SP_KEY_PW = "sp_key_password";
    public static final String SP_KEY_ENCRYPT_IV = "sp_key_encrypt_iv";
    public static final String SP_KEY_IS_LOCATION_SERVICE_SYNC = "sp_key_mc_is_location_service_sync";
    public static final String SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME = "sp_key_location_service_last_update_time";

    private static final String TAG = MemberManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the instance is unusable until init supplies a
     * Context.
     */
    private static final MemberManager mInstance = new MemberManager();
    private OnPushSettingCompletedListener listener;

    /**
     * Settings of the active user. It is null until init, loadUserSetting or createUserSetting
     * fills it, and null again after switchAccount; setters that dereference it expect one of
     * those calls first.
     */
    MCUserSetting mcUserSetting;
    Gson gson;
    Context context;
    /**
     * These two flags live only in memory, are not persisted, and start as false each time the
     * class loads.
     */
    private boolean isNeedResendPushRequest = false;
    private boolean isLoggedOut = false;

    private MemberManager() {

    }

    public interface OnPushSettingCompletedListener {
        void onPushSettingCompleted();
    }

    public OnPushSettingCompletedListener getPushSettingListener() {
        return listener;
    }

    public void registerOnPushSettingCompletedListener(OnPushSettingCompletedListener listener) {
        this.listener = listener;
    }

    public static MemberManager getInstance() {
        return mInstance;
    }

    /**
     * If a username is saved, this tries to restore that user's JSON settings. When the settings
     * are missing or unparsable, it wipes session data and forgets the account, so the app starts
     * as if nobody had logged in. clearMember runs before switchAccount because it reads the
     * username that switchAccount removes.
     */
    public void init(Context context) {
        LogUtil.Debug(TAG, "init");
        this.context = context;
        gson = new Gson();
        if (!isFirstLogin()) {
            LogUtil.Debug(TAG, "isFirstLogin = false");
            if (!loadUserSetting(getUsername())) {
                clearMember();
                switchAccount();
            }
        }
    }


    public MCUserSetting getMcUserSetting() {
        return mcUserSetting;
    }

    /**
     * Persists the fresh setting straight away, so isNewAccount(username) returns false from then
     * on, then asks BpsManager to load that member's record.
     */
    public void createUserSetting(String username) {
        mcUserSetting = new MCUserSetting();
        mcUserSetting.setUsername(username);
        saveUserSetting();
        LogUtil.Debug(TAG, "createUserSetting: username = " + username);
        BpsManager.getInstance().loadMemberRecord(context, username);
    }

    /**
     * Returns false when no JSON is stored or it fails to parse, but the member record is loaded
     * either way.
     */
    public boolean loadUserSetting(String username) {
        boolean result = true;
        LogUtil.Debug(TAG, "loadUserSetting: username = " + username);
        mcUserSetting = getUserSetting(username);
        if (mcUserSetting == null) {
            result = false;
        }
        BpsManager.getInstance().loadMemberRecord(context, username);
        return result;
    }

    /**
     * A missing key gives "" and therefore null, and any Gson parse exception is swallowed and
     * also yields null.
     */
    private MCUserSetting getUserSetting(String username) {
        MCUserSetting result = null;
        try {
            String json = getSharedPreferences().getString(username, "");
            if (!TextUtils.isEmpty(json)) {
                result = gson.fromJson(json, MCUserSetting.class);
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Needs a loaded setting; the change is written to preferences immediately through
     * saveUserSetting.
     */
    public void setEnableTouchID(boolean bool) {
        MCUserSetting mcUserSetting = getMcUserSetting();
        mcUserSetting.setEnableTouchIDLogin(bool);
        saveUserSetting();
    }

    public boolean isEnableTouchIDLogin() {
        // Null-safe: reports false when no setting is loaded.
        return getMcUserSetting() == null ? false : getMcUserSetting().isEnableTouchIDLogin();
    }

    public void setEnablePush(boolean bool) {
        MCUserSetting mcUserSetting = getMcUserSetting();
        mcUserSetting.setEnablePush(bool);
        saveUserSetting();
    }

    public void setLogoutFlag(boolean isLoggedout) {
        isLoggedOut = isLoggedout;
    }

    public boolean isLoggedOut() {
        return isLoggedOut;
    }

    public void setNeedResendPushRequest(boolean isNeedResendPushRequest) {
        this.isNeedResendPushRequest = isNeedResendPushRequest;
    }

    public boolean isNeedResendPushRequest() {
        return isNeedResendPushRequest;
    }

    public boolean isEnablePush() {
        return getMcUserSetting() == null ? false : getMcUserSetting().isEnablePush();
    }

    /**
     * Silently does nothing for a null date or when no setting is loaded.
     */
    public void setMCTncDate(String date) {
        MCUserSetting mcUserSetting = getMcUserSetting();
        if (date != null && mcUserSetting != null) {
            mcUserSetting.setTncDate(date);
            saveUserSetting();
        }
    }

    public void setMemberId(String id) {
        MCUserSetting mcUserSetting = getMcUserSetting();
        mcUserSetting.setMemberId(id);
        saveUserSetting();
    }

    public String getMemberId() {
        MCUserSetting mcUserSetting = getMcUserSetting();
        return mcUserSetting.getMemberId();
    }

    /**
     * Overwrites the JSON stored under the current username. commit writes synchronously, so a
     * following getUserSetting sees the new value.
     */
    public void saveUserSetting() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(mcUserSetting.getUsername(), gson.toJson(mcUserSetting));
        editor.commit();
    }

    public void removeUserSetting(String username) {
        if (username != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.remove(username);
            editor.commit();
        }
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(SP_NAME_MEMBER_INFO, Context.MODE_PRIVATE);
    }

    public void saveSession(String session) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_SESSION, session);
        editor.commit();
    }

    public String getSession() {
        return getSharedPreferences().getString(SP_KEY_SESSION, "");
    }


    public void saveUsername(String username) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_USERNAME, username);
        editor.commit();
    }

    public void removeUsername() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(SP_KEY_USERNAME);
        editor.commit();
    }

    public String getUsername() {
        return getSharedPreferences().getString(SP_KEY_USERNAME, null);
    }

    public void saveGreeting(LangResponse greeting) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_GREETING, gson.toJson(greeting));
        editor.commit();
    }

    /**
     * Parses the JSON written by saveGreeting and returns only its value field.
     */
    public String getGreeting() {
        LangResponse greeting = gson.fromJson(getSharedPreferences().getString(SP_KEY_GREETING, ""), LangResponse.class);
        return greeting.getValue();
    }


    public void saveIsRegMCPushSuccess(boolean bool) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SP_KEY_MC_IS_PUSH_REGISTERED, bool);
        editor.commit();
    }

    public boolean isRegMCPushSuccess() {
        return getSharedPreferences().getBoolean(SP_KEY_MC_IS_PUSH_REGISTERED, false);
    }

    /**
     * Stores local wall-clock time as day-month-year hour:minute in the device's default zone,
     * with no seconds. It is kept as a string, so comparing it needs the same pattern.
     */
    public void saveMCPushLastUpdateTime() {
        TimeZone currentTime = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        sdf.setTimeZone(currentTime);
        String date = sdf.format(new Date());
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_MC_PUSH_LAST_UPDATE_TIME, date);
        editor.commit();
    }

    public String getMCPushLastUpdateTime() {
        return getSharedPreferences().getString(SP_KEY_MC_PUSH_LAST_UPDATE_TIME, "");
    }

    public void saveIsLocationServiceSyncSuccess(boolean bool) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SP_KEY_IS_LOCATION_SERVICE_SYNC, bool);
        editor.commit();
    }

    public boolean isLocationServiceSyncSuccess() {
        return getSharedPreferences().getBoolean(SP_KEY_IS_LOCATION_SERVICE_SYNC, false);
    }

    public void saveLocationServiceUpdateTime() {
        TimeZone currentTime = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        sdf.setTimeZone(currentTime);
        String date = sdf.format(new Date());
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME, date);
        editor.commit();
    }

    public String getLocationServiceUpdateTime() {
        return getSharedPreferences().getString(SP_KEY_LOCATION_SERVICE_LAST_UPDATE_TIME, "");
    }

    public void saveMCMTKPushValue(boolean bool) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SP_KEY_MC_MTK_PUSH_VALUE, bool);
        editor.commit();
    }

    public boolean getMCMTKPushValue() {
        return getSharedPreferences().getBoolean(SP_KEY_MC_MTK_PUSH_VALUE, false);
    }

    public void saveIsRegMCMTKPushSuccess(boolean bool) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SP_KEY_MC_MTK_IS_PUSH_REGISTERED, bool);
        editor.commit();
    }

    public boolean isRegMCMTKPushSuccess() {
        return getSharedPreferences().getBoolean(SP_KEY_MC_MTK_IS_PUSH_REGISTERED, false);
    }

    public void saveMCMTKPushLastUpdateTime() {
        TimeZone currentTime = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        sdf.setTimeZone(currentTime);
        String date = sdf.format(new Date());
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME, date);
        editor.commit();
    }

    public String getMCMTKPushLastUpdateTime() {
        return getSharedPreferences().getString(SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME, "");
    }

    /**
     * Removes session, greeting, MC push time and flag, and MTK push value and time. It keeps the
     * username, the encrypted token, the per-user settings, the MTK registered flag and the
     * location-sync keys.
     */
    public void clearMember() {
        LogUtil.Debug(TAG, "clearMember");
        BpsManager.getInstance().clearRecord(context, getUsername());
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(SP_KEY_SESSION);
        editor.remove(SP_KEY_GREETING);
        editor.remove(SP_KEY_MC_PUSH_LAST_UPDATE_TIME);
        editor.remove(SP_KEY_MC_IS_PUSH_REGISTERED);
        editor.remove(SP_KEY_MC_MTK_PUSH_VALUE);
        editor.remove(SP_KEY_MC_MTK_PUSH_LAST_UPDATE_TIME);
        editor.commit();
    }

    /**
     * Forgets the account: the encrypted token, its IV and the saved username are removed, so
     * isFirstLogin becomes true. The per-user JSON entry is kept, so logging in again as the same
     * user restores it.
     */
    public void switchAccount() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(SP_KEY_PW);
        editor.remove(SP_KEY_ENCRYPT_IV);
        editor.remove(SP_KEY_USERNAME);
        editor.commit();

        // no setting is loaded when init could not restore one
        if (mcUserSetting != null) {
            // setEnableTouchID also saves, so the stored JSON keeps touch ID off, which is
            // required because the token it relies on was just removed.
            setEnableTouchID(false);
        }
        // Any setter that dereferences mcUserSetting now needs loadUserSetting or
        // createUserSetting to run first.
        mcUserSetting = null;
    }

    /**
     * Order matters only in that setMemberId needs a loaded mcUserSetting. The touch-ID session
     * token is what gets encrypted as the "password".
     */
    public void setup(LoginResponse response) {
        getInstance().setMemberId(response.getUser_info().getId());
        getInstance().savePassword(response.getSession_touch_id());
        getInstance().saveSession(response.getSession());
        getInstance().saveGreeting(response.getUser_info().getGreeting_message());
    }

    /**
     * Also true when the stored JSON cannot be parsed, since getUserSetting returns null in that
     * case too.
     */
    public boolean isNewAccount(String username) {
        return getUserSetting(username) == null;
    }

    /**
     * True when no username is saved, either never saved or removed by switchAccount.
     */
    public boolean isFirstLogin() {
        return TextUtils.isEmpty(getUsername());
    }

    /**
     * Logged in means a non-empty session; clearMember removes it, making this false.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getSession());
    }

    /**
     * Separates "never chosen" (a null Boolean) from an explicit true or false; needs a loaded
     * setting.
     */
    public boolean isPushSet() {
        return mcUserSetting.getEnablePush() != null;
    }

    /**
     * Each call generates a new key under the same alias, replacing the previous one, so only the
     * newest ciphertext stays decryptable, and this call overwrites it. Any exception, including a
     * null pw or key creation failing, gives false and leaves the stored values untouched.
     */
    public boolean savePassword(String pw) {
        boolean result = true;
        try {
            SecretKey secretKey = createKey();
            //这块 cipher 加密
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed, so the provider picks a random one; reading it back with getIV is
            // the only way to decrypt later.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] encryptionIv = cipher.getIV();
            byte[] passwordBytes = pw.getBytes(CHARSET_NAME);

            String encryptedPassword = Base64.encodeToString(cipher.doFinal(passwordBytes), Base64.DEFAULT);
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(SP_KEY_PW, encryptedPassword);
            editor.putString(SP_KEY_ENCRYPT_IV, Base64.encodeToString(encryptionIv, Base64.DEFAULT));
            // apply writes to disk asynchronously, but the in-memory values are visible to
            // getPassword at once.
            editor.apply();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Reverses savePassword. It returns null when nothing is stored (decoding a null string
     * throws), when the key alias is absent, or when decryption fails; each of these is caught and
     * logged.
     */
    public String getPassword() {
        String pw = null;
        try {

            SharedPreferences sp = getSharedPreferences();
            String base64EncryptedPassword = sp.getString(SP_KEY_PW, null);
            byte[] encryptionIv = Base64.decode(sp.getString(SP_KEY_ENCRYPT_IV, null), Base64.DEFAULT);
            byte[] encryptedPassword = Base64.decode(base64EncryptedPassword, Base64.DEFAULT);
            //这块 cipher 解密
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The AndroidKeyStore must be loaded, with no parameters, before getKey can return
            // entries.
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME_LOGIN_INFO, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // CBC needs the exact IV used at encryption; with a different IV the first block
            // decrypts wrong and padding checks may fail.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(encryptionIv));

            byte[] passwordBytes = cipher.doFinal(encryptedPassword);
            pw = new String(passwordBytes, CHARSET_NAME);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        return pw;
    }

    /**
     * KeyGenParameterSpec needs API 23 and up. The key material stays inside the Keystore, and
     * checked failures become a RuntimeException that savePassword's catch turns into false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private SecretKey createKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(KEY_NAME_LOGIN_INFO,
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        }
    }


    /**
     * Returns true unless the user's stored acceptance time is at or after the server's terms
     * time. For example, an equal value such as "201801011200" on both sides gives false. An empty
     * stored date means show. A parse failure on either string means don't show. A setting must
     * exist for the username.
     */
    public boolean needShowTNC(String username, String tncDateStr) {
        boolean needShow = true;
        MCUserSetting userSetting = getUserSetting(username);
        if (!TextUtils.isEmpty(userSetting.getTncDate())) {
            try {
                // Both strings are parsed with this one twelve-digit pattern in the default zone,
                // so the zone cancels out of the comparison.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                Date tncDate = format.parse(tncDateStr);
                long tncTime = tncDate.getTime();
                String userTncDateStr = userSetting.getTncDate();
                Date userTncDate = format.parse(userTncDateStr);
                long userTncTime = userTncDate.getTime();
                if (userTncTime >= tncTime) {
                    needShow = false;
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                needShow = false;
            }
        }
        return needShow;
    }
}
