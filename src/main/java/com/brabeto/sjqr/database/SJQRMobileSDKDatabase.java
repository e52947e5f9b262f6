/*
 * Holds the SDK's greenDAO database as a lazily created singleton that owns one open helper and
 * one DaoSession. init must run before getDaoSession or getHelper, which otherwise return null.
 * init reads DB_NAME from the "sjqrConfig" configuration, hashes it into the file name, opens the
 * writable database and starts a session. Opening an older schema version triggers onUpgrade,
 * which migrates the three ticket, signature-key and data-version tables. closeConnection closes
 * the helper and drops the session, so the next use needs init again.
 */
package com.brabeto.sjqr.database;

import dao.DaoMaster2;
import dao.DaoSession2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRDeviceDataVersionsDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRSignatureKeysDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRTicketsDao;
import com.brabeto.sjqr.BuildConfig;
import com.brabeto.sjqr.exception.SJQRMobileSDKDbException;
import com.brabeto.sjqr.utils.SJQRMobileSDKConfigHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKUtils;

import migration.DatabaseUpgradeHelper;

import org.greenrobot.greendao.database.Database;

public class SJQRMobileSDKDatabase {

    private static SJQRMobileSDKDatabase dataBaseServices;
    /**
     * Static and created on the first init with that call's context, so later init calls reuse it
     * even if they pass a different context.
     */
    private static SJQRMobileSDKConfigHelper configHelper;
    private MyOpenHelper mHelper;
    private DaoSession2 mDaoSession;

    /**
     * A non-static inner class, so each helper keeps a reference to the SJQRMobileSDKDatabase that
     * created it.
     */
    public class MyOpenHelper extends DaoMaster2.DatabaseOpenHelper {

        public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // DatabaseUpgradeHelper receives the three DAO classes to migrate, and this listener
            // lets it create and drop all tables through DaoMaster2.
            DatabaseUpgradeHelper.upgrade(db, new DatabaseUpgradeHelper.UpgradeListener() {
                        @Override
                        public void onCreateAllTables(Database database, boolean b) {
                            DaoMaster2.createAllTables(database, b);
                        }

                        @Override
                        public void onDropAllTables(Database database, boolean b) {
                            DaoMaster2.dropAllTables(database, b);
                        }
                    }
                    , SJQRTicketsDao.class, SJQRSignatureKeysDao.class, SJQRDeviceDataVersionsDao.class
            );
        }
    }

    /**
     * Returns the same instance on every call once it has been created, and the instance holds no
     * open database until init runs.
     */
    public static SJQRMobileSDKDatabase newInstantiate() {
        if (dataBaseServices == null) {
            dataBaseServices = new SJQRMobileSDKDatabase();
        }
        return dataBaseServices;
    }

    /**
     * Closing the helper closes the underlying SQLite database, and the session is then cleared
     * and dropped; both steps skip fields that are already null.
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            // clear empties the session's cached entities before the reference is dropped, so
            // objects fetched earlier are no longer shared through it.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public DaoSession2 getDaoSession() {
        return this.mDaoSession;
    }

    public MyOpenHelper getHelper() {
        return this.mHelper;
    }

    public void init(Context context) throws SJQRMobileSDKDbException {
        if (configHelper == null) {
            configHelper = new SJQRMobileSDKConfigHelper("sjqrConfig",context);
        }

        try {
            // The configured name is passed through str2Md5 with 20, and the file is opened under
            // that hashed name rather than the raw config value.
            String dbName = SJQRMobileSDKUtils.str2Md5(configHelper.getConfigValue("DB_NAME"),20);
            MyOpenHelper helper = new MyOpenHelper(context, dbName, null);
            mHelper = helper;
            // getWritableDatabase creates the file or runs onUpgrade as needed, before the session
            // is built on it.
            this.mDaoSession = new DaoMaster2(helper.getWritableDatabase()).newSession();
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                Log.e("SJQRMobileSDK-PRO", e.getMessage());
            }

            // Any failure while reading the config, hashing or opening the database leaves init as
            // a SJQRMobileSDKDbException carrying only the original message, and in debug builds
            // that message is also logged.
            throw new SJQRMobileSDKDbException(e.getMessage());
        }
    }
}
