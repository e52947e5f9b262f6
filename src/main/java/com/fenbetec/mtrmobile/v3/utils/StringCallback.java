/*
 * Interface with one method that hands a single String result to whoever implements it.
 */
package com.fenbetec.mtrmobile.v3.utils;

public interface StringCallback {
    void onResult(String result);
}
