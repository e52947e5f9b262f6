/*
 * Token renewal reply that adds two string identifiers to the base status fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSRenewTokenResponse extends LSOPSBaseResponse {
    public String thirdPartyId;
    public String sessionId;
}
