/*
 * Error codes for location management, each paired with a fixed integer.
 */
package com.fensara.mapsdk.location;

public enum PMPLocationManagerError {

    UNKNOWN(-1),
    BLE_NOT_SUPPORTED(0), // no BLE support
    BLE_NOT_FOUND(1), // no BLE device found
    BLE_UUID_IS_EMPTY(2),
    BLUETOOTH_POWER_OFF(3),
    BLUETOOTH_POWER_ON(4),
    RANGING_NOT_START(5),
    LocationPermissionDenied(6);

    /**
     * Linear search over all constants. A number with no match returns null: fromInt(7) gives
     * null, while fromInt(-1) gives UNKNOWN.
     */
    public static PMPLocationManagerError fromInt(int n) {
        for (PMPLocationManagerError x : values()) {
            if (x.getValue() == n) {
                return x;
            }
        }
        return null;
    }

    private final int value;

    PMPLocationManagerError(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
