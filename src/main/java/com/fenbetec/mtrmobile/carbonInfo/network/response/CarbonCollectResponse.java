/*
 * Response body carrying one value, the collect time as text, which Gson fills from the JSON key
 * "collect-utc-time".
 */
package com.fenbetec.mtrmobile.carbonInfo.network.response;

import com.google.gson.annotations.SerializedName;

public class CarbonCollectResponse extends CarbonBaseResponse{
    @SerializedName("collect-utc-time") private String collectutctime;

    public String getCollectutctime() {
        return collectutctime;
    }

    public void setCollectutctime(String collectutctime) {
        this.collectutctime = collectutctime;
    }
}
