/*
 * Mutable holder for a version string and two integer QR generation times, one for automatic and
 * one for manual generation; fields start as null and 0 and setters store values without checks.
 */
package com.fenbetec.tcm.interfacesdk;

public class BelvoRiaConfig {
    private String belvoRiaVersion;
    private int autoGenQRTime;
    private int manualGenQRTime;

    public int getAutoGenQRTime() {
        return autoGenQRTime;
    }

    public int getManualGenQRTime() {
        return manualGenQRTime;
    }

    public String getBelvoRiaVersion() {
        return belvoRiaVersion;
    }

    public void setAutoGenQRTime(int autoGenQRTime) {
        this.autoGenQRTime = autoGenQRTime;
    }

    public void setManualGenQRTime(int manualGenQRTime) {
        this.manualGenQRTime = manualGenQRTime;
    }

    public void setBelvoRiaVersion(String belvoRiaVersion) {
        this.belvoRiaVersion = belvoRiaVersion;
    }
}
