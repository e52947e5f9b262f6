/*
 * Carries a list of UUID records plus the errorCode inherited from the same JSON object; uuids is
 * null when that key is absent.
 */
package com.zenmeria.starbeacon.databundle.response;

import com.zenmeria.starbeacon.databundle.device.UUID;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UUIDListResponse extends BaseResponse {

    @SerializedName("uuids")
    private List<UUID> uuids;

    public List<UUID> getUuids() {
        return uuids;
    }
}
