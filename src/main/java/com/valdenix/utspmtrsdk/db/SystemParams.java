/*
 * Key/value settings kept in the system_param table and reached through the DAO of QrDataStore's
 * helper. putParam and getParam look rows up by the parameter column b; the other methods add key
 * prefixes or transform values on top of them. The user id is stored as hex text of ciphertext
 * under key a and decrypted with the SDK key alias through CipherManager. Every call needs
 * QrDataStore to be initialized first.
 */
package com.valdenix.utspmtrsdk.db;

import android.text.TextUtils;

import com.valdenix.utspmtrsdk.db.entity.SystemParam;
import com.valdenix.utspmtrsdk.exception.NotInitializedException;
import com.valdenix.utspmtrsdk.util.CipherManager;
import com.valdenix.utspmtrsdk.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SystemParams {
    static SystemParams instance;
    static final String TAG = "com.valdenix.utspmtrsdk.c.c";
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    // stores the value as given, creating the parameter row if it does not exist yet
    public static void putParam(String parameter, String value) throws SQLException, NotInitializedException {
        // Reusing the found row keeps its id, so createOrUpdate updates that row in place instead
        // of adding a second row for the same key.
        SystemParam systemParam = QrDataStore.getInstance().helper.getSystemParamDao().queryForFirst(QrDataStore.getInstance().helper.getSystemParamDao().queryBuilder().where().eq("b", parameter).prepare());
        if (systemParam == null) {
            systemParam = new SystemParam(parameter, value);
        } else {
        	systemParam.value = value;
        }
        QrDataStore.getInstance().helper.getSystemParamDao().createOrUpdate(systemParam);
    }

    /**
     * Returns null both when the key is absent and when the stored value itself is null.
     */
    public static String getParam(String parameter) throws SQLException, NotInitializedException {
        SystemParam systemParam = QrDataStore.getInstance().helper.getSystemParamDao().queryForFirst(QrDataStore.getInstance().helper.getSystemParamDao().queryBuilder().where().eq("b", parameter).prepare());
        if (systemParam == null) {
            return null;
        }
        return systemParam.value;
    }

    public static SystemParams getInstance() {
        if (instance == null) {
            instance = new SystemParams();
        }
        return instance;
    }

    /**
     * The stored hex is turned back into bytes, decrypted under the SDK alias and read as UTF-8. A
     * missing key yields null rather than an exception.
     */
    public static String getUserId() throws SQLException, NotInitializedException {
        String encryptedUserID = getParam("a");
        if (encryptedUserID == null) return null;

        CipherManager cipherManager = CipherManager.getInstance();
        byte[] decrypted = cipherManager.decrypt(HexUtil.hexToBytes(encryptedUserID), "UPI_UTSP_SDK_KEY_ALIAS");
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static void setBackupValue(String tag, String value) throws NotInitializedException, SQLException {
        putParam("cc" + tag, value);
    }

    /**
     * Database and initialization failures are printed and turned into null, so callers cannot
     * tell a failure from an absent key.
     */
    public static String getBackupValue(String tag) {
        try {
            return getParam("bb" + tag);
        } catch (SQLException | NotInitializedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing or empty value reads as 0; non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getIntValue(String s) throws NotInitializedException, SQLException {
        String param = getParam("dd" + s);
        if (TextUtils.isEmpty(param)) {
            return 0;
        }
        return Integer.parseInt(param);
    }
}
