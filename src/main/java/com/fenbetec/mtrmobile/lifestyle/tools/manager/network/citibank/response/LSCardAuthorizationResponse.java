/*
 * Card authorization reply with a type, a code and details, plus a nested block of authorization
 * info.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

public class LSCardAuthorizationResponse extends LSTelneRaBaseResponse {

    public String type;

    public String code;

    public String details;

    public LSCardAuthInfoResponse moreInfo;

}
