/*
 * Error codes delivered to notifiers through didError, each carrying a fixed integer from -1 for
 * UNKNOWN up to 5, read through getValue.
 */
package com.zenmeria.starbeacon.beaconsdk;

public enum BeaconManagerError{
	UNKNOWN(-1),
	BLE_NOT_SUPPORTED(0),
	BLE_NOT_FOUND(1),
	BLE_UUID_IS_EMPTY(2),
	BLUETOOTH_POWER_OFF(3),
	BLUETOOTH_POWER_ON(4),
	RANGING_NOT_START(5);

	private final int value;
	private BeaconManagerError(int value)
	{
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
