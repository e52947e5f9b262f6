/*
 * Answers each backend request from canned JSON templates kept in the "tpqrMockerJSON" config
 * store, handing the parsed object to the callback on the calling thread before the method
 * returns. The request argument is read only by salesTicketQuery, salesTransactionUpload and
 * ticketQuery. salesTransactionUpload builds a sales record from a template and keeps it in an
 * in-memory list, which salesTicketQuery then searches by salesId, so an upload must come before a
 * query can match. ticketQuery either returns templated tickets with dates shifted relative to
 * now, or reads tickets from the local database by encrypted id and converts them.
 * dbTicketToApiJSONQueryTicket does that conversion, decrypting fields with the same key used to
 * encrypt the lookup ids.
 */
package com.brabeto.tpqr.backendservice.impl;

import android.content.Context;
import android.text.TextUtils;

import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendAsyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.model.TPQRTicketPaging;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * Each method fills in its response before invoking the callback, and a null callback simply gets
 * no response.
 */
public class TPQRMobileSDKBackendAsyncServiceMockImpl implements ITPQRMobileSDKBackendAsyncService {


    /**
     * Reads the "tpqrConfig" store; here it only supplies keyVer1 for the Octopus card in
     * dbTicketToApiJSONQueryTicket.
     */
    private TPQRMobileSDKConfigHelper configHelper;
    /**
     * Holds the most recent template text; each method assigns it and parses it straight away, so
     * no value is carried from one call to the next.
     */
    private String json;
    private TPQRMobileSDKGsonFormat mGSonFormat;

    /**
     * Source of every JSON template, looked up by key names such as "TXNUPLOAD_JSON" and
     * "TICKET_QUERY_JSON".
     */
    private TPQRMobileSDKConfigHelper jsonConfigHelper;

    /**
     * Encrypts ticket ids for the database lookup and decrypts ticketId, salesId and the Octopus
     * card number read back from it.
     */
    private SecretKey appDataEncryptionKey;

    /**
     * Filled by salesTransactionUpload and searched by salesTicketQuery; it lives only as long as
     * this instance and nothing shown removes entries.
     */
    private List<TPQRMobileSDKQuerySalesTicket> mockQuerySalesTickets;

    /**
     * Builds the failure responses whose returnCode and returnMessage are copied into ticketQuery
     * error results (-1011 and -1009).
     */
    private TPQRMobileSDKResponseHelper mHelper;
    private TPQRMobileSDKDBDao mDao;


    public TPQRMobileSDKBackendAsyncServiceMockImpl(Context context, SecretKey appDataEncryptionKey) {
        mGSonFormat = new TPQRMobileSDKGsonFormat();
        mockQuerySalesTickets = new ArrayList<>();

        jsonConfigHelper = new TPQRMobileSDKConfigHelper("tpqrMockerJSON", context);
        configHelper = new TPQRMobileSDKConfigHelper("tpqrConfig", context);
        mHelper = new TPQRMobileSDKResponseHelper(context);
        mDao = new TPQRMobileSDKDBDao();
        this.appDataEncryptionKey = appDataEncryptionKey;
    }

    @Override
    public void deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest deviceDataRequest, TPQRMobileSDKCallback<TPQRMobileSDKDataVersion> callback) {
        // The request is not read; every call returns the same parsed template.
        json = jsonConfigHelper.getConfigValue("DEVICE_DATA_VERSION_QUERY_JSON");
        TPQRMobileSDKDataVersion baseData = mGSonFormat.fromJson(json, TPQRMobileSDKDataVersion.class);
        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    @Override
    public void revokedTicketKeyQuery(TPQRMobileSDKRevokedTicketQueryRequest request, TPQRMobileSDKCallback<TPQRMobileSDKQueryRevokedTicketKey> callback) {
        // The request is not read; the result is whatever the REVOKED_TICKET_KEY_QUERY_JSON
        // template holds.
        json = jsonConfigHelper.getConfigValue("REVOKED_TICKET_KEY_QUERY_JSON");
        TPQRMobileSDKQueryRevokedTicketKey baseData = mGSonFormat.fromJson(json, TPQRMobileSDKQueryRevokedTicketKey.class);
        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    @Override
    public void salesTicketQuery(TPQRMobileSDKSalesTicketQueryRequest request, TPQRMobileSDKCallback<TPQRMobileSDKQuerySalesTicket> callback) {
        // Stays null when no stored sale matches, and the callback then receives null.
        TPQRMobileSDKQuerySalesTicket baseData = null;

        for (TPQRMobileSDKQuerySalesTicket querySalesTicket : mockQuerySalesTickets) {
            // TextUtils.equals counts two nulls as equal, so a null request salesId matches a
            // stored sale whose salesId is also null.
            if (TextUtils.equals(querySalesTicket.data.salesId, request.salesId)) {
                baseData = querySalesTicket;
                break;
            }
        }

        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    @Override
    public void salesTransactionUpload(TPQRMobileSDKSalesTransactionUploadRequest request, TPQRMobileSDKCallback<TPQRMobileSDKIssueTicketSalesTransaction> callback) throws ParseException {
        json = jsonConfigHelper.getConfigValue("TXNUPLOAD_JSON");
        TPQRMobileSDKIssueTicketSalesTransaction issueTicketSalesTransaction = mGSonFormat.fromJson(json, TPQRMobileSDKIssueTicketSalesTransaction.class);
        // A fresh UUID replaces the template's salesId, so each upload returns a distinct id that
        // later keys salesTicketQuery.
        issueTicketSalesTransaction.data.salesId = UUID.randomUUID().toString();


        json = jsonConfigHelper.getConfigValue("QUERY_SALES_JSON");
        TPQRMobileSDKQuerySalesTicket querySalesTicket = mGSonFormat.fromJson(json, TPQRMobileSDKQuerySalesTicket.class);
        // The first template ticket is the prototype for every generated ticket, so
        // QUERY_SALES_JSON must hold at least one ticket or get(0) throws.
        TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets sampleTicket = querySalesTicket.data.tickets.get(0);

        List<TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets> tickets = new ArrayList<>();

        // One timestamp is taken for the whole upload, so every ticket in the sale shares the same
        // issue and start time.
        String isoDate = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

        TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets ticket;

        // One ticket is produced per unit of quantity: options with quantities 2 and 1 give three
        // tickets, and a quantity of 0 adds none.
        for (TPQRMobileSDKTicketOption ticketOption : request.ticketOptions) {
            for (int i = 0; i < ticketOption.ticketQuantity; i++) {

                try {
                    // clone is called once per ticket, so each list entry is a separate copy of
                    // the prototype rather than the same object changed repeatedly.
                    ticket = (TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets) sampleTicket.clone();
                } catch (CloneNotSupportedException e) {
                    ticket = null;
                    e.printStackTrace();
                }

                ticket.ticketId = UUID.randomUUID().toString();

                ticket.ticketType = ticketOption.ticketType;
                ticket.passengerType = ticketOption.passengerType;
                ticket.ticketClass = ticketOption.ticketClass;
                // The amount is multiplied by 10 and then truncated by the int cast: 5.5 becomes
                // 55, and 12.35 becomes 123.5 and then 123.
                ticket.ticketAmount = (int) ((Float) ticketOption.ticketAmount * 10);

                ticket.issueTime = isoDate;
                ticket.validityStartTime = isoDate;
                // The end time comes from addOrSubDate with an offset of 1, using a pattern whose
                // "+08:00" is a literal, so the ISO timestamp must match that pattern.
                ticket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(isoDate, 1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");

                tickets.add(ticket);
            }
        }

        // The template's own tickets are discarded and replaced by the generated ones.
        querySalesTicket.data.tickets = tickets;

        // Copying the returned salesId onto the stored record is what lets a later
        // salesTicketQuery with that id find it.
        querySalesTicket.data.salesId = issueTicketSalesTransaction.data.salesId;

        // The record is stored before the callback runs, so a query made from inside the callback
        // can already see it.
        mockQuerySalesTickets.add(querySalesTicket);

        if (callback != null) {
            callback.onResponse(issueTicketSalesTransaction);
        }
    }

    @Override
    public void ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest request, TPQRMobileSDKCallback<TPQRMobileSDKQueryTicketKey> callback) {
        json = jsonConfigHelper.getConfigValue("TICKET_KEY_QUERY_JSON");
        TPQRMobileSDKQueryTicketKey baseData = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTicketKey.class);
        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    @Override
    public void ticketQuery(TPQRMobileSDKTicketQueryRequest ticketQueryParams, TPQRMobileSDKCallback<TPQRMobileSDKQueryTickets> callback) throws Exception {

        TPQRMobileSDKQueryTickets baseData;

        // A non-empty mtrMemberId selects the template path; a null or empty one selects the
        // database path, since TextUtils.isEmpty treats both as empty.
        boolean isFreeRide = !TextUtils.isEmpty(ticketQueryParams.mtrMemberId);
        if (isFreeRide) {
            json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_JSON");
            baseData = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTickets.class);

            List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tempList = new ArrayList<>();
            int index = 0;
            String isoDate = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

            // Tickets are changed by position: the first becomes current with status "N", the
            // second is shifted by an offset of -2 with status "U", and the rest keep the template
            // issueTime.
            for (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket : baseData.data.tickets) {
                if (index == 0) {
                    ticket.issueTime = isoDate;
                    ticket.salesTime = isoDate;
                    ticket.ticketStatus = "N";
                    ticket.validityStartTime = isoDate;
                    ticket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(isoDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else if (index == 1) {
                    // The shifted time also seeds validityEndTime below, so the second ticket's
                    // window is offset from the first ticket's by the same amount.
                    String strDate = TPQRMobileSDKDateUtils.addOrSubDate(isoDate, -2, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                    ticket.issueTime = strDate;
                    ticket.salesTime = strDate;
                    ticket.ticketStatus = "U";
                    ticket.validityStartTime = strDate;
                    ticket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(strDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else {
                    // The remaining tickets derive sales, start and end times from their template
                    // issueTime, which must therefore parse with the fixed pattern.
                    ticket.salesTime = ticket.issueTime;
                    ticket.validityStartTime = ticket.issueTime;
                    ticket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(ticket.issueTime, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                }
                tempList.add(ticket);
                index++;
            }
            baseData.data.tickets = tempList;

        } else {

            // Ids are encrypted because the database stores them encrypted;
            // dbTicketToApiJSONQueryTicket decrypts ticketId on the way back.
            List<String> encryptedTicketIds = new ArrayList<>();

            for (String id : ticketQueryParams.ticketIds) {
                try {
                    encryptedTicketIds.add(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, id));
                } catch (Exception e) {
                    // With a callback, an encryption failure aborts the query
                    if (callback != null) {
                        // The error response reuses the TICKET_QUERY_JSON template and overwrites
                        // only result code and message, so the template's sample tickets go along
                        // with it. Without a callback the id that failed is skipped and the loop
                        // continues.
                        TPQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1011, TPQRMobileSDKBaseResp.class);
                        json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
                        baseData = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTickets.class);
                        baseData.result.code = baseResp.returnCode;
                        baseData.result.message = baseResp.returnMessage;
                        callback.onResponse(baseData);
                        return;
                    }
                }
            }

            json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
            // This parsed template also carries the database error response below, which is why it
            // is loaded before the query.
            baseData = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTickets.class);

            // The first template ticket is the prototype for every database row, so the template
            // must hold at least one ticket.
            TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets sampleTicket = baseData.data.tickets.get(0);
            List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tempList = new ArrayList<>();

            TPQRTicketPaging paging = null;
            try {
                // The request's offset and limit are passed straight through, so paging is decided
                // by the database query.
                paging = mDao.queryTicketsFromDB(null, null, 30, 0, 230,
                        encryptedTicketIds, ticketQueryParams.offset, ticketQueryParams.limit, null, null,
                        null, "");
            } catch (Exception e) {
                // Without a callback the method still returns here, so a database failure is then
                // reported to no one.
                if (callback != null) {
                    TPQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1009,
                            TPQRMobileSDKBaseResp.class);

                    baseData.result.code = baseResp.returnCode;
                    baseData.result.message = baseResp.returnMessage;

                    callback.onResponse(baseData);
                }
                return;
            }

            // The three statuses are picked uniformly: nextInt(3) yields 0, 1 or 2, one index for
            // each entry.
            List<String> availableTicketStatuses = new ArrayList<>();
            availableTicketStatuses.add("T");
            availableTicketStatuses.add("E");
            availableTicketStatuses.add("V");

            for (TPQRTickets tpqrTickets : paging.tickets) {
                try {
                    TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket = (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets) sampleTicket.clone();
                    dbTicketToApiJSONQueryTicket(tpqrTickets, ticket);

                    // Expired tickets still marked N or U get a random final status
                    Date now = new Date();
                    // Only tickets whose validityEndTime is already past are considered; others
                    // keep the status copied from the database.
                    if (now.compareTo(TPQRMobileSDKDateUtils.strToDate(tpqrTickets.validityEndTime)) > 0) {
                        if (TextUtils.equals(tpqrTickets.ticketStatus, "N") || TextUtils.equals(tpqrTickets.ticketStatus, "U")) {
                            ticket.ticketStatus = availableTicketStatuses.get(new SecureRandom().nextInt(3));
                        }
                    }

                    tempList.add(ticket);
                } catch (Exception e) {
                    e.printStackTrace();

                    if (callback != null) {
                        TPQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1011,
                                TPQRMobileSDKBaseResp.class);

                        baseData.result.code = baseResp.returnCode;
                        baseData.result.message = baseResp.returnMessage;

                        callback.onResponse(baseData);
                        return;
                    }
                }
            }
            // An empty page from the database leaves this list empty, and the template's sample
            // tickets are not returned.
            baseData.data.tickets = tempList;
        }

        // The success paths of both branches end here; the error paths have already returned.
        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    @Override
    public void ticketUpdate(TPQRMobileSDKTicketUpdateRequest request, TPQRMobileSDKCallback<TPQRMobileSDKTicketUpdate> callback) {
        // The request is not read; the result is whatever the TKT_UP template holds.
        json = jsonConfigHelper.getConfigValue("TKT_UP");
        TPQRMobileSDKTicketUpdate baseData = mGSonFormat.fromJson(json, TPQRMobileSDKTicketUpdate.class);
        if (callback != null) {
            callback.onResponse(baseData);
        }
    }

    /**
     * Overwrites fields of the given ticket and returns that same object. validityStartTime and
     * salesTime are not set here, so they keep the values cloned from the template. Any decryption
     * error propagates to ticketQuery, which turns it into -1011.
     */
    protected TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets dbTicketToApiJSONQueryTicket(TPQRTickets tpqrTickets, TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket) throws Exception {
        ticket.ticketId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, tpqrTickets.ticketId);
        ticket.ticketType = tpqrTickets.ticketType;
        ticket.passengerType = tpqrTickets.passengerType;
        ticket.ticketClass = tpqrTickets.ticketClass;
        ticket.ticketCurrency = tpqrTickets.ticketCurrency;
        // Same scaling as the upload: an amount of 7.25 becomes 72.5 and is truncated to 72.
        ticket.ticketAmount = (int) (tpqrTickets.ticketAmount * 10);
        ticket.activationExpireTime = tpqrTickets.activationExpireTime;
        ticket.validityEndTime = tpqrTickets.validityEndTime;
        ticket.salesId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, tpqrTickets.salesId);
        ticket.issueTime = tpqrTickets.issueTime;
        ticket.ticketStatus = tpqrTickets.ticketStatus;
        ticket.ticketData = tpqrTickets.ticketData;
        ticket.remainRides = tpqrTickets.remainRides;
        ticket.ptfssStatus = tpqrTickets.getTPQRPtfssRegistrationDetails().getPtfssStatus();
        ticket.ptfssRegDateTime = tpqrTickets.getTPQRPtfssRegistrationDetails().getPtfssRegDateTime();
        // The card number is stored encrypted and is decrypted with the same key as the ticket and
        // sales ids.
        String ocNumber = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, tpqrTickets.getTPQRPtfssRegistrationDetails().getOctopusCardNum());
        ticket.octopusCard = new TPQRMobileSDKOctopusCard();
        // keyVer1 is read from the "tpqrConfig" store on every conversion rather than from a
        // field.
        String keyVer1 = configHelper.getConfigValue("keyVer1");
        ticket.octopusCard.setKeyVer(keyVer1);
        ticket.octopusCard.setOctopusCardNum(ocNumber);

        return ticket;
    }
}
