/*
 * Checked exception that turns a raw server error code into one of the SJQRMobileSDKExceptionCode
 * values and keeps the server's message. The constructor checks the code against a fixed set of
 * matches and otherwise keeps the -500 default. As a result, returnCode always holds a defined SDK
 * constant, never the raw server number.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKServerException extends  Exception {
    /**
     * Holds the mapped SDK code; the raw server code is not kept anywhere.
     */
    public int returnCode;
    /**
     * Same text that is passed to the superclass, so getMessage() returns the same value.
     */
    public String returnMessage;
    public SJQRMobileSDKServerException(int serverErrorCode, String returnMessage) {
        super(returnMessage);
        // This local shadows the field, which is written only once at the end. Example: 40100002
        // gives -1025, while an unknown code such as 12345 stays -500.
        int returnCode = SJQRMobileSDKExceptionCode.SJCP_SERVER_ERROR_CODE_LOSS500;
        if(serverErrorCode == 40100001) {
            returnCode = SJQRMobileSDKExceptionCode.Invalid_ticketfare;
        }  else if (serverErrorCode == 40100002) {
            returnCode = SJQRMobileSDKExceptionCode.Suspended_station;
        } else if (serverErrorCode == 40100003) {
            returnCode = SJQRMobileSDKExceptionCode.Excess_ticket_qty;
        } else if (serverErrorCode == 40100004) {
            returnCode = SJQRMobileSDKExceptionCode.EntryOrExit_stations_not_same_on_multiple_tickets;
        } else if (serverErrorCode == 40100005) {
            returnCode = SJQRMobileSDKExceptionCode.Ticket_class_is_not_same;
        } else if (serverErrorCode == 20000001) {
            returnCode = SJQRMobileSDKExceptionCode.MESSAGE_ALREADY_PROCESSED;
        } else if (serverErrorCode == 40210000) {
            returnCode = SJQRMobileSDKExceptionCode.CONCURRENT_UPDATE_ERROR;
        } else if (serverErrorCode == 40000001) {
            returnCode = SJQRMobileSDKExceptionCode.INVALID_REQUEST_ARGUMENT_E_G_FIELD_VALIDATION_ERROR_LOSS1002;
        } else if (serverErrorCode == 50000000) {
            returnCode = SJQRMobileSDKExceptionCode.SJCP_SERVER_ERROR_CODE_LOSS500;
        } else if (serverErrorCode == 40400001) {
            returnCode = SJQRMobileSDKExceptionCode.RESOURCE_NOT_FOUND_ERROR_LOSS1099;
        } else if(serverErrorCode == 40121801) {
            returnCode = SJQRMobileSDKExceptionCode.SALES_TRANSACTION_TIMEOUT_ERROR_LOSS1017;
        } else if(serverErrorCode == 40121802) {
            returnCode = SJQRMobileSDKExceptionCode.INVALID_SALES_STATUS_ERROR_LOSS1018;
        }
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }
}
