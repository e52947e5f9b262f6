/*
 * OTP reply holding OAuth-style token fields, card and customer identifiers, and the response
 * headers as name-value pairs.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

import android.util.Pair;

import java.util.List;

public class LSOTPResponse extends LSTelneRaBaseResponse {

    public String access_token;

    public String token_type;

    /**
     * Boxed Long fields stay null when a value is missing, so a null can be told apart from zero.
     */
    public Long expires_in;

    public String refresh_token;

    public Long refresh_token_expires_in;

    public String scope;

    public Long consented_on;

    public List<Pair<String,String>> responseHeaders;

    public String cardId;

    public String cardReferenceNumber;

    public String customerId;

    public String cardIndicator;

}
