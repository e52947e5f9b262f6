/*
 * Builds every backend sync response locally, without a network call: most methods parse a JSON
 * template from the "tpqrMockerJSON" config store and then patch in current timestamps, random
 * identifiers or rows from the local ticket database. ticketQuery either reworks a member-specific
 * template or reads stored tickets through the DAO, turning each row into a response entry with
 * dbTicketToApiJSONQueryTicket, which decrypts fields with the app data key.
 * salesTransactionUpload returns a new salesId and also records a matching sales-ticket response
 * in an in-memory list. ticketRecovery searches that list by salesId, so recovery finds only sales
 * uploaded earlier through the same instance.
 */
package com.brabeto.tpqr.backendservice.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKJourneyRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRegisterPTFSSForProductRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSellableProductListRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKJourney;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKRegisterPTFSS;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKSellableProductList;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

public class TPQRMobileSDKBackendSyncServiceMockImpl implements ITPQRMobileSDKBackendSyncService {

    private static final String TAG = TPQRMobileSDKBackendSyncServiceMockImpl.class.getSimpleName();
    /**
     * Turns numeric failure codes into base responses whose returnCode and returnMessage are
     * copied into API results.
     */
    private TPQRMobileSDKResponseHelper mHelper;
    private TPQRMobileSDKGsonFormat mGSonFormat;
    private TPQRMobileSDKDBDao mDao;
    private TPQRMobileSDKConfigHelper configHelper;
    /**
     * Holds the JSON response templates; configHelper above reads the separate "tpqrConfig" store,
     * which only supplies the key version in dbTicketToApiJSONQueryTicket.
     */
    private TPQRMobileSDKConfigHelper jsonConfigHelper;
    /**
     * Encrypts requested ticket ids for the database lookup and decrypts stored ticket ids, sales
     * ids and card numbers.
     */
    private SecretKey appDataEncryptionKey;
    /**
     * Scratch holder for the template just read; each method overwrites it before parsing, so its
     * value only matters within one call.
     */
    private String json;
    private int count;
    /**
     * Sales recorded by salesTransactionUpload and searched by ticketRecovery; entries are only
     * ever appended.
     */
    private List<TPQRMobileSDKQuerySalesTicket> mockQuerySalesTickets = new ArrayList<>();

	/**
	 * Creates every helper eagerly from the context, so the config stores are opened per instance;
	 * the key is only kept for later AES calls.
	 */
	public TPQRMobileSDKBackendSyncServiceMockImpl(Context context, SecretKey appDataEncryptionKey) {
        count = 0;
        mGSonFormat = new TPQRMobileSDKGsonFormat();
        jsonConfigHelper = new TPQRMobileSDKConfigHelper("tpqrMockerJSON", context);
        configHelper = new TPQRMobileSDKConfigHelper("tpqrConfig", context);
        mHelper = new TPQRMobileSDKResponseHelper(context);
        mDao = new TPQRMobileSDKDBDao();

        this.appDataEncryptionKey = appDataEncryptionKey;

    }

    @Override
	public TPQRMobileSDKDataVersion deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest deviceDataRequest) {
		// The request is ignored; only the template and the current time shape the result.
		json = jsonConfigHelper.getConfigValue("DEVICE_DATA_VERSION_QUERY_JSON");
		TPQRMobileSDKDataVersion apiResp = mGSonFormat.fromJson(json,
				TPQRMobileSDKDataVersion.class);
		Date currentDate = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(currentDate);

		// nextRequestTime is always one hour after the current time, formatted as ISO 8601,
		// replacing whatever the template held.
		c.add(Calendar.HOUR_OF_DAY, 1);
		Date newDate = c.getTime();
		String nextRequestTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(newDate);
		apiResp.data.nextRequestTime = nextRequestTime;
		return apiResp;
	}

	@Override
	public TPQRMobileSDKQueryTickets ticketQuery(TPQRMobileSDKTicketQueryRequest ticketQueryRequest,
			boolean enableShowIndet, TPQRMobileSDKCallback callback) throws Exception {

        // A non-empty member id selects a member-specific template, and the requested ticket ids
        // are not looked up at all.
        if(!TextUtils.isEmpty(ticketQueryRequest.mtrMemberId)) {
            if (TextUtils.equals(ticketQueryRequest.mtrMemberId, "162907717717038889")) {
                json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_89_JSON");
            } else if (TextUtils.equals(ticketQueryRequest.mtrMemberId, "12345678")) {
                json = jsonConfigHelper.getConfigValue("TICKET_QUERY_FreeRide_88_JSON");
            } else {
                // Any other member id gets a fresh empty response marked 20000000 "Success", with
                // no template parsed.
                TPQRMobileSDKQueryTickets apiResp = new TPQRMobileSDKQueryTickets();
                apiResp.result.code = 20000000;
                apiResp.result.message = "Success";
                return apiResp;
            }

            TPQRMobileSDKQueryTickets apiResp = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTickets.class);
            List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> apiJSONTicketsList = new ArrayList<>();

            // One timestamp is taken before the loop so every ticket in the response shares the
            // same "now".
            String date1 = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

            for (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiJSONTickets : apiResp.data.tickets) {
                // Status "N" tickets read as issued now with no status change yet; the end is now
                // shifted by 30 through addOrSubDate using the +08:00 pattern. Tickets with other
                // statuses keep the template's times.
                if (TextUtils.equals("N", apiJSONTickets.ticketStatus)) {
                    apiJSONTickets.issueTime = date1;
                    apiJSONTickets.ticketStatusUpdateTime = "";
                    apiJSONTickets.salesTime = date1;
                    apiJSONTickets.validityStartTime = date1;
                    apiJSONTickets.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(date1, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                } else if (TextUtils.equals("U", apiJSONTickets.ticketStatus)) {
                    // Status "U" tickets read as issued one step before now, changed now, and
                    // valid until that issue time shifted by 30.
                    String issueTime = TPQRMobileSDKDateUtils.addOrSubDate(date1, -1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                    apiJSONTickets.issueTime = issueTime;
                    apiJSONTickets.salesTime = issueTime;
                    apiJSONTickets.validityStartTime = issueTime;
                    apiJSONTickets.ticketStatusUpdateTime = date1;
                    apiJSONTickets.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(issueTime, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                }

                apiJSONTicketsList.add(apiJSONTickets);
            }

            apiResp.data.tickets = apiJSONTicketsList;

            return apiResp;
        }

		// Without a member id, tickets come from the local database, shaped by the
		// TICKET_QUERY_JSON template.
		json = jsonConfigHelper.getConfigValue("TICKET_QUERY_JSON");
		TPQRMobileSDKQueryTickets apiResp = mGSonFormat.fromJson(json,
				TPQRMobileSDKQueryTickets.class);

		List<String> ticketIdsEnc = new ArrayList<>();
		// Ids are encrypted because the database lookup below matches against encrypted ids. An id
		// that fails to encrypt is left out of the list while the response is marked with the
		// -1011 failure, and the loop goes on.
		for (String ticketId : ticketQueryRequest.ticketIds) {
			try {
				ticketIdsEnc.add(TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId));
			} catch (Exception e) {
				e.printStackTrace();
				TPQRMobileSDKBaseResp xmlResp = mHelper.failResponse(-1011,
						TPQRMobileSDKBaseResp.class);
				apiResp.result.code = xmlResp.returnCode;
				apiResp.result.message = xmlResp.returnMessage;
			}
		}
		// The template's first ticket is the base for every returned entry, so TICKET_QUERY_JSON
		// must contain at least one ticket.
		TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiJSONTickets = apiResp.data.tickets.get(0);
		List<TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> apiJSONTicketsList = new ArrayList<>();
		TPQRTicketPaging ticketPaging = null;
		try {
			// Paging follows the request's offset and limit; a database failure returns at once
			// with the -1009 failure and the template's tickets still in place.
			ticketPaging = mDao.queryTicketsFromDB(null, null, 30,
					0,
					230, ticketIdsEnc, ticketQueryRequest.offset,
					ticketQueryRequest.limit, null, null, null, "");
		} catch (Exception e) {
			e.printStackTrace();
			TPQRMobileSDKBaseResp xmlResp = mHelper.failResponse(
					-1009, TPQRMobileSDKBaseResp.class);
			apiResp.result.code = xmlResp.returnCode;
			apiResp.result.message = xmlResp.returnMessage;
			return apiResp;
		}
		String date1 = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

		SecureRandom sr = new SecureRandom();
		for (TPQRTickets tickets : ticketPaging.tickets) {
			try {
				// Each entry starts from a fresh copy of the template ticket
				TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiJSONTicket = (TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets) apiJSONTickets.clone();
				// Fields read from the database row overwrite the copied template fields,
				// including decrypted ids.
				apiJSONTicket = dbTicketToApiJSONQueryTicket(tickets, apiJSONTicket);

				// Only type 21 tickets get regenerated times, using the same "N" and "U" rules as
				// the member branch.
				if (tickets.ticketType == 21) {
					if (TextUtils.equals("N", tickets.ticketStatus)) {
						apiJSONTicket.issueTime = date1;
						apiJSONTicket.ticketStatusUpdateTime = "";
						apiJSONTicket.salesTime = date1;
						apiJSONTicket.validityStartTime = date1;
						apiJSONTicket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(date1, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
					} else if (TextUtils.equals("U", tickets.ticketStatus)) {
                        String issueTime = TPQRMobileSDKDateUtils.addOrSubDate(date1, -1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
						apiJSONTicket.issueTime = issueTime;
						apiJSONTicket.salesTime = issueTime;
						apiJSONTicket.validityStartTime = issueTime;
						apiJSONTicket.ticketStatusUpdateTime = date1;
                        apiJSONTicket.validityEndTime = TPQRMobileSDKDateUtils.addOrSubDate(issueTime, 30, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
					}
				}

				Date currentDate = new Date();
				// Expiry is judged against the row's stored validityEndTime, not a regenerated
				// one. So a type 21 ticket whose stored end has passed is still reported as "E",
				// even though its returned end was just moved into the future.
				if (currentDate.compareTo(TPQRMobileSDKDateUtils.strToDate(tickets.validityEndTime)) > 0) {
					if (TextUtils.equals(tickets.ticketStatus, "N") || TextUtils.equals(tickets.ticketStatus, "U"))
						apiJSONTicket.ticketStatus = "E";
				}

				// Any "E" ticket, whether stored that way or expired just above, reports its
				// stored end time as the moment of the status change.
				if (apiJSONTicket.ticketStatus.equals("E")) {
					apiJSONTicket.ticketStatusUpdateTime = tickets.validityEndTime;
				}
				apiJSONTicketsList.add(apiJSONTicket);
			} catch (Exception e) {
				e.printStackTrace();
				TPQRMobileSDKBaseResp xmlResp = mHelper.failResponse(
						-1011,
						TPQRMobileSDKBaseResp.class);
				apiResp.result.code = xmlResp.returnCode;
				apiResp.result.message = xmlResp.returnMessage;
			}
		}
		// The template's tickets are replaced, so the response holds only tickets built from
		// database rows.
		apiResp.data.tickets = apiJSONTicketsList;

		return apiResp;
	}

	@Override
	public TPQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(
			TPQRMobileSDKSalesTransactionUploadRequest salesTransReq) throws ParseException {
		json = jsonConfigHelper.getConfigValue("TXNUPLOAD_JSON");
		TPQRMobileSDKIssueTicketSalesTransaction apiResp = mGSonFormat
				.fromJson(json, TPQRMobileSDKIssueTicketSalesTransaction.class);
		// The first 29 characters of a 36-character UUID include 4 hyphens, leaving 25 characters;
		// with the prefix and "==" the salesId is 31 characters long.
		String uuid = UUID.randomUUID().toString().substring(0, 29).replace("-", "");
		uuid = "MjAy" + uuid + "==";
		apiResp.data.salesId = uuid;

        // A matching sales-ticket response is built now, so that ticketRecovery can later return
        // the tickets of this sale.
        json = jsonConfigHelper.getConfigValue("QUERY_SALES_JSON");

        TPQRMobileSDKQuerySalesTicket querySalesTicket = mGSonFormat.fromJson(json, TPQRMobileSDKQuerySalesTicket.class);
        TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets ticket = querySalesTicket.data.tickets.get(0);
        List<TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets> mockTickets = new ArrayList<>();
        Date now = new Date();
        String date1 = TPQRMobileSDKDateFormat.getISO8601Timestamp(now);
        String date2;
        // One ticket is created per unit of quantity: options with quantities 2 and 3 yield 5
        // tickets, and a quantity of zero adds none.
        for (TPQRMobileSDKTicketOption ticketOption : salesTransReq.ticketOptions) {
            for (int i = 0; i < ticketOption.ticketQuantity; i++) {
                TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets sampleTicket = null;
                String orgTicketId;
                try {
                    sampleTicket = (TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets) ticket.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                orgTicketId = UUID.randomUUID().toString().replace("-", "");
                // The hyphen-free UUID has 32 hex characters; the id keeps characters 0 to 2, then
                // eleven zeros, then characters 4 and 5. Character 3 is skipped, giving 16
                // characters.
                sampleTicket.ticketId = orgTicketId.substring(0, 3) + "00000000000" + orgTicketId.substring(4, 6);
                sampleTicket.ticketType = ticketOption.ticketType;
                sampleTicket.passengerType = ticketOption.passengerType;
                sampleTicket.ticketClass = ticketOption.ticketClass;
                // The cast drops any fraction of the option's amount.
                sampleTicket.ticketAmount = (int) ticketOption.ticketAmount;
                sampleTicket.issueTime = date1;
                // substring(0, 11) keeps the date and the 'T' separator, so validity starts at
                // midnight today and ends at 05:00 on the date one step after now.
                sampleTicket.validityStartTime = date1.substring(0, 11) + "00:00:00.000+08:00";
                date2 = TPQRMobileSDKDateUtils.addOrSubDate(date1, 1, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
                sampleTicket.validityEndTime = date2.substring(0, 11) + "05:00:00.000+08:00";
                sampleTicket.fundSourceTranId = "70501111111S001111119";
                // Each ticket gets its own random salesRef in the standard hyphenated UUID form.
                sampleTicket.salesRef = UUID.randomUUID().toString();
                sampleTicket.ticketStatusUpdateTime = "";
                mockTickets.add(sampleTicket);
                Log.e(TAG, "salesTransactionUpload mockTickets count:" + mockTickets.size());

            }
        }

        querySalesTicket.data.tickets = mockTickets;
        // Tying the stored response to the returned salesId is what lets ticketRecovery find it.
        querySalesTicket.data.salesId = apiResp.data.salesId;
        mockQuerySalesTickets.add(querySalesTicket);
		return apiResp;
	}

	@Override
	public TPQRMobileSDKQueryTicketKey ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest ticketKeyQueryRequest) {
		// The request is ignored; the template is returned as parsed.
		json = jsonConfigHelper.getConfigValue("TICKET_KEY_QUERY_JSON");
		TPQRMobileSDKQueryTicketKey apiResp = mGSonFormat.fromJson(json,
				TPQRMobileSDKQueryTicketKey.class);
		return apiResp;
	}

	@Override
	public TPQRMobileSDKQuerySalesTicket ticketRecovery(TPQRMobileSDKSalesTicketQueryRequest salesTicketQueryRequest) {

        TPQRMobileSDKQuerySalesTicket querySalesTicket = null;
        // Linear search that stops at the first sale with an equal salesId. The stored object
        // itself is returned, so a caller changing it also changes what later recoveries see.
        for (TPQRMobileSDKQuerySalesTicket mockEntity : mockQuerySalesTickets) {
            if (TextUtils.equals(mockEntity.data.salesId, salesTicketQueryRequest.salesId)) {
                querySalesTicket = mockEntity;
                break;
            }
        }
        if(querySalesTicket == null){
            // An unknown or null salesId yields an empty response carrying code 404.
            querySalesTicket = new TPQRMobileSDKQuerySalesTicket();
            querySalesTicket.result.code = 404;
            querySalesTicket.result.message = "SalesId Not Found";
        }
		return querySalesTicket;
	}

	@Override
	public TPQRMobileSDKTicketUpdate memberUpdate(TPQRMobileSDKTicketUpdateRequest ticketUpRequest) throws Exception {
		// The request is ignored; the TKT_UP template is returned as parsed.
		json = jsonConfigHelper.getConfigValue("TKT_UP");
		TPQRMobileSDKTicketUpdate apiResp = mGSonFormat.fromJson(json,
				TPQRMobileSDKTicketUpdate.class);
		return apiResp;
	}

	@Override
	public TPQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(
			TPQRMobileSDKRevokedTicketQueryRequest revokedTicketQueryRequest) {
		// The request is ignored; the template is returned as parsed.
		json = jsonConfigHelper.getConfigValue("REVOKED_TICKET_KEY_QUERY_JSON");
		TPQRMobileSDKQueryRevokedTicketKey apiResp = mGSonFormat.fromJson(json,
				TPQRMobileSDKQueryRevokedTicketKey.class);
		return apiResp;
	}

	@Override
	public TPQRMobileSDKSellableProductList sellableProductListQuery(
			TPQRMobileSDKSellableProductListRequest productListRequest) throws Exception {
		return null;
	}

	@Override
	public TPQRMobileSDKJourney journeyQuery(TPQRMobileSDKJourneyRequest journeyQueryRequest, boolean enableShowIndet)
			throws Exception {
		return null;
	}

	@Override
	public TPQRMobileSDKRegisterPTFSS registerPTFSSForProduct(TPQRMobileSDKRegisterPTFSSForProductRequest ptfssForProductRequest)
			throws Exception {
		return null;
	}

	/**
	 * Fills the given template copy in place from a database row and returns that same object.
	 * Decryption failures are not caught here; they reach ticketQuery's per-row handler, which
	 * drops the row.
	 */
	protected TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets dbTicketToApiJSONQueryTicket(TPQRTickets ticket,
			TPQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiJSONTickets) throws Exception {

		// Stored ticket ids are encrypted, so the returned id is the decrypted plain value despite
		// the variable's name.
		String encryptData = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, ticket.ticketId);
		apiJSONTickets.ticketId = encryptData;
		apiJSONTickets.ticketType = ticket.ticketType;
		apiJSONTickets.passengerType = ticket.passengerType;
		apiJSONTickets.ticketSubtype = ticket.ticketSubType;
		apiJSONTickets.promotionCode = ticket.promotionCode;
		apiJSONTickets.ticketClass = ticket.ticketClass;
		apiJSONTickets.ticketCurrency = ticket.ticketCurrency;
		// The stored amount is scaled by ten and truncated: 12.5 becomes 125, and 12.34 becomes
		// 123.
		apiJSONTickets.ticketAmount = (int) (ticket.ticketAmount * 10.0F);
		apiJSONTickets.activationExpireTime = ticket.activationExpireTime;
		apiJSONTickets.validityEndTime = ticket.validityEndTime;

		// Sales ids are stored encrypted like ticket ids and decrypted with the same key.
		apiJSONTickets.salesId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, ticket.salesId);

		apiJSONTickets.issueTime = ticket.issueTime;
		apiJSONTickets.ticketStatus = ticket.ticketStatus;
		apiJSONTickets.ticketData = ticket.ticketData;
		apiJSONTickets.remainRides = ticket.remainRides;

		// PTFSS status, registration time and card number all come from the row's registration
		// details.
		apiJSONTickets.ptfssStatus = ticket.getTPQRPtfssRegistrationDetails().getPtfssStatus();
		apiJSONTickets.ptfssRegDateTime = ticket.getTPQRPtfssRegistrationDetails().getPtfssRegDateTime();

		String octopusCardNum = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey,
				ticket.getTPQRPtfssRegistrationDetails().getOctopusCardNum());

		apiJSONTickets.octopusCard = new TPQRMobileSDKOctopusCard();
		// The key version comes from the "tpqrConfig" store rather than from the ticket row, so
		// every returned card carries the same version.
		String keyVer1 = configHelper.getConfigValue("keyVer1");
		apiJSONTickets.octopusCard.setKeyVer(keyVer1);
		apiJSONTickets.octopusCard.setOctopusCardNum(octopusCardNum);

		return apiJSONTickets;
	}
}
