/*
 * Holds the OTP delivery options as a plain list of strings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

import java.util.List;

public class LSCardAuthMfaResponse extends LSTelneRaBaseResponse {

    public List<String> otpDeliveryOption;
}
