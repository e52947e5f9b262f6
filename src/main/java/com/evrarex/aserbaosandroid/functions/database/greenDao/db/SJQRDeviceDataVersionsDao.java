/*
 * Maps SJQRDeviceDataVersions entities to and from the SJQRDEVICE_DATA_VERSIONS SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues
 * overloads copy eight entity fields into statement parameters 1 to 8, and the readEntity
 * overloads read cursor columns back in the same order. The Properties ordinals, the column order
 * in createTable, the bind indexes and the cursor offsets all follow one sequence, so a change to
 * any of them must be made in all. After an insert with no id, updateKeyAfterInsert writes the
 * generated row id back into the entity.
 */
package com.evrarex.aserbaosandroid.functions.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.sjqr.database.model.SJQRDeviceDataVersions;

import dao.DaoSession2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SJQRDeviceDataVersionsDao extends AbstractDao<SJQRDeviceDataVersions, Long>{


    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SJQRDEVICE_DATA_VERSIONS";

    /**
     * Properties of entity SJQRDeviceDataVersions, for referencing column names.
     */
    public static class Properties {

        /**
         * Each ordinal equals the column's position in createTable, so the bind index is ordinal
         * plus one and the cursor column is offset plus ordinal; only Id is flagged as primary
         * key, stored in the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DataType = new Property(1, String.class, "dataType", false, "DATA_TYPE");
        public static final Property ProductGroup = new Property(2, String.class, "productGroup", false, "PRODUCT_GROUP");
        public static final Property KeyType = new Property(3, String.class, "keyType", false, "KEY_TYPE");
        public static final Property ProductType = new Property(4, String.class, "productType", false, "PRODUCT_TYPE");
        public static final Property TestMode = new Property(5, Integer.class, "testMode", false, "TEST_MODE");
        public static final Property TargetTimelineVersion = new Property(6, String.class, "targetTimelineVersion", false, "TARGET_TIMELINE_VERSION");
        public static final Property TargetTimelineEffectiveTime = new Property(7, String.class, "targetTimelineEffectiveTime", false, "TARGET_TIMELINE_EFFECTIVE_TIME");
    }

    public SJQRDeviceDataVersionsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The table and its unique index both get this prefix, so a repeat call with true does
        // nothing, while a repeat call with false fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // After the table is created, a unique index is built on DATA_TYPE, PRODUCT_GROUP,
        // KEY_TYPE, PRODUCT_TYPE and TARGET_TIMELINE_VERSION. TEST_MODE and the effective time are
        // outside it, so two rows that differ only in those conflict on insert. SQLite treats
        // NULLs in indexed columns as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"SJQRDEVICE_DATA_VERSIONS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_TYPE\" TEXT," + // 1: dataType
                "\"PRODUCT_GROUP\" TEXT," + // 2: productGroup
                "\"KEY_TYPE\" TEXT," + // 3: keyType
                "\"PRODUCT_TYPE\" TEXT," + // 4: productType
                "\"TEST_MODE\" INTEGER," + // 5: testMode
                "\"TARGET_TIMELINE_VERSION\" TEXT," + // 6: targetTimelineVersion
                "\"TARGET_TIMELINE_EFFECTIVE_TIME\" TEXT);"); // 7: targetTimelineEffectiveTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SJQRDEVICE_DATA_VERSIONS_DATA_TYPE_DESC_PRODUCT_GROUP_DESC_KEY_TYPE_DESC_PRODUCT_TYPE_DESC_TARGET_TIMELINE_VERSION_DESC" +
                " ON \"SJQRDEVICE_DATA_VERSIONS\"" +
                " (\"DATA_TYPE\" DESC,\"PRODUCT_GROUP\" DESC,\"KEY_TYPE\" DESC,\"PRODUCT_TYPE\" DESC,\"TARGET_TIMELINE_VERSION\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate index drop
        // is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SJQRDEVICE_DATA_VERSIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SJQRDeviceDataVersions entity) {
        // Clearing first leaves every parameter NULL, so a field skipped below because it is null
        // is stored as NULL, not as a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, which lets the AUTOINCREMENT column assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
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
        // The Integer test mode widens to a long for binding and is read back with getInt.
        if (testMode != null) {
            stmt.bindLong(6, testMode);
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

    /**
     * Same bindings as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper; the
     * two must keep identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SJQRDeviceDataVersions entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
            stmt.bindLong(6, testMode);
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
    public Long getKey(SJQRDeviceDataVersions entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SJQRDeviceDataVersions entity) {
        // Unlike getKey, this reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SJQRDeviceDataVersions readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus 0 to 7, so a row that starts later in a wider cursor can
        // be read. With offset 3, the id comes from column 3 and the effective time from column
        // 10. Each SQL NULL becomes a Java null.
        SJQRDeviceDataVersions entity = new SJQRDeviceDataVersions(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productGroup
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productType
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // testMode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetTimelineVersion
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // targetTimelineEffectiveTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SJQRDeviceDataVersions entity, int offset) {
        // Fills an existing entity in place with the same column mapping, overwriting every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductGroup(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeyType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTestMode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTargetTimelineVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetTimelineEffectiveTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SJQRDeviceDataVersions entity, long rowId) {
        // Runs after an insert: the row id SQLite assigned (for example 5, for an entity inserted
        // with a null id) becomes the entity's id and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id, at column offset plus 0, as readEntity does.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
