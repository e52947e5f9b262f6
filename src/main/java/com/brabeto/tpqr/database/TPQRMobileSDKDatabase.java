/*
 * Keeps one shared greenDAO connection for the SDK. init reads DB_NAME from the "tpqrConfig"
 * configuration and passes it through TPQRMobileSDKUtils.str2Md5 with 20 to get the database file
 * name. It then opens that file writable through MyOpenHelper and builds the DaoSession returned
 * by getDaoSession. getDaoSession and getHelper return null until init succeeds, and again after
 * closeConnection. A change in schema version runs MyOpenHelper.onUpgrade, which hands table
 * re-creation to DatabaseUpgradeHelper.
 */
package com.brabeto.tpqr.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brabeto.dbgenerate.functions.database.greenDao.db.DaoMaster;
import com.brabeto.dbgenerate.functions.database.greenDao.db.DaoSession;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRDeviceDataVersionsDao;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRSignatureKeysDao;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRTicketsDao;
import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.exception.TPQRMobileSDKDbException;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKUtils;

import org.greenrobot.greendao.database.Database;

import migration.DatabaseUpgradeHelper;

public class TPQRMobileSDKDatabase {


    /**
     * Shared instance, created lazily by newInstantiate and never reset.
     */
    private static TPQRMobileSDKDatabase dataBaseServices;
    private DaoSession mDaoSession;
    private MyOpenHelper mHelper;
    /**
     * Static, so it is built once on the first init with that call's context and reused by every
     * later init.
     */
    private static TPQRMobileSDKConfigHelper configHelper;

    /**
     * Only creates or returns the shared object; no database is opened until init is called.
     */
    public static TPQRMobileSDKDatabase newInstantiate() {
        if (null == dataBaseServices) {
            dataBaseServices = new TPQRMobileSDKDatabase();
        }
        return dataBaseServices;
    }

    /**
     * Close connection
     */
    public void closeConnection() {
        // Both references are nulled after closing, so a later init builds a new helper and
        // session instead of reusing closed ones.
        closeHelper();
        closeDaoSession();
    }

    /**
     * Close DaoSession connection
     */
    public void closeDaoSession() {
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * Close HelperSession connection
     */
    public void closeHelper() {
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Get DaoSession
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public MyOpenHelper getHelper() {
        return mHelper;
    }

    /**
     * Initialize the database connection
     *
     * @param context context
     * @throws TPQRMobileSDKDbException Database exception
     */
    public void init(Context context) throws TPQRMobileSDKDbException {
        // The configuration helper is created only when missing, so a context passed to a later
        // init is not used for reading DB_NAME.
        if (configHelper == null) {
            configHelper = new TPQRMobileSDKConfigHelper("tpqrConfig", context);
        }
        try {
            String dbName = TPQRMobileSDKUtils.str2Md5(configHelper.getConfigValue("DB_NAME"),
                    20);
            mHelper = new MyOpenHelper(context, dbName, null);
        // Opening the database writable creates the file or runs onUpgrade when the stored schema
        // version differs, before the session is built on it.
        SQLiteDatabase   db = mHelper.getWritableDatabase();
            mDaoSession = new DaoMaster(db).newSession();
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", e.getMessage());
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Inner class bound to the enclosing instance; it only changes how an upgrade is done.
     */
    public class MyOpenHelper extends DaoMaster.OpenHelper {

        public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DatabaseUpgradeHelper.upgrade(db, new DatabaseUpgradeHelper.UpgradeListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, TPQRTicketsDao.class,
                    TPQRSignatureKeysDao.class,
                    TPQRDeviceDataVersionsDao.class);
        }
    }

}
