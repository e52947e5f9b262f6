/*
 * Status, message and status code strings shared by the payment reply types.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSBaseResponse {
    public String status;
    public String message;
    public String statusCode;
}
