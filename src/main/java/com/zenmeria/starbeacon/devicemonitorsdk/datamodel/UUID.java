package com.zenmeria.starbeacon.devicemonitorsdk.datamodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * UUID
 */
public class UUID implements Serializable {
    // Database identifier of the UUID
    @SerializedName("id") private long identifier;

    // Actual UUID in string format
    @SerializedName("content") private String uuidString;

    // 1: Proximity 2: Wayfinding
    @SerializedName("uuid_type") private int type;
    /**
     * Values of type as sent by the server.
     */
    public static final int TypeProximity = 1;
    public static final int TypeWayfinding = 2;

    // 0: No encryption is required
    // 1: Use fpe encoder with 16 bit
    // 2: Use fpe encoder with 24 bit
    @SerializedName("encryption_mode") private int encryptionMode;
    /**
     * DeviceMonitor passes variant 0 to FPEDecoder for mode 1 and variant 1 for any other positive
     * mode. This happens only when the UUID has no endpoint and a decryption key is set.
     */
    public static final int EncryptionModeNone = 0;
    public static final int EncryptionMode16BitFPE = 1;
    public static final int EncryptionMode24BitFPE = 2;

    // 1: Use fpe encoder
    public static final int EncryptionModeFPE = 1;

    /*
     *
     * []endpoint
     * - type: String, optional
     * - endpoint of the remote decoding service
     * - if this field is filled, remote decoding will be carried out to decrypt the payload
     * - otherwise, local fpe decoder will be used
     *
     */
    @SerializedName("endpoint") private String endpoint;

    public UUID() {
        // do nothing
    }

    /**
     * Copy over the object
     * @param other Object to be copied
     */
    public void copy(UUID other) {
        this.identifier = other.identifier;
        this.uuidString = other.uuidString;
        this.type = other.type;
        this.encryptionMode = other.encryptionMode;
        this.endpoint = other.endpoint;
    }

    public int getEncryptionMode() {
        return encryptionMode;
    }

    /**
     * Null and empty both mean no remote decoding.
     */
    public String getEndpoint() {
        return endpoint;
    }

    public long getIdentifier() {
        return identifier;
    }

    public int getType() {
        return type;
    }

    /**
     * Must be a standard UUID string; it is parsed with java.util.UUID.fromString when ranging
     * starts.
     */
    public String getUUIDString() {
        return uuidString;
    }


    /**
     * Leaves endpoint null, so an instance built here never selects a remote decoder.
     */
    public UUID(long identifier, String UUIDString, int type, int encryptionMode) {
        this.identifier = identifier;
        this.uuidString = UUIDString;
        this.type = type;
        this.encryptionMode = encryptionMode;
    }
}
