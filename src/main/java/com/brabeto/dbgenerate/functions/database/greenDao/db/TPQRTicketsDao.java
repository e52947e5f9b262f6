/*
 * Maps TPQRTickets objects to rows of the TPQRTICKETS table for greenDAO and back again. The
 * Properties ordinals fix a single column order. createTable declares the columns in that order,
 * bindValues writes field N to statement parameter N+1, and the two readEntity methods read field
 * N from cursor column offset+N. Changing any one of these without the others shifts every later
 * column. Two converter fields turn the registration details and journeys objects into TEXT when
 * writing and parse them back when reading. The id is left for SQLite to assign on insert and is
 * copied back into the entity by updateKeyAfterInsert.
 */
package com.brabeto.dbgenerate.functions.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.tpqr.database.model.TPQRBaseJourney;
import com.brabeto.tpqr.database.model.TPQRPtfssRegistrationDetails;
import com.brabeto.tpqr.database.model.TPQRTickets;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TPQRTICKETS".
 */
public class TPQRTicketsDao extends AbstractDao<TPQRTickets, Long> {

    /**
     * createTable and dropTable spell the quoted table name out literally instead of using this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TPQRTICKETS";

    /**
     * Properties of entity TPQRTickets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinal 0 and the only property flagged as primary key (true), mapped to the "_id"
         * column; readKey, getKey, hasKey and updateKeyAfterInsert all work on this field.
         */
        public static final Property Id = new Property(0, Long.class, "id", true,
                "_id");
        /**
         * createTable gives TICKET_ID a UNIQUE constraint, so inserting a second row with an equal
         * non-null ticketId fails; in SQLite, several rows may still hold NULL here.
         */
        public static final Property TicketId = new Property(1, String.class, "ticketId", false,
                "TICKET_ID");
        public static final Property PassengerType = new Property(2, Integer.class,
                "passengerType", false, "PASSENGER_TYPE");
        public static final Property TicketClass = new Property(3, Integer.class, "ticketClass",
                false, "TICKET_CLASS");
        public static final Property TicketCurrency = new Property(4, Integer.class,
                "ticketCurrency", false, "TICKET_CURRENCY");
        /**
         * Held as a Float on the entity but stored in a REAL column: bindValues widens it to
         * double, and readEntity narrows it back with getFloat. A value such as 12.5f survives the
         * round trip exactly.
         */
        public static final Property TicketAmount = new Property(5, Float.class, "ticketAmount",
                false, "TICKET_AMOUNT");
        public static final Property ActivationExpireTime = new Property(6, String.class,
                "activationExpireTime", false, "ACTIVATION_EXPIRE_TIME");
        public static final Property ValidityEndTime = new Property(7, String.class,
                "validityEndTime", false, "VALIDITY_END_TIME");
        public static final Property ValidEndDate = new Property(8, String.class, "validEndDate",
                false, "VALID_END_DATE");
        public static final Property TicketStatus = new Property(9, String.class, "ticketStatus",
                false, "TICKET_STATUS");
        public static final Property SalesId = new Property(10, String.class, "salesId", false,
                "SALES_ID");
        public static final Property IssueTime = new Property(11, String.class, "issueTime", false,
                "ISSUE_TIME");
        /**
         * RideMaxDay, RideMaxCount and RemainRides (ordinals 12 to 14) are bound in bindValues
         * without the null check used for the other columns, so that path never binds them as
         * NULL, though reads still map a NULL column to null.
         */
        public static final Property RideMaxDay = new Property(12, Integer.class, "rideMaxDay",
                false, "RIDE_MAX_DAY");
        public static final Property RideMaxCount = new Property(13, Integer.class, "rideMaxCount",
                false, "RIDE_MAX_COUNT");
        public static final Property RemainRides = new Property(14, Integer.class, "remainRides",
                false, "REMAIN_RIDES");
        public static final Property TicketType = new Property(15, Integer.class, "ticketType",
                false, "TICKET_TYPE");
        public static final Property TicketSubType = new Property(16, Integer.class,
                "ticketSubType", false, "TICKET_SUB_TYPE");
        public static final Property PromotionCode = new Property(17, Integer.class,
                "promotionCode", false, "PROMOTION_CODE");
        public static final Property MemberId = new Property(18, String.class, "memberId", false,
                "MEMBER_ID");
        /**
         * The column type here is String although the entity field is a
         * TPQRPtfssRegistrationDetails object; ptfssRegistrationDetailsConverter does the
         * translation in both directions.
         */
        public static final Property PtfssRegistrationDetails = new Property(19, String.class,
                "ptfssRegistrationDetails", false, "PTFSS_REGISTRATION_DETAILS");
        /**
         * Same arrangement as PtfssRegistrationDetails: the entity holds a TPQRBaseJourney, and
         * journeysConverter stores it as TEXT and parses it back.
         */
        public static final Property Journeys = new Property(20, String.class, "journeys", false,
                "JOURNEYS");
        public static final Property OfflineCount = new Property(21, Integer.class, "offlineCount",
                false, "OFFLINE_COUNT");
        public static final Property MalfunctionCount = new Property(22, Integer.class,
                "malfunctionCount", false, "MALFUNCTION_COUNT");
        public static final Property CreateTime = new Property(23, String.class, "createTime",
                false, "CREATE_TIME");
        public static final Property LastUpdateTime = new Property(24, String.class,
                "lastUpdateTime", false, "LAST_UPDATE_TIME");
        /**
         * TicketData is the last ordinal (25), so the table has 26 columns, and bindValues binds
         * parameter positions 1 through 26.
         */
        public static final Property TicketData = new Property(25, String.class, "ticketData",
                false, "TICKET_DATA");
    }

    /**
     * One converter instance per DAO, used both to write (convertToDatabaseValue) and to read
     * (convertToEntityProperty); it is called only for non-null values and non-NULL columns.
     */
    private final TPQRTickets.TPQRPtfssRegistrationDetailsConverter ptfssRegistrationDetailsConverter = new TPQRTickets.TPQRPtfssRegistrationDetailsConverter();
    private final TPQRTickets.TPQRJourneysConverter journeysConverter = new TPQRTickets.TPQRJourneysConverter();

    /**
     * Builds the DAO without a session; the DaoConfig passed to super carries the table's
     * configuration.
     */
    public TPQRTicketsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession up to
     * AbstractDao.
     */
    public TPQRTicketsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "TPQRTICKETS" (",
        // so calling it on an existing table does nothing; with false, SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals, which the trailing comments list.
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, binding NULL there makes SQLite pick a
        // new id, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TPQRTICKETS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TICKET_ID\" TEXT UNIQUE ," + // 1: ticketId
                "\"PASSENGER_TYPE\" INTEGER," + // 2: passengerType
                "\"TICKET_CLASS\" INTEGER," + // 3: ticketClass
                "\"TICKET_CURRENCY\" INTEGER," + // 4: ticketCurrency
                "\"TICKET_AMOUNT\" REAL," + // 5: ticketAmount
                "\"ACTIVATION_EXPIRE_TIME\" TEXT," + // 6: activationExpireTime
                "\"VALIDITY_END_TIME\" TEXT," + // 7: validityEndTime
                "\"VALID_END_DATE\" TEXT," + // 8: validEndDate
                "\"TICKET_STATUS\" TEXT," + // 9: ticketStatus
                "\"SALES_ID\" TEXT," + // 10: salesId
                "\"ISSUE_TIME\" TEXT," + // 11: issueTime
                "\"RIDE_MAX_DAY\" INTEGER," + // 12: rideMaxDay
                "\"RIDE_MAX_COUNT\" INTEGER," + // 13: rideMaxCount
                "\"REMAIN_RIDES\" INTEGER," + // 14: remainRides
                "\"TICKET_TYPE\" INTEGER," + // 15: ticketType
                "\"TICKET_SUB_TYPE\" INTEGER," + // 16: ticketSubType
                "\"PROMOTION_CODE\" INTEGER," + // 17: promotionCode
                "\"MEMBER_ID\" TEXT," + // 18: memberId
                "\"PTFSS_REGISTRATION_DETAILS\" TEXT," + // 19: ptfssRegistrationDetails
                "\"JOURNEYS\" TEXT," + // 20: journeys
                "\"OFFLINE_COUNT\" INTEGER," + // 21: offlineCount
                "\"MALFUNCTION_COUNT\" INTEGER," + // 22: malfunctionCount
                "\"CREATE_TIME\" TEXT," + // 23: createTime
                "\"LAST_UPDATE_TIME\" TEXT," + // 24: lastUpdateTime
                "\"TICKET_DATA\" TEXT);"); // 25: ticketData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error; with
        // true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TPQRTICKETS\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a prepared statement whose parameter positions are 1-based, so each
     * field goes to its Property ordinal plus one (ticketId, ordinal 1, goes to position 2).
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TPQRTickets entity) {
        // Clearing first resets every parameter to NULL, so a field skipped because it is null is
        // stored as NULL rather than keeping a value bound by an earlier use of the same
        // statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert writes NULL into _id and SQLite assigns the row
        // id that updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ticketId = entity.getTicketId();
        if (ticketId != null) {
            stmt.bindString(2, ticketId);
        }
 
        // Integer fields are bound with bindLong, which widens them; readEntity narrows them back
        // with getInt.
        Integer passengerType = entity.getPassengerType();
        if (passengerType != null) {
            stmt.bindLong(3, passengerType);
        }
 
        Integer ticketClass = entity.getTicketClass();
        if (ticketClass != null) {
            stmt.bindLong(4, ticketClass);
        }
 
        Integer ticketCurrency = entity.getTicketCurrency();
        if (ticketCurrency != null) {
            stmt.bindLong(5, ticketCurrency);
        }
 
        Float ticketAmount = entity.getTicketAmount();
        if (ticketAmount != null) {
            stmt.bindDouble(6, ticketAmount);
        }
 
        String activationExpireTime = entity.getActivationExpireTime();
        if (activationExpireTime != null) {
            stmt.bindString(7, activationExpireTime);
        }
 
        String validityEndTime = entity.getValidityEndTime();
        if (validityEndTime != null) {
            stmt.bindString(8, validityEndTime);
        }
 
        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(9, validEndDate);
        }
 
        String ticketStatus = entity.getTicketStatus();
        if (ticketStatus != null) {
            stmt.bindString(10, ticketStatus);
        }
 
        String salesId = entity.getSalesId();
        if (salesId != null) {
            stmt.bindString(11, salesId);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(12, issueTime);
        }
 
        // These three calls run unconditionally, unlike the guarded bindings around them; whatever
        // the getters return is converted to long and bound at positions 13 to 15.
        stmt.bindLong(13, entity.getRideMaxDay());
        stmt.bindLong(14, entity.getRideMaxCount());
        stmt.bindLong(15, entity.getRemainRides());
 
        Integer ticketType = entity.getTicketType();
        if (ticketType != null) {
            stmt.bindLong(16, ticketType);
        }
 
        Integer ticketSubType = entity.getTicketSubType();
        if (ticketSubType != null) {
            stmt.bindLong(17, ticketSubType);
        }
 
        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(18, promotionCode);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(19, memberId);
        }
 
        // Nested objects are serialized by the converter only when non-null; a null object leaves
        // position 20 as NULL, which readEntity turns back into null without calling the
        // converter.
        TPQRPtfssRegistrationDetails ptfssRegistrationDetails = entity.getPtfssRegistrationDetails();
        if (ptfssRegistrationDetails != null) {
            stmt.bindString(20, ptfssRegistrationDetailsConverter.convertToDatabaseValue(ptfssRegistrationDetails));
        }
 
        // The journeys object goes through journeysConverter into position 21, the slot for
        // ordinal 20.
        TPQRBaseJourney journeys = entity.getJourneys();
        if (journeys != null) {
            stmt.bindString(21, journeysConverter.convertToDatabaseValue(journeys));
        }
 
        Integer offlineCount = entity.getOfflineCount();
        if (offlineCount != null) {
            stmt.bindLong(22, offlineCount);
        }
 
        Integer malfunctionCount = entity.getMalfunctionCount();
        if (malfunctionCount != null) {
            stmt.bindLong(23, malfunctionCount);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(25, lastUpdateTime);
        }
 
        // Final binding at position 26 for ordinal 25; any column added later must extend this
        // sequence, its twin in the SQLiteStatement overload, and both readEntity methods.
        String ticketData = entity.getTicketData();
        if (ticketData != null) {
            stmt.bindString(26, ticketData);
        }
    }

    /**
     * Overload for Android's SQLiteStatement. It binds the same fields to the same positions as
     * the DatabaseStatement version, so any change to one must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TPQRTickets entity) {
        // Clears stale bindings so that skipped null fields become NULL, as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ticketId = entity.getTicketId();
        if (ticketId != null) {
            stmt.bindString(2, ticketId);
        }
 
        Integer passengerType = entity.getPassengerType();
        if (passengerType != null) {
            stmt.bindLong(3, passengerType);
        }
 
        Integer ticketClass = entity.getTicketClass();
        if (ticketClass != null) {
            stmt.bindLong(4, ticketClass);
        }
 
        Integer ticketCurrency = entity.getTicketCurrency();
        if (ticketCurrency != null) {
            stmt.bindLong(5, ticketCurrency);
        }
 
        Float ticketAmount = entity.getTicketAmount();
        if (ticketAmount != null) {
            stmt.bindDouble(6, ticketAmount);
        }
 
        String activationExpireTime = entity.getActivationExpireTime();
        if (activationExpireTime != null) {
            stmt.bindString(7, activationExpireTime);
        }
 
        String validityEndTime = entity.getValidityEndTime();
        if (validityEndTime != null) {
            stmt.bindString(8, validityEndTime);
        }
 
        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(9, validEndDate);
        }
 
        String ticketStatus = entity.getTicketStatus();
        if (ticketStatus != null) {
            stmt.bindString(10, ticketStatus);
        }
 
        String salesId = entity.getSalesId();
        if (salesId != null) {
            stmt.bindString(11, salesId);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(12, issueTime);
        }
 
        // Unguarded bindings for rideMaxDay, rideMaxCount and remainRides, matching the other
        // overload.
        stmt.bindLong(13, entity.getRideMaxDay());
        stmt.bindLong(14, entity.getRideMaxCount());
        stmt.bindLong(15, entity.getRemainRides());
 
        Integer ticketType = entity.getTicketType();
        if (ticketType != null) {
            stmt.bindLong(16, ticketType);
        }
 
        Integer ticketSubType = entity.getTicketSubType();
        if (ticketSubType != null) {
            stmt.bindLong(17, ticketSubType);
        }
 
        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(18, promotionCode);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(19, memberId);
        }
 
        // Serialized through the same converter instance as in the DatabaseStatement overload.
        TPQRPtfssRegistrationDetails ptfssRegistrationDetails = entity.getPtfssRegistrationDetails();
        if (ptfssRegistrationDetails != null) {
            stmt.bindString(20, ptfssRegistrationDetailsConverter.convertToDatabaseValue(ptfssRegistrationDetails));
        }
 
        TPQRBaseJourney journeys = entity.getJourneys();
        if (journeys != null) {
            stmt.bindString(21, journeysConverter.convertToDatabaseValue(journeys));
        }
 
        Integer offlineCount = entity.getOfflineCount();
        if (offlineCount != null) {
            stmt.bindLong(22, offlineCount);
        }
 
        Integer malfunctionCount = entity.getMalfunctionCount();
        if (malfunctionCount != null) {
            stmt.bindLong(23, malfunctionCount);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(25, lastUpdateTime);
        }
 
        String ticketData = entity.getTicketData();
        if (ticketData != null) {
            stmt.bindString(26, ticketData);
        }
    }

    /**
     * The key sits at offset+0. The offset lets this DAO read its columns from a cursor where they
     * do not start at column 0: with offset 26, the key is read from column 26.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TPQRTickets readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, each read from column offset+ordinal; with
        // offset 0, ticketId comes from column 1 and ticketData from column 25. Every column is
        // tested with isNull first, so a NULL yields null instead of the 0 or empty value the
        // cursor getters might return.
        TPQRTickets entity = new TPQRTickets(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ticketId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // passengerType
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ticketClass
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ticketCurrency
                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // ticketAmount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // activationExpireTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // validityEndTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // validEndDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ticketStatus
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // salesId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // issueTime
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // rideMaxDay
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rideMaxCount
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // remainRides
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ticketType
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ticketSubType
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // promotionCode
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // memberId
                cursor.isNull(offset + 19) ? null : ptfssRegistrationDetailsConverter.convertToEntityProperty(cursor.getString(offset + 19)), // ptfssRegistrationDetails
                cursor.isNull(offset + 20) ? null : journeysConverter.convertToEntityProperty(cursor.getString(offset + 20)), // journeys
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // offlineCount
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // malfunctionCount
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // createTime
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lastUpdateTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // ticketData
        );
        // Returns a new object filled from the current cursor row; the cursor position itself is
        // not moved.
        return entity;
    }

    /**
     * Refills an existing entity in place from the cursor row, using the same column mapping as
     * the constructor-based readEntity. Every setter is called, so any field whose column is NULL
     * is overwritten with null.
     */
    @Override
    public void readEntity(Cursor cursor, TPQRTickets entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassengerType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTicketClass(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTicketCurrency(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTicketAmount(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setActivationExpireTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValidityEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValidEndDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTicketStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSalesId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIssueTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Reading these three columns allows null, unlike their unguarded binding in bindValues.
        entity.setRideMaxDay(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRideMaxCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRemainRides(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTicketType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTicketSubType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPromotionCode(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setMemberId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Rebuilds the nested objects from stored text through the same converter instances that
        // serialized them.
        entity.setPtfssRegistrationDetails(cursor.isNull(offset + 19) ? null : ptfssRegistrationDetailsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setJourneys(cursor.isNull(offset + 20) ? null : journeysConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setOfflineCount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMalfunctionCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCreateTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLastUpdateTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTicketData(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }

    /**
     * Called with the row id SQLite returned for the insert; storing it on the entity lets later
     * updates and deletes find the row through getKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(TPQRTickets entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is an alias for SQLite's rowid, so the row id
        // returned by the insert equals the stored _id value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted, whose id is still
     * null.
     */
    @Override
    public Long getKey(TPQRTickets entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, it has no null guard, so the entity argument must be non-null; it reports
     * false for an entity whose id has not been assigned yet.
     */
    @Override
    public boolean hasKey(TPQRTickets entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows existing rows to be updated through this DAO, with the row found by
     * the primary key from getKey.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
