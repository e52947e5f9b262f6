/*
 * Maps TPQRDeviceDataVersions objects to rows of an eight-column table whose integer key SQLite
 * assigns on insert. DaoMaster calls createTable and dropTable. The bindValues pair writes an
 * entity into a reused insert or update statement, and the readEntity and readKey methods rebuild
 * entities from a cursor. Three things share one column order: the CREATE statement, the one-based
 * bind indexes and the zero-based Properties ordinals. A column must therefore be added or moved
 * in all three together. After an insert, the base class calls updateKeyAfterInsert to copy the
 * new row id into the entity.
 */
package com.brabeto.dbgenerate.functions.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.tpqr.database.model.TPQRDeviceDataVersions;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TPQRDeviceDataVersionsDao extends AbstractDao<TPQRDeviceDataVersions, Long> {
    public static final String TABLENAME = "TPQRDEVICE_DATA_VERSIONS";

    public TPQRDeviceDataVersionsDao(DaoConfig config) {
        super(config);
    }

    public TPQRDeviceDataVersionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so with ifNotExists true a repeated
        // call leaves both untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TPQRDEVICE_DATA_VERSIONS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DATA_TYPE\" TEXT,\"PRODUCT_GROUP\" TEXT,\"KEY_TYPE\" TEXT,\"PRODUCT_TYPE\" TEXT,\"TEST_MODE\" INTEGER,\"TARGET_TIMELINE_VERSION\" TEXT,\"TARGET_TIMELINE_EFFECTIVE_TIME\" TEXT);");
        // Rejects a second row that has the same data type, product group, key type, product type
        // and target timeline version; test mode and effective time are not part of this check.
        // SQLite treats NULLs as distinct in a unique index, so a row with a null in any of these
        // five columns never conflicts.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TPQRDEVICE_DATA_VERSIONS_DATA_TYPE_DESC_PRODUCT_GROUP_DESC_KEY_TYPE_DESC_PRODUCT_TYPE_DESC_TARGET_TIMELINE_VERSION_DESC ON \"TPQRDEVICE_DATA_VERSIONS\" (\"DATA_TYPE\" DESC,\"PRODUCT_GROUP\" DESC,\"KEY_TYPE\" DESC,\"PRODUCT_TYPE\" DESC,\"TARGET_TIMELINE_VERSION\" DESC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TPQRDEVICE_DATA_VERSIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TPQRDeviceDataVersions entity) {
        // The statement is reused, so a field that is null now must not keep the value bound for
        // an earlier entity; an unbound parameter is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert puts NULL into the INTEGER PRIMARY
        // KEY column and SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(2, dataType);
        }

        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(3, productGroup);
        }

        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(4, keyType);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(5, productType);
        }

        Integer testMode = entity.getTestMode();
        if (testMode != null) {
            // SQLite binds every integer as 64-bit, so the Integer is widened; for example,
            // testMode 1 is stored as 1.
            stmt.bindLong(6, (long)testMode.intValue());
        }

        String targetTimelineVersion = entity.getTargetTimelineVersion();
        if (targetTimelineVersion != null) {
            stmt.bindString(7, targetTimelineVersion);
        }

        String targetTimelineEffectiveTime = entity.getTargetTimelineEffectiveTime();
        if (targetTimelineEffectiveTime != null) {
            stmt.bindString(8, targetTimelineEffectiveTime);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TPQRDeviceDataVersions entity) {
        // Makes the same bindings as the SQLiteStatement overload, through the library's Database
        // wrapper; the two must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(2, dataType);
        }

        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(3, productGroup);
        }

        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(4, keyType);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(5, productType);
        }

        Integer testMode = entity.getTestMode();
        if (testMode != null) {
            stmt.bindLong(6, (long)testMode.intValue());
        }

        String targetTimelineVersion = entity.getTargetTimelineVersion();
        if (targetTimelineVersion != null) {
            stmt.bindString(7, targetTimelineVersion);
        }

        String targetTimelineEffectiveTime = entity.getTargetTimelineEffectiveTime();
        if (targetTimelineEffectiveTime != null) {
            stmt.bindString(8, targetTimelineEffectiveTime);
        }

    }

    @Override
    protected final Long updateKeyAfterInsert(TPQRDeviceDataVersions entity, long rowId) {
        // rowId is the id SQLite assigned, and writing it into the entity lets a later update or
        // delete of the same object find its row.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(TPQRDeviceDataVersions entity) {
        // A null entity yields null rather than an exception; an entity that has not been inserted
        // also yields null.
        return entity != null?entity.getId():null;
    }

    @Override
    public boolean hasKey(TPQRDeviceDataVersions entity) {
        // Becomes true once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TPQRDeviceDataVersions readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds the key, and the next seven columns follow in
        // table order. For example, offset 2 reads the id from column 2 and the effective time
        // from column 9. A null column becomes a null field instead of 0 or an empty string.
        TPQRDeviceDataVersions entity = new TPQRDeviceDataVersions(cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), cursor.isNull(offset + 2)?null:cursor.getString(offset + 2), cursor.isNull(offset + 3)?null:cursor.getString(offset + 3), cursor.isNull(offset + 4)?null:cursor.getString(offset + 4), cursor.isNull(offset + 5)?null:Integer.valueOf(cursor.getInt(offset + 5)), cursor.isNull(offset + 6)?null:cursor.getString(offset + 6), cursor.isNull(offset + 7)?null:cursor.getString(offset + 7));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TPQRDeviceDataVersions entity, int offset) {
        // Overwrites every field of an existing object in place, including fields that become
        // null, using the same column layout as the constructor path.
        entity.setId(cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0)));
        entity.setDataType(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
        entity.setProductGroup(cursor.isNull(offset + 2)?null:cursor.getString(offset + 2));
        entity.setKeyType(cursor.isNull(offset + 3)?null:cursor.getString(offset + 3));
        entity.setProductType(cursor.isNull(offset + 4)?null:cursor.getString(offset + 4));
        entity.setTestMode(cursor.isNull(offset + 5)?null:Integer.valueOf(cursor.getInt(offset + 5)));
        entity.setTargetTimelineVersion(cursor.isNull(offset + 6)?null:cursor.getString(offset + 6));
        entity.setTargetTimelineEffectiveTime(cursor.isNull(offset + 7)?null:cursor.getString(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which lets the base class check its identity cache before
        // building a whole entity.
        return cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0));
    }

    public static class Properties {
        /**
         * For each column, the ordinal, Java type, field name, primary-key flag and column name
         * must match the CREATE TABLE column at that position.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DataType = new Property(1, String.class, "dataType", false, "DATA_TYPE");
        public static final Property ProductGroup = new Property(2, String.class, "productGroup", false, "PRODUCT_GROUP");
        public static final Property KeyType = new Property(3, String.class, "keyType", false, "KEY_TYPE");
        public static final Property ProductType = new Property(4, String.class, "productType", false, "PRODUCT_TYPE");
        public static final Property TestMode = new Property(5, Integer.class, "testMode", false, "TEST_MODE");
        public static final Property TargetTimelineVersion = new Property(6, String.class, "targetTimelineVersion", false, "TARGET_TIMELINE_VERSION");
        public static final Property TargetTimelineEffectiveTime = new Property(7, String.class, "targetTimelineEffectiveTime", false, "TARGET_TIMELINE_EFFECTIVE_TIME");

        public Properties() {
        }
    }
}
