/*
 * Stores and reads the SDK's local ticket, signature-key and device-data-version rows through
 * greenDAO DAOs from the TPQRMobileSDKDatabase session, turning every storage failure into
 * TPQRMobileSDKDbException. The class holds no state beyond its shared instance; each method
 * fetches a fresh DAO from the database singleton, builds a QueryBuilder from optional filters and
 * runs one query, delete or transactional write. Ticket upserts merge incoming fields into the
 * stored row before writing, while data-version and key upserts replace whole rows. The per-ticket
 * malfunction and offline counters are raised one step at a time against a caller-supplied limit
 * and cleared in bulk by the reset methods. Signature-key lookup picks one active key for the
 * current time, and the query methods return single rows, ordered lists or a counted page.
 */
package com.brabeto.tpqr.database.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRDeviceDataVersionsDao;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRSignatureKeysDao;
import com.brabeto.dbgenerate.functions.database.greenDao.db.TPQRTicketsDao;
import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.database.TPQRMobileSDKDatabase;
import com.brabeto.tpqr.database.model.TPQRBaseJourney;
import com.brabeto.tpqr.database.model.TPQRDeviceDataVersions;
import com.brabeto.tpqr.database.model.TPQRPtfssRegistrationDetails;
import com.brabeto.tpqr.database.model.TPQRSignatureKeys;
import com.brabeto.tpqr.database.model.TPQRTicketPaging;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKDbException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSignatureKeyNotFoundException;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TPQRMobileSDKDBDao {
    /**
     * Shared instance handed out by newInstantiate; it is the only field, so callers sharing it
     * share no other data.
     */
    private static volatile TPQRMobileSDKDBDao mDao;

    /**
     * Creates the instance on first call and returns the same object afterwards; all real state
     * lives in the database singleton each method calls into.
     */
    public static TPQRMobileSDKDBDao newInstantiate() {
        if (mDao == null) {
            mDao = new TPQRMobileSDKDBDao();
        }
        return mDao;
    }

    /**
     * Upserts device data-version rows in one transaction; a null or empty list writes nothing and
     * still returns normally.
     */
    public void addOrUpdateDataVersionBatch(List<TPQRDeviceDataVersions> deviceDataVersionList) throws TPQRMobileSDKDbException {
        // The timing values here and in the other methods are computed only when
        // BuildConfig.ISDEBUG is true; the database work runs the same either way.
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("AddOrUpdateDataVersionBatch,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            if (deviceDataVersionList != null && !deviceDataVersionList.isEmpty()) {
                TPQRDeviceDataVersionsDao deviceDataVersionsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRDeviceDataVersionsDao();
                // insertOrReplaceInTx replaces any row with the same key and runs the whole list
                // in one transaction, so a failure part-way leaves none of the batch written.
                deviceDataVersionsDao.insertOrReplaceInTx(deviceDataVersionList);
            }
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("AddOrUpdateDataVersionBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("AddOrUpdateDataVersionBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            // Any failure, including one from the DAO lookup, reaches the caller as
            // TPQRMobileSDKDbException built from the original message alone.
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Upserts tickets, merging each incoming ticket into its stored row so fields the caller left
     * null, and strings left empty, keep their stored values.
     */
    public void addOrUpdateTicketBatch(List<TPQRTickets> ticketList) throws TPQRMobileSDKDbException {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("AddOrUpdateTicketBatch,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            // A null or empty list skips both the database access and the end-time step.
            if (ticketList != null && !ticketList.isEmpty()) {
                TPQRTicketsDao ticketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
                List<TPQRTickets> ticketXList = new ArrayList<>();
                for (TPQRTickets ticket : ticketList) {
                    // One query per ticket, matched on ticketId; unique() returns null when no row
                    // matches and fails when more than one does, which ends the whole batch as
                    // TPQRMobileSDKDbException before anything is written.
                    TPQRTickets ticketX = ticketsDao.queryBuilder().where(TPQRTicketsDao.Properties.TicketId.eq(ticket.ticketId)).build().unique();
                    // ticketX is the stored entity, so the assignments below change that object in
                    // place before it is queued for the write.
                    if (ticketX != null) {
                        // malfunctionCount and offlineCount are copied from the incoming ticket
                        // only when non-null. Every other field below replaces the stored
                        // value only when the incoming one is non-null. For strings it must also
                        // be non-empty, so "" never clears a stored string.
                        if (ticket.malfunctionCount != null) {
                            ticketX.malfunctionCount = ticket.malfunctionCount;
                        }
                        if (ticket.offlineCount != null) {
                            ticketX.offlineCount = ticket.offlineCount;
                        }
                        String memberId = ticket.memberId;
                        if (memberId != null) {
                            ticketX.memberId = memberId;
                        }
                        Integer ticketType = ticket.ticketType;
                        if (ticketType != null) {
                            ticketX.ticketType = ticketType;
                        }
                        Integer ticketSubType = ticket.ticketSubType;
                        if (ticketSubType != null) {
                            ticketX.ticketSubType = ticketSubType;
                        }
                        Integer promotionCode = ticket.promotionCode;
                        if (promotionCode != null) {
                            ticketX.promotionCode = promotionCode;
                        }
                        Integer passengerType = ticket.passengerType;
                        if (passengerType != null) {
                            ticketX.passengerType = passengerType;
                        }
                        Integer ticketClass = ticket.ticketClass;
                        if (ticketClass != null) {
                            ticketX.ticketClass = ticketClass;
                        }
                        Integer ticketCurrency = ticket.ticketCurrency;
                        if (ticketCurrency != null) {
                            ticketX.ticketCurrency = ticketCurrency;
                        }
                        Float ticketAmount = ticket.ticketAmount;
                        if (ticketAmount != null) {
                            ticketX.ticketAmount = ticketAmount;
                        }
                        if (!TextUtils.isEmpty(ticket.activationExpireTime)) {
                            ticketX.activationExpireTime = ticket.activationExpireTime;
                        }
                        if (!TextUtils.isEmpty(ticket.validityEndTime)) {
                            ticketX.validityEndTime = ticket.validityEndTime;
                        }
                        if (!TextUtils.isEmpty(ticket.validEndDate)) {
                            ticketX.validEndDate = ticket.validEndDate;
                        }
                        if (!TextUtils.isEmpty(ticket.issueTime)) {
                            ticketX.issueTime = ticket.issueTime;
                        }
                        if (!TextUtils.isEmpty(ticket.ticketStatus)) {
                            ticketX.ticketStatus = ticket.ticketStatus;
                        }
                        if (!TextUtils.isEmpty(ticket.salesId)) {
                            ticketX.salesId = ticket.salesId;
                        }
                        if (!TextUtils.isEmpty(ticket.ticketData)) {
                            ticketX.ticketData = ticket.ticketData;
                        }
                        Integer offlineCount = ticket.offlineCount;
                        if (offlineCount != null) {
                            ticketX.offlineCount = offlineCount;
                        }
                        Integer rideMaxDay = ticket.rideMaxDay;
                        if (rideMaxDay != null) {
                            ticketX.rideMaxDay = rideMaxDay;
                        }
                        Integer rideMaxCount = ticket.rideMaxCount;
                        if (rideMaxCount != null) {
                            ticketX.rideMaxCount = rideMaxCount;
                        }
                        Integer remainRides = ticket.remainRides;
                        if (remainRides != null) {
                            ticketX.remainRides = remainRides;
                        }
                        if (!TextUtils.isEmpty(ticket.createTime)) {
                            ticketX.createTime = ticket.createTime;
                        }
                        if (!TextUtils.isEmpty(ticket.lastUpdateTime)) {
                            ticketX.lastUpdateTime = ticket.lastUpdateTime;
                        }
                        // Registration details are swapped as a whole object, not merged field by
                        // field.
                        TPQRPtfssRegistrationDetails regDetail = ticket.ptfssRegistrationDetails;
                        if (regDetail != null) {
                            ticketX.ptfssRegistrationDetails = regDetail;
                        }
                        // Journeys are likewise replaced whole whenever the incoming value is
                        // non-null.
                        TPQRBaseJourney journey = ticket.journeys;
                        if (journey != null) {
                            ticketX.journeys = journey;
                        }
                        // The merged stored row is queued, carrying every stored value the
                        // incoming ticket did not override.
                        ticketXList.add(ticketX);
                    } else {
                        // A ticket with no stored match is queued unchanged, so it is inserted
                        // with whatever nulls it carries.
                        ticketXList.add(ticket);
                    }
                }
                // All merged and new tickets go in one transaction. Each merge reads the stored
                // row, not earlier tickets in this batch, so if the same ticketId appears twice
                // the later entry's merge is the one that ends up stored.
                ticketsDao.insertOrReplaceInTx(ticketXList);
                if (BuildConfig.ISDEBUG) {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder().append("AddOrUpdateTicketBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
                }
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("AddOrUpdateTicketBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Upserts signature keys as whole rows in one transaction, with no field merge; a null or
     * empty list writes nothing.
     */
    public void addOrUpdateTicketKeyBatch(List<TPQRSignatureKeys> ticketKeyList) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("AddOrUpdateTicketKeyBatch,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            if (ticketKeyList != null && !ticketKeyList.isEmpty()) {
                TPQRSignatureKeysDao tpqrSignatureKeysDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRSignatureKeysDao();
                tpqrSignatureKeysDao.insertOrReplaceInTx(ticketKeyList);
            }
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("AddOrUpdateTicketKeyBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("AddOrUpdateTicketKeyBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Returns the active signature key valid at this moment, or throws
     * TPQRMobileSDKSignatureKeyNotFoundException when none qualifies.
     */
    public TPQRSignatureKeys getEffectiveSignatureKey() throws TPQRMobileSDKDbException, TPQRMobileSDKSignatureKeyNotFoundException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("GetEffectiveSignatureKey,begin time:").append(String.valueOf(startTime)).toString();
        }
        TPQRSignatureKeys effectiveKey;
        try {
            // The window is checked by comparing this timestamp string with stored strings, so
            // stored effective and expiry times must use the same format for the text order to
            // follow time order.
            String currentDate = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            TPQRSignatureKeysDao signatureKeysDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRSignatureKeysDao();
            QueryBuilder<TPQRSignatureKeys> keysQueryBuilder = signatureKeysDao.queryBuilder();
            // A key qualifies when its effective time is strictly before now, its expiry time is
            // now or later, and its status is "ACT".
            keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.EffectiveTime.lt(currentDate));
            keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.ExpiryTime.ge(currentDate));
            keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.Status.eq("ACT"));
            // Adding '0' in SQLite turns KEY_SUB_VER into a number, so sub-versions sort
            // numerically: "10" comes before "9" in this descending order, where text order would
            // put "9" first. Ties fall back to the latest expiry time.
            keysQueryBuilder.orderRaw("T.\"KEY_SUB_VER\" + '0' COLLATE NOCASE DESC").orderDesc(TPQRSignatureKeysDao.Properties.ExpiryTime);
            List<TPQRSignatureKeys> tempKeys = keysQueryBuilder.list();
            if (tempKeys != null && !tempKeys.isEmpty()) {
                // The first row is the highest sub-version, and among equals the one expiring
                // last.
                effectiveKey = tempKeys.get(0);
            } else {
                effectiveKey = null;
            }
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("GetEffectiveSignatureKey,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("GetEffectiveSignatureKey,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
        // Storage failures have already left as TPQRMobileSDKDbException above; reaching this
        // point means the query worked but found no key.
        if (effectiveKey != null) {
            return effectiveKey;
        }
        if (isDebugMode) {
            long endTime = System.currentTimeMillis();
            new StringBuilder().append("GetEffectiveSignatureKey,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
        }
        // A missing key is reported with its own exception type so callers can tell it apart from
        // a database failure.
        throw new TPQRMobileSDKSignatureKeyNotFoundException();
    }

    /**
     * Adds one to a ticket's malfunction count while it is below limitMalfunctionCount, otherwise
     * throws the malfunction limit exception.
     */
    public void increaseTicketsMalfunctionCount(String ticketId, int limitMalfunctionCount) throws TPQRMobileSDKDbException, TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("IncreaseTicketsMalfunctionCount,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTicketsDao ticketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = ticketsDao.queryBuilder();
            ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.eq(ticketId));
            TPQRTickets ticket = ticketsQueryBuilder.build().unique();
            // With limit 3 and a stored count of 2, the check passes and the count becomes 3; the
            // next call sees 3 < 3 fail and throws, so starting from 0 at most limit increments
            // succeed. A null stored count raises an exception here that ends as
            // TPQRMobileSDKDbException.
            if (ticket != null && ticket.malfunctionCount.intValue() < limitMalfunctionCount) {
                ticket.malfunctionCount = Integer.valueOf(ticket.malfunctionCount.intValue() + 1);
                // update writes only this row, keyed by the entity, so the new count is persisted
                // immediately.
                ticketsDao.update(ticket);
                if (isDebugMode) {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder().append("IncreaseTicketsMalfunctionCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
                    return;
                }
                return;
            }
            // An unknown ticketId also lands here, so the limit exception is thrown carrying a
            // null ticket.
            throw new TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException(ticket);
        } catch (TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("IncreaseTicketsMalfunctionCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw e;
        } catch (Exception e2) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("IncreaseTicketsMalfunctionCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e2.getMessage());
        }
    }

    /**
     * Same step-and-limit logic as the malfunction counter, applied to the offline count and its
     * own limit exception.
     */
    public void increaseTicketsOfflineCount(String ticketId, int limitOfflineCount) throws TPQRMobileSDKDbException, TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("IncreaseTicketsOfflineCount,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTicketsDao ticketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = ticketsDao.queryBuilder();
            ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.eq(ticketId));
            TPQRTickets ticket = ticketsQueryBuilder.build().unique();
            // With limit 5 and a stored count of 4 the count becomes 5; at 5 the next call throws.
            // A null stored count ends as TPQRMobileSDKDbException.
            if (ticket != null && ticket.offlineCount.intValue() < limitOfflineCount) {
                ticket.offlineCount = Integer.valueOf(ticket.offlineCount.intValue() + 1);
                ticketsDao.update(ticket);
                if (isDebugMode) {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder().append("IncreaseTicketsOfflineCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
                    return;
                }
                return;
            }
            // Also reached for an unknown ticketId, passing a null ticket into the exception.
            throw new TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(ticket);
        } catch (TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("IncreaseTicketsOfflineCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw e;
        } catch (Exception e2) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("IncreaseTicketsOfflineCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e2.getMessage());
        }
    }

    /**
     * Looks up one device data-version row that matches all five values exactly; every argument
     * becomes a filter, none is optional.
     */
    public TPQRDeviceDataVersions queryDataVersionsFromDB(String dataType, String productGroup, String keyType, String productType, String targetTimelineVersion) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("QueryDataVersionsFromDB,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            QueryBuilder<TPQRDeviceDataVersions> dataVersionsQueryBuilder = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRDeviceDataVersionsDao().queryBuilder();
            dataVersionsQueryBuilder.where(TPQRDeviceDataVersionsDao.Properties.DataType.eq(dataType));
            dataVersionsQueryBuilder.where(TPQRDeviceDataVersionsDao.Properties.ProductGroup.eq(productGroup));
            dataVersionsQueryBuilder.where(TPQRDeviceDataVersionsDao.Properties.KeyType.eq(keyType));
            dataVersionsQueryBuilder.where(TPQRDeviceDataVersionsDao.Properties.ProductType.eq(productType));
            dataVersionsQueryBuilder.where(TPQRDeviceDataVersionsDao.Properties.TargetTimelineVersion.eq(targetTimelineVersion));
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryDataVersionsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            // Returns null when nothing matches; more than one match makes unique() fail, which
            // surfaces as TPQRMobileSDKDbException.
            return dataVersionsQueryBuilder.build().unique();
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryDataVersionsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Fetches tickets one id at a time, returning a list in the same order and of the same length
     * as the ids given.
     */
    public List<TPQRTickets> queryTicketBatch(List<String> ticketIDList) throws TPQRMobileSDKDbException {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("QueryTicketBatch,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            List<TPQRTickets> ticketsList = new ArrayList<>();
            // A null id list returns an empty list without touching the database.
            if (ticketIDList != null) {
                TPQRTicketsDao tpqrTicketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
                for (String ticketId : ticketIDList) {
                    // A missing ticket adds null, so positions stay aligned with the input ids and
                    // callers must expect null entries.
                    ticketsList.add(tpqrTicketsDao.queryBuilder().where(TPQRTicketsDao.Properties.TicketId.eq(ticketId)).build().unique());
                }
            }
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryTicketBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            return ticketsList;
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryTicketBatch,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Returns the single ticket with this id, or null when none is stored; more than one match
     * fails as TPQRMobileSDKDbException.
     */
    public TPQRTickets queryTicketFromTicketId(String ticketId) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("queryTicketFromTicketId,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTickets ticket = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao().queryBuilder().where(TPQRTicketsDao.Properties.TicketId.eq(ticketId)).build().unique();
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("queryTicketFromTicketId,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            return ticket;
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("queryTicketFromTicketId,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Builds a filtered ticket query and returns one page of it along with the total number of
     * matching rows. Every filter is optional: empty strings, null objects and numbers of zero or
     * less leave that column unfiltered.
     */
    public TPQRTicketPaging queryTicketsFromDB(String salesId, Object[] ticketStatusList, int ticketType, int ticketSubType,
                                               int promotionCode, Object ticketId, int limit, int offset,
                                               String extra, String issueTimeFrom, String issueTimeTo, String memberId) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("QueryTicketsFromDB,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTicketPaging ticketPaging = new TPQRTicketPaging();
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao().queryBuilder();
            // An empty or null salesId adds no condition.
            if (!TextUtils.isEmpty(salesId)) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.SalesId.eq(salesId));
            }
            // ticketId may be a List, matched with IN, or a single String, matched exactly; null
            // or any other type adds no id filter.
            if (ticketId != null) {
                if (ticketId instanceof List) {
                    ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.in((List<?>) ticketId));
                } else if (ticketId instanceof String) {
                    ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.eq(ticketId));
                }
            }
            // Statuses are matched with IN; a null array means any status.
            if (ticketStatusList != null) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketStatus.in(ticketStatusList));
            }
            // ticketType, ticketSubType and promotionCode act as filters only when above zero, so
            // 0 or a negative value matches every ticket.
            if (ticketType > 0) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketType.eq(Integer.valueOf(ticketType)));
            }
            if (ticketSubType > 0) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketSubType.eq(Integer.valueOf(ticketSubType)));
            }
            if (promotionCode > 0) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.PromotionCode.eq(Integer.valueOf(promotionCode)));
            }
            // The issue-time range applies only when both bounds are given and covers from
            // inclusive to to exclusive; with one bound missing, neither is used.
            if (!(TextUtils.isEmpty(issueTimeFrom) || TextUtils.isEmpty(issueTimeTo))) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.IssueTime.ge(issueTimeFrom)).where(TPQRTicketsDao.Properties.IssueTime.lt(issueTimeTo));
            }
            if (!TextUtils.isEmpty(memberId)) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.MemberId.eq(memberId));
            }
            // The count runs before ordering and paging are set, so ticketCount is the total of
            // all matches, not the size of the returned page.
            long ticketCount = ticketsQueryBuilder.buildCount().count();
            // Newest issue time first. Ties are ordered by the number after the first two
            // characters of SALES_ID, ascending: "AB12" gives 12, while a value of two characters
            // or fewer gives 0. Passenger type ascending breaks any ties left.
            ticketsQueryBuilder.orderDesc(TPQRTicketsDao.Properties.IssueTime);
            ticketsQueryBuilder.orderRaw("CASE WHEN LENGTH(SALES_ID) > 2 THEN CAST ( SUBSTR ( SALES_ID, 3 ) AS INTEGER ) ELSE 0 END ASC");
            ticketsQueryBuilder.orderAsc(TPQRTicketsDao.Properties.PassengerType);
            // Paging applies only when offset is zero or more and limit is positive; otherwise
            // every matching ticket is returned in one list.
            if (offset >= 0 && limit > 0) {
                ticketsQueryBuilder.limit(limit).offset(offset);
            }
            ticketPaging.ticketCount = ticketCount;
            ticketPaging.tickets = ticketsQueryBuilder.list();
            // Return code 0 with "Success." is set only on this path; any failure throws instead
            // of returning a page.
            ticketPaging.returnCode = 0;
            ticketPaging.returnMessage = "Success.";
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryTicketsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            return ticketPaging;
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("QueryTicketsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Deletes every signature key row with no filter.
     */
    public void removeAllTicketKeyBeforeRecovery() throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("RemoveAllTicketKeyBeforeRecovery,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            // On failure the method throws before reaching the end-time step below.
            TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRSignatureKeysDao().deleteAll();
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveAllTicketKeyBeforeRecovery,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
        if (isDebugMode) {
            long endTime = System.currentTimeMillis();
            new StringBuilder().append("RemoveAllTicketKeyBeforeRecovery,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
        }
    }

    /**
     * Deletes signature keys matching every given filter; empty or null arguments add no
     * condition, so calling with all three empty deletes every key.
     */
    public void removeTicketKeyFromDB(String keyType, String keyVersion, String expiryTime) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("RemoveTicketKeyFromDB,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            QueryBuilder<TPQRSignatureKeys> keysQueryBuilder = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRSignatureKeysDao().queryBuilder();
            if (!TextUtils.isEmpty(keyType)) {
                keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.KeyType.eq(keyType));
            }
            if (!TextUtils.isEmpty(keyVersion)) {
                keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.KeySubVer.eq(keyVersion));
            }
            if (!TextUtils.isEmpty(expiryTime)) {
                // Keys expiring strictly before the given time are removed; this compares stored
                // strings, so the formats must match.
                keysQueryBuilder.where(TPQRSignatureKeysDao.Properties.ExpiryTime.lt(expiryTime));
            }
            // The delete runs as one SQL statement, and greenDAO leaves already loaded key
            // entities in its identity scope instead of detaching them.
            keysQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveTicketKeyFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveTicketKeyFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Deletes tickets matching all supplied conditions; each condition is optional, so with no
     * filters every stored ticket is removed.
     */
    public void removeTicketsFromDB(Object ticketId, int ticketType, String validEndDate, String[] ticketStatusList) throws TPQRMobileSDKDbException {
        Boolean isDebugMode = BuildConfig.ISDEBUG;
        long startTime = 0;
        if (isDebugMode) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("RemoveTicketsFromDB,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao().queryBuilder();
            // ticketId may be a List, matched with IN, or a String, matched exactly; other types
            // and null add no id condition.
            if (ticketId != null) {
                if (ticketId instanceof List) {
                    ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.in((List<?>) ticketId));
                } else if (ticketId instanceof String) {
                    ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketId.eq(ticketId));
                }
            }
            // A ticketType of zero or less matches all types.
            if (ticketType > 0) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketType.eq(Integer.valueOf(ticketType)));
            }
            if (isDebugMode) {
                startTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveTicketsFromDB before validityEndDate").append(validEndDate).toString();
            }
            // Only tickets whose validEndDate sorts strictly before the given string are removed;
            // an empty value skips this condition.
            if (!TextUtils.isEmpty(validEndDate)) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.ValidEndDate.lt(validEndDate));
                if (isDebugMode) {
                    startTime = System.currentTimeMillis();
                    new StringBuilder().append("RemoveTicketsFromDB queryBuilder").append(ticketsQueryBuilder.toString()).toString();
                }
            }
            // Tickets in any listed status are kept, because the condition is NOT IN; a null or
            // empty array protects no status.
            if (ticketStatusList != null && ticketStatusList.length > 0) {
                ticketsQueryBuilder.where(TPQRTicketsDao.Properties.TicketStatus.notIn(Arrays.asList(ticketStatusList)));
            }
            new StringBuilder().append("executeDeleteWithoutDetachingEntities queryBuilder").append(new Gson().toJson(ticketsQueryBuilder.list())).toString();
            // The delete runs directly in SQL, without first loading each entity for deletion.
            ticketsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            if (isDebugMode) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveTicketsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("RemoveTicketsFromDB,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Sets the malfunction count back to 0 on every ticket that has one.
     */
    public void resetTicketsMalfunctionCount() throws TPQRMobileSDKDbException {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("ResetTicketsMalfunctionCount,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTicketsDao ticketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = ticketsDao.queryBuilder();
            // The condition >= 0 excludes rows whose count is SQL NULL, so those tickets keep a
            // null count.
            ticketsQueryBuilder.where(TPQRTicketsDao.Properties.MalfunctionCount.ge(0));
            List<TPQRTickets> tickets = ticketsQueryBuilder.build().list();
            for (TPQRTickets ticket : tickets) {
                ticket.setMalfunctionCount(0);
            }
            // All reset tickets are written in one transaction, so either every count is cleared
            // or none is.
            ticketsDao.updateInTx(tickets);
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("ResetTicketsMalfunctionCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("ResetTicketsMalfunctionCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }

    /**
     * Sets the offline count back to 0 on every ticket that has one, mirroring the malfunction
     * reset.
     */
    public void resetTicketsOfflineCount() throws TPQRMobileSDKDbException {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("ResetTicketsOfflineCount,begin time:").append(String.valueOf(startTime)).toString();
        }
        try {
            TPQRTicketsDao ticketsDao = TPQRMobileSDKDatabase.newInstantiate().getDaoSession().getTPQRTicketsDao();
            QueryBuilder<TPQRTickets> ticketsQueryBuilder = ticketsDao.queryBuilder();
            // Rows with a NULL offline count fail >= 0 and are left untouched.
            ticketsQueryBuilder.where(TPQRTicketsDao.Properties.OfflineCount.ge(0));
            List<TPQRTickets> tickets = ticketsQueryBuilder.build().list();
            for (TPQRTickets ticket : tickets) {
                ticket.setOfflineCount(0);
            }
            // One transaction covers every reset row, so a failure leaves all offline counts as
            // they were.
            ticketsDao.updateInTx(tickets);
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("ResetTicketsOfflineCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("ResetTicketsOfflineCount,end time:").append(String.valueOf(endTime)).append(", cost:").append(String.valueOf(endTime - startTime)).toString();
            }
            throw new TPQRMobileSDKDbException(e.getMessage());
        }
    }
}
