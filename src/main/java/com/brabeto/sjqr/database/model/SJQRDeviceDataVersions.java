/*
 * Plain holder for one data-version record: data type, product group and type, key type, test
 * mode, and a target timeline version with its effective time, plus a Long id. Every field except
 * id is public, so callers can use either the fields or the getters and setters, which only read
 * and assign. The class does no validation, and times are kept as raw strings.
 */
package com.brabeto.sjqr.database.model;

public class SJQRDeviceDataVersions {

    public String dataType;
    /**
     * The only private field, so it is reachable only through getId and setId.
     */
    private Long id;
    public String keyType;
    public String productGroup;
    public String productType;
    public String targetTimelineEffectiveTime;
    public String targetTimelineVersion;
    /**
     * Boxed, so it is null on an object built with the no-arg constructor, and unboxing it would
     * then throw.
     */
    public Integer testMode;

    /**
     * The argument order is id, dataType, productGroup, keyType, productType, testMode, version,
     * effectiveTime, which is not the field declaration order. Adjacent String arguments can be
     * swapped without a compile error.
     */
    public SJQRDeviceDataVersions(Long id, String dataType, String productGroup, String keyType, String productType, Integer testMode, String targetTimelineVersion, String targetTimelineEffectiveTime) {
        this.id = id;
        this.dataType = dataType;
        this.productGroup = productGroup;
        this.keyType = keyType;
        this.productType = productType;
        this.testMode = testMode;
        this.targetTimelineVersion = targetTimelineVersion;
        this.targetTimelineEffectiveTime = targetTimelineEffectiveTime;
    }

    public String getDataType() {
        return dataType;
    }

    public Long getId() {
        return id;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public String getProductType() {
        return productType;
    }

    public String getTargetTimelineEffectiveTime() {
        return targetTimelineEffectiveTime;
    }

    public String getTargetTimelineVersion() {
        return targetTimelineVersion;
    }

    public Integer getTestMode() {
        return testMode;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTargetTimelineEffectiveTime(String targetTimelineEffectiveTime) {
        this.targetTimelineEffectiveTime = targetTimelineEffectiveTime;
    }

    public void setTargetTimelineVersion(String targetTimelineVersion) {
        this.targetTimelineVersion = targetTimelineVersion;
    }

    public void setTestMode(Integer testMode) {
        this.testMode = testMode;
    }

    /**
     * Leaves every field null, including id and testMode.
     */
    public SJQRDeviceDataVersions() {
    }
}
