/*
 * Holds a zalvelor quota with its page message, remarks, image URL object and description; only
 * the quota has a setter.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class BpsZalveLorQuotaResponse extends MCBaseResponse {
    LangResponse page_message;
    /**
     * Primitive, so a missing value reads 0, the same as a real quota of zero.
     */
    int zalvelor_quota;
    LangResponse remarks;
    LangResponse zalvelor_image_url;
    LangResponse zalvelor_description;

    public LangResponse getPage_message() {
        return page_message;
    }

    public LangResponse getZalvelor_image_url() {
        return zalvelor_image_url;
    }

    public LangResponse getZalvelor_description() {
        return zalvelor_description;
    }

    public int getZalvelor_quota() {
        return zalvelor_quota;
    }

    public LangResponse getRemarks() {
        return remarks;
    }

    public void setZalvelor_quota(int zalvelor_quota) {
        this.zalvelor_quota = zalvelor_quota;
    }
}
