/*
 * Mutable holder for the SDK version string, which is null until set.
 */
package com.valdenix.utspmtrsdk.entity;

public class SdkInfo {
    private String sdkVersion;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
