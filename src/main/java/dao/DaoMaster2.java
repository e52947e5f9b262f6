package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRDeviceDataVersionsDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRSignatureKeysDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRTicketsDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the SJQR ticket database (tickets, signature keys, device data versions),
 * built like the TPQR DaoMaster. The tree gives no schema version for this database; it uses the
 * TPQR one.
 */
public class DaoMaster2 extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 9;

    public DaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SJQRDeviceDataVersionsDao.class);
        registerDaoClass(SJQRSignatureKeysDao.class);
        registerDaoClass(SJQRTicketsDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        SJQRDeviceDataVersionsDao.createTable(db, ifNotExists);
        SJQRSignatureKeysDao.createTable(db, ifNotExists);
        SJQRTicketsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SJQRDeviceDataVersionsDao.dropTable(db, ifExists);
        SJQRSignatureKeysDao.dropTable(db, ifExists);
        SJQRTicketsDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    /** Creates the tables on a new database; subclasses decide how to upgrade. */
    public abstract static class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DatabaseOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
