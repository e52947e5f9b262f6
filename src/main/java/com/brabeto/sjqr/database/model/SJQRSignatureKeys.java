/*
 * Plain holder for one signature key record: key type, version and sub-version, algorithm version,
 * key value, status, and effective and expiry times as strings, plus a Long id. Every field except
 * id is public, and the accessors only read and assign without checks.
 */
package com.brabeto.sjqr.database.model;

public class SJQRSignatureKeys {

    public Integer algVer;
    public String effectiveTime;
    public String expiryTime;

    /**
     * The only private field, reachable just through getId and setId.
     */
    private Long id;
    public String keySubVer;
    public String keyType;
    public String keyValue;
    public String keyVer;
    public String status;

    /**
     * The argument order is id, keyType, keyVer, keySubVer, algVer, keyValue, status,
     * effectiveTime, expiryTime. Several neighbouring arguments are Strings, so a swapped pair
     * still compiles.
     */
    public SJQRSignatureKeys(Long id, String keyType, String keyVer, String keySubVer, Integer algVer, String keyValue, String status, String effectiveTime, String expiryTime) {
        this.id = id;
        this.keyType = keyType;
        this.keyVer = keyVer;
        this.keySubVer = keySubVer;
        this.algVer = algVer;
        this.keyValue = keyValue;
        this.status = status;
        this.effectiveTime = effectiveTime;
        this.expiryTime = expiryTime;
    }

    /**
     * Boxed, so this returns null for an object built with the no-arg constructor.
     */
    public Integer getAlgVer() {
        return algVer;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public Long getId() {
        return id;
    }

    public String getKeySubVer() {
        return keySubVer;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getKeyVer() {
        return keyVer;
    }

    public String getStatus() {
        return status;
    }

    public void setAlgVer(Integer algVer) {
        this.algVer = algVer;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeySubVer(String keySubVer) {
        this.keySubVer = keySubVer;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setKeyVer(String keyVer) {
        this.keyVer = keyVer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves all fields null.
     */
    public SJQRSignatureKeys() {
    }
}
