/*
 * Reply holding a list of token entries, each with its own base status fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

import java.util.List;

public class LSOPSPaymentTokenListResponse extends LSOPSBaseResponse {
    public List<LSOPSPaymentTokenResponse> list;
}
