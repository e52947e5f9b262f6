/*
 * Keeps one process-wide UtspRecordStore that owns the UpiDatabaseHelper, created from the context
 * held by UtspApiService. Its takeRecord pops records per hash: expired rows are deleted, then the
 * one with the earliest "d" value is removed and returned. KeyValueStore reaches the database
 * through the public dbHelper field.
 */
package app.storage;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.valdenix.utspmtrsdk.UtspApiService;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import exceptions.NotInitializedException;
import records.UtspRecord;

public class UtspRecordStore {
    private static UtspRecordStore instance;
    
    public UpiDatabaseHelper dbHelper;

    private UtspRecordStore(UpiDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * The instance is built only once UtspApiService has a context wrapper and an inner context;
     * until then every call throws NotInitializedException and nothing is cached.
     */
    public static UtspRecordStore getInstance() throws NotInitializedException {
        if (instance == null) {
            if (UtspApiService.getInstance().getContext() != null
                    && UtspApiService.getInstance().getContext().getContext() != null) {
                Context context = UtspApiService.getInstance().getContext().getContext();
                if (instance == null) {
                    instance = new UtspRecordStore(new UpiDatabaseHelper(context));
                }
            } else {
                throw new NotInitializedException();
            }
        }

        return instance;
    }

    /** Deletes the hash's records filtered by the current timestamp, then removes and returns the earliest remaining one. */
    public final UtspRecord takeRecord(String hash) throws SQLException {
        // Fixed-width yyyyMMddHHmmss strings sort in time order, so the string comparisons on "d"
        // below behave like date comparisons, for example "20240101093000" < "20240101100000".
        String nowStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        DeleteBuilder<UtspRecord, Long> builder = dbHelper.getRecordDao().deleteBuilder();
        // Removes the hash's rows whose "d" timestamp is earlier than now, leaving only current
        // and future ones.
        builder.where().eq("b", hash).and().lt("d", nowStr);
        builder.delete();
        // Ascending order on "d" makes the first row the one with the earliest remaining
        // timestamp.
        UtspRecord result = dbHelper.getRecordDao().queryForFirst(dbHelper.getRecordDao().queryBuilder().orderBy("d", true).where().eq("b", hash).prepare());
        if (result != null) {
            // Deleting the row after reading it means each record is handed out by takeRecord at
            // most once.
            dbHelper.getRecordDao().delete(result);
        }
        return result;
    }
}
