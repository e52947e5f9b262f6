/*
 * Plain record of one data-version entry: its data type, product group, key type, product type and
 * test mode, plus a target timeline version with its effective time. Every field except id is
 * public and also reachable through getters and setters. The full constructor and the no-argument
 * one are the two ways to build it. All values are kept as given, with no checks or parsing.
 */
package com.brabeto.tpqr.database.model;

public class TPQRDeviceDataVersions {
    /**
     * Only private field; a Long, so it can be null, as it is after the no-argument constructor.
     */
    private Long id;
    public String  dataType;
    public String  productGroup;
    public String  keyType;
    public String  productType;
    /**
     * Boxed Integer, so an unset test mode is null rather than 0.
     */
    public Integer testMode;
    public String  targetTimelineVersion;
    /**
     * Kept as an unparsed string.
     */
    public String  targetTimelineEffectiveTime;

    /**
     * Assigns each argument to the field of the same name, in the listed order.
     */
    public TPQRDeviceDataVersions(Long id, String dataType, String productGroup,
                                  String keyType, String productType,
                                  Integer testMode, String targetTimelineVersion,
                                  String targetTimelineEffectiveTime) {
        this.id = id;
        this.dataType = dataType;
        this.productGroup = productGroup;
        this.keyType = keyType;
        this.productType = productType;
        this.testMode = testMode;
        this.targetTimelineVersion = targetTimelineVersion;
        this.targetTimelineEffectiveTime = targetTimelineEffectiveTime;
    }

    /**
     * Leaves every field null.
     */
    public TPQRDeviceDataVersions() {
    }

    public String getDataType() {
        return this.dataType;
    }

    public Long getId() {
        return this.id;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public String getProductGroup() {
        return this.productGroup;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getTargetTimelineEffectiveTime() {
        return this.targetTimelineEffectiveTime;
    }

    public String getTargetTimelineVersion() {
        return this.targetTimelineVersion;
    }

    public Integer getTestMode() {
        return this.testMode;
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
}
