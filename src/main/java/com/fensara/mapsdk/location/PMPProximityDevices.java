/*
 * Plain data holder for a proximity device: two BLE UUID strings, a name, an options object, and
 * identifiers, status, threshold and x, y, z position, all held as doubles. Each getter and setter
 * reads or writes its field directly, with no checks or conversions.
 */
package com.fensara.mapsdk.location;

public class PMPProximityDevices {
    private String bleWayFindingUuid;
    private String bleZonalPushUuid;
    /**
     * Identifier values are doubles, so comparing them as whole numbers needs a cast or a
     * tolerance.
     */
    private double deviceGroupId;
    private String deviceName;
    /**
     * Kept by reference; a change to the options object is seen through every device that holds
     * it.
     */
    private PMPDeviceOptions deviceOptions;
    private double id;
    private double majorNo;
    private double mapDeviceTypeId;
    private double mapId;
    private double status;
    private double threshold;
    private double x;
    private double y;
    private double z;

    /**
     * Leaves the three strings and the options null and all ten doubles at 0.0.
     */
    public PMPProximityDevices() {
    }

    /**
     * Assigns each argument to the field of the same name in the order listed. Ten of the fourteen
     * parameters are doubles, so two swapped positional arguments still compile and go into the
     * wrong fields.
     */
    public PMPProximityDevices(String bleWayFindingUuid, String bleZonalPushUuid, double deviceGroupId, String deviceName, PMPDeviceOptions deviceOptions, double id, double majorNo, double mapDeviceTypeId, double mapId, double status, double threshold, double x, double y, double z) {
        this.bleWayFindingUuid = bleWayFindingUuid;
        this.bleZonalPushUuid = bleZonalPushUuid;
        this.deviceGroupId = deviceGroupId;
        this.deviceName = deviceName;
        this.deviceOptions = deviceOptions;
        this.id = id;
        this.majorNo = majorNo;
        this.mapDeviceTypeId = mapDeviceTypeId;
        this.mapId = mapId;
        this.status = status;
        this.threshold = threshold;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String getBleWayFindingUuid() {
        return bleWayFindingUuid;
    }

    public String getBleZonalPushUuid() {
        return bleZonalPushUuid;
    }

    public double getDeviceGroupId() {
        return deviceGroupId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the stored object itself, so it may be null when built with the no-argument
     * constructor.
     */
    public PMPDeviceOptions getDeviceOptions() {
        return deviceOptions;
    }

    public double getId() {
        return id;
    }

    public double getMajorNo() {
        return majorNo;
    }

    public double getMapDeviceTypeId() {
        return mapDeviceTypeId;
    }

    public double getMapId() {
        return mapId;
    }

    public double getStatus() {
        return status;
    }

    public double getThreshold() {
        return threshold;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }


    public void setBleWayFindingUuid(String bleWayFindingUuid) {
        this.bleWayFindingUuid = bleWayFindingUuid;
    }

    public void setBleZonalPushUuid(String bleZonalPushUuid) {
        this.bleZonalPushUuid = bleZonalPushUuid;
    }

    public void setDeviceGroupId(double deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Null is accepted and stored as given.
     */
    public void setDeviceOptions(PMPDeviceOptions deviceOptions) {
        this.deviceOptions = deviceOptions;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setMajorNo(double majorNo) {
        this.majorNo = majorNo;
    }

    public void setMapDeviceTypeId(double mapDeviceTypeId) {
        this.mapDeviceTypeId = mapDeviceTypeId;
    }

    public void setMapId(double mapId) {
        this.mapId = mapId;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }
}
