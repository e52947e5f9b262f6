package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal;

import java.util.List;

/**
 * One entry of a UID resolution response (read from JSON): the beacon UUID and the decrypted UID
 * of each requested major/minor pair in request order (null: not a valid beacon).
 */
public class UUIDResponse {

    private String uuid;
    private List<Long> uids;

    public String getUuidString() {
        return uuid;
    }

    public List<Long> getUidList() {
        return uids;
    }
}
