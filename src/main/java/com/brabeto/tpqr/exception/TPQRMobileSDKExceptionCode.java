/*
 * Holds the integer error codes the SDK reports, all of them negative. Because these are
 * compile-time constants, Java copies their values into calling code, so changing a value requires
 * recompiling callers.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKExceptionCode {
    public final static int UNKNOWN_ERROR_LOSS1=-1;
    public final static int REQUEST_TIMEOUT_LOSS1000=-1000;
    public final static int NO_NETWORK_CONNECTION_LOSS1001=-1001;
    public final static int INVALID_REQUEST_ARGUMENT_E_G_FIELD_VALIDATION_ERROR_LOSS1002=-1002;
    public final static int INVALID_RESPONSE_LOSS1003=-1003;
    public final static int SDK_INIT_ERROR_LOSS1004=-1004;
    public final static int PERMISSION_DENIED_OR_TPQR_MOBILE_SDK_NOT_INITIALIZED_LOSS1005=-1005;
    public final static int SDK_DESTROY_ERROR_LOSS1006=-1006;
    public final static int TICKET_ID_NOT_FOUND_ERROR_LOSS1007=-1007;
    public final static int SALES_ID_NOT_FOUND_ERROR_LOSS1008=-1008;
    public final static int LOCAL_DATABASE_OPERATION_ERROR_LOSS1009=-1009;
    public final static int EXTERNAL_CARD_OPERATION_ERROR_LOSS1010=-1010;
    public final static int DATA_ENCRYPT_OPERATION_ERROR_LOSS1011=-1011;
    public final static int DATA_DECRYPT_OPERATION_ERROR_LOSS1012=-1012;
    public final static int QRCODE_SIGNATURE_OPERATION_ERROR_LOSS1013=-1013;
    public final static int EXCEED_LIMIT_FOR_OFFLINE_QR_CODE_GENERATION_LOSS1014=-1014;
    public final static int SIGNATURE_KEY_NOT_FOUND_ERROR_LOSS1016=-1016;
    public final static int SALES_TRANSACTION_TIMEOUT_ERROR_LOSS1017=-1017;
    public final static int INVALID_SALES_STATUS_ERROR_LOSS1018=-1018;
    public final static int KEYSTORE_INIT_ERROR_LOSS1019=-1019;
    public final static int KEYSTORE_CREATE_KEY_PAIR_ERROR_LOSS1020=-1020;
    public final static int KEYSTORE_GET_SECRET_KEY_ERROR_LOSS1021=-1021;
    /**
     * Shares the value -1019 with KEYSTORE_INIT_ERROR_LOSS1019, so a comparison on the code alone
     * cannot tell these two cases apart.
     */
    public final static int EXCEEDED_ALLOWED_TICKET_QUANTITY_LOSS1019=-1019;
    /**
     * Its value, -500, lies outside the -1 and -1000-and-below range that every other code here
     * uses.
     */
    public final static int SJCP_SERVER_ERROR_CODE_LOSS500=-500;
    /**
     * This constant and the four after it run consecutively from -1022 to -1026, after the
     * keystore codes. Unlike the rest of the codes, their names use mixed case.
     */
    public final static int Invalid_ticketfare=-1022;
    public final static int Excess_ticket_qty=-1023;
    public final static int EntryOrExit_stations_not_same_on_multiple_tickets=-1024;
    public final static int Suspended_station=-1025;
    public final static int Ticket_class_is_not_same=-1026;

    public final static int RESOURCE_NOT_FOUND_ERROR_LOSS1099=-1099;

}
