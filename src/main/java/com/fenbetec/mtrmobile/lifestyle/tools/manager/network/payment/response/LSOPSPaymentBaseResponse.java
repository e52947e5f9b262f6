/*
 * Payment reply fields on top of the base status fields; the amount is a string and the payment
 * time is a Date.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

import java.util.Date;

public class LSOPSPaymentBaseResponse extends LSOPSBaseResponse  {
    public String orderRef;
    public String transactionId;
    public Date paymentDateTime;
    public String paymentMethod;
    public String currencyCode;
    public String amount;
}
