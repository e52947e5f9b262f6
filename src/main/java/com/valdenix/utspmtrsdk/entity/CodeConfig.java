/*
 * Mutable holder for one int setting, autoGenQRTime, which is 0 until set.
 */
package com.valdenix.utspmtrsdk.entity;

public class CodeConfig {
    private int autoGenQRTime;

    public int getAutoGenQRTime() {
        return autoGenQRTime;
    }

    public void setAutoGenQRTime(int autoGenQRTime) {
        this.autoGenQRTime = autoGenQRTime;
    }
}
