/*
 * Opens the "upi.db" SQLite database through an ORM helper and exposes cached DAOs for the stored
 * record types. The tables for PendingRecord, UtspRecord and KeyValueRecord are created when the
 * database is first created.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import dbhelper.OrmDatabaseHelper;
import dbsupport.DatabaseConnection;
import records.KeyValueRecord;
import records.PendingRecord;
import records.UtspRecord;
import tables.TableCreator;

public class UpiDatabaseHelper extends OrmDatabaseHelper {
    private static final String logTag = "cq.b";

    private Dao<PendingRecord, Long> entryDao = null;
    private Dao<KeyValueRecord, Long> keyValueDao = null;
    private Dao<UtspRecord, Long> recordDao = null;

    public UpiDatabaseHelper(Context context) {
        // Schema version 2; onUpgrade takes no action, so an existing database keeps its tables as
        // they are when the version changes.
        super(context, "upi.db", null, 2);
    }

    /**
     * A failure on any table is logged and rethrown unchecked, so tables created before it stay
     * and creation of the database stops.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, DatabaseConnection connectionSource) {
        try {
            TableCreator.createTable(connectionSource, PendingRecord.class);
            TableCreator.createTable(connectionSource, UtspRecord.class);
            TableCreator.createTable(connectionSource, KeyValueRecord.class);
        } catch (SQLException e) {
            Log.e(logTag, "Can't create database");
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, DatabaseConnection connectionSource, int i, int i1) {

    }

    /**
     * The DAO is looked up once and kept in the field, so later calls return the same instance.
     */
    public final Dao<KeyValueRecord, Long> getKeyValueDao() throws SQLException {
        if (keyValueDao == null) {
            keyValueDao = getDao(KeyValueRecord.class);
        }
        return keyValueDao;
    }


    public final Dao<UtspRecord, Long> getRecordDao() throws SQLException {
        if (recordDao == null) {
            recordDao = getDao(UtspRecord.class);
        }
        return recordDao;
    }
}
