/*
 * Groups the SDK's numeric error codes as public int constants, all negative and all distinct.
 * Most form a run from -1000 to -1028, with -1, -500 and -1099 outside it.
 * SJQRMobileSDKServerException reads these constants to turn server error codes into SDK codes, so
 * renumbering one changes what callers of that exception receive.
 */
package com.brabeto.sjqr.exception;

/**
 * Only static constants; nothing here is meant to be instantiated or holds state.
 */
public class SJQRMobileSDKExceptionCode {
    /**
     * Each name ending in LOSS repeats the magnitude of its value, for example LOSS1000 is -1000
     * and LOSS500 is -500.
     */
    public static final int UNKNOWN_ERROR_LOSS1                                      = -1;
    public static final int REQUEST_TIMEOUT_LOSS1000                                 = -1000;
    public static final int NO_NETWORK_CONNECTION_LOSS1001                           = -1001;
    public static final int INVALID_REQUEST_ARGUMENT_E_G_FIELD_VALIDATION_ERROR_LOSS1002 = -1002;
    public static final int INVALID_RESPONSE_LOSS1003                                = -1003;
    public static final int SDK_INIT_ERROR_LOSS1004                                  = -1004;
    public static final int PERMISSION_DENIED_OR_SJQR_MOBILE_SDK_NOT_INITIALIZED_LOSS1005 = -1005;
    public static final int SDK_DESTROY_ERROR_LOSS1006                               = -1006;
    public static final int TICKET_ID_NOT_FOUND_ERROR_LOSS1007                       = -1007;
    public static final int SALES_ID_NOT_FOUND_ERROR_LOSS1008                        = -1008;
    public static final int LOCAL_DATABASE_OPERATION_ERROR_LOSS1009                  = -1009;
    public static final int EXTERNAL_CARD_OPERATION_ERROR_LOSS1010                   = -1010;
    public static final int DATA_ENCRYPT_OPERATION_ERROR_LOSS1011                    = -1011;
    public static final int DATA_DECRYPT_OPERATION_ERROR_LOSS1012                    = -1012;
    public static final int QRCODE_SIGNATURE_OPERATION_ERROR_LOSS1013                = -1013;
    public static final int EXCEED_LIMIT_FOR_OFFLINE_QR_CODE_GENERATION_LOSS1014     = -1014;
    public static final int SYSTEM_PARAMETER_INIT_ERROR_LOSS1015                     = -1015;
    public static final int SIGNATURE_KEY_NOT_FOUND_ERROR_LOSS1016                   = -1016;
    public static final int SALES_TRANSACTION_TIMEOUT_ERROR_LOSS1017                 = -1017;
    public static final int INVALID_SALES_STATUS_ERROR_LOSS1018                      = -1018;
    public static final int KEYSTORE_INIT_ERROR_LOSS1019                             = -1019;
    public static final int KEYSTORE_CREATE_KEY_PAIR_ERROR_LOSS1020                  = -1020;
    public static final int KEYSTORE_GET_SECRET_KEY_ERROR_LOSS1021                   = -1021;
    /**
     * Outside the thousands run, this value is also the fallback that SJQRMobileSDKServerException
     * uses for any server code it does not recognise.
     */
    public static final int SJCP_SERVER_ERROR_CODE_LOSS500                     = -500;
    /**
     * Stands apart from the contiguous run, so new codes added after -1028 do not collide with it
     * until the series reaches -1099.
     */
    public static final int RESOURCE_NOT_FOUND_ERROR_LOSS1099                        = -1099;
    /**
     * Codes -1022 to -1028 continue after -1021 but use mixed-case names without a LOSS suffix;
     * SJQRMobileSDKServerException assigns all of them from server codes.
     */
    public static final int Invalid_ticketfare                                       = -1022;
    public static final int Excess_ticket_qty                                        = -1023;
    public static final int EntryOrExit_stations_not_same_on_multiple_tickets        = -1024;
    public static final int Suspended_station                                        = -1025;
    public static final int Ticket_class_is_not_same                                 = -1026;
    public static final int MESSAGE_ALREADY_PROCESSED                                = -1027;
    public static final int CONCURRENT_UPDATE_ERROR                                  = -1028;
}
