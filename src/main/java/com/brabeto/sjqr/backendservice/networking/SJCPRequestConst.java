/*
 * Holds the success code and the URL pieces for the SJCP endpoints: a version path, three area
 * prefixes and the endpoint suffixes, joined by getServerUrl.
 */
package com.brabeto.sjqr.backendservice.networking;

/**
 * API uri define
 */

public class SJCPRequestConst {

    public static final int SUCCESS_CODE_0 = 0;

    public static final String PATH_VERSION = "/v1";
    public static final String DEVICE_PREFIX = "/sj/device";
    public static final String SALES_PREFIX = "/sj/sales";
    public static final String KEY_PREFIX = "/sj/key";


    public static final String SALES_TICKET_QUERY = "/ticket/query/sales";
    public static final String TICKET_QUERY = "/ticket/query";
    public static final String TICKET_UPDATE = "/ticket/update";
    public static final String SALES_TRANSACTION_UPLOAD = "/txn/upload";

    public static final String TICKET_KEY_QUERY = "/ticketkey/query";
    public static final String REVOKED_TICKET_KEY_QUERY = "/ticketkey/revoked/query";
    public static final String DEVICE_DATA_VERSION_QUERY = "/dataversion/query";

    /**
     * Appends in the order base, path, partUri, apiUri, which is not the parameter order. For
     * example, getServerUrl(base, PATH_VERSION, TICKET_QUERY, SALES_PREFIX) gives base +
     * "/v1/sj/sales/ticket/query". No separators are added, so each piece must carry its own
     * leading slash.
     */
    public static String getServerUrl(String httpServerBaseUrl, String path, String apiUri, String partUri){
        StringBuilder serverUrl = new StringBuilder();
        serverUrl.append(httpServerBaseUrl);
        serverUrl.append(path);
        serverUrl.append(partUri);
        serverUrl.append(apiUri);
        return serverUrl.toString();
    }

}
