/*
 * Opens one process-wide SQLite database file through ORMLite and places it in external app
 * storage when that storage is mounted. getHelper returns the single instance that both the coupon
 * and gift box DAOs use, and onCreate creates the coupon table when the file is first made.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.io.File;
import java.sql.SQLException;

import com.j256.ormlite.support.ConnectionSource;

import com.j256.ormlite.table.TableUtils;

public class CouponDatabaseHelper extends OrmLiteSqliteOpenHelper  {
    private static final String TAG = "CouponDatabaseHelper";
    private static final String DEFAULT_DATABASE_LOCATION = "/data/data/com.fenbetec.mtrmobile/databases/";

    private static final String DATABASE_NAME = "wfcoupon.db";
    private static final int DATABASE_VERSION = 1;

    private Context context;

    private static CouponDatabaseHelper instance;

    private CouponDatabaseHelper(Context context) {
        // A full path is passed as the name, so the file lives in the directory chosen by
        // getSaveDBPath; that directory is fixed once, when the single instance is built.
        super(context, getSaveDBPath(context) + DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized CouponDatabaseHelper getHelper(Context context) {
        // The context must not be null, since it is dereferenced first; switching to the
        // application context keeps the long-lived instance from holding an Activity.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (CouponDatabaseHelper.class) {
                if (instance == null) instance = new CouponDatabaseHelper(context);
            }
        }
        return instance;
    }

    /**
     * Returns the directory where the database is stored: a "databases" folder in the
     * application's external files directory, created if needed.
     * <p/>
     * If external storage is not mounted, the default database location is returned.
     *
     * @return the database directory path, ending with a slash
     */
    public static String getSaveDBPath(Context context) {
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return DEFAULT_DATABASE_LOCATION;
        }

        // For example, an external files directory of /x/files gives /x/files/databases/ and the
        // database file /x/files/databases/wfcoupon.db; mkdirs simply returns false when the
        // folder already exists.
        File externalPath = context.getExternalFilesDir(null);
        String path = externalPath + "/databases/";
        new File(path).mkdirs();
        return path;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {

            TableUtils.createTable(connectionSource, Coupon.class);

        } catch (SQLException ex) {
            // A failed table creation is only printed, so the database still opens without the
            // table.
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }


}
