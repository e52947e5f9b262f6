/*
 * Plain record of one signature key: its type, version and sub-version, algorithm version, key
 * value, status and effective and expiry times. Every field except id is public and also has a
 * getter and setter. Times and status are kept as strings with no parsing or checks here.
 */
package com.brabeto.tpqr.database.model;

public class TPQRSignatureKeys {
    /**
     * Only private field; a Long, so it is null until assigned.
     */
    private Long id;
    public String  keyType;
    public String  keyVer;
    public String  keySubVer;
    /**
     * Boxed Integer, so a missing algorithm version stays null.
     */
    public Integer algVer;
    public String  keyValue;
    public String  status;
    public String  effectiveTime;
    public String  expiryTime;

    /**
     * Copies each argument into the field of the same name with no checks.
     */
    public TPQRSignatureKeys(Long id, String keyType, String keyVer,
                             String keySubVer, Integer algVer, String keyValue,
                             String status, String effectiveTime,
                             String expiryTime) {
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
     * Leaves every field null.
     */
    public TPQRSignatureKeys() {
    }

    public Integer getAlgVer() {
        return this.algVer;
    }

    public String getEffectiveTime() {
        return this.effectiveTime;
    }

    public String getExpiryTime() {
        return this.expiryTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getKeySubVer() {
        return this.keySubVer;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public String getKeyValue() {
        return this.keyValue;
    }

    public String getKeyVer() {
        return this.keyVer;
    }

    public String getStatus() {
        return this.status;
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
}
