/*
 * One stored token entry: card type, expiry and key as strings, plus the base status fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSPaymentTokenResponse extends LSOPSBaseResponse {
    public String cardType;
    public String expiry;
    public String tokenKey;
}
