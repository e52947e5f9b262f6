package dao;

import com.brabeto.sjqr.database.model.SJQRDeviceDataVersions;
import com.brabeto.sjqr.database.model.SJQRSignatureKeys;
import com.brabeto.sjqr.database.model.SJQRTickets;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRDeviceDataVersionsDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRSignatureKeysDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRTicketsDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the SJQR ticket database: one DAO per table, each on its own copy of the master's
 * config with the session's identity scope.
 */
public class DaoSession2 extends AbstractDaoSession {
    private final DaoConfig deviceDataVersionsDaoConfig;
    private final DaoConfig signatureKeysDaoConfig;
    private final DaoConfig ticketsDaoConfig;
    private final SJQRDeviceDataVersionsDao deviceDataVersionsDao;
    private final SJQRSignatureKeysDao signatureKeysDao;
    private final SJQRTicketsDao ticketsDao;

    public DaoSession2(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        deviceDataVersionsDaoConfig = daoConfigMap.get(SJQRDeviceDataVersionsDao.class).clone();
        deviceDataVersionsDaoConfig.initIdentityScope(type);
        signatureKeysDaoConfig = daoConfigMap.get(SJQRSignatureKeysDao.class).clone();
        signatureKeysDaoConfig.initIdentityScope(type);
        ticketsDaoConfig = daoConfigMap.get(SJQRTicketsDao.class).clone();
        ticketsDaoConfig.initIdentityScope(type);
        deviceDataVersionsDao = new SJQRDeviceDataVersionsDao(deviceDataVersionsDaoConfig, this);
        signatureKeysDao = new SJQRSignatureKeysDao(signatureKeysDaoConfig, this);
        ticketsDao = new SJQRTicketsDao(ticketsDaoConfig, this);
        registerDao(SJQRDeviceDataVersions.class, deviceDataVersionsDao);
        registerDao(SJQRSignatureKeys.class, signatureKeysDao);
        registerDao(SJQRTickets.class, ticketsDao);
    }

    public void clear() {
        deviceDataVersionsDaoConfig.clearIdentityScope();
        signatureKeysDaoConfig.clearIdentityScope();
        ticketsDaoConfig.clearIdentityScope();
    }

    public SJQRDeviceDataVersionsDao getSJQRDeviceDataVersionsDao() {
        return deviceDataVersionsDao;
    }

    public SJQRSignatureKeysDao getSJQRSignatureKeysDao() {
        return signatureKeysDao;
    }

    public SJQRTicketsDao getSJQRTicketsDao() {
        return ticketsDao;
    }
}
