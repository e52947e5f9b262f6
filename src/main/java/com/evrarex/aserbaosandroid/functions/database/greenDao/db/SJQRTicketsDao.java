/*
 * Maps SJQRTickets objects to rows of the SJQRTICKETS SQLite table for greenDAO's AbstractDao,
 * which supplies the insert, update, delete and query logic. createTable and dropTable manage the
 * schema. The bindValues overloads copy an entity's fields into statement parameters on the way
 * in. The readEntity methods copy cursor columns back into an entity on the way out. Everything
 * relies on one shared ordering: the Properties ordinals, the column order in CREATE TABLE, the
 * 1-based bind indexes, the cursor offsets and the entity constructor's parameters must all list
 * the 22 fields in the same sequence, so a new column has to be added at the same position in each
 * place.
 */
package com.evrarex.aserbaosandroid.functions.database.greenDao.db;

import dao.DaoSession2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brabeto.sjqr.database.model.SJQRTickets;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SJQRTICKETS".
 */
public class SJQRTicketsDao extends AbstractDao<SJQRTickets, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, or the schema calls and
     * the DAO's queries will address different tables.
     */
    public static final String TABLENAME = "SJQRTICKETS";

    /**
     * Properties of entity SJQRTickets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, counted from 0. Bind indexes are
         * this ordinal plus one, and cursor reads use offset plus this ordinal. The true flag
         * marks this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared UNIQUE in createTable. Inserting a second row with the same non-null ticketId
         * breaks that constraint, while SQLite still allows several rows whose ticketId is NULL.
         */
        public final static Property TicketId = new Property(1, String.class, "ticketId", false, "TICKET_ID");
        public final static Property TicketType = new Property(2, Integer.class, "ticketType", false, "TICKET_TYPE");
        public final static Property PassengerType = new Property(3, Integer.class, "passengerType", false, "PASSENGER_TYPE");
        public final static Property TicketClass = new Property(4, Integer.class, "ticketClass", false, "TICKET_CLASS");
        public final static Property TicketCurrency = new Property(5, Integer.class, "ticketCurrency", false, "TICKET_CURRENCY");
        /**
         * Kept as a Float on the entity but stored in a REAL column, so values are widened to
         * double when written and narrowed back to float when read.
         */
        public final static Property TicketAmount = new Property(6, Float.class, "ticketAmount", false, "TICKET_AMOUNT");
        public final static Property EntryStationId = new Property(7, Integer.class, "entryStationId", false, "ENTRY_STATION_ID");
        public final static Property ExitStationId = new Property(8, Integer.class, "exitStationId", false, "EXIT_STATION_ID");
        public final static Property ValidityStartTime = new Property(9, String.class, "validityStartTime", false, "VALIDITY_START_TIME");
        public final static Property ValidityEndTime = new Property(10, String.class, "validityEndTime", false, "VALIDITY_END_TIME");
        public final static Property SalesTime = new Property(11, String.class, "salesTime", false, "SALES_TIME");
        public final static Property IssueTime = new Property(12, String.class, "issueTime", false, "ISSUE_TIME");
        public final static Property TicketStatus = new Property(13, String.class, "ticketStatus", false, "TICKET_STATUS");
        public final static Property SalesId = new Property(14, String.class, "salesId", false, "SALES_ID");
        public final static Property TicketData = new Property(15, String.class, "ticketData", false, "TICKET_DATA");
        public final static Property SalesRef = new Property(16, String.class, "salesRef", false, "SALES_REF");
        public final static Property FundSourceTranId = new Property(17, String.class, "fundSourceTranId", false, "FUND_SOURCE_TRAN_ID");
        /**
         * Stored as a nullable INTEGER. An entity with no value leaves the column NULL rather than
         * 0, because null fields are skipped when binding.
         */
        public final static Property OfflineCount = new Property(18, Integer.class, "offlineCount", false, "OFFLINE_COUNT");
        public final static Property TicketStatusUpdateTime = new Property(19, String.class, "ticketStatusUpdateTime", false, "TICKET_STATUS_UPDATE_TIME");
        public final static Property ValidStartDate = new Property(20, String.class, "validStartDate", false, "VALID_START_DATE");
        public final static Property ValidEndDate = new Property(21, String.class, "validEndDate", false, "VALID_END_DATE");
    }


    /**
     * Hands the column configuration and the session straight to AbstractDao, which performs all
     * the actual database work using the hooks below.
     */
    public SJQRTicketsDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table already exists.
        // Passing true makes repeated creation a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of the columns here fixes their positions, and those positions are what
        // readKey and readEntity assume when they read offset + 0 through offset + 21.
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SJQRTICKETS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TICKET_ID\" TEXT UNIQUE ," + // 1: ticketId
                "\"TICKET_TYPE\" INTEGER," + // 2: ticketType
                "\"PASSENGER_TYPE\" INTEGER," + // 3: passengerType
                "\"TICKET_CLASS\" INTEGER," + // 4: ticketClass
                "\"TICKET_CURRENCY\" INTEGER," + // 5: ticketCurrency
                "\"TICKET_AMOUNT\" REAL," + // 6: ticketAmount
                "\"ENTRY_STATION_ID\" INTEGER," + // 7: entryStationId
                "\"EXIT_STATION_ID\" INTEGER," + // 8: exitStationId
                "\"VALIDITY_START_TIME\" TEXT," + // 9: validityStartTime
                "\"VALIDITY_END_TIME\" TEXT," + // 10: validityEndTime
                "\"SALES_TIME\" TEXT," + // 11: salesTime
                "\"ISSUE_TIME\" TEXT," + // 12: issueTime
                "\"TICKET_STATUS\" TEXT," + // 13: ticketStatus
                "\"SALES_ID\" TEXT," + // 14: salesId
                "\"TICKET_DATA\" TEXT," + // 15: ticketData
                "\"SALES_REF\" TEXT," + // 16: salesRef
                "\"FUND_SOURCE_TRAN_ID\" TEXT," + // 17: fundSourceTranId
                "\"OFFLINE_COUNT\" INTEGER," + // 18: offlineCount
                "\"TICKET_STATUS_UPDATE_TIME\" TEXT," + // 19: ticketStatusUpdateTime
                "\"VALID_START_DATE\" TEXT," + // 20: validStartDate
                "\"VALID_END_DATE\" TEXT);"); // 21: validEndDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error instead
        // of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SJQRTICKETS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SJQRTickets entity) {
        // Statements are reused between entities, so old bindings must be cleared first. Because
        // null fields are skipped below, a cleared parameter stays NULL, and that is how a missing
        // value reaches the column.
        stmt.clearBindings();
 
        // Index 1 holds the primary key. If the id is null it stays unbound, so SQLite assigns a
        // new rowid on insert and updateKeyAfterInsert then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ticketId = entity.getTicketId();
        if (ticketId != null) {
            stmt.bindString(2, ticketId);
        }
 
        // The Integer is unboxed and widened to long for bindLong. Unboxing happens only after the
        // null check, so a null field cannot throw here.
        Integer ticketType = entity.getTicketType();
        if (ticketType != null) {
            stmt.bindLong(3, ticketType);
        }
 
        Integer passengerType = entity.getPassengerType();
        if (passengerType != null) {
            stmt.bindLong(4, passengerType);
        }
 
        Integer ticketClass = entity.getTicketClass();
        if (ticketClass != null) {
            stmt.bindLong(5, ticketClass);
        }
 
        Integer ticketCurrency = entity.getTicketCurrency();
        if (ticketCurrency != null) {
            stmt.bindLong(6, ticketCurrency);
        }
 
        // bindDouble widens the float exactly, but the stored value shows float precision. For
        // example, 0.1f is bound as 0.10000000149011612, and getFloat in readEntity turns it back
        // into 0.1f.
        Float ticketAmount = entity.getTicketAmount();
        if (ticketAmount != null) {
            stmt.bindDouble(7, ticketAmount);
        }
 
        Integer entryStationId = entity.getEntryStationId();
        if (entryStationId != null) {
            stmt.bindLong(8, entryStationId);
        }
 
        Integer exitStationId = entity.getExitStationId();
        if (exitStationId != null) {
            stmt.bindLong(9, exitStationId);
        }
 
        String validityStartTime = entity.getValidityStartTime();
        if (validityStartTime != null) {
            stmt.bindString(10, validityStartTime);
        }
 
        String validityEndTime = entity.getValidityEndTime();
        if (validityEndTime != null) {
            stmt.bindString(11, validityEndTime);
        }
 
        String salesTime = entity.getSalesTime();
        if (salesTime != null) {
            stmt.bindString(12, salesTime);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(13, issueTime);
        }
 
        String ticketStatus = entity.getTicketStatus();
        if (ticketStatus != null) {
            stmt.bindString(14, ticketStatus);
        }
 
        String salesId = entity.getSalesId();
        if (salesId != null) {
            stmt.bindString(15, salesId);
        }
 
        String ticketData = entity.getTicketData();
        if (ticketData != null) {
            stmt.bindString(16, ticketData);
        }
 
        String salesRef = entity.getSalesRef();
        if (salesRef != null) {
            stmt.bindString(17, salesRef);
        }
 
        String fundSourceTranId = entity.getFundSourceTranId();
        if (fundSourceTranId != null) {
            stmt.bindString(18, fundSourceTranId);
        }
 
        Integer offlineCount = entity.getOfflineCount();
        if (offlineCount != null) {
            stmt.bindLong(19, offlineCount);
        }
 
        String ticketStatusUpdateTime = entity.getTicketStatusUpdateTime();
        if (ticketStatusUpdateTime != null) {
            stmt.bindString(20, ticketStatusUpdateTime);
        }
 
        String validStartDate = entity.getValidStartDate();
        if (validStartDate != null) {
            stmt.bindString(21, validStartDate);
        }
 
        // Index 22 is the last parameter, one higher than the last Property ordinal of 21, because
        // statement parameters count from 1.
        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(22, validEndDate);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SJQRTickets entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's Database
        // abstraction. The two overloads must stay identical in index order and null handling, or
        // rows would differ depending on which statement type AbstractDao uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ticketId = entity.getTicketId();
        if (ticketId != null) {
            stmt.bindString(2, ticketId);
        }
 
        Integer ticketType = entity.getTicketType();
        if (ticketType != null) {
            stmt.bindLong(3, ticketType);
        }
 
        Integer passengerType = entity.getPassengerType();
        if (passengerType != null) {
            stmt.bindLong(4, passengerType);
        }
 
        Integer ticketClass = entity.getTicketClass();
        if (ticketClass != null) {
            stmt.bindLong(5, ticketClass);
        }
 
        Integer ticketCurrency = entity.getTicketCurrency();
        if (ticketCurrency != null) {
            stmt.bindLong(6, ticketCurrency);
        }
 
        // Same float-to-double widening as in the other overload, so both paths store the same
        // REAL value.
        Float ticketAmount = entity.getTicketAmount();
        if (ticketAmount != null) {
            stmt.bindDouble(7, ticketAmount);
        }
 
        Integer entryStationId = entity.getEntryStationId();
        if (entryStationId != null) {
            stmt.bindLong(8, entryStationId);
        }
 
        Integer exitStationId = entity.getExitStationId();
        if (exitStationId != null) {
            stmt.bindLong(9, exitStationId);
        }
 
        String validityStartTime = entity.getValidityStartTime();
        if (validityStartTime != null) {
            stmt.bindString(10, validityStartTime);
        }
 
        String validityEndTime = entity.getValidityEndTime();
        if (validityEndTime != null) {
            stmt.bindString(11, validityEndTime);
        }
 
        String salesTime = entity.getSalesTime();
        if (salesTime != null) {
            stmt.bindString(12, salesTime);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(13, issueTime);
        }
 
        String ticketStatus = entity.getTicketStatus();
        if (ticketStatus != null) {
            stmt.bindString(14, ticketStatus);
        }
 
        String salesId = entity.getSalesId();
        if (salesId != null) {
            stmt.bindString(15, salesId);
        }
 
        String ticketData = entity.getTicketData();
        if (ticketData != null) {
            stmt.bindString(16, ticketData);
        }
 
        String salesRef = entity.getSalesRef();
        if (salesRef != null) {
            stmt.bindString(17, salesRef);
        }
 
        String fundSourceTranId = entity.getFundSourceTranId();
        if (fundSourceTranId != null) {
            stmt.bindString(18, fundSourceTranId);
        }
 
        Integer offlineCount = entity.getOfflineCount();
        if (offlineCount != null) {
            stmt.bindLong(19, offlineCount);
        }
 
        String ticketStatusUpdateTime = entity.getTicketStatusUpdateTime();
        if (ticketStatusUpdateTime != null) {
            stmt.bindString(20, ticketStatusUpdateTime);
        }
 
        String validStartDate = entity.getValidStartDate();
        if (validStartDate != null) {
            stmt.bindString(21, validStartDate);
        }
 
        // As in the other overload, the final column is bound at 22, and each index is the
        // Property ordinal plus one.
        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(22, validEndDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the row read, so offset + 0 points at _id. A NULL
        // id gives null rather than 0, since getLong on a NULL column would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SJQRTickets readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the columns positionally to the SJQRTickets constructor.
        // Its parameter order has to match the column order exactly, because several neighbouring
        // columns share a type and a swap would still compile. Each isNull check keeps SQL NULL as
        // a Java null instead of the 0 or 0.0 the cursor getters would return.
        SJQRTickets entity = new SJQRTickets(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ticketId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ticketType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // passengerType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ticketClass
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ticketCurrency
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // ticketAmount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // entryStationId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // exitStationId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // validityStartTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // validityEndTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // salesTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // issueTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ticketStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // salesId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ticketData
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // salesRef
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fundSourceTranId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // offlineCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ticketStatusUpdateTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // validStartDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // validEndDate
        );
        // The offset lets a row contain other columns before this entity's block. With an offset
        // of 5, for example, ticketId is read from cursor column 6.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SJQRTickets entity, int offset) {
        // Refills an existing entity in place instead of creating a new one, writing every field,
        // including nulls, so no stale value survives from before. The same offset rules apply as
        // in the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTicketType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPassengerType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTicketClass(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTicketCurrency(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // REAL is read back with getFloat, which narrows the stored double to the entity's float.
        entity.setTicketAmount(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setEntryStationId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setExitStationId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setValidityStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValidityEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalesTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIssueTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTicketStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSalesId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTicketData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSalesRef(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFundSourceTranId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOfflineCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTicketStatusUpdateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setValidStartDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Column offset + 21 is the last one this DAO reads, so a cursor must supply at least
        // offset + 22 columns.
        entity.setValidEndDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SJQRTickets entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite rowid is the _id value, so the id returned
        // by the insert is written straight into the entity. The entity then reports hasKey true
        // and can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SJQRTickets entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SJQRTickets entity) {
        // Unlike getKey, this calls getId without a null check, so a null entity throws
        // NullPointerException. A false result means the entity has not been given an id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type, matching rows by the
        // _id key bound through bindValues.
        return true;
    }
    
}
