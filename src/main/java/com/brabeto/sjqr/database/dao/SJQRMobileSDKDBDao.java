/*
 * Persists and reads back the SDK's signature keys, tickets and device data versions through the
 * greenDAO session held by the SJQRMobileSDKDatabase singleton. Callers get the shared instance
 * from newInstantiate() and then write batches, run filtered queries, look up the currently valid
 * signing key, keep the per-ticket offline QR counter, and delete tickets or keys by criteria.
 * Every method gets a fresh DAO from the session on each call, so no query state is carried
 * between calls. Database failures are rethrown as SJQRMobileSDKDbException carrying the original
 * message. The only domain exceptions raised are the signature-key-not-found and offline-limit
 * ones.
 */
package com.brabeto.sjqr.database.dao;

import android.text.TextUtils;

import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRDeviceDataVersionsDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRSignatureKeysDao;
import com.evrarex.aserbaosandroid.functions.database.greenDao.db.SJQRTicketsDao;
import com.brabeto.sjqr.BuildConfig;
import com.brabeto.sjqr.database.SJQRMobileSDKDatabase;
import com.brabeto.sjqr.database.model.SJQRDeviceDataVersions;
import com.brabeto.sjqr.database.model.SJQRSignatureKeys;
import com.brabeto.sjqr.database.model.SJQRTicketPaging;
import com.brabeto.sjqr.database.model.SJQRTickets;
import com.brabeto.sjqr.exception.SJQRMobileSDKDbException;
import com.brabeto.sjqr.exception.SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSignatureKeyNotFoundException;
import com.brabeto.sjqr.utils.SJQRMobileSDKDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stateless apart from the shared instance; each call reaches the database through
 * SJQRMobileSDKDatabase.newInstantiate().getDaoSession().
 */
public class SJQRMobileSDKDBDao
{

    /**
     * Shared instance handed out by newInstantiate(); created on first request and reused
     * afterwards.
     */
    private static volatile SJQRMobileSDKDBDao mDao = null;

    /**
     * Returns the shared DAO facade, creating it the first time the field is still null.
     */
    public static SJQRMobileSDKDBDao newInstantiate()
    {
        if (mDao == null)
            mDao = new SJQRMobileSDKDBDao();
        return mDao;
    }

    /**
     * Saves signature keys in one transaction: a row whose key already exists is replaced,
     * otherwise a new row is inserted. A null or empty list writes nothing.
     */
    public void addOrUpdateTicketKeyBatch(List<SJQRSignatureKeys> sJQRSignatureKeyslist)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("AddOrUpdateTicketKeyBatch,begin time:").append(dbTime);
        }
        try
        {
            // Null and empty input both skip the write, so calling with nothing to save is a no-op
            // rather than an error.
            if (sJQRSignatureKeyslist != null && !sJQRSignatureKeyslist.isEmpty())
            {
                SJQRMobileSDKDatabase.newInstantiate()
                        .getDaoSession()
                        .getSJQRSignatureKeysDao()
                        .insertOrReplaceInTx(sJQRSignatureKeyslist);
            }
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("AddOrUpdateTicketKeyBatch,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("AddOrUpdateTicketKeyBatch,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            // Any greenDAO or SQLite failure surfaces to callers only as SJQRMobileSDKDbException
            // built from the message text.
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Upserts tickets while keeping stored values the incoming record leaves unset. Each incoming
     * ticket is matched by ticketId against the database and merged field by field. All results
     * are then written with one insert-or-replace transaction.
     */
    public void addOrUpdateTicketBatch(List<SJQRTickets> sJQRTicketslist)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("AddOrUpdateTicketBatch,begin time:").append(dbTime);
        }
        try
        {
            // A null or empty list skips the whole merge and write.
            if (sJQRTicketslist != null && !sJQRTicketslist.isEmpty())
            {
                SJQRTicketsDao sJQRTicketsDao = SJQRMobileSDKDatabase.newInstantiate()
                        .getDaoSession()
                        .getSJQRTicketsDao();
                // Collects the merged or new entities so they can be written together in a single
                // transaction after all lookups are done.
                List<SJQRTickets> sJQRTicketslist2insert = new ArrayList<SJQRTickets>();
                for (SJQRTickets sJQRTickets : sJQRTicketslist)
                {
                    // unique() yields null when no row has this ticketId, which sends the ticket
                    // down the insert path. If more than one row matches, greenDAO throws, and
                    // that becomes a SJQRMobileSDKDbException.
                    SJQRTickets storedTicket = sJQRTicketsDao.queryBuilder()
                            .where(SJQRTicketsDao.Properties.TicketId.eq(sJQRTickets.ticketId))
                            .build()
                            .unique();
                    // Merge the set fields of the incoming ticket into the stored one
                    if (storedTicket != null)
                    {
                        // Numeric fields count as "set" only when greater than zero, so 0 or a
                        // negative value keeps the stored value. The boxed fields are unboxed
                        // here, so a null ticketType or other boxed field throws
                        // NullPointerException, which is wrapped as a database error.
                        if (sJQRTickets.ticketType.intValue() > 0)
                        {
                            storedTicket.ticketType = sJQRTickets.ticketType;
                        }
                        if (sJQRTickets.passengerType.intValue() > 0)
                        {
                            storedTicket.passengerType = sJQRTickets.passengerType;
                        }
                        if (sJQRTickets.ticketClass.intValue() > 0)
                        {
                            storedTicket.ticketClass = sJQRTickets.ticketClass;
                        }
                        if (sJQRTickets.ticketCurrency.intValue() > 0)
                        {
                            storedTicket.ticketCurrency = sJQRTickets.ticketCurrency;
                        }
                        // Same rule for the amount. For example, stored 500 and incoming 0 keeps
                        // 500, while incoming 650 replaces it with 650.
                        if (sJQRTickets.ticketAmount > 0)
                        {
                            storedTicket.ticketAmount = sJQRTickets.ticketAmount;
                        }
                        if (sJQRTickets.entryStationId.intValue() > 0)
                        {
                            storedTicket.entryStationId = sJQRTickets.entryStationId;
                        }
                        if (sJQRTickets.exitStationId.intValue() > 0)
                        {
                            storedTicket.exitStationId = sJQRTickets.exitStationId;
                        }
                        // String fields overwrite only when non-null and non-empty, so an incoming
                        // partial update with just a new status leaves every other stored string
                        // untouched.
                        if (!TextUtils.isEmpty(sJQRTickets.validityStartTime))
                        {
                            storedTicket.validityStartTime = sJQRTickets.validityStartTime;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.validityEndTime))
                        {
                            storedTicket.validityEndTime = sJQRTickets.validityEndTime;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.validStartDate))
                        {
                            storedTicket.validStartDate = sJQRTickets.validStartDate;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.validEndDate))
                        {
                            storedTicket.validEndDate = sJQRTickets.validEndDate;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.salesTime))
                        {
                            storedTicket.salesTime = sJQRTickets.salesTime;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.issueTime))
                        {
                            storedTicket.issueTime = sJQRTickets.issueTime;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.ticketStatus))
                        {
                            storedTicket.ticketStatus = sJQRTickets.ticketStatus;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.salesId))
                        {
                            storedTicket.salesId = sJQRTickets.salesId;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.ticketData))
                        {
                            storedTicket.ticketData = sJQRTickets.ticketData;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.salesRef))
                        {
                            storedTicket.salesRef = sJQRTickets.salesRef;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.fundSourceTranId))
                        {
                            storedTicket.fundSourceTranId = sJQRTickets.fundSourceTranId;
                        }
                        // Because of the greater-than-zero rule, a sync carrying offlineCount 0
                        // cannot reset a stored counter. For example, stored 3 and incoming 0
                        // stays 3. resetTicketsOfflineCount is the path that zeroes counters.
                        if (sJQRTickets.offlineCount.intValue() > 0)
                        {
                            storedTicket.offlineCount = sJQRTickets.offlineCount;
                        }
                        if (!TextUtils.isEmpty(sJQRTickets.ticketStatusUpdateTime))
                        {
                            storedTicket.ticketStatusUpdateTime = sJQRTickets.ticketStatusUpdateTime;
                        }
                        // The stored entity, now holding the merged values, is what gets written.
                        // Any field not listed above keeps its stored value.
                        sJQRTicketslist2insert.add(storedTicket);
                    } else
                    {
                        // No stored row, so the incoming ticket is written exactly as received,
                        // including zero or empty fields.
                        sJQRTicketslist2insert.add(sJQRTickets);
                    }
                }
                // All merged and new tickets are written in one transaction, so a failure part-way
                // rolls back the whole write. The lookups above ran outside this transaction.
                sJQRTicketsDao.insertOrReplaceInTx(sJQRTicketslist2insert);
                if (BuildConfig.ISDEBUG)
                {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder("AddOrUpdateTicketBatch,end time:").append(endTime)
                            .append(", cost:").append(endTime - dbTime);
                }
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("AddOrUpdateTicketBatch,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Saves device data version records in one insert-or-replace transaction. A null or empty list
     * writes nothing.
     */
    public void addOrUpdateDataVersionBatch(List<SJQRDeviceDataVersions> dataVersionslist)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("AddOrUpdateDataVersionBatch,begin time:").append(dbTime);
        }
        try
        {
            if (dataVersionslist != null && !dataVersionslist.isEmpty())
            {
                SJQRMobileSDKDatabase.newInstantiate()
                        .getDaoSession()
                        .getSJQRDeviceDataVersionsDao()
                        .insertOrReplaceInTx(dataVersionslist);
            }
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("AddOrUpdateDataVersionBatch,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("AddOrUpdateDataVersionBatch,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Finds the single data-version row matching all five attributes. It returns null when none
     * matches and throws SJQRMobileSDKDbException when several do.
     */
    public SJQRDeviceDataVersions queryDataVersionsFromDB(String dataType,
                                                          String productGroup,
                                                          String keyType,
                                                          String productType,
                                                          String targetTimelineVersion)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("QueryDataVersionsFromDB,begin time:").append(dbTime);
        }
        try
        {
            WhereCondition whereCondition = null;
            QueryBuilder<SJQRDeviceDataVersions> sJQRDeviceDataVersionsQuerryBuilder = SJQRMobileSDKDatabase
                    .newInstantiate()
                    .getDaoSession()
                    .getSJQRDeviceDataVersionsDao()
                    .queryBuilder();
            // Each where() call is ANDed with the previous ones, so a row must equal every
            // argument to match.
            whereCondition = SJQRDeviceDataVersionsDao.Properties.DataType.eq(dataType);
            sJQRDeviceDataVersionsQuerryBuilder.where(whereCondition);
            whereCondition = SJQRDeviceDataVersionsDao.Properties.ProductGroup.eq(productGroup);
            sJQRDeviceDataVersionsQuerryBuilder.where(whereCondition);
            whereCondition = SJQRDeviceDataVersionsDao.Properties.KeyType.eq(keyType);
            sJQRDeviceDataVersionsQuerryBuilder.where(whereCondition);
            whereCondition = SJQRDeviceDataVersionsDao.Properties.ProductType.eq(productType);
            sJQRDeviceDataVersionsQuerryBuilder.where(whereCondition);
            whereCondition = SJQRDeviceDataVersionsDao.Properties.TargetTimelineVersion.eq(targetTimelineVersion);
            sJQRDeviceDataVersionsQuerryBuilder.where(whereCondition);
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("QueryDataVersionsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            // unique() returns null on no match, and callers must handle that null rather than
            // expect an exception.
            SJQRDeviceDataVersions SJQRDeviceDataVersions = sJQRDeviceDataVersionsQuerryBuilder.build()
                    .unique();
            return SJQRDeviceDataVersions;
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("QueryDataVersionsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Returns one page of tickets filtered by optional criteria, together with the total number of
     * matches. It sets returnCode 0 and "Success." on success. Any failure is thrown instead of
     * being reported in the paging object.
     */
    public SJQRTicketPaging queryTicketsFromDB(String salesId,
            Object[] ticketStatusList,
            int ticketType,
            Object ticketId,
            int pageSize,
            int curPageIndex,
            String sm1,
            String sm2,
            String sm3)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("QueryTicketsFromDB,begin time:").append(dbTime);
        }
        try
        {
            SJQRTicketPaging sJQRTicketPaging = new SJQRTicketPaging();
            WhereCondition whereCondition = null;
            QueryBuilder<SJQRTickets> sJQRTicketsQuerryBuilder = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRTicketsDao()
                    .queryBuilder();
            // salesId filters only when non-empty; null or "" means any sales id.
            if (!TextUtils.isEmpty(salesId))
            {
                whereCondition = SJQRTicketsDao.Properties.SalesId.eq(salesId);
                sJQRTicketsQuerryBuilder.where(whereCondition);
            }
            // ticketId may be a List, which matches any of its ids through IN, or a String, which
            // matches exactly. Null or any other type adds no ticket-id filter at all.
            if (ticketId != null)
            {
                if (ticketId instanceof List)
                {
                    whereCondition = SJQRTicketsDao.Properties.TicketId.in(((List)
                            ticketId));
                    sJQRTicketsQuerryBuilder.where(whereCondition);
                }
                else if (ticketId instanceof String)
                {
                    whereCondition = SJQRTicketsDao.Properties.TicketId.eq(ticketId);
                    sJQRTicketsQuerryBuilder.where(whereCondition);
                }
            }
            // A non-null status array restricts results to those statuses via IN; null means any
            // status.
            if(ticketStatusList != null)
            {
                whereCondition = SJQRTicketsDao.Properties.TicketStatus.in(ticketStatusList);
                sJQRTicketsQuerryBuilder.where(whereCondition);
            }
            // ticketType 0 or negative means any type.
            if (ticketType > 0)
            {
                whereCondition = SJQRTicketsDao.Properties.TicketType.eq(ticketType);
                sJQRTicketsQuerryBuilder.where(whereCondition);
            }
            // The count runs before ordering and paging are applied, so ticketCount is the total
            // across all pages, not the size of the returned list.
            long ticketCount = sJQRTicketsQuerryBuilder.buildCount()
                    .count();
            // Newest issueTime first, with salesId then passengerType ascending as tie-breakers,
            // giving a stable order for consecutive pages.
            sJQRTicketsQuerryBuilder.orderDesc(SJQRTicketsDao.Properties.IssueTime);
            sJQRTicketsQuerryBuilder.orderAsc(SJQRTicketsDao.Properties.SalesId);
            sJQRTicketsQuerryBuilder.orderAsc(SJQRTicketsDao.Properties.PassengerType);
            // curPageIndex is passed straight to offset(), so it is a row offset, not a page
            // number. With pageSize 10 and curPageIndex 20, rows 21 to 30 come back. A
            // non-positive pageSize or negative index returns every match.
            if (curPageIndex >= 0 && pageSize > 0)
            {
                sJQRTicketsQuerryBuilder.limit(pageSize)
                        .offset(curPageIndex);
            }
            sJQRTicketPaging.ticketCount = ticketCount;
            sJQRTicketPaging.tickets = sJQRTicketsQuerryBuilder.list();
            sJQRTicketPaging.returnCode = 0;
            sJQRTicketPaging.returnMessage = "Success.";
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("QueryTicketsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            return sJQRTicketPaging;
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("QueryTicketsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Picks the signing key to use now. It must be active, already effective and not yet expired.
     * The highest numeric sub-version wins, with ties going to the latest expiry. It throws
     * SJQRMobileSDKSignatureKeyNotFoundException when no key qualifies.
     */
    public SJQRSignatureKeys getEffectiveSignatureKey()
            throws SJQRMobileSDKDbException, SJQRMobileSDKSignatureKeyNotFoundException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("GetEffectiveSignatureKey,begin time:").append(dbTime);
        }
        SJQRSignatureKeys SJQRSignatureKeys = null;
        try
        {
            // The current time is rendered as an ISO 8601 string because the time columns are
            // compared as text. Stored effective and expiry times must share this format for the
            // string comparison to follow chronological order.
            String todateDt = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            QueryBuilder<SJQRSignatureKeys> keysQuerryBuilder = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRSignatureKeysDao()
                    .queryBuilder();
            // The effective time must be strictly before now, while the expiry time may equal now.
            // The raw ordering adds '0' to KEY_SUB_VER, which makes SQLite compare the sub-version
            // as a number. That way sub-version "10" ranks above "9", whereas plain text
            // descending order would put "9" first.
            keysQuerryBuilder.where(SJQRSignatureKeysDao.Properties.EffectiveTime.lt(todateDt))
                    .where(SJQRSignatureKeysDao.Properties.ExpiryTime.ge(todateDt))
                    .where(SJQRSignatureKeysDao.Properties.Status.eq("ACT"))
                    .orderRaw("T.\"KEY_SUB_VER\" + '0' COLLATE NOCASE DESC")
                    .orderDesc(SJQRSignatureKeysDao.Properties.ExpiryTime);
            List<SJQRSignatureKeys> keylist = keysQuerryBuilder.list();
            // Only the first row of the sorted list is used; an empty result leaves the key null.
            if (keylist != null && !keylist.isEmpty())
            {
                SJQRSignatureKeys = keylist.get(0);
            }
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("GetEffectiveSignatureKey,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("GetEffectiveSignatureKey,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
        // This check sits outside the try block, so a missing key reaches callers as
        // SJQRMobileSDKSignatureKeyNotFoundException and not as a database error.
        if (SJQRSignatureKeys == null)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("GetEffectiveSignatureKey,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKSignatureKeyNotFoundException();
        }
        return SJQRSignatureKeys;
    }

    /**
     * Counts one more offline QR generation for a ticket, up to maxOfflineCount. A ticket already
     * at the limit, or one not found, raises
     * SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException.
     */
    public void increaseTicketsOfflineCount(String ticketId, int maxOfflineCount)
            throws SJQRMobileSDKDbException,
            SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("IncreaseTicketsOfflineCount,begin time:").append(dbTime);
        }
        try
        {
            SJQRTicketsDao sJQRTicketsDao = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRTicketsDao();
            QueryBuilder<SJQRTickets> sJQRTicketsQuerryBuilder = sJQRTicketsDao.queryBuilder();
            sJQRTicketsQuerryBuilder.where(SJQRTicketsDao.Properties.TicketId.eq(ticketId));
            SJQRTickets sJQRTickets = sJQRTicketsQuerryBuilder.build()
                    .unique();
            // The counter must be strictly below the limit before incrementing. With a limit of 3,
            // a stored 2 becomes 3 and is saved, and the next call sees 3 and throws.
            if (sJQRTickets != null && sJQRTickets.offlineCount < maxOfflineCount)
            {
                sJQRTickets.offlineCount++;
                sJQRTicketsDao.update(sJQRTickets);
                if (BuildConfig.ISDEBUG)
                {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder("IncreaseTicketsOfflineCount,end time:").append(endTime)
                            .append(", cost:").append(endTime - dbTime);
                }
            } else
            {
                // This branch also handles a ticketId with no row, so the exception is constructed
                // with a null ticket in that case.
                throw new SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(sJQRTickets);
            }
        } catch (SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException gex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("IncreaseTicketsOfflineCount,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            // Rethrown as-is. This catch must stay ahead of the generic one, otherwise the limit
            // exception would be rewrapped as SJQRMobileSDKDbException.
            throw gex;
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("IncreaseTicketsOfflineCount,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Sets every ticket's offline counter back to zero in one update transaction.
     */
    public void resetTicketsOfflineCount() throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("ResetTicketsOfflineCount,begin time:").append(dbTime);
        }
        try
        {
            SJQRTicketsDao sJQRTicketsDao = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRTicketsDao();
            QueryBuilder<SJQRTickets> sJQRTicketsQuerryBuilder = sJQRTicketsDao.queryBuilder();
            // Only rows with offlineCount of zero or more are selected. A row whose counter is
            // NULL fails this SQL comparison and is left unchanged.
            sJQRTicketsQuerryBuilder.where(SJQRTicketsDao.Properties.OfflineCount.ge(0));
            List<SJQRTickets> ticketList = sJQRTicketsQuerryBuilder.build()
                    .list();
            for (SJQRTickets sJQRTickets : ticketList)
            {
                sJQRTickets.setOfflineCount(0);
            }
            // One transaction for all rows, so the reset is all-or-nothing. An empty selection
            // updates nothing.
            sJQRTicketsDao.updateInTx(ticketList);
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("ResetTicketsOfflineCount,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("ResetTicketsOfflineCount,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Deletes tickets matching the optional ticket id, type and end-date criteria. When none of
     * the criteria apply, no condition is added and every ticket row is deleted.
     */
    public void removeTicketsFromDB(Object ticketId, int ticketType, String validityEndTime)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("RemoveTicketsFromDB,begin time:").append(dbTime);
        }
        try
        {
            WhereCondition whereCondition = null;
            QueryBuilder<SJQRTickets> sJQRTicketsQuerryBuilder = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRTicketsDao()
                    .queryBuilder();
            // Same ticketId handling as queryTicketsFromDB: a List uses IN, a String uses
            // equality, and anything else or null adds no filter.
            if (ticketId != null)
            {
                if (ticketId instanceof List)
                {
                    whereCondition = SJQRTicketsDao.Properties.TicketId.in(((List)
                            ticketId));
                    sJQRTicketsQuerryBuilder.where(whereCondition);
                }
                else if (ticketId instanceof String)
                {
                    whereCondition = SJQRTicketsDao.Properties.TicketId.eq(ticketId);
                    sJQRTicketsQuerryBuilder.where(whereCondition);
                }
            }
            if (ticketType > 0)
            {
                whereCondition = SJQRTicketsDao.Properties.TicketType.eq(ticketType);
                sJQRTicketsQuerryBuilder.where(whereCondition);
            }
            if (BuildConfig.ISDEBUG)
            {
                dbTime = System.currentTimeMillis();
                new StringBuilder("RemoveTicketsFromDB validityEndTime").append(validityEndTime);
            }
            // The validityEndTime argument is matched against the ValidEndDate column as a text
            // comparison. Tickets whose end date is on or before the given value are deleted.
            if (!TextUtils.isEmpty(validityEndTime))
            {
                whereCondition = SJQRTicketsDao.Properties.ValidEndDate.le(validityEndTime);
                sJQRTicketsQuerryBuilder.where(whereCondition);
                if (BuildConfig.ISDEBUG)
                {
                    dbTime = System.currentTimeMillis();
                    new StringBuilder("RemoveTicketsFromDB queryBuilder").append(sJQRTicketsQuerryBuilder.toString());
                }
            }
            // The delete runs as a bulk SQL statement without detaching entities, so ticket
            // objects already loaded in the session cache stay in memory even though their rows
            // are gone.
            sJQRTicketsQuerryBuilder.buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("RemoveTicketsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("RemoveTicketsFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }

    /**
     * Deletes signature keys matching the optional type, sub-version and expiry bound. Empty or
     * null arguments add no filter, so calling with all three empty deletes every key.
     */
    public void removeTicketKeyFromDB(String keyType, String keySubVer, String expiryTime)
            throws SJQRMobileSDKDbException
    {
        long dbTime = 0;
        if (BuildConfig.ISDEBUG)
        {
            dbTime = System.currentTimeMillis();
            new StringBuilder("RemoveTicketKeyFromDB,begin time:").append(dbTime);
        }
        try
        {
            WhereCondition whereCondition = null;
            QueryBuilder<SJQRSignatureKeys> keysQuerryBuilder = SJQRMobileSDKDatabase.newInstantiate()
                    .getDaoSession()
                    .getSJQRSignatureKeysDao()
                    .queryBuilder();
            if (!TextUtils.isEmpty(keyType))
            {
                whereCondition = SJQRSignatureKeysDao.Properties.KeyType.eq(keyType);
                keysQuerryBuilder.where(whereCondition);
            }
            if (!TextUtils.isEmpty(keySubVer))
            {
                whereCondition = SJQRSignatureKeysDao.Properties.KeySubVer.eq(keySubVer);
                keysQuerryBuilder.where(whereCondition);
            }
            // Keys expiring strictly before the given time are removed; one expiring exactly at
            // that time is kept.
            if (!TextUtils.isEmpty(expiryTime))
            {
                whereCondition = SJQRSignatureKeysDao.Properties.ExpiryTime.lt(expiryTime);
                keysQuerryBuilder.where(whereCondition);
            }
            // This is a bulk delete without detaching cached entities, so keys loaded earlier
            // through the session can still be held in memory.
            keysQuerryBuilder.buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("RemoveTicketKeyFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
        } catch (Exception ex)
        {
            if (BuildConfig.ISDEBUG)
            {
                long endTime = System.currentTimeMillis();
                new StringBuilder("RemoveTicketKeyFromDB,end time:").append(endTime)
                        .append(", cost:").append(endTime - dbTime);
            }
            throw new SJQRMobileSDKDbException(ex.getMessage());
        }
    }
}
