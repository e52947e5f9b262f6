/*
 * Card authorization details: a status, an MFA type, a control-flow id and a nested MFA block.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

public class LSCardAuthInfoResponse extends LSTelneRaBaseResponse {

    public String status;

    public String mfaType;

    public String controlFlowId;

    public LSCardAuthMfaResponse mfaResponse;
}
