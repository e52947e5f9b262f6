/*
 * Maps SJQRSignatureKeys entities to rows of the SJQRSIGNATURE_KEYS table for greenDAO.
 * createTable and dropTable manage the table. The two bindValues overloads write nine entity
 * fields to parameters 1 to 9, and the readEntity overloads read them back from cursor columns
 * offset plus 0 to 8. One column order runs through Properties, the CREATE TABLE text, the bind
 * indexes and the reads, so adding or moving a field means changing each of them. For inserts
 * without an id, updateKeyAfterInsert copies the database row id back into the entity.
 */
package com.evrarex.aserbaosandroid.functions.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.sjqr.database.model.SJQRSignatureKeys;

import dao.DaoSession2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SJQRSignatureKeysDao extends AbstractDao<SJQRSignatureKeys, Long>{

    /**
     * Kept equal to the table name quoted in the SQL below.
     */
    public static final String TABLENAME = "SJQRSIGNATURE_KEYS";

    /**
     * Properties of entity SJQRSignatureKeys, for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinals 0 to 8 give the column order; KeyVer and KeySubVer are stored as TEXT, and
         * AlgVer as INTEGER.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property KeyType = new Property(1, String.class, "keyType", false, "KEY_TYPE");
        public static final Property KeyVer = new Property(2, String.class, "keyVer", false, "KEY_VER");
        public static final Property KeySubVer = new Property(3, String.class, "keySubVer", false, "KEY_SUB_VER");
        public static final Property AlgVer = new Property(4, Integer.class, "algVer", false, "ALG_VER");
        public static final Property KeyValue = new Property(5, String.class, "keyValue", false, "KEY_VALUE");
        public static final Property Status = new Property(6, String.class, "status", false, "STATUS");
        public static final Property EffectiveTime = new Property(7, String.class, "effectiveTime", false, "EFFECTIVE_TIME");
        public static final Property ExpiryTime = new Property(8, String.class, "expiryTime", false, "EXPIRY_TIME");
    }

    public SJQRSignatureKeysDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index as well, so a second call with true changes
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index that follows covers only KEY_TYPE and KEY_SUB_VER, not KEY_VER. A row
        // with key type A and sub-version 1 blocks another with A and 1 even if its KEY_VER
        // differs. Rows with a NULL in either column do not collide under SQLite's rules.
        db.execSQL("CREATE TABLE " + constraint + "\"SJQRSIGNATURE_KEYS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY_TYPE\" TEXT," + // 1: keyType
                "\"KEY_VER\" TEXT," + // 2: keyVer
                "\"KEY_SUB_VER\" TEXT," + // 3: keySubVer
                "\"ALG_VER\" INTEGER," + // 4: algVer
                "\"KEY_VALUE\" TEXT," + // 5: keyValue
                "\"STATUS\" TEXT," + // 6: status
                "\"EFFECTIVE_TIME\" TEXT," + // 7: effectiveTime
                "\"EXPIRY_TIME\" TEXT);"); // 8: expiryTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SJQRSIGNATURE_KEYS_KEY_TYPE_DESC_KEY_SUB_VER_DESC" +
                " ON \"SJQRSIGNATURE_KEYS\"" +
                " (\"KEY_TYPE\" DESC,\"KEY_SUB_VER\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SJQRSIGNATURE_KEYS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SJQRSignatureKeys entity) {
        // Reset before binding, so fields that are null below end up as SQL NULL rather than
        // values left over from a prior entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // An id is bound only when set; otherwise AUTOINCREMENT picks it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(2, keyType);
        }

        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(3, keyVer);
        }

        String keySubVer = entity.getKeySubVer();
        if (keySubVer != null) {
            stmt.bindString(4, keySubVer);
        }

        Integer algVer = entity.getAlgVer();
        // The Integer algorithm version is bound as a long and read back with getInt.
        if (algVer != null) {
            stmt.bindLong(5, algVer);
        }

        String keyValue = entity.getKeyValue();
        if (keyValue != null) {
            stmt.bindString(6, keyValue);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        String effectiveTime = entity.getEffectiveTime();
        if (effectiveTime != null) {
            stmt.bindString(8, effectiveTime);
        }

        String expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindString(9, expiryTime);
        }
    }

    /**
     * Mirror of the SQLiteStatement version for the DatabaseStatement abstraction; parameter
     * indexes must stay the same in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SJQRSignatureKeys entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(2, keyType);
        }

        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(3, keyVer);
        }

        String keySubVer = entity.getKeySubVer();
        if (keySubVer != null) {
            stmt.bindString(4, keySubVer);
        }

        Integer algVer = entity.getAlgVer();
        if (algVer != null) {
            stmt.bindLong(5, algVer);
        }

        String keyValue = entity.getKeyValue();
        if (keyValue != null) {
            stmt.bindString(6, keyValue);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        String effectiveTime = entity.getEffectiveTime();
        if (effectiveTime != null) {
            stmt.bindString(8, effectiveTime);
        }

        String expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindString(9, expiryTime);
        }
    }

    @Override
    public Long getKey(SJQRSignatureKeys entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SJQRSignatureKeys entity) {
        // Dereferences the entity, so a null argument is not allowed here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SJQRSignatureKeys readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nine consecutive columns starting at offset, turning each SQL
        // NULL into null; with offset 0, the expiry time is column 8.
        SJQRSignatureKeys entity = new SJQRSignatureKeys(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // keyVer
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keySubVer
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // algVer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // keyValue
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // effectiveTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // expiryTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SJQRSignatureKeys entity, int offset) {
        // Overwrites all nine fields of the given entity from the cursor, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyVer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeySubVer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlgVer(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setKeyValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEffectiveTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpiryTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(SJQRSignatureKeys entity, long rowId) {
        // Stores the generated row id in the entity, so hasKey returns true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the primary key column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
