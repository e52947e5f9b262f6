/*
 * Holds the single UpiDbHelper that supplies the SDK's ORMLite DAOs, and hands out stored QR-code
 * records. getInstance builds the helper from the Android context held by UtspApiService, so that
 * service must be set up before any database call; SystemParams reaches its DAO through this same
 * instance. popLatestQrData purges a user's expired records, then removes and returns the record
 * that expires soonest.
 */
package com.valdenix.utspmtrsdk.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valdenix.utspmtrsdk.UtspApiService;
import com.valdenix.utspmtrsdk.db.entity.QrData;
import com.valdenix.utspmtrsdk.exception.NotInitializedException;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QrDataStore {
    private static QrDataStore instance;
    private static String TAG = "com.valdenix.utspmtrsdk.c.a";

    public UpiDbHelper helper;

    private QrDataStore(UpiDbHelper dbHelper) {
        this.helper = dbHelper;
    }

    /**
     * Throws NotInitializedException while the service context or its inner Android context is
     * null. The inner null check repeats the outer one and has no lock around it.
     */
    public static QrDataStore getInstance() throws NotInitializedException {
        if (instance == null) {
            if (UtspApiService.getInstance().getContext() == null || UtspApiService.getInstance().getContext().getContext() == null) {
                throw new NotInitializedException();
            }

            Context context = UtspApiService.getInstance().getContext().getContext();
            if (instance == null) {
                instance = new QrDataStore(new UpiDbHelper(context));
            }
        }
        return instance;
    }

    // 取出一筆最早到期的二維條碼資料, 並將過時的二維條碼資料刪除.
    public QrData popLatestQrData(String userID) throws SQLException {
        // The yyyyMMddHHmmss format is fixed-width with the most significant field first, so plain
        // string order equals time order. This is why the lt and orderBy on column d below work as
        // time comparisons.
        String dateTimeSTamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // 1. 刪除過時的二維條碼資料
        DeleteBuilder<QrData, Long> qrDeleteBuilder = this.helper.getQrDataDao().deleteBuilder();
        // Column b holds userId and column d holds dateTime in QrData. Only rows whose expiry is
        // strictly before now are deleted, so a record expiring in the current second survives.
        qrDeleteBuilder.where()
                .eq("b", userID)
                .and()
                .lt("d", dateTimeSTamp);
        qrDeleteBuilder.delete();

        // 2. 取一筆最早到期的二維條碼資料
        QueryBuilder<QrData, Long> qrQueryBuilder = this.helper.getQrDataDao().queryBuilder().orderBy("d", true);
        qrQueryBuilder.where().eq("b", userID);
        PreparedQuery<QrData> prepareQuery = qrQueryBuilder.prepare();
        QrData latestQrDate = this.helper.getQrDataDao().queryForFirst(prepareQuery);
        // The chosen row is deleted before it is returned, so the same record is not handed out
        // again. A null result means the user has no unexpired record left.
        if (latestQrDate != null) {
            this.helper.getQrDataDao().delete(latestQrDate);
            return latestQrDate;
        }

        return null;
    }
}
