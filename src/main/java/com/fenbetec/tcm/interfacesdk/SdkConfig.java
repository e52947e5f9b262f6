/*
 * Mutable holder for one SDK version string, null until set.
 */
package com.fenbetec.tcm.interfacesdk;

public class SdkConfig {
    private String sdkVersion;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
