/*
 * Mock backend service that answers each request with canned JSON read by key from the
 * "MockerJSON" config store, parsed into the response type and passed straight to the callback
 * before the method returns. salesTransactionUpload builds a sales record from templates and keeps
 * it in memory; salesTicketQuery later finds that record by sales id, so an upload must happen
 * before its sales id can be queried. ticketQuery has two paths. With a member id it returns a
 * fixed free-ride list with times rewritten relative to now. Without one it reads stored tickets
 * from the local database through the DAO, encrypting and decrypting ids with the app key.
 * Encryption, database and conversion failures are not thrown; they reach the callback as a
 * response whose result code and message come from the response helper.
 */
package com.brabeto.sjqr.backendservice.impl;

import android.content.Context;
import android.text.TextUtils;

import com.brabeto.sjqr.backendservice.ISJQRMobileSDKBackendAsyncService;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKDeviceDataRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketUpdateRequest;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKDataVersion;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQuerySalesTicket;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTickets;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKTicketUpdate;
import com.brabeto.sjqr.callback.SJQRMobileSDKCallback;
import com.brabeto.sjqr.database.dao.SJQRMobileSDKDBDao;
import com.brabeto.sjqr.database.model.SJQRTicketPaging;
import com.brabeto.sjqr.database.model.SJQRTickets;
import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKServerTicketOption;
import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.utils.SJQRMobileSDKAESUtils;
import com.brabeto.sjqr.utils.SJQRMobileSDKConfigHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKDateFormat;
import com.brabeto.sjqr.utils.SJQRMobileSDKDateUtils;
import com.brabeto.sjqr.utils.SJQRMobileSDKGsonFormat;
import com.brabeto.sjqr.utils.SJQRMobileSDKResponseHelper;

import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

public class SJQRMobileSDKBackendAsyncServiceMockImpl implements ISJQRMobileSDKBackendAsyncService {

    /**
     * Supplies every canned response; each method looks up its JSON string under a fixed key.
     */
    private SJQRMobileSDKConfigHelper jsonConfigHelper;
    private SJQRMobileSDKResponseHelper mHelper;
    private SJQRMobileSDKDBDao mDao;
    private SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
    /**
     * Scratch value that each method overwrites just before parsing it, so it only holds the most
     * recently loaded config string.
     */
    private String json;
    /**
     * Grows by one record per salesTransactionUpload and is only appended to in this class;
     * salesTicketQuery scans it in insertion order and takes the first match.
     */
    private List<SJQRMobileSDKQuerySalesTicket> mockQuerySalesTickets = new ArrayList<>();
    /**
     * Key used to encrypt request ticket ids before the database lookup and to decrypt ticket and
     * sales ids read back from it.
     */
    private SecretKey appDataEncryptionKey;

    public SJQRMobileSDKBackendAsyncServiceMockImpl(Context context, SecretKey appDataEncryptionKey) {
        this.jsonConfigHelper = new SJQRMobileSDKConfigHelper("MockerJSON", context);
        this.mHelper = new SJQRMobileSDKResponseHelper(context);
        this.mDao = new SJQRMobileSDKDBDao();
        this.appDataEncryptionKey = appDataEncryptionKey;
    }


    @Override
    public void deviceDataVersionQuery(SJQRMobileSDKDeviceDataRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKDataVersion> responseCallback) {
        // The request is not read; every call returns a fresh parse of the same canned JSON.
        json = jsonConfigHelper.getConfigValue("DEVICE_DATA_VERSION_QUERY_JSON");
        SJQRMobileSDKDataVersion response = mGSonFormat.fromJson(json, SJQRMobileSDKDataVersion.class);

        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void revokedTicketKeyQuery(SJQRMobileSDKRevokedTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryRevokedTicketKey> responseCallback) {
        // The request is not read; the revoked-key list is whatever the config JSON holds.
        json = jsonConfigHelper.getConfigValue("REVOKED_TICKET_KEY_QUERY_JSON");
        SJQRMobileSDKQueryRevokedTicketKey response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryRevokedTicketKey.class);

        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void salesTicketQuery(SJQRMobileSDKSalesTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicket> responseCallback) {
        // Stays null when no stored record matches, and the callback then receives null rather
        // than an error response.
        SJQRMobileSDKQuerySalesTicket response = null;

        for (SJQRMobileSDKQuerySalesTicket ticket : mockQuerySalesTickets) {
            // TextUtils.equals is null-safe, so a record with a null sales id matches a request
            // whose sales id is also null.
            if (TextUtils.equals(ticket.data.salesId, request.salesId)) {
                response = ticket;
                break;
            }
        }

        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void salesTransactionUpload(SJQRMobileSDKSalesTransactionUploadRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransaction> responseCallback) throws ParseException {
        json = jsonConfigHelper.getConfigValue("TXNUPLOAD_JSON");
        SJQRMobileSDKIssueTicketSalesTransaction response = null;
        response = mGSonFormat.fromJson(json, SJQRMobileSDKIssueTicketSalesTransaction.class);
        // Each upload gets its own random UUID sales id, which later links this response to the
        // stored sales record.
        response.data.salesId = UUID.randomUUID().toString();

        List<SJQRMobileSDKServerTicketOption> ticketOptions = request.ticketOptions;

        json = jsonConfigHelper.getConfigValue("QUERY_SALES_JSON");
        SJQRMobileSDKQuerySalesTicket salesTicket = mGSonFormat.fromJson(json, SJQRMobileSDKQuerySalesTicket.class);

        // QUERY_SALES_JSON must hold at least one ticket; its first ticket is the template that
        // every generated ticket is cloned from.
        SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets ticketsTemplate = salesTicket.data.tickets.get(0);
        List<SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets> tickets = new ArrayList<>();

        String nowStr = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

        // One ticket is generated per unit of quantity, so options with quantities 2 and 3 yield 5
        // tickets and a total of 5. A quantity of 0 or below adds none.
        for (SJQRMobileSDKServerTicketOption ticketOptionTemplate : ticketOptions) {
            for (int i = 0; i < ticketOptionTemplate.ticketQty; i++) {
                SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets ticket = null;
                try {
                    // The clone keeps each generated ticket separate from the template, so setting
                    // fields below does not change the template.
                    ticket = (SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets) ticketsTemplate.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                ticket.ticketId = UUID.randomUUID().toString();
                ticket.entryStationId = ticketOptionTemplate.entryStationId;
                ticket.exitStationId = ticketOptionTemplate.exitStationId;
                ticket.ticketType = ticketOptionTemplate.ticketType;
                ticket.passengerType = ticketOptionTemplate.passengerType;
                ticket.ticketClass = ticketOptionTemplate.ticketClass;
                // The amount is scaled by 10. dbTicketToApiJSONQueryTicket applies the same factor.
                ticket.ticketAmount = ticketOptionTemplate.ticketAmount * 10;
                // All tickets in one upload share the same issue and validity-start timestamp. The
                // end time is moved one unit forward by addOrSubDate and formatted with a literal
                // +08:00 offset.
                ticket.issueTime = nowStr;
                ticket.validityStartTime = nowStr;
                ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowStr, 1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                tickets.add(ticket);
            }
        }

        // The upload response echoes the request's fund source and reports the count of generated
        // tickets.
        response.data.fundSourceId = request.fundSourceId;
        response.data.ticketTotalQty = tickets.size();

        // The stored record takes the same quantity and sales id as the response, which is what
        // lets salesTicketQuery find it.
        salesTicket.data.ticketTotalQty = response.data.ticketTotalQty;
        salesTicket.data.tickets = tickets;
        salesTicket.data.salesId = response.data.salesId;

        // Kept only in memory, so the record is lost with this instance.
        mockQuerySalesTickets.add(salesTicket);


        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void ticketKeyQuery(SJQRMobileSDKTicketKeyQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryTicketKey> responseCallback) {
        json = jsonConfigHelper.getConfigValue("TICKET_KEY_QUERY_JSON");
        // The request is not read; every call returns the same canned ticket-key response.
        SJQRMobileSDKQueryTicketKey response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTicketKey.class);

        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void ticketQuery(SJQRMobileSDKTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryTickets> responseCallback) throws Exception {

        //<editor-fold desc="FreeRide">
        if (!TextUtils.isEmpty(request.mtrMemberId)) {
            // A non-empty member id selects the free-ride path; request ticket ids, paging and the
            // database are not used on this path.
            json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_JSON");
            SJQRMobileSDKQueryTickets response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTickets.class);

            List<String> status = null;
            if (!TextUtils.isEmpty(request.statusFlag)) {
                status = Arrays.asList(request.statusFlag.split(","));
            }

            List<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tickets = new ArrayList<>();
            String nowStr = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            int index = 0;

            // The tickets are reshaped by position. The first is new ("N") and valid for 30 units
            // from now. The second is used ("U"), issued 2 units before now and valid for 30 units
            // from then. The rest keep the template issue time and get a 30-unit validity from it.
            for (SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket : response.data.tickets) {
                if (index == 0) {
                    ticket.issueTime = nowStr;
                    ticket.salesTime = nowStr;
                    ticket.ticketStatus = "N";
                    ticket.validityStartTime = nowStr;
                    ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowStr, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else if (index == 1) {
                    // nowStr is reassigned here, but later tickets read their own issueTime rather
                    // than nowStr, so the shift only affects this ticket.
                    nowStr = SJQRMobileSDKDateUtils.addOrSubDate(nowStr, -2, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                    ticket.issueTime = nowStr;
                    ticket.salesTime = nowStr;
                    ticket.ticketStatus = "U";
                    ticket.validityStartTime = nowStr;
                    ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowStr, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else {
                    ticket.salesTime = ticket.issueTime;
                    ticket.validityStartTime = ticket.issueTime;
                    ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(ticket.issueTime, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                }

                tickets.add(ticket);
                index++;
            }
            response.data.tickets = tickets;

            if (responseCallback != null)
                responseCallback.onResponse(response);

            return;
        }
        //</editor-fold>

        // Encrypt the request ticket ids
        List<String> ticketIds = new ArrayList<>();
        // Ids are encrypted so they can be compared with the encrypted ids in the database. With a
        // callback, the first failure ends the query with code -1011. Without one, the failing id
        // is dropped and the loop goes on.
        for (String ticketId : request.ticketIds) {
            try {
                ticketIds.add(SJQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId));
            } catch (Exception e) {
                if (responseCallback != null) {
                    SJQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1011, SJQRMobileSDKBaseResp.class);
                    json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
                    // The failure response is the canned ticket-query JSON with its result code
                    // and message replaced by those of the helper's failure response.
                    SJQRMobileSDKQueryTickets failResponse = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTickets.class);
                    failResponse.result.code = baseResp.returnCode;
                    failResponse.result.message = baseResp.returnMessage;
                    responseCallback.onResponse(failResponse);
                    return;
                }
            }
        }


        json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
        SJQRMobileSDKQueryTickets response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTickets.class);

        // Get Ticket Data
        SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticketTemplate = response.data.tickets.get(0);
        List<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> tickets = new ArrayList<>();

        List<String> status = null;
        // A flag such as "N,U" becomes ["N","U"] and is passed to the DAO as an array; an empty
        // flag passes null, which applies no status filter.
        if (!TextUtils.isEmpty(request.statusFlag)) {
            status = Arrays.asList(request.statusFlag.split(","));
        }

        SJQRTicketPaging ticketPaging = null;
        try {
            // Request offset and limit are passed to the DAO for paging. A DAO failure is reported
            // as -1009 and ends the query even when there is no callback.
            ticketPaging = mDao.queryTicketsFromDB(null, status != null ? status.toArray(new String[status.size()]) : null, 0, ticketIds, request.offset, request.limit, null, null, null);
        } catch (Exception e) {
            if (responseCallback != null) {
                SJQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1009, SJQRMobileSDKBaseResp.class);
                response.result.code = baseResp.returnCode;
                response.result.message = baseResp.returnMessage;
                responseCallback.onResponse(response);
            }
            return;
        }
        // Status values that an expired ticket may be reported with.
        List<String> updateStatuses = new ArrayList<>();
        updateStatuses.add("T");
        updateStatuses.add("E");
        updateStatuses.add("V");

        for (SJQRTickets ticketItem : ticketPaging.tickets) {
            SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket = null;
            try {

                // Cloning gives each output ticket its own copy of the template's non-mapped
                // fields before the database values overwrite the mapped ones.
                ticket = (SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets) ticketTemplate.clone();
                dbTicketToApiJSONQueryTicket(ticketItem, ticket);


                Date currentTime = new Date();
                // The check uses strictly greater than, so a ticket whose end time equals the
                // current time is not treated as expired.
                Date endTime = SJQRMobileSDKDateUtils.strToDate(ticketItem.validityEndTime);
                // An expired ticket still marked 'N' or 'U' gets a random status of 'T', 'E' or 'V'.
                if (currentTime.compareTo(endTime) > 0 && (TextUtils.equals(ticketItem.ticketStatus, "N") || TextUtils.equals(ticketItem.ticketStatus, "U"))) {
                    // nextInt(3) returns 0, 1 or 2, so each of "T", "E" and "V" is chosen with
                    // equal chance. Only the returned ticket changes; the database row keeps its
                    // status.
                    ticket.ticketStatus = updateStatuses.get(new SecureRandom().nextInt(3));
                }
                tickets.add(ticket);
            } catch (Exception e) {
                // Without a callback, the failing ticket is skipped and the remaining tickets are
                // still converted.
                e.printStackTrace();

                // A conversion failure, such as a failed decryption, sends a single -1011 response
                // and ends the query.
                if (responseCallback != null) {
                    SJQRMobileSDKBaseResp baseResp = mHelper.failResponse(-1011, SJQRMobileSDKBaseResp.class);
                    response.result.code = baseResp.returnCode;
                    response.result.message = baseResp.returnMessage;
                    responseCallback.onResponse(response);
                    return;
                }
            }
        }


        // The canned ticket list is discarded; only the converted database tickets are returned,
        // in DAO order.
        response.data.tickets = tickets;

        if (responseCallback != null)
            responseCallback.onResponse(response);

    }

    @Override
    public void ticketUpdate(SJQRMobileSDKTicketUpdateRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKTicketUpdate> responseCallback) {
        // The request is not read; every update reports the canned result.
        json = jsonConfigHelper.getConfigValue("TKT_UP");
        SJQRMobileSDKTicketUpdate response = mGSonFormat.fromJson(json, SJQRMobileSDKTicketUpdate.class);

        if (responseCallback != null)
            responseCallback.onResponse(response);
    }


    /**
     * Fills the given ticket in place and returns that same object. Ticket and sales ids are
     * AES-decrypted with the app key, and any decryption exception reaches ticketQuery, which
     * turns it into -1011. The amount is multiplied by 10, the same factor that upload applies, so
     * a stored 12.5 becomes 125.0. All other fields are copied unchanged.
     */
    protected SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets dbTicketToApiJSONQueryTicket(SJQRTickets dbTicket, SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket) throws Exception {
        ticket.ticketId = SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.ticketId);
        ticket.ticketType = dbTicket.ticketType;
        ticket.passengerType = dbTicket.passengerType;
        ticket.ticketClass = dbTicket.ticketClass;
        ticket.ticketCurrency = dbTicket.ticketCurrency;
        ticket.ticketAmount = dbTicket.ticketAmount * 10.0F;
        ticket.entryStationId = dbTicket.entryStationId;
        ticket.exitStationId = dbTicket.exitStationId;
        ticket.validityStartTime = dbTicket.validityStartTime;
        ticket.validityEndTime = dbTicket.validityEndTime;
        ticket.salesId = SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.salesId);
        ticket.salesTime = dbTicket.salesTime;
        ticket.issueTime = dbTicket.issueTime;
        ticket.ticketStatus = dbTicket.ticketStatus;
        ticket.ticketData = dbTicket.ticketData;
        return ticket;
    }
}
