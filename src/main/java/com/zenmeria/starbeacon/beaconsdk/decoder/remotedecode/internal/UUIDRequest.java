package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a UID resolution request (sent as JSON): a beacon UUID and the encrypted
 * major/minor pairs seen under it, in the order the response's UID list answers them.
 */
public class UUIDRequest {

    private final String uuid;
    private final List<int[]> majorMinors = new ArrayList<>();

    public UUIDRequest(String uuid) {
        this.uuid = uuid;
    }

    public void addMajorMinor(int major, int minor) {
        majorMinors.add(new int[]{major, minor});
    }
}
