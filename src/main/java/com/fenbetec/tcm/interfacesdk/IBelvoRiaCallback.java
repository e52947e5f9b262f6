/*
 * Delivers one result code, its description and a belvoRia string.
 */
package com.fenbetec.tcm.interfacesdk;

public interface IBelvoRiaCallback {
    void onResult(String resultCode, String resultDesc, String belvoRia);
}
