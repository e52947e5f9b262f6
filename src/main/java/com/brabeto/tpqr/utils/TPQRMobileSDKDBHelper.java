/*
 * Converts ticket records from the backend ticket query into stored ticket rows, and keeps the
 * local ticket store and the local file records in step with that backend data. Ticket ids, sales
 * ids and card numbers are encrypted with the app-data key before they are stored or looked up;
 * the recovery key is used only for ids in local file records. apiJSONQueryTicketToDBTicket is the
 * shared mapping step for both queryNeedRecoveryTicket and saveTicketsFromSJCPTicketQuery. The
 * journey and registration save methods first fetch matching rows through queryTicketsFromDB,
 * change them in memory, and then write them back with addOrUpdateTicketBatch.
 */
package com.brabeto.tpqr.utils;

import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.database.model.TPQRBaseJourney;
import com.brabeto.tpqr.database.model.TPQRJourneys;
import com.brabeto.tpqr.database.model.TPQRPtfssRegistrationDetails;
import com.brabeto.tpqr.database.model.TPQRTicketPaging;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKDbException;
import com.brabeto.tpqr.exception.TPQRMobileSDKEncryptException;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.SecretKey;

public class TPQRMobileSDKDBHelper {

    private TPQRMobileSDKDBDao mDao;
    private TPQRMobileSDKFileDao mFileDao;
    /**
     * Encrypts ticket ids, sales ids and card numbers before they go into the ticket store. The
     * same key must be used for lookups, or encrypted ids will not match stored rows.
     */
    private SecretKey appDataEncryptionKey;
    /**
     * Used only to encrypt ticket ids passed to removeLocalFileTicketId, so local file records are
     * keyed differently from database rows.
     */
    private SecretKey recoveryDataEncryptionKey;
    private TPQRMobileSDKConfigHelper configHelper;

    public TPQRMobileSDKDBHelper(TPQRMobileSDKDBDao mDao,
                                 TPQRMobileSDKFileDao mFileDao,
                                 SecretKey appDataEncryptionKey,
                                 SecretKey recoveryDataEncryptionKey,
                                 TPQRMobileSDKConfigHelper configHelper) {
        this.mDao = mDao;
        this.mFileDao = mFileDao;
        this.appDataEncryptionKey = appDataEncryptionKey;
        this.recoveryDataEncryptionKey = recoveryDataEncryptionKey;
        this.configHelper = configHelper;
    }

    /**
     * Fills the caller's dbTicket in place and returns that same object. Ids are encrypted, and
     * the amount goes through branchToYuan. Any exception from encryption, decryption or config
     * lookup propagates, and in that case dbTicket is left partly filled.
     */
    protected TPQRTickets apiJSONQueryTicketToDBTicket(TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket, TPQRTickets dbTicket) throws Exception {
        dbTicket.ticketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticket.ticketId);
        dbTicket.salesId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticket.salesId);
        dbTicket.ticketType = ticket.ticketType;
        dbTicket.passengerType = ticket.passengerType;
        dbTicket.ticketClass = ticket.ticketClass;
        dbTicket.ticketCurrency = ticket.ticketCurrency;
        dbTicket.ticketAmount = TPQRMobileSDKUtils.branchToYuan(ticket.ticketAmount);
        dbTicket.validityEndTime = ticket.validityEndTime;
        dbTicket.validEndDate = ticket.validEndDate;
        dbTicket.issueTime = ticket.issueTime;
        dbTicket.activationExpireTime = ticket.activationExpireTime;
        dbTicket.ticketStatus = ticket.ticketStatus;
        dbTicket.promotionCode = ticket.promotionCode;
        dbTicket.ticketSubType = ticket.ticketSubtype;
        dbTicket.remainRides = ticket.remainRides;
        dbTicket.rideMaxCount = ticket.rideMaxCount;
        dbTicket.rideMaxDay = ticket.rideMaxDay;
        dbTicket.memberId = ticket.mtrMemberId;
        // Both counters are reset on every mapping, so saving a ticket from backend data clears
        // any locally counted malfunctions or offline uses.
        dbTicket.malfunctionCount = dbTicket.offlineCount = 0;
        // ticketData is overwritten only when the response carries a value, so an empty field
        // keeps whatever dbTicket already held.
        if (!TextUtils.isEmpty(ticket.ticketData)) {
            dbTicket.ticketData = ticket.ticketData;
        }
        // A ptfssStatus of 0 skips this block, which leaves ptfssRegistrationDetails as it was on
        // dbTicket.
        if(ticket.ptfssStatus != 0){
            dbTicket.ptfssRegistrationDetails = new TPQRPtfssRegistrationDetails();
            if(ticket.octopusCard != null){
                String encryptedOctopusNumber = "";
                String keyVer1 = configHelper.getConfigValue("keyVer1");
                String keyVer2 = configHelper.getConfigValue("keyVer2");
                // The card's key version selects which configured key decrypts the card number. A
                // version matching neither keyVer1 nor keyVer2 leaves the value empty, so no card
                // number is stored. A null key version throws NullPointerException here.
                if(ticket.octopusCard.getKeyVer().equals(keyVer1)){
                    String key = TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(keyVer1, configHelper);
                    encryptedOctopusNumber = TPQRMobileSDKAESGCMUtil.decrypt(key, ticket.octopusCard.getOctopusCardNum());
                } else if(ticket.octopusCard.getKeyVer().equals(keyVer2)) {
                    String key = TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(keyVer2, configHelper);
                    encryptedOctopusNumber = TPQRMobileSDKAESGCMUtil.decrypt(key, ticket.octopusCard.getOctopusCardNum());
                }
                if(BuildConfig.ISDEBUG)
                    Log.e(TAG, "apiJSONQueryTicketToDBTicket : " + encryptedOctopusNumber);
                // The value returned by decrypt is re-encrypted with the app-data key before it is
                // stored, so it has the same form as the other encrypted fields.
                if(!TextUtils.isEmpty(encryptedOctopusNumber)){
                    String octopusNumber = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, encryptedOctopusNumber);
                    dbTicket.ptfssRegistrationDetails.setOctopusCardNum(octopusNumber);
                }
            }

            // Status and registration time are set even when the card is absent or its number
            // could not be decrypted.
            dbTicket.ptfssRegistrationDetails.setPtfssStatus(ticket.ptfssStatus);
            dbTicket.ptfssRegistrationDetails.setPtfssRegDateTime(ticket.ptfssRegDateTime);
        }
        return dbTicket;
    }

    /**
     * Both lists hold plain ids, and contains compares them as plain strings. When the backend
     * list is null or empty, every local id is removed: removeTicketsFromDB is called with the
     * plain ids and again with their encrypted form, and each id's file record is removed.
     * Otherwise only ids missing from the backend list are removed. Example: local [A, B] and
     * backend [B] removes only A. A null or empty local list does nothing.
     */
    public void deleteBackendNotFoundTickets(List<String> backendTicketIds, List<String> dbTicketIds) throws TPQRMobileSDKDbException, TPQRMobileSDKEncryptException {
        if (dbTicketIds != null && !dbTicketIds.isEmpty()) {
            if (backendTicketIds == null || backendTicketIds.isEmpty()) {
                mDao.removeTicketsFromDB(dbTicketIds, 0, null, null);
                List<String> query = new ArrayList<>();
                for (String ticketId : dbTicketIds) {
                    mFileDao.removeLocalFileTicketId(TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, ticketId));
                    query.add(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId));
                }
                mDao.removeTicketsFromDB(query, 0, null, null);
            } else {
                List<String> query = new ArrayList<>();

                for (String ticketId : dbTicketIds) {
                    if (!backendTicketIds.contains(ticketId)) {
                        query.add(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId));
                        mFileDao.removeLocalFileTicketId(TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, ticketId));
                    }
                }

                // Skips the database call when every local id is still known to the backend.
                if (query.size() > 0) {
                    mDao.removeTicketsFromDB(query, 0, null, null);
                }
            }
        }
    }

    /**
     * The id is passed to the DAO unchanged, so it must already be in the stored encrypted form.
     * The result is true only when a ticket is found and it has no journey data or its journeys
     * have isRequested 0. An empty id or a missing ticket gives false.
     */
    public boolean queryIfNeedRequestJourney(String ticketId) throws Exception {
        boolean needRequest = false;
        if (!TextUtils.isEmpty(ticketId)) {
            TPQRTickets ticket = mDao.queryTicketFromTicketId(ticketId);
            if (ticket != null) {
                TPQRBaseJourney journeys = ticket.journeys;
                if (journeys == null) {
                    needRequest = true;
                }
                if (journeys != null && journeys.isRequested == 0) {
                    needRequest = true;
                }
            }
        }
        return needRequest;
    }

    /**
     * For each backend ticket, an id with no stored row adds a freshly mapped ticket. A stored row
     * whose activationExpireTime, validEndDate or rideMaxCount differs from the backend adds the
     * stored row itself, not the backend values. Null data or a null ticket list gives an empty
     * list. A stored row with a null rideMaxCount throws when it is compared.
     */
    public List<TPQRTickets> queryNeedRecoveryTicket(TPQRMobileSDKQueryTickets ticket) throws Exception {
        List<TPQRTickets> needReturnList = new ArrayList<>();
        TPQRMobileSDKQueryTickets.ApiJsonData data = ticket.data;
        if (data != null) {
            List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tickets = data.tickets;
            if (tickets != null) {
                for (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiTicket : tickets) {
                    String encryptTicketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, apiTicket.ticketId);
                    TPQRTickets dbTicket = mDao.queryTicketFromTicketId(encryptTicketId);
                    if (dbTicket == null) {
                        TPQRTickets recoveryTicket = apiJSONQueryTicketToDBTicket(apiTicket, new TPQRTickets());
                        needReturnList.add(recoveryTicket);
                    } else if (!(
                            Objects.equals(apiTicket.activationExpireTime, dbTicket.activationExpireTime) &&
                                    Objects.equals(apiTicket.validEndDate, dbTicket.validEndDate) &&
                                    apiTicket.rideMaxCount == dbTicket.rideMaxCount.intValue()
                    )) {
                        // Objects.equals treats two nulls as equal, so a time missing on both
                        // sides counts as unchanged.
                        needReturnList.add(dbTicket);
                    }
                }
            }
        }
        return needReturnList;
    }

    /**
     * Rows are found by the encrypted id plus ptfssStatus, using the same fixed query arguments as
     * the registration save. Each found row gets a new journey holder marked isRequested 1, so
     * queryIfNeedRequestJourney then returns false for it. A null page or an empty page writes
     * nothing.
     */
    public void saveZalveLorTicketJourneysFromSJCPJourneyQuery(String ticketId, List<TPQRJourneys> journeysList, String ptfssStatus) throws TPQRMobileSDKEncryptException, TPQRMobileSDKDbException {
        String ticketIdStr = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
        final TPQRTicketPaging ticketPaging = mDao.queryTicketsFromDB(null,
                null,
                30,
                0,
                230, ticketIdStr, 0, 0, null, null, null, ptfssStatus
        );
        if (ticketPaging != null) {
            if (ticketPaging.tickets.size() > 0) {
                for (TPQRTickets tickets : ticketPaging.tickets) {
                    TPQRBaseJourney baseJourney = new TPQRBaseJourney();
                    baseJourney.isRequested = 1;
                    baseJourney.journeys = journeysList;
                    tickets.setJourneys(baseJourney);
                    // Writes the whole page list, so every row changed so far is saved on each
                    // pass.
                    mDao.addOrUpdateTicketBatch(ticketPaging.tickets);
                }
            }
        }
    }

    /**
     * Uses the same lookup as the journey save, then replaces each found row's registration
     * details with the given status, time and card number, and re-encrypts the card number with
     * the app-data key. details must be non-null whenever a row is found.
     */
    public void saveZalveLorTicketPTFSSFromSJCPRegister(
            final String ticketId,
            final TPQRMobileSDKPTFSSRegistrationDetails details,
            final String ptfssStatus
    ) throws TPQRMobileSDKEncryptException, TPQRMobileSDKDbException {
        String ticketIdStr = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
        final TPQRTicketPaging ticketPaging = mDao.queryTicketsFromDB(null,
                null,
                30,
                0,
                230, ticketIdStr, 0, 0, null, null, null, ptfssStatus
        );
        if (ticketPaging != null) {
            if (ticketPaging.tickets.size() > 0) {
                for (TPQRTickets tickets : ticketPaging.tickets) {
                    TPQRPtfssRegistrationDetails ptfssDetails = new TPQRPtfssRegistrationDetails();
                    ptfssDetails.setPtfssStatus(details.ptfssStatus);
                    ptfssDetails.setPtfssRegDateTime(details.ptfssRegDateTime);
                    ptfssDetails.setOctopusCardNum(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, details.octopusCardNum));
                    tickets.setPtfssRegistrationDetails(ptfssDetails);
                    mDao.addOrUpdateTicketBatch(ticketPaging.tickets);
                }
            }
        }
    }

    /**
     * queryTickets.data must be non-null here, unlike in queryNeedRecoveryTicket. Each backend
     * ticket is mapped, and its journey status is looked up by encrypted id. Tickets missing from
     * the map, or mapped to true, are stamped with the current time and saved. Tickets mapped to
     * false are skipped. The batch call runs even when nothing was collected, as long as the
     * ticket list is non-null.
     */
    public void saveTicketsFromSJCPTicketQuery(
            final TPQRMobileSDKQueryTickets queryTickets,
            final List<String> dbCandidate,
            final Map<String, Boolean> journeyRequestStatusMap) throws Exception {
        List<TPQRTickets> mAddUpdateTicketList = new ArrayList<>();
        List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tickets = queryTickets.data.tickets;
        if (tickets != null) {
            for (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket : tickets) {
                TPQRTickets dbTicket = new TPQRTickets();
                apiJSONQueryTicketToDBTicket(ticket, dbTicket);
                Boolean status = journeyRequestStatusMap.get(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticket.ticketId));
                if (status == null) {
                    // The timestamp comes out in the fixed +08:00 form, with milliseconds.
                    dbTicket.lastUpdateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
                    mAddUpdateTicketList.add(dbTicket);
                } else if (status) {
                    dbTicket.lastUpdateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
                    mAddUpdateTicketList.add(dbTicket);
                }
            }
            mDao.addOrUpdateTicketBatch(mAddUpdateTicketList);
        }
    }

    /**
     * Log tag, used only by the debug-build log line in the mapping method.
     */
    private static final String TAG = TPQRMobileSDKDBHelper.class.getSimpleName();
}
