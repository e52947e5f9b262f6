package com.zenmeria.starbeacon.devicemonitorsdk.datamodel;

import java.io.Serializable;

/**
 * Pairs a beacon uid with the database id of its UUID. (0, 0) marks an absent slot in
 * Device.getDeviceProfiles.
 */
public class DeviceProfile implements Serializable {
    // uid of the beacon
    private long uid;

    // ID of the UUID
    private long uuidIdentifier;

    public DeviceProfile() {
        // does nothing
    }

    /**
     * Copy over the object
     * @param other Object to be copied
     */
    public void copy(DeviceProfile other) {
        this.uid = other.uid;
        this.uuidIdentifier = other.uuidIdentifier;
    }


    public long getUid() {
        return uid;
    }

    public long getUuidIdentifier() {
        return uuidIdentifier;
    }


    public DeviceProfile(long uid, long uuidIdentifier) {
        this.uid = uid;
        this.uuidIdentifier = uuidIdentifier;
    }
}
