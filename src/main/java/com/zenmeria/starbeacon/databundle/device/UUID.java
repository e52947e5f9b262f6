/*
 * Gson-mapped UUID record holding an id, the UUID text, a type code, an encryption mode and an
 * endpoint string. DeviceProfile refers to it by id. The int constants name the type and
 * encryption codes that the fields can hold.
 */
package com.zenmeria.starbeacon.databundle.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UUID implements Serializable {
    /**
     * EncryptionModeFPE and EncryptionMode16BitFPE share the value 1, so a mode of 1 matches both
     * names in comparisons.
     */
    public static final int EncryptionModeNone = 0;
    public static final int EncryptionModeFPE = 1;
    public static final int EncryptionMode16BitFPE = 1;
    public static final int EncryptionMode24BitFPE = 2;

    public static final int TypeProximity = 1;
    public static final int TypeWayfinding = 2;

    @SerializedName("id")
    private long identifier;
    @SerializedName("content")
    private String uuidString;
    @SerializedName("uuid_type")
    private int type;
    @SerializedName("encryption_mode")
    private int encryptionMode;
    @SerializedName("endpoint")
    private String endpoint;

    public UUID() {
    }

    public void copy(UUID uuid) {
        this.identifier = uuid.identifier;
        this.uuidString = uuid.uuidString;
        this.type = uuid.type;
        this.encryptionMode = uuid.encryptionMode;
        this.endpoint = uuid.endpoint;
    }

    public int getEncryptionMode() {
        return encryptionMode;
    }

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
     * Returns the same field as getUuidString.
     */
    public String getUUIDString() {
        return uuidString;
    }

    public String getUuidString() {
        return uuidString;
    }

    /**
     * Leaves endpoint null; only Gson or copy set it.
     */
    public UUID(long identifier, String uuidString, int type, int encryptionMode) {
        this.identifier = identifier;
        this.uuidString = uuidString;
        this.type = type;
        this.encryptionMode = encryptionMode;
    }
}
