/*
 * POST request whose body is the JSON object set by setParams, serialized to bytes, with the retry
 * policy supplied by RetryPolicies.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.network;

import com.android.volley.RetryPolicy;

import requests.BodyProvider;
import requests.RetryPolicies;

import org.json.JSONObject;

public class Postequest extends Request implements BodyProvider {

    private JSONObject params;

    public void setParams( JSONObject params ){
        this.params = params;
    }

    @Override
    public byte[] getBody() {
        // With no params set, the body is an empty JSON object and never empty bytes.
        if( null != params ) {
            return params.toString().getBytes();
        }
        else return "{}".getBytes();

    }
    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicies.forRequest(this);
    }
}
