/*
 * ORMLite SQLite helper for the upi.db file at schema version 2. It creates the token, qr_data and
 * system_param tables and caches DAOs for the last two. QrDataStore holds the single instance, and
 * each getter builds its DAO on first use and reuses it afterwards.
 */
package com.valdenix.utspmtrsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valdenix.utspmtrsdk.db.entity.QrData;
import com.valdenix.utspmtrsdk.db.entity.SystemParam;
import com.valdenix.utspmtrsdk.db.entity.Token;

import java.sql.SQLException;

public class UpiDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "com.valdenix.utspmtrsdk.c.b";

    private Dao<Token, Long> tokenDao = null;
    private Dao<SystemParam, Long> systemParamDao = null;
    private Dao<QrData, Long> qrDataDao = null;

    /**
     * The null cursor factory leaves cursor creation to the platform default.
     */
    public UpiDbHelper(Context context) {
        super(context, "upi.db", null, 2);
    }

    public final Dao<SystemParam, Long> getSystemParamDao() throws SQLException {
        // The DAO is fetched from ORMLite once and kept in the field for later calls, without
        // locking.
        if (systemParamDao == null) {
            systemParamDao = getDao(SystemParam.class);
        }

        return systemParamDao;
    }

    public final Dao<QrData, Long> getQrDataDao() throws SQLException {
        if (qrDataDao == null) {
            qrDataDao = getDao(QrData.class);
        }

        return qrDataDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // Runs only when upi.db does not exist yet. A failure is rethrown unchecked, so
            // opening the database fails instead of continuing with tables missing.
            TableUtils.createTable(connectionSource, Token.class);
            TableUtils.createTable(connectionSource, QrData.class);
            TableUtils.createTable(connectionSource, SystemParam.class);
        } catch (SQLException e) {
            Log.e(TAG, "Can't create database");
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
