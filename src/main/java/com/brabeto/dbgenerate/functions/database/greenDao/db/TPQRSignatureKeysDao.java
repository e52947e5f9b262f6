/*
 * Maps TPQRSignatureKeys objects to a nine-column table keyed by an id that SQLite assigns on
 * insert. DaoMaster calls the static createTable and dropTable. The base DAO calls the bindValues
 * overloads to fill insert and update statements, and the readEntity and readKey methods to turn
 * cursor rows back into objects. Columns keep one order everywhere: the CREATE TABLE position, the
 * bind index minus one and the Properties ordinal all agree, so changing one means changing all.
 * updateKeyAfterInsert writes each new row id back into the inserted object.
 */
package com.brabeto.dbgenerate.functions.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.tpqr.database.model.TPQRSignatureKeys;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TPQRSignatureKeysDao extends AbstractDao<TPQRSignatureKeys, Long> {
    public static final String TABLENAME = "TPQRSIGNATURE_KEYS";

    public TPQRSignatureKeysDao(DaoConfig config) {
        super(config);
    }

    public TPQRSignatureKeysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TPQRSIGNATURE_KEYS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"KEY_TYPE\" TEXT,\"KEY_VER\" TEXT,\"KEY_SUB_VER\" TEXT,\"ALG_VER\" INTEGER,\"KEY_VALUE\" TEXT,\"STATUS\" TEXT,\"EFFECTIVE_TIME\" TEXT,\"EXPIRY_TIME\" TEXT);");
        // Only key type and key sub-version must be unique together. Two rows with the same type
        // and sub-version but KEY_VER 1 and 2 collide, and the second insert fails. A NULL in
        // either column escapes the check.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TPQRSIGNATURE_KEYS_KEY_TYPE_DESC_KEY_SUB_VER_DESC ON \"TPQRSIGNATURE_KEYS\" (\"KEY_TYPE\" DESC,\"KEY_SUB_VER\" DESC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TPQRSIGNATURE_KEYS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TPQRSignatureKeys entity) {
        // Removes the values left from the previous entity bound to this reused statement; any
        // field below that is null stays unbound and is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Without an id, the key column receives NULL and SQLite assigns a new row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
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
            // algVer is bound as a 64-bit integer into the INTEGER column ALG_VER; for example, 3
            // reads back as 3 through getInt.
            stmt.bindLong(5, (long)algVer.intValue());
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
    protected final void bindValues(DatabaseStatement stmt, TPQRSignatureKeys entity) {
        // Mirrors the SQLiteStatement overload for the library's Database wrapper, so a change to
        // one set of bindings must be repeated in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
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
            stmt.bindLong(5, (long)algVer.intValue());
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
    protected final Long updateKeyAfterInsert(TPQRSignatureKeys entity, long rowId) {
        // Stores the assigned row id on the object and returns it as the key that the base class
        // uses for its identity cache.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(TPQRSignatureKeys entity) {
        // Returns null both for a null entity and for one whose id has not been set yet.
        return entity != null?entity.getId():null;
    }

    @Override
    public boolean hasKey(TPQRSignatureKeys entity) {
        // True once an id exists, whether set by the caller or written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TPQRSignatureKeys readEntity(Cursor cursor, int offset) {
        // Column offset+0 holds the id, and offset+1 through offset+8 hold the other fields in
        // table order. With offset 0, for example, column 4 is read as algVer through getInt and
        // column 5 as keyValue. A null column gives a null field.
        TPQRSignatureKeys entity = new TPQRSignatureKeys(cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), cursor.isNull(offset + 2)?null:cursor.getString(offset + 2), cursor.isNull(offset + 3)?null:cursor.getString(offset + 3), cursor.isNull(offset + 4)?null:Integer.valueOf(cursor.getInt(offset + 4)), cursor.isNull(offset + 5)?null:cursor.getString(offset + 5), cursor.isNull(offset + 6)?null:cursor.getString(offset + 6), cursor.isNull(offset + 7)?null:cursor.getString(offset + 7), cursor.isNull(offset + 8)?null:cursor.getString(offset + 8));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TPQRSignatureKeys entity, int offset) {
        // Refreshes an existing object in place with the same column layout, so a field whose
        // column is null is set to null.
        entity.setId(cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0)));
        entity.setKeyType(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
        entity.setKeyVer(cursor.isNull(offset + 2)?null:cursor.getString(offset + 2));
        entity.setKeySubVer(cursor.isNull(offset + 3)?null:cursor.getString(offset + 3));
        entity.setAlgVer(cursor.isNull(offset + 4)?null:Integer.valueOf(cursor.getInt(offset + 4)));
        entity.setKeyValue(cursor.isNull(offset + 5)?null:cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6)?null:cursor.getString(offset + 6));
        entity.setEffectiveTime(cursor.isNull(offset + 7)?null:cursor.getString(offset + 7));
        entity.setExpiryTime(cursor.isNull(offset + 8)?null:cursor.getString(offset + 8));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column alone; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0));
    }

    public static class Properties {
        /**
         * The ordinal, type, field name, primary-key flag and column name of each entry must match
         * the column at that position in CREATE TABLE and in readEntity.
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

        public Properties() {
        }
    }
}
