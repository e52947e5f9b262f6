/*
 * Static switches for release and debug behaviour, plus the fixed version string. Each debug
 * getter first asks isDebugMode, which returns false, so those getters return false whatever their
 * setters stored. isVersionRelease is not gated and returns its stored flag, which is true by
 * default.
 */
package com.fenbetec.mtrqrcode.general.data;

public class TcmLocalConfigData {
    public static final String TAG = "TcmLocalConfigData";

    /**
     * Read directly by isVersionRelease, without the debug gate.
     */
    private static boolean isVersionRelease = true;

    private static boolean isUiDebugMode = false;

    private static boolean isNetworkDebugMode = false;

    private static boolean isPackage2DebugMode = false;

    private static boolean isSecurityDebugMode = false;

    private static boolean isTestDownload = false;

    public static String getVersion() {
        return "2.0.31";
    }

    /**
     * Gate read first by each debug getter below.
     */
    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isNetworkDebugMode() {
        if(!isDebugMode()) {
            return false;
        }
        return isNetworkDebugMode;
    }

    public static boolean isPackage2DebugMode() {
        if(!isDebugMode()) {
            return false;
        }
        return isPackage2DebugMode;
    }

    public static boolean isSecurityDebugMode() {
        if(!isDebugMode()) {
            return false;
        }
        return isSecurityDebugMode;
    }

    public static boolean isTestDownload() {
        if(!isDebugMode()) {
            return false;
        }
        return isTestDownload;
    }

    public static boolean isUiDebugMode() {
        if(!isDebugMode()) {
            return false;
        }
        return isUiDebugMode;
    }

    public static boolean isVersionRelease() {
        return isVersionRelease;
    }

    /**
     * Like the other debug setters, this only stores the flag; its getter reports it only when
     * isDebugMode returns true.
     */
    public static void setNetworkDebugMode(boolean networkDebugMode) {
        isNetworkDebugMode = networkDebugMode;
    }

    public static void setPackage2DebugMode(boolean package2DebugMode) {
        isPackage2DebugMode = package2DebugMode;
    }

    public static void setSecurityDebugMode(boolean securityDebugMode) {
        isSecurityDebugMode = securityDebugMode;
    }

    public static void setTestDownload(boolean testDownload) {
        isTestDownload = testDownload;
    }

    public static void setUiDebugMode(boolean uiDebugMode) {
        isUiDebugMode = uiDebugMode;
    }

    public static void setVersionRelease(boolean versionRelease) {
        isVersionRelease = versionRelease;
    }
}
