package com.brabeto.sjqr.backendservice.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brabeto.sjqr.backendservice.ISJQRMobileSDKBackendSyncService;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKDeviceDataRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketUpdateRequest;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKBaseHead;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKDataVersion;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQuerySalesTicket;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTickets;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKTicketUpdate;
import com.brabeto.sjqr.database.dao.SJQRMobileSDKDBDao;
import com.brabeto.sjqr.database.model.SJQRTicketPaging;
import com.brabeto.sjqr.database.model.SJQRTickets;
import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

public class SJQRMobileSDKBackendSyncServiceMockImpl implements ISJQRMobileSDKBackendSyncService {
    /**
     * Source of every template, looked up by key such as "TICKET_QUERY_JSON" in the "MockerJSON"
     * configuration.
     */
    private SJQRMobileSDKConfigHelper jsonConfigHelper;
    /**
     * Builds the coded error results (-1009, -1011) that ticketQuery copies into its response.
     */
    private SJQRMobileSDKResponseHelper mHelper;
    private SJQRMobileSDKDBDao mDao;
    /**
     * Key used both to encrypt requested ticket ids for the database filter and to decrypt ticket
     * fields read back from it.
     */
    private SecretKey appDataEncryptionKey;
    /**
     * Scratch holder for the last template read; every method that loads a template overwrites it
     * before parsing.
     */
    private String json;
    /**
     * Sales records created by salesTransactionUpload, one per upload, searched by
     * salesTicketQuery; the shown code only adds to this list.
     */
    private List<SJQRMobileSDKQuerySalesTicket> mockQuerySalesTickets = new ArrayList<>();
    private int count = 0;

    private SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();

    public SJQRMobileSDKBackendSyncServiceMockImpl(Context context, SecretKey appDataEncryptionKey) {
        this.jsonConfigHelper = new SJQRMobileSDKConfigHelper("MockerJSON", context);
        this.mHelper = new SJQRMobileSDKResponseHelper(context);
        this.mDao = new SJQRMobileSDKDBDao();
        this.appDataEncryptionKey = appDataEncryptionKey;
    }

    /**
     * Fills the given template clone from a database row and returns that same object. ticketId,
     * salesId and salesRef are always decrypted, while the other fields are copied as stored. Any
     * decryption failure propagates, and ticketQuery catches it per ticket.
     */
    protected SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets dbTicketToApiJSONQueryTicket(SJQRTickets dbTicket, SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets contentTicket) throws Exception {
        contentTicket.ticketId = SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.ticketId);
        contentTicket.ticketType = dbTicket.ticketType;
        contentTicket.passengerType = dbTicket.passengerType;
        contentTicket.ticketClass = dbTicket.ticketClass;
        contentTicket.ticketCurrency = dbTicket.ticketCurrency;
        // The stored amount is scaled by ten, so a stored 1.5 becomes 15.0 in the response.
        contentTicket.ticketAmount = dbTicket.ticketAmount * 10.0F;
        contentTicket.entryStationId = dbTicket.entryStationId;
        contentTicket.exitStationId = dbTicket.exitStationId;
        contentTicket.validityStartTime = dbTicket.validityStartTime;
        contentTicket.validityEndTime = dbTicket.validityEndTime;
        contentTicket.salesId = SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.salesId);
        contentTicket.salesTime = dbTicket.salesTime;
        contentTicket.issueTime = dbTicket.issueTime;
        contentTicket.ticketStatus = dbTicket.ticketStatus;
        contentTicket.ticketData = dbTicket.ticketData;
        // An empty or null fundSourceTranId is not decrypted, so the template's own value is kept
        // for that field.
        if(!TextUtils.isEmpty(dbTicket.fundSourceTranId)){
            contentTicket.fundSourceTranId = SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.fundSourceTranId);
        }

        contentTicket.salesRef= SJQRMobileSDKAESUtils.decryptData(appDataEncryptionKey,dbTicket.salesRef);
        return contentTicket;
    }

    @Override
    public SJQRMobileSDKDataVersion deviceDataVersionQuery(SJQRMobileSDKDeviceDataRequest deviceDataRequest) {
        SJQRMobileSDKDataVersion response = null;
        json = jsonConfigHelper.getConfigValue("DEVICE_DATA_VERSION_QUERY_JSON");
        response = mGSonFormat.fromJson(json, SJQRMobileSDKDataVersion.class);

        Date date = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // Adds one hour, so a call made at 10:15 reports a next request time of 11:15 on the same
        // clock.
        now.add(Calendar.HOUR_OF_DAY,1);
        Date nexRequestTime = now.getTime();

        response.data.nextRequestTime = SJQRMobileSDKDateFormat.getISO8601Timestamp(nexRequestTime);

        return response;
    }

    @Override
    public SJQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(SJQRMobileSDKRevokedTicketQueryRequest revokedTicketQueryRequest) {
        SJQRMobileSDKQueryRevokedTicketKey response = null;
        json = jsonConfigHelper.getConfigValue("REVOKED_TICKET_KEY_QUERY_JSON");
        // The request is ignored; the response is exactly the configured template.
        response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryRevokedTicketKey.class);
        return response;
    }

    @Override
    public SJQRMobileSDKQuerySalesTicket salesTicketQuery(SJQRMobileSDKSalesTicketQueryRequest salesTicketQueryRequest) {
        SJQRMobileSDKQuerySalesTicket response = null;
        // Linear search returning the first record whose salesId matches; TextUtils.equals also
        // counts two nulls as a match.
        for (SJQRMobileSDKQuerySalesTicket querySalesTicket : mockQuerySalesTickets) {
            if (TextUtils.equals(querySalesTicket.data.salesId, salesTicketQueryRequest.salesId)) {
                response = querySalesTicket;
                break;
            }
        }
        // No upload in this instance produced that salesId, so a fresh response carries code 404
        // instead of data.
        if(response == null){
            response = new SJQRMobileSDKQuerySalesTicket();
            response.result.code = 404;
            response.result.message = "SalesId Not Found";
        }
        return response;
    }

    @Override
    public SJQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(SJQRMobileSDKSalesTransactionUploadRequest salesTransactionUploadRequest) throws ParseException {
        SJQRMobileSDKIssueTicketSalesTransaction response = null;
        json = jsonConfigHelper.getConfigValue("TXNUPLOAD_JSON");
        response = mGSonFormat.fromJson(json, SJQRMobileSDKIssueTicketSalesTransaction.class);

        UUID uuid = UUID.randomUUID();

        // A UUID string is 36 characters. The first 29 hold four hyphens, so removing them leaves
        // 25 hex characters, and the final salesId is 4 + 25 + 2 = 31 characters long.
        String replaceDuuid = uuid.toString().substring(0, 29).replace("-", "");
        response.data.salesId = "MjAy" + replaceDuuid + "==";

        // The sales record stored below is built from the QUERY_SALES_JSON template, with its
        // ticket list replaced by the generated tickets.
        SJQRMobileSDKQuerySalesTicket querySalesTicketResponse = null;
        json = jsonConfigHelper.getConfigValue("QUERY_SALES_JSON");
        querySalesTicketResponse = mGSonFormat.fromJson(json, SJQRMobileSDKQuerySalesTicket.class);
        // The first template ticket is the pattern for every generated ticket; each one is a
        // clone, so edits never touch the template.
        SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets contentTicketTemplate = querySalesTicketResponse.data.tickets.get(0);
        List<SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets> mockTickets = new ArrayList<>();
        // Taken once, so every ticket in this upload shares the same issue time and validity
        // dates.
        String nowDate = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
        // One ticket is produced per unit of ticketQty across all options. Options with quantities
        // 2 and 3 yield 5 tickets, and a quantity of zero or less adds none.
        for (SJQRMobileSDKTicketOption ticketOption : salesTransactionUploadRequest.ticketOptions) {
            for (int i = 0; i < ticketOption.ticketQty; i++) {
                SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets contentTicket = null;
                try {
                    contentTicket = (SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets) contentTicketTemplate.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                UUID ticUuid = UUID.randomUUID();
                String prefixTicId = ticUuid.toString().replace("-","");
                // Builds a 16-character id from the dash-free UUID: characters 0 to 2, eleven
                // zeros, then characters 4 and 5. For example "a1b2c3..." becomes
                // "a1b00000000000c3".
                contentTicket.ticketId = prefixTicId.substring(0,3) +"00000000000" + prefixTicId.substring(4,6) ;
                contentTicket.entryStationId = ticketOption.entryStationId;
                contentTicket.exitStationId = ticketOption.exitStationId;
                contentTicket.ticketType = ticketOption.ticketType;
                contentTicket.passengerType = ticketOption.passengerType;
                contentTicket.ticketClass = ticketOption.ticketClass;
                // The int cast drops any fraction, so an option amount of 12.9 becomes 12.
                contentTicket.ticketAmount = (int) ticketOption.ticketAmount;
                contentTicket.issueTime = nowDate;
                // The first 11 characters are the date plus the 'T' separator, so validity starts
                // at midnight of the issue day.
                contentTicket.validityStartTime = nowDate.substring(0,11) + "00:00:00.000+08:00";
                // Takes the date part of nowDate shifted by addOrSubDate with an offset of 1, then
                // fixes the time at 05:00.
                contentTicket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowDate,1,"yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'").substring(0,11) + "05:00:00.000+08:00";
                contentTicket.fundSourceId = salesTransactionUploadRequest.fundSourceId;
                contentTicket.fundSourceTranId = "70501111111S001111119";
                // Each ticket gets its own random salesRef, unlike fundSourceTranId, which is the
                // same constant for every ticket.
                contentTicket.salesRef = UUID.randomUUID().toString();
                contentTicket.ticketStatusUpdateTime = "";
                mockTickets.add(contentTicket);
                Log.e("salesTransactionUpload", "mockTickets count:" + mockTickets.size());
            }
        }
        response.data.fundSourceId = salesTransactionUploadRequest.fundSourceId;
        // The total counts the generated tickets, the sum of all ticketQty values, and is mirrored
        // into the stored sales record.
        response.data.ticketTotalQty = mockTickets.size();
        querySalesTicketResponse.data.ticketTotalQty = response.data.ticketTotalQty;
        querySalesTicketResponse.data.tickets = mockTickets;
        // The stored record shares the salesId returned to the caller, which is what lets
        // salesTicketQuery find it later.
        querySalesTicketResponse.data.salesId = response.data.salesId;
        mockQuerySalesTickets.add(querySalesTicketResponse);
        return response;
    }

    @Override
    public SJQRMobileSDKQueryTicketKey ticketKeyQuery(SJQRMobileSDKTicketKeyQueryRequest ticketKeyQueryRequest) {
        SJQRMobileSDKQueryTicketKey response = null;
        json = jsonConfigHelper.getConfigValue("TICKET_KEY_QUERY_JSON");
        // Returns the configured ticket key template unchanged, whatever the request holds.
        response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTicketKey.class);
        return response;
    }

    @Override
    public SJQRMobileSDKQueryTickets ticketQuery(SJQRMobileSDKTicketQueryRequest ticketQueryRequest) throws Exception {
        SJQRMobileSDKQueryTickets response = null;
        // An empty or null member id means the tickets come from the local database; any other id
        // selects a fixed template.
        if(TextUtils.isEmpty(ticketQueryRequest.mtrMemberId)) {
            json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
            response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTickets.class);

            // Requested ids are encrypted because the database holds encrypted ticket ids. An id
            // that fails to encrypt is left out of the filter, and the response is marked -1011
            // while the loop continues.
            List<String> encryptedTicketIds = new ArrayList<>();
            for(String ticketId : ticketQueryRequest.ticketIds) {
                try {
                    //Encrypt the data
                    String encryptedTicketId = SJQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
                    encryptedTicketIds.add(encryptedTicketId);
                } catch(Exception e) {
                    e.printStackTrace();

                    SJQRMobileSDKBaseResp errorResponse = mHelper.failResponse(-1011, SJQRMobileSDKBaseResp.class);
                    response.result.code = errorResponse.returnCode;
                    response.result.message = errorResponse.returnMessage;
                }
            }

            // The first ticket of TICKET_QUERY_JSON supplies defaults for any field the database
            // row does not overwrite.
            SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets contentTicketTemplate = response.data.tickets.get(0);

            List<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> mockTickets = new ArrayList<>();
            SJQRTicketPaging paging = null;
            try {
                // statusFlag is a comma-separated list, so "N,U" becomes the filter ["N","U"]; an
                // empty flag passes no status filter at all.
                if (!TextUtils.isEmpty(ticketQueryRequest.statusFlag))
                {
                    paging = mDao.queryTicketsFromDB(null, ticketQueryRequest.statusFlag.split(","), 0, encryptedTicketIds, ticketQueryRequest.offset,ticketQueryRequest.limit, null, null, null);
                }else {
                    paging = mDao.queryTicketsFromDB(null, null, 0, encryptedTicketIds, ticketQueryRequest.offset,ticketQueryRequest.limit, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // A database failure returns the unmodified template response carrying code -1009
                // instead of the tickets.
                SJQRMobileSDKBaseResp errorResponse = mHelper.failResponse(-1009, SJQRMobileSDKBaseResp.class);
                response.result.code = errorResponse.returnCode;
                response.result.message = errorResponse.returnMessage;
                return response;
            }
            List<SJQRTickets> dbTickets = paging.tickets;

            String nowDate = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            SecureRandom random = new SecureRandom();
            for (SJQRTickets dbTicket : dbTickets) {
                try {
                    SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets contentTicket = (SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets) contentTicketTemplate.clone();
                    contentTicket = dbTicketToApiJSONQueryTicket(dbTicket, contentTicket);

                    // Only type 21 tickets get their times rewritten around now. Status "N" is
                    // issued now, and its validity end is offset by 30 through addOrSubDate.
                    // Status "U" uses times offset by -1 and an update time of now.
                    if (dbTicket.ticketType == 21) {
                        if (TextUtils.equals("N", dbTicket.ticketStatus)) {
                            contentTicket.issueTime = nowDate;
                            contentTicket.ticketStatusUpdateTime=  "";
                            contentTicket.salesTime = nowDate;
                            contentTicket.validityStartTime = nowDate;
                            contentTicket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                        } else if (TextUtils.equals("U", dbTicket.ticketStatus)) {
                            String yesterDayDate = SJQRMobileSDKDateUtils.addOrSubDate(nowDate, -1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                            contentTicket.issueTime = yesterDayDate;
                            contentTicket.salesTime =yesterDayDate;
                            contentTicket.validityStartTime = yesterDayDate;
                            contentTicket.ticketStatusUpdateTime = nowDate;
                            contentTicket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(yesterDayDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                        }
                    }
                    // The expiry check uses the validity end stored in the database, not the
                    // rewritten one. A type 21 ticket whose stored end has passed is therefore
                    // still reported as "E".
                    if (new Date().compareTo(SJQRMobileSDKDateUtils.strToDate(dbTicket.validityEndTime)) > 0) {
                        // Only unused ("N") or used ("U") tickets turn into expired ("E"); other
                        // statuses stay as stored even after their end time.
                        if (TextUtils.equals(dbTicket.ticketStatus, "N") || TextUtils.equals(dbTicket.ticketStatus, "U")) {
                            contentTicket.ticketStatus = "E";
                        }
                    }

                    // Expired tickets report their stored validity end as the moment of the status
                    // change.
                    if (contentTicket.ticketStatus.equals("E")) {
                        contentTicket.ticketStatusUpdateTime = dbTicket.validityEndTime;
                    }
                    mockTickets.add(contentTicket);
                } catch (Exception e) {
                    e.printStackTrace();

                    SJQRMobileSDKBaseResp errorResponse = mHelper.failResponse(-1011, SJQRMobileSDKBaseResp.class);
                    response.result.code = errorResponse.returnCode;
                    response.result.message = errorResponse.returnMessage;
                }
            }
            response.data.tickets = mockTickets;
        }
        else{
            // Two specific member ids each select their own template. Any other non-empty id gets
            // an empty response with code 20000000 and message "Success".
            if(TextUtils.equals(ticketQueryRequest.mtrMemberId,"162907717717038889")) {
                json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_89_JSON");
            }
            else if(TextUtils.equals(ticketQueryRequest.mtrMemberId,"162907717717038888")) {
                json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_88_JSON");
            }
            else{
                response = new SJQRMobileSDKQueryTickets();
                response.result.code = 20000000;
                response.result.message = "Success";
                return response;

            }
            response = mGSonFormat.fromJson(json, SJQRMobileSDKQueryTickets.class);
            List<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> mockTickets = new ArrayList<>();

            String nowDate = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

            // Unlike the database branch, every template ticket here gets the "N"/"U" time rewrite
            // regardless of ticket type, and no expiry check is applied.
            for(SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket : response.data.tickets){
                if (TextUtils.equals("N", ticket.ticketStatus)) {
                    ticket.issueTime = nowDate;
                    ticket.ticketStatusUpdateTime=  "";
                    ticket.salesTime = nowDate;
                    ticket.validityStartTime = nowDate;
                    ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(nowDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else if (TextUtils.equals("U", ticket.ticketStatus)) {
                    // "U" tickets are dated from the moment produced by addOrSubDate with offset
                    // -1, and their validity end is offset by 30 from that moment.
                    String yesterDayDate = SJQRMobileSDKDateUtils.addOrSubDate(nowDate, -1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                    ticket.issueTime = yesterDayDate;
                    ticket.salesTime =yesterDayDate;
                    ticket.validityStartTime = yesterDayDate;
                    ticket.ticketStatusUpdateTime = nowDate;
                    ticket.validityEndTime = SJQRMobileSDKDateUtils.addOrSubDate(yesterDayDate, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                }
                mockTickets.add(ticket);
            }
            response.data.tickets = mockTickets;
        }

        return response;
    }

    @Override
    public SJQRMobileSDKTicketUpdate ticketUpdate(SJQRMobileSDKTicketUpdateRequest ticketUpdateRequest) throws Exception {
        SJQRMobileSDKTicketUpdate response = null;
        // The request is not read; the response is always the parsed "TKT_UP" template.
        json = jsonConfigHelper.getConfigValue("TKT_UP");
        response = mGSonFormat.fromJson(json, SJQRMobileSDKTicketUpdate.class);

        return response;
    }
}
