/*
 * Pairs a uid with the id of a UUID record, which getUUID resolves through the shared DataBundle,
 * returning null when no bundle exists. Device builds these from its primary and secondary fields.
 */
package com.zenmeria.starbeacon.databundle.device;

import com.zenmeria.starbeacon.databundle.DataBundle;

import java.io.Serializable;

public class DeviceProfile implements Serializable {
    private long uid;
    private long uuidIdentifier;

    public DeviceProfile() {
    }

    public void copy(DeviceProfile deviceProfile) {
        this.uid = deviceProfile.uid;
        this.uuidIdentifier = deviceProfile.uuidIdentifier;
    }

    public UUID getUUID() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        return bundle != null ?
                bundle.getUUIDByIdentifier(uuidIdentifier) :
                null;
    }

    public long getUid() {
        return uid;
    }

    public DeviceProfile(long uid, long uuidIdentifier) {
        this.uid = uid;
        this.uuidIdentifier = uuidIdentifier;
    }

}
