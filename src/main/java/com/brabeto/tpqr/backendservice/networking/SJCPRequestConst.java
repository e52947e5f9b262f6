/*
 * Holds path fragments, resource names and numeric codes, plus two helpers that build request URLs
 * by plain string concatenation with no separators added. getServerUrl joins domain, prefix,
 * version and resource, while getMockServerUrl joins only domain and resource.
 */
package com.brabeto.tpqr.backendservice.networking;

/**
 * <p>Description: api service API url</p>
 *
 */

public class SJCPRequestConst {
    public static final String SJCP_DUMMY_MEMBER_ID = "A0000000000";

    public static final String DEVICE_PREFIX = "/sj/device";
    public static final String KEY_PREFIX = "/sj/key";
    public static final String TRAVEL_PREFIX = "/sj/travel/pd";
    public static final String SALES_PREFIX = "/sj/sales/pd";
    /**
     * Same value as SALES_PREFIX, so either prefix yields identical URLs.
     */
    public static final String SALES_PD_PREFIX = "/sj/sales/pd";
    public static final String MOCK_URL = "";
    /**
     * Placed between the prefix and the resource by getServerUrl.
     */
    public static final String PATH_VERSION = "/v1";

    /**
     * Does no slash handling, so a resource without a leading slash, such as the MOCK_ names, is
     * appended straight onto the domain. A null argument becomes the text "null".
     */
    public static String getMockServerUrl(String domain, String resource) {
        return domain + resource;
    }

    /**
     * For example, getServerUrl(domain, TRAVEL_PREFIX, TICKET_QUERY, PATH_VERSION) gives domain +
     * "/sj/travel/pd/v1/ticket/query".
     */
    public static String getServerUrl(String domain, String serverURL, String resource, String version) {
        return domain + serverURL + version + resource;
    }


    //API
    public static final String DEVICE_DATA_VERSION_QUERY = "/dataversion/query";

    public static final String PRODUCT_QUERY = "/product/query";
    public static final String MEMBER_UPDATE = "/member/update";


    public static final String TICKET_QUERY = "/ticket/query";
    public static final String TICKET_KEY_QUERY = "/ticketkey/query";
    public static final String REVOKED_TICKET_KEY_QUERY = "/ticketkey/revoked/query";
    public static final String TICKET_UPDATE = "/ticket/update";
    public static final String TICKET_RECOVERY = "/ticket/recovery";
    public static final String PTFSS_REGISTER = "/ptfss/register";

    public static final String JOURNEY_QUERY = "/journey/query";
    public static final String SALES_TICKET_QUERY = "/ticket/query/sales";
    public static final String SALES_TRANSACTION_UPLOAD = "/sales/upload";

    //sdk service response code
    public static final int SUCCESS_CODE_0 = 0;


    public static final String MOCK_PRODUCTQUERY = "productQuery";
    public static final String MOCK_JOURNEYQUERY = "journeyQuery";
    public static final String MOCK_TICKETQUERY = "ticketQuery";
    public static final String MOCK_TICKETRECOVERY = "ticketRecovery";
    public static final String MOCK_MEMBERUPDATE = "memberUpdate";
    public static final String MOCK_DEVICEDATAVERSIONQUERY = "deviceDataVersionQuery";
    public static final String MOCK_TICKETKEYQUERY = "ticketKeyQuery";
    public static final String MOCK_REVOKEDTICKETKEYQUERY = "revokedTicketKeyQuery";
    public static final String MOCK_PTFSSREGISTRATION = "ptfssRegistration";
    public static final String MOCK_SALESTRANSACTIONUPLOAD = "salesTransactionUpload";
    public static final String MOCK_SALESTRANSCATIONUPDATE = "salesTranscationUpdate";

    public static final int TPQR_PRODUCT_CODE_E_CITY_SAVER = 4001;
    public static final int TPQR_TICKET_TYPE = 0x1E; // 30
    public static final int TPQR_TICKET_SUBTYPE = 0; // 0
    public static final int TPQR_TICKET_PROMOTION_CODE = 0xE6; //230

    public static final int PRODUCT_ID_TYPE = 0x42; //66

    public static final String SDK_ACTION_RECOVERY = "RECOVERY";
}
