/*
 * Holds one DAO per entity table for a single session. Each DAO is built on a private clone of the
 * shared DaoConfig, so sessions do not share identity caches. The constructor works in a fixed
 * order: it clones the configs, sets their identity scope, builds the DAOs on those scoped
 * configs, and then registers them by entity class. clear empties all three identity caches, so
 * later loads build fresh objects from the database.
 */
package com.brabeto.dbgenerate.functions.database.greenDao.db;

import com.brabeto.tpqr.database.model.TPQRDeviceDataVersions;
import com.brabeto.tpqr.database.model.TPQRSignatureKeys;
import com.brabeto.tpqr.database.model.TPQRTickets;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig tPQRDeviceDataVersionsDaoConfig;
    private final DaoConfig tPQRSignatureKeysDaoConfig;
    private final DaoConfig tPQRTicketsDaoConfig;
    private final TPQRDeviceDataVersionsDao tPQRDeviceDataVersionsDao;
    private final TPQRSignatureKeysDao tPQRSignatureKeysDao;
    private final TPQRTicketsDao tPQRTicketsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must hold an entry for each of the three DAO classes, as DaoMaster's constructor
        // registers; if one is missing, get returns null and the clone call throws.
        this.tPQRDeviceDataVersionsDaoConfig = daoConfigMap.get(TPQRDeviceDataVersionsDao.class).clone();
        this.tPQRDeviceDataVersionsDaoConfig.initIdentityScope(type);
        this.tPQRSignatureKeysDaoConfig = daoConfigMap.get(TPQRSignatureKeysDao.class).clone();
        this.tPQRSignatureKeysDaoConfig.initIdentityScope(type);
        this.tPQRTicketsDaoConfig = daoConfigMap.get(TPQRTicketsDao.class).clone();
        this.tPQRTicketsDaoConfig.initIdentityScope(type);
        // Each DAO is handed its scoped config and this session, so entities it loads are cached
        // per session.
        this.tPQRDeviceDataVersionsDao = new TPQRDeviceDataVersionsDao(this.tPQRDeviceDataVersionsDaoConfig, this);
        this.tPQRSignatureKeysDao = new TPQRSignatureKeysDao(this.tPQRSignatureKeysDaoConfig, this);
        this.tPQRTicketsDao = new TPQRTicketsDao(this.tPQRTicketsDaoConfig, this);
        // Maps each entity class to its DAO so the base session's generic methods, such as insert
        // or load given an entity, find the right table.
        this.registerDao(TPQRDeviceDataVersions.class, this.tPQRDeviceDataVersionsDao);
        this.registerDao(TPQRSignatureKeys.class, this.tPQRSignatureKeysDao);
        this.registerDao(TPQRTickets.class, this.tPQRTicketsDao);
    }

    public void clear() {
        this.tPQRDeviceDataVersionsDaoConfig.clearIdentityScope();
        this.tPQRSignatureKeysDaoConfig.clearIdentityScope();
        this.tPQRTicketsDaoConfig.clearIdentityScope();
    }

    public TPQRDeviceDataVersionsDao getTPQRDeviceDataVersionsDao() {
        return this.tPQRDeviceDataVersionsDao;
    }

    public TPQRSignatureKeysDao getTPQRSignatureKeysDao() {
        return this.tPQRSignatureKeysDao;
    }

    public TPQRTicketsDao getTPQRTicketsDao() {
        return this.tPQRTicketsDao;
    }
}
