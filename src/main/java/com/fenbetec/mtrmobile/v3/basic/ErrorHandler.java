/*
 * Single-method callback that receives a Throwable to handle.
 */
package com.fenbetec.mtrmobile.v3.basic;

public interface ErrorHandler {
    void handleError(Throwable t);
}
