/*
 * Builds the SQLite schema for three entity tables and hands out sessions over it. The open
 * helpers create every table on first open. When the stored version is older than SCHEMA_VERSION,
 * they drop and recreate the tables, so stored rows are lost. The Database constructor registers
 * each DAO class so that its config lands in daoConfigMap, and every new DaoSession clones that
 * map. newDevSession chains the steps: it opens a writable database through DevOpenHelper, wraps
 * it, and returns a session-scoped session.
 */
package com.brabeto.dbgenerate.functions.database.greenDao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this in the database file, and raising it triggers onUpgrade on the
     * next open; the Database constructor passes the same value as the literal 9.
     */
    public static final int SCHEMA_VERSION = 9;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * No table here references another, so the order does not matter; with ifNotExists false, a
     * second call fails on the existing table.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TPQRDeviceDataVersionsDao.createTable(db, ifNotExists);
        TPQRSignatureKeysDao.createTable(db, ifNotExists);
        TPQRTicketsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        TPQRDeviceDataVersionsDao.dropTable(db, ifExists);
        TPQRSignatureKeysDao.dropTable(db, ifExists);
        TPQRTicketsDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = (new DaoMaster.DevOpenHelper(context, name)).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newDefaultSession();
    }

    public DaoMaster(Database db) {
        super(db, 9);
        this.registerDaoClass(TPQRDeviceDataVersionsDao.class);
        this.registerDaoClass(TPQRSignatureKeysDao.class);
        this.registerDaoClass(TPQRTicketsDao.class);
    }

    public DaoSession newSession() {
        return this.newDefaultSession();
    }

    public DaoSession newSession(IdentityScopeType type) {
        return this.newScopedSession(type);
    }

    public DaoSession newDefaultSession() {
        // Session scope means that repeated loads of one key inside this session return the same
        // object until clear is called.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newScopedSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The upgrade message is built but never logged.
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ")
                    .append(newVersion).append(" by dropping all tables");
            // IF EXISTS keeps a missing table from aborting the upgrade, and onCreate then
            // rebuilds an empty schema; no rows are migrated.
            DaoMaster.dropAllTables(db, true);
            this.onCreate(db);
        }
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, DaoMaster.SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a database with no schema yet, so plain CREATE statements without IF
            // NOT EXISTS are expected to succeed.
            DaoMaster.createAllTables(db, false);
        }
    }
}
