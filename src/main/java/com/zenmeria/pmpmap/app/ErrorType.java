package com.zenmeria.pmpmap.app;

/**
 * What keeps the indoor map from locating the user, shown as a header or a dialog on the map
 * screen; None when nothing does.
 */
public enum ErrorType {
    None,
    CalibratingOrientation,
    NetworkConnection,
    BluetoothDisabled,
    LocationServiceDisabled,
    NoGPSSignal
}
